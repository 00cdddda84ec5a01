package com.gardatix.mobile.net;

/**
 * Request to set one join's value. Use the setValue overload that matches the join type.
 */
public interface IJoinRequest extends IRequest {
	/**
	 * Join type codes returned by getJoinType: analog 0, digital 1, serial 2.
	 */
	public static final int ANALOG_JOIN_TYPE = 0;
	public static final int DIGITAL_JOIN_TYPE = ANALOG_JOIN_TYPE + 1;
	public static final int SERIAL_JOIN_TYPE = DIGITAL_JOIN_TYPE + 1;

	/**
	 * @param analogValue
	 *            analog value
	 */
	void setValue(final int analogValue);

	/**
	 * @param distalValue
	 *            digital value
	 */
	void setValue(final boolean distalValue);

	/**
	 * setHandle
	 * 
	 * @param i
	 */
	void setHandle(int i);

	/**
	 * setId
	 * 
	 * @param i
	 */
	void setId(int i);

	/**
	 * getJoinId
	 * 
	 * @return i
	 */
	int getJoinId();

	/**
	 * getJoinType
	 * 
	 * @return
	 */
	int getJoinType();

	/**
	 * Signed or unsigned analog value
	 * 
	 * @param signedValue
	 *            value of analog join
	 */
	void setSignedValue(int signedValue);

	/**
	 * value of serial join
	 * 
	 * @param value
	 *            value of serial join
	 */
	void setValue(String value);

	/**
	 * Simulation is using joins with slots. Requests to skip joins should be
	 * skipped for actual runtime.
	 * 
	 * @param slot
	 *            slot number
	 */
	void setSlot(int slot);

	void release();
	
	boolean isResumeSendingMyJoins();

}
