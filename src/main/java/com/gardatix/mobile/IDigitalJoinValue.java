package com.gardatix.mobile;

/**
 * Interface for representing digital join information.
 *
 */
public interface IDigitalJoinValue extends IJoinValue {
	
	/**
	 * Set the digital value.
	 * @param value
	 */
	void setValue(boolean value);
	
	/**
	 * Get the digital value.
	 * @return
	 */
	boolean getValue();

}
