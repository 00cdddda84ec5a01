/*
 * Holds a serial join id and string value, plus som and eom flags that can be read through isSOM
 * and isEOM. The two-argument constructor sets som to true and eom to false. Publishing, either
 * normally or to the default subscriber only, sends just the id and the value; the flags are never
 * passed to the bus, and a null bus is ignored.
 */
package com.gardatix.mobile.logic;

public class SimulationSerialJoinImpl implements ISimulationSerialJoin, IJoinBusPublishable {

	/**
	 * @uml.property  name="id"
	 */
	private int id;
	/**
	 * @uml.property  name="value"
	 */
	private String value;
	/**
	 * @uml.property  name="som"
	 */
	private boolean som;
	/**
	 * @uml.property  name="eom"
	 */
	private boolean eom;
	
	public SimulationSerialJoinImpl(int id, String value) {
		this.id = id;
		this.value = value;
		this.som = true;
		this.eom = false;
	}
	
	/**
	 * Lets the caller choose both flags instead of taking the defaults of som true and eom false.
	 */
	public SimulationSerialJoinImpl(int id, String value, boolean som, 
			boolean eom) {
		this.id = id;
		this.value = value;
		this.som = som;
		this.eom = eom;
	}
	
	public int getJoinId() {
		return id;
	}

	public String getValue() {
		return value;
	}
	
	public boolean isEOM() {
		return eom;
	}
	
	public boolean isSOM() {
		return som;
	}

	public void publish(IJoinBus joinBus) {
		if (joinBus != null) {
			joinBus.publishSerialJoin(id, value);
		}
	}
	
	public void publishToDefaultSubscriber(IJoinBusDefaultSubscriber joinBus) {
		if (joinBus != null) {
			joinBus.publishSerialJoinToDefaultSubscriber(id, value);
		}
	}
	
	public String toString()
	{
		
		return new StringBuffer().append("SimulationSerialJoinImpl [eom=").append(eom).append(", id=").append(id)
				.append(", som=").append(som).append(", value=").append(value).append("]").toString();
	}

}
