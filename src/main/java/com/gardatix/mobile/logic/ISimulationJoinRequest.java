/*
 * Extends a join request with a repeat flag and its value as Boolean, String or int.
 */
package com.gardatix.mobile.logic;

import com.gardatix.mobile.net.IJoinRequest;

public interface ISimulationJoinRequest extends IJoinRequest {
	boolean isRepeating();
	Boolean getValueAsBoolean();
	String getValueAsString();
	int getValueAsInt();
 
}
