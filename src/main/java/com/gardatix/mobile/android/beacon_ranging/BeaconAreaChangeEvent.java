package com.gardatix.mobile.android.beacon_ranging;

/**
 * Holds all the information for an event when an area's state changes 
 *
 */
public class BeaconAreaChangeEvent {
	/**
	 * The id of the area that the event was raised for
	 */
	Integer areaId;
	
	/**
	 * The name of the area that the event was raised for
	 */
	String areaName;
	
	/**
	 * The type of event. If <PRE>true</PRE> then this event is an Enter event, else this event is an Exit event
	 */
	Boolean enterState;
	
	/**
	 *  The state of the area
	 * @see BeaconRangeState
	 */
	BeaconRangeState targetState = BeaconRangeState.BS_IDLE;
}
