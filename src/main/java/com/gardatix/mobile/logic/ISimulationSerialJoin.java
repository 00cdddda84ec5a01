/*
 * Exposes a serial join's string value, its join id and its SOM and EOM flags.
 */
package com.gardatix.mobile.logic;

public interface ISimulationSerialJoin {
	
	String getValue();
	int getJoinId();
	boolean isSOM();
	boolean isEOM();
	

}
