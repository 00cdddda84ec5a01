package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the Application element: the project-wide Bindings.
 */
public class Application implements Serializable {

    private Bindings myBindings;

    public final Bindings getBindings( ) {
        return( myBindings );
    }

    public final void setBindings( final Bindings obj ) {
        myBindings = obj;
    }
}
