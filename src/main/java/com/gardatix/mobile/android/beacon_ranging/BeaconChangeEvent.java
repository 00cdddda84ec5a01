package com.gardatix.mobile.android.beacon_ranging;

/**
 * Holds all the information for a beacon change event 
 *
 */
public class BeaconChangeEvent {
	/**
	 * The id of the beacon for which the event was raised
	 */
	Integer beaconId;

	/**
	 * The Area Id of the beacon for which the event was raised
	 */
	Integer areaId;
	
	/**
	 * The range of the beacon for which the event was raised, before it changed, when the <PRE>BeaconChangeEvent</PRE> was created
	 * @see BeaconRangeState
	 */
	BeaconRangeState oldBeaconState = BeaconRangeState.BS_IDLE;
	
	/**
	 * The range of the beacon for which the event was raised, after it has changed, when the <PRE>BeaconChangeEvent</PRE> was created
	 * @see BeaconRangeState
	 */
	BeaconRangeState newBeaconState = BeaconRangeState.BS_IDLE;
}
