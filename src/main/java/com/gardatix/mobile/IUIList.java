package com.gardatix.mobile;

/**
 * UI object that contains a list of other UI objects.
 *
 */
public interface IUIList extends IUICompoundComponent {
}
