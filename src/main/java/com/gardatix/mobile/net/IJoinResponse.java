package com.gardatix.mobile.net;

/**
 * Join responses also expose the start-of-message and end-of-message flags.
 */
public interface IJoinResponse extends IResponse {

	/**
	 * Get the end of message flag
	 * @param index
	 * @return Boolean value
	 */
    boolean getEOMValue(int index);
    
    /**
     * Get the start of message flag
     * @param index
     * @return Boolean value
     */
	boolean getSOMValue(int index);      
}
