/*
 * Lets a handler be given the listener that receives its finished element.
 */
package com.gardatix.mobile.xml.slimpanel;

public interface IValueChangeNotifier {
    public void setValueChangeListener( IValueChangeListener listener );
}
