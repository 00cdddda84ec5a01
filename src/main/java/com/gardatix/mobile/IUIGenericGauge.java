package com.gardatix.mobile;

/**
 * UI object that shows the state of some external value.
 *
 */
public interface IUIGenericGauge extends IUICompoundComponent {
}
