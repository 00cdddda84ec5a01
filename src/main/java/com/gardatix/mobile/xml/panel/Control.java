package com.gardatix.mobile.xml.panel;

import java.io.Serializable;

/**
 * Model of the Control element of a page: its Bindings and the transition shown when it is
 * flipped to. -1 means the attribute was absent.
 */
public class Control implements Serializable {

    private int myTransitionField = -1;
    private float myTransitionDurationField = -1;
    private Bindings myBindings;

    public final int getTransitionField( ) {
        return( myTransitionField );
    }

    /**
     * A null string keeps the current value; a non-numeric one throws NumberFormatException.
     */
    public final void setTransitionField( final String str ) {
        if( str != null ) {
            myTransitionField = Integer.parseInt( str );
        }
    }

    public final float getTransitionDurationField( ) {
        return( myTransitionDurationField );
    }

    public final void setTransitionDurationField( final String str ) {
        if( str != null ) {
            myTransitionDurationField = Float.parseFloat( str );
        }
    }

    public final Bindings getBindings( ) {
        return( myBindings );
    }

    public final void setBindings( final Bindings obj ) {
        myBindings = obj;
    }
}
