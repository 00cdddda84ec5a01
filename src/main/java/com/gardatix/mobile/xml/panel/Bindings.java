package com.gardatix.mobile.xml.panel;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Model of the Bindings element: Binding children in document order.
 */
public class Bindings implements Serializable {

    private ObjectArrayList myBinding = new ObjectArrayList( );

    public final ObjectArrayList getAllBinding( ) {
        return( myBinding );
    }

    public final void addBinding( final Binding obj ) {
        myBinding.add( obj );
    }
}
