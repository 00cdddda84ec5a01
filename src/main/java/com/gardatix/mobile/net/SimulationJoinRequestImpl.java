/*
 * Holds a join request for simulation without building any XML; the id, type and value are kept in
 * plain fields that the simulation reads back through the getters. Like the network request, it
 * pools analog and serial instances in two static Vectors that are filled with ten entries at
 * class load. The synchronized create methods hand these out, and release returns them after
 * clearing their values. Handle and slot have no meaning here, so their setters do nothing and
 * toXML returns null.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.logic.ISimulationJoinRequest;

import java.util.Vector;

public class SimulationJoinRequestImpl implements ISimulationJoinRequest {
	private static final int PREPOPULATE_COUNT = 10;
	protected static volatile Vector analogRequestQueue = new Vector();
	protected static volatile Vector serialRequestQueue = new Vector();

	/**
	 * True for a newly built object, but release sets it to false, so an object drawn back from a
	 * pool starts out false.
	 */
	private boolean resumeSendingMyJoins = true;

	static {
		int i = 0;
		for (i = 0; i < PREPOPULATE_COUNT; i++) {
			analogRequestQueue
					.addElement(new SimulationJoinRequestImpl(0, 0, false));
		}
		for (i = 0; i < PREPOPULATE_COUNT; i++) {
			serialRequestQueue.addElement(new SimulationJoinRequestImpl(0,
					null));
		}
	}

	private int joinId;
	/**
	 * joinType picks which of valueAsInt, valueAsString and valueAsBoolean is meaningful: 0
	 * analog, 1 digital, 2 serial.
	 */
	private int valueAsInt;
	private int joinType;
	private String valueAsString;
	/**
	 * A Boolean, so null can show that no digital value is set, as after release.
	 */
	private Boolean valueAsBoolean;
	private boolean repeating;

	protected SimulationJoinRequestImpl(int id, int value,
			boolean isSignedValue) 
	{
		joinType = 0;
		joinId = id;
		// signed values are shifted into the unsigned 16-bit range
		valueAsInt = isSignedValue ? (value + 32768) & 0xffff : value;
	}

	protected SimulationJoinRequestImpl(int id, String value) 
	{
		joinId = id;
		valueAsString = value;
		joinType = 2;
	}

	public SimulationJoinRequestImpl(int id, boolean value, boolean repeat) 
	{
		joinId = id;
		valueAsBoolean = value ? Boolean.TRUE : Boolean.FALSE;
		repeating = repeat;
		joinType = 1;
	}

	public static synchronized SimulationJoinRequestImpl createAnalogJoinRequest() 
	{
		return analogRequestQueue.size() > 0 ? (SimulationJoinRequestImpl) analogRequestQueue
				.remove(0) : new SimulationJoinRequestImpl(0, 0, false);
	}

	public static synchronized SimulationJoinRequestImpl createSerialJoinRequest()
	{
		return serialRequestQueue.size() > 0 ? (SimulationJoinRequestImpl) serialRequestQueue
				.remove(0) : new SimulationJoinRequestImpl(0, null);
	}

	/**
	 * Resets every value field before pooling, so a reused object carries nothing over; joinType
	 * is kept because it picks the pool. Digital requests hit the default case and are not pooled.
	 */
	public void release() {
		resumeSendingMyJoins = false;

		joinId = 0;
		valueAsString = null;
		valueAsBoolean = null;
		repeating = false;
		valueAsInt = 0;
		
		switch (joinType) {
		case 0:
			if (!analogRequestQueue.contains(this)) {
				analogRequestQueue.addElement(this);
			}
			break;
		case 2:
			if (!serialRequestQueue.contains(this)) {
				serialRequestQueue.addElement(this);
			}
			break;
		default:

			break;
		}
	}

	/**
	 * @see com.gardatix.mobile.logic.ISimulationJoinRequest#isRepeating()
	 */
	public boolean isRepeating() 
	{
		return repeating;
	}

	/**
	 * @see com.gardatix.mobile.logic.ISimulationJoinRequest#getValueAsInt()
	 */
	public int getValueAsInt() 
	{
		return valueAsInt;
	}
	
	public void setValueAsInt(int valueAsInt)
	{
		this.valueAsInt = valueAsInt;
	}

	/**
	 * @see com.gardatix.mobile.logic.ISimulationJoinRequest#getValueAsString()
	 */
	public String getValueAsString() 
	{
		return valueAsString;
	}

	/**
	 * @see com.gardatix.mobile.logic.ISimulationJoinRequest#getValueAsBoolean()
	 */
	public Boolean getValueAsBoolean()
	{
		return valueAsBoolean;
	}
	
	/**
	 * @see com.gardatix.mobile.net.IJoinRequest#getJoinId()
	 */
	public int getJoinId() 
	{
		return joinId;
	}

	/**
	 * @see com.gardatix.mobile.net.IJoinRequest#getJoinType()
	 */
	public int getJoinType() 
	{
		return joinType;
	}

	/**
	 * @see com.gardatix.mobile.net.IJoinRequest#isResumeSendingMyJoins()
	 */
	public boolean isResumeSendingMyJoins()
	{
		return resumeSendingMyJoins;
	}

	public void setHandle(int handle) 
	{
		//not needed
	}

	public void setId(int id) 
	{
		this.joinId = id;
	}

	/**
	 * Same offset as the constructor with isSignedValue; for example, -100 becomes 32668 and 100
	 * becomes 32868.
	 */
	public void setSignedValue(int value) 
	{
		this.valueAsInt = (value + 32768) & 0xffff;
	}

	public void setSlot(int slot)
	{
		//not needed
	}

	public void setValue(int value) 
	{
		this.valueAsInt = value;
	}

	public void setValue(boolean value)
	{
		// Autoboxed to Boolean, so getValueAsBoolean returns non-null after this call.
		this.valueAsBoolean = value;
	}

	public void setValue(String value) 
	{
		this.valueAsString = value;
	}

	public String toXML() 
	{
		return null;
	}

	public void setResumeSendingMyJoins(boolean resumeSendingMyJoins)
	{
		this.resumeSendingMyJoins = resumeSendingMyJoins;
	}
}
