package com.gardatix.mobile.android.beacon_ranging;

/**
 * Handler methods for the beacon manager events.
 */

public interface BeaconsListener {

    /**
     * Called when Bluetooth is turned OFF on device.
     */
    void onBluetoothTurnedOff();

    /**
     * Called when the device doesn't support Bluetooth low energy.
     */
    void onBluetoothLENotSupported();
}
