package com.gardatix.mobile.android.beacon_ranging;

/**
 * Enum structure for holding all possible beacon range states
 */
public enum BeaconRangeState {
    BS_UNKNOWN,
    BS_IMMEDIATE,
    BS_NEAR,
    BS_FAR,
    /**
     * State of newly created beacons and of beacons expired by cleanup.
     */
    BS_IDLE;
}
