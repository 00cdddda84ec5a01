/*
 * Holds a digital join id and boolean value set at construction, and can publish itself normally
 * or only to the default subscriber, ignoring a null bus. The fields are protected so that
 * ToggleConfigJoinImpl can publish them through a different bus method.
 */
package com.gardatix.mobile.logic;

public class SimulationDigitalJoinImpl implements ISimulationDigitalJoin, IJoinBusPublishable {

	/**
	 * @uml.property  name="id"
	 */
	protected int id;
	/**
	 * @uml.property  name="value"
	 */
	protected boolean value;
	
	public SimulationDigitalJoinImpl(int id, boolean value) {
		this.id = id;
		this.value = value;
	}
	
	public int getJoinId() {
		return id;
	}

	public boolean getValue() {
		return value;
	}


	public void publish(IJoinBus joinBus) {
		if (joinBus != null) {
			joinBus.publishDigitalJoin(id, value);
		}
	}
	
	public void publishToDefaultSubscriber(IJoinBusDefaultSubscriber joinBus) {
		if (joinBus != null) {
			joinBus.publishDigitalJoinToDefaultSubscriber(id, value);
		}
	}
	
	public String toString()
	{
		return new StringBuffer().append("SimulationDigitalJoinImpl [id=").append(id).append(", value=").append(value)
				.append("]").toString();
	}
}
