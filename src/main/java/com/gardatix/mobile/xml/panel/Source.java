package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the Source element: the file name of one page.
 */
public class Source implements Serializable {

    private String myFileNameField;

    public final String getFileNameField( ) {
        return( myFileNameField );
    }

    public final void setFileNameField( final String value ) {
        myFileNameField = value;
    }
}
