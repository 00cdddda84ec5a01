package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the Binding element: a property (e.g. "PageFlip", "Return") bound to a join id.
 */
public class Binding implements Serializable {

    private String myPropertyField;
    private int myIdField = -1;

    public final String getPropertyField( ) {
        return( myPropertyField );
    }

    public final void setPropertyField( final String value ) {
        myPropertyField = value;
    }

    public final int getIdField( ) {
        return( myIdField );
    }

    /**
     * A null string keeps the current value; a non-numeric one throws NumberFormatException.
     */
    public final void setIdField( final String str ) {
        if( str != null ) {
            myIdField = Integer.parseInt( str );
        }
    }
}
