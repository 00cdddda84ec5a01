package com.gardatix.mobile;

/**
 * UI layout object, is a UI compound object that can contain other UI objects.
 *
 */
public interface IUILayout extends IUICompoundComponent {

}
