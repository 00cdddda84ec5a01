package com.gardatix.mobile;

import com.gardatix.mobile.net.ICresnetDataListener;

/**
 * Allows listening for JoinValue value changes.
 *
 */
public interface IJoinValue extends ICresnetDataListener {

	/**
	 * Get the Join ID for this IJoinValue.
	 * @return Join ID associated with this IJoinValue. 
	 */
	int getJoinId();
	
	/**
	 * Add listener for JoinValue value changed event.
	 * @param joinValueChangeListener Listener that will be notified when joinvalue changes.
	 */
	void addJoinValueChangeListener(IJoinValueChangeListener joinValueChangeListener);

	/**
	 * Remove listener for JoinValue value changed event.
	 * @param joinValueChangeListener Listener that will no longer be notified when joinvalue changes.
	 */
	void removeJoinValueChangeListener(IJoinValueChangeListener joinValueChangeListener);
	
	/**
	 * Send reset value to all listeners.
	 */
	void clearValue();
}
