package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the File element of a project file: the manifest holds a Project, the application
 * file an Application and each page a Control.
 */
public class File implements Serializable {

    private int myObjectDisplayListField = -1;
    private String myVersionField;
    private Project myProject;
    private Application myApplication;
    private Control myControl;

    public final int getObjectDisplayListField( ) {
        return( myObjectDisplayListField );
    }

    /**
     * A null string, meaning an absent attribute, keeps the current value.
     */
    public final void setObjectDisplayListField( final String str ) {
        if( str != null ) {
            myObjectDisplayListField = Integer.parseInt( str );
        }
    }

    public final String getVersionField( ) {
        return( myVersionField );
    }

    public final void setVersionField( final String value ) {
        myVersionField = value;
    }

    public final Project getProject( ) {
        return( myProject );
    }

    public final void setProject( final Project obj ) {
        myProject = obj;
    }

    public final Application getApplication( ) {
        return( myApplication );
    }

    public final void setApplication( final Application obj ) {
        myApplication = obj;
    }

    public final Control getControl( ) {
        return( myControl );
    }

    public final void setControl( final Control obj ) {
        myControl = obj;
    }
}
