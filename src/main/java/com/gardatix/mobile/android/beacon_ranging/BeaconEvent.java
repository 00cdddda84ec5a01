package com.gardatix.mobile.android.beacon_ranging;

/**
 * Internal structure with beacon uuid, major, minor and state
 */
public class BeaconEvent {
    String uuid;
    Integer major;
    Integer minor;
    /**
     * Defaults to BS_IDLE when no range state is set.
     */
    BeaconRangeState newState = BeaconRangeState.BS_IDLE;
}
