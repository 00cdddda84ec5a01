/*
 * Callback through which a handler passes a finished element to its listener.
 */
package com.gardatix.mobile.xml.slimpanel;

public interface IValueChangeListener {
    public void onValueChange( Object obj );
}
