/*
 * Join request that also listens for join value changes and records whether a digital join is
 * currently pressed.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.IDigitalJoinValue;
import com.gardatix.mobile.IJoinValue;

public class RepeatingJoinRequestImpl extends JoinRequestImpl implements
		IRepeatableRequestChangeListener {
	/**
	 * Starts true; only digital join values passed to onChange change it, and other kinds of value
	 * leave it as it was.
	 */
	private boolean pressed = true;

	public RepeatingJoinRequestImpl(int id, int value, boolean repeat,
			int connectionHandleId, boolean isSignedValue) {
		super(id, value, connectionHandleId, isSignedValue);
	}

	public RepeatingJoinRequestImpl(int id, String value, boolean repeat,
			int connectionHandleId) {
		super(id, value, connectionHandleId);
	}

	public RepeatingJoinRequestImpl(int id, boolean value, boolean repeat,
			int connectionHandleId) {
		super(id, value, repeat, connectionHandleId);
	}

	public void onChange(IJoinValue joinValue) {
		if (joinValue instanceof IDigitalJoinValue) {
			pressed = ((IDigitalJoinValue) joinValue).getValue();
		}
	}

	public boolean isPressed() {
		return pressed;
	}
}
