package com.gardatix.mobile;

/**
 * Interface for representing serial Join information.
 *
 */
public interface ISerialJoinValue extends IJoinValue {

	/**
	 * Set the string value.
	 * @param value Serial value.
	 */
	void setValue(String value);
	
	/**
	 * Get the string value.
	 * @return Serial value.
	 */
	String getValue();
}
