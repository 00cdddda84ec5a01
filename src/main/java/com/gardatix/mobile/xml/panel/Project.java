package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the Project element of the manifest: its file name and its Sources.
 */
public class Project implements Serializable {

    private String myFileNameField;
    private Sources mySources;

    public final String getFileNameField( ) {
        return( myFileNameField );
    }

    public final void setFileNameField( final String value ) {
        myFileNameField = value;
    }

    public final Sources getSources( ) {
        return( mySources );
    }

    public final void setSources( final Sources obj ) {
        mySources = obj;
    }
}
