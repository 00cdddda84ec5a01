package com.gardatix.mobile;

/**
 * getSignedAnalogValue maps 0 to 32768 and -1 to 32767.
 */
public interface IAnalogJoinValue extends IJoinValue
{
	/**
	 * Returns the analog integer value stored with this 
	 * join value holder.
	 * 
	 * @return integer value
	 */
	int getValue();
	/**
	 * Sets the analog integer value for this join.
	 * 
	 * @param value new integer value to set for the join
	 */
	void setValue(int value);
	/**
	 * Gets the signed analog value for the integer.
	 * (integerValue + 32768) & 0xFFFF
	 * @return signed value
	 */
	int getSignedAnalogValue();
}
