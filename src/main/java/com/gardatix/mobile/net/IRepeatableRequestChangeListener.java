/*
 * Reports whether a press is active and receives each new IJoinValue as it changes.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.IJoinValue;

public interface IRepeatableRequestChangeListener {
	boolean isPressed();

	void onChange(IJoinValue value);
}
