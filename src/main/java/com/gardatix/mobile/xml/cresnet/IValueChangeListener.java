/*
 * Receives a value a handler finished building, such as a parsed element.
 */
package com.gardatix.mobile.xml.cresnet;

@SuppressWarnings({"all"})
public interface IValueChangeListener {
    public void onValueChange(Object value);
}
