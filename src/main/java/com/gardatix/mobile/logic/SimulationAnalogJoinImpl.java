/*
 * Holds a fixed analog join id and integer value set at construction, and can put itself onto a
 * bus in two ways: publish for normal delivery, or publishToDefaultSubscriber to reach only the
 * default subscriber. A null bus is ignored.
 */
package com.gardatix.mobile.logic;

public class SimulationAnalogJoinImpl implements ISimulationAnalogJoin, IJoinBusPublishable {

	/**
	 * @uml.property  name="id"
	 */
	private int id;
	/**
	 * @uml.property  name="value"
	 */
	private int value;
	
	public SimulationAnalogJoinImpl(int id, int value) {
		this.id = id;
		this.value = value;
	}
	
	public int getJoinId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	public void publish(IJoinBus joinBus) {
		if (joinBus != null) {
			joinBus.publishAnalogJoin(id, value);
		}
	}
	
	/**
	 * Uses the bus's default-subscriber entry point rather than the normal analog publish.
	 */
	public void publishToDefaultSubscriber(IJoinBusDefaultSubscriber joinBus) {
		if (joinBus != null) {
			joinBus.publishAnalogJoinToDefaultSubscriber(id, value);
		}
	}
	
	public String toString()
	{
		return new StringBuffer().append("SimulationAnalogJoinImpl [id=").append(id).append(", value=").append(value)
				.append("]").toString();
	}

}
