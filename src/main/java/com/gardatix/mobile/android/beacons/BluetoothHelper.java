package com.gardatix.mobile.android.beacons;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gardatix.mobile.android.beacon_ranging.BeaconsManager;
import com.gardatix.mobile.core3.AndrosImpl;

import org.altbeacon.beacon.BeaconManager;

public class BluetoothHelper {

    /**
     * Checks if Bluetooth is enabled and prompts the user to enable it if needed
     * @param context of app
     * @return true if bluetooth is enabled and ready, false otherwise
     */
    public static boolean verifyBluetooth(Context context) {
        boolean bluetoothIsReady = true;

        // The catch treats any RuntimeException from the availability check as a device without
        // Bluetooth LE support.
        try {
            if (!BeaconManager.getInstanceForApplication(context).checkAvailability()) {
                new BluetoothDialog.Builder((Activity) context, "Beacon scanning requires bluetooth")
                        .setTitle("Bluetooth Is Not Enabled")
                        .setPositiveButton("Enable")
                        .build();
                // Returns false while the prompt is still open, so callers must check again later.
                bluetoothIsReady = false;
            }
        } catch (RuntimeException e) {
            new BluetoothDialog.Builder((Activity) context, "Bluetooth LE Not Available")
                    .setTitle("Sorry, this device does not support Bluetooth LE.")
                    .setNegativeButton("Cancel")
                    .setPositiveButton(context.getString(android.R.string.ok))
                    .build();
            bluetoothIsReady = false;
        }

        return bluetoothIsReady;
    }

    /**
     * Handles location permissions required by this application.
     * @param context that can check permission status
     * @return true if the location permission is granted, false otherwise
     */
    public static boolean verifyLocationPermission(Context context) {
        boolean permissionGranted = true; // Pre-M permission is granted by default

        //Permission only needed for Android MNC (23) and greater
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            permissionGranted = (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED);
        }

        AndrosImpl androsImpl = AndrosImpl.getInstance();
        BeaconsManager beaconsManager = BeaconsManager.getInstance();

        // The permission screen opens only when permission is missing, beacons are in use and the
        // app is in the foreground. A missing singleton skips the prompt silently.
        if (androsImpl != null && beaconsManager != null && !permissionGranted && beaconsManager.isCompanyUsingBeacons() && androsImpl.isAppInForeground()) {
            Intent intent = new Intent(context, BluetoothLocationPermissionActivity.class);
            // NEW_TASK is needed because the context need not be an Activity. The existing task
            // is kept so the screen shows over the current screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }

        // Beacons are only reloaded once the user grants the permission
        return permissionGranted;
    }
}
