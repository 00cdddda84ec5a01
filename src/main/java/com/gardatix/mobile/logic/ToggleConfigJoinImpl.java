/*
 * A digital join that publishes through the bus's toggle-config method; its default-subscriber
 * publish is inherited unchanged.
 */
package com.gardatix.mobile.logic;

public class ToggleConfigJoinImpl extends SimulationDigitalJoinImpl implements IToggleConfigJoin {
	
	public ToggleConfigJoinImpl(int id, boolean value) {
		super(id, value);
	}
	
	public void publish(IJoinBus joinBus) {
		if (joinBus != null) {
			joinBus.publishToggleConfigDigitalJoin(this.id, this.value);
		}
	}
}
