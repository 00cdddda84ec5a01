package com.gardatix.mobile.net;

import com.gardatix.mobile.IDigitalJoinValue;
import com.gardatix.mobile.IJoinValue;

/**
 * A simulation join request that tracks its pressed state from digital join value changes it is notified of.
 */
public class SimulationRepeatingJoinRequestImpl extends SimulationJoinRequestImpl implements
		IRepeatableRequestChangeListener {

	/** boolean holding current state */
	private boolean pressed = true;

	/**
	 * Neither maintain nor isXJoin is used by this constructor's own code; pressed starts true
	 * until a digital change arrives.
	 */
	public SimulationRepeatingJoinRequestImpl(int joinID, int value, boolean maintain, boolean isXJoin) {
		super(joinID, value, isXJoin);
	}
	
	public SimulationRepeatingJoinRequestImpl(int joinID, String value, boolean isXJoin) {
		super(joinID, value);
	}
	
	public SimulationRepeatingJoinRequestImpl(int joinID, boolean value, boolean isXJoin) {
		super(joinID, value, isXJoin);
	}

	/**
	 * Takes over the value of a changed digital join as the pressed state. The value is not toggled here, since it
	 * has already been set by the source of the change.
	 */
	@Override
	public void onChange(IJoinValue joinValue) {

		// Non-digital join values are ignored, so the pressed state stays as it was.
		if (joinValue instanceof IDigitalJoinValue) {
			pressed = ((IDigitalJoinValue) joinValue).getValue();
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isPressed() {
		// Returns true until the first digital change is received.
		return pressed;
	}
}
