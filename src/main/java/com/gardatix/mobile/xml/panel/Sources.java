package com.gardatix.mobile.xml.panel;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Model of the Sources element: the project's pages, in document order.
 */
public class Sources implements Serializable {

    private ObjectArrayList mySource = new ObjectArrayList( );

    public final ObjectArrayList getAllSource( ) {
        return( mySource );
    }

    public final void addSource( final Source obj ) {
        mySource.add( obj );
    }
}
