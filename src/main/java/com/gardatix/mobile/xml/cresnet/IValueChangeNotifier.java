/*
 * Lets a handler be given the listener its finished values go to.
 */
package com.gardatix.mobile.xml.cresnet;

@SuppressWarnings({"all"})
public interface IValueChangeNotifier {
    public void setValueChangeListener(IValueChangeListener listener);
}
