/*
 * On each broadcast, reads the current Wi-Fi IP address and passes it as dotted text to the
 * IAndros given at construction, but only when it differs from the last address passed on.
 */
package com.gardatix.mobile.net.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gardatix.mobile.core3.IAndros;

import java.util.Locale;

public class WifiStatusBroadcastReceiver extends BroadcastReceiver {

    private IAndros andros;
    /**
     * Starts at 0, so an address that reads as 0 is never reported as a change.
     */
    private int lastIpAddressAsInt;

    public WifiStatusBroadcastReceiver(IAndros andros) {
        this.andros = andros;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (andros != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    int ipAddressAsInt = wifiInfo.getIpAddress();

                    if (lastIpAddressAsInt != ipAddressAsInt) {
                        String ipAddressAsString = String.format(Locale.getDefault(), "%d.%d.%d.%d", ipAddressAsInt & 0xFF,
                                (ipAddressAsInt >> 8) & 0xFF, (ipAddressAsInt >> 16) & 0xFF, (ipAddressAsInt >> 24) & 0xFF);

                        andros.onWifiIPAddressChanged(ipAddressAsString);
                        // Set only after the callback returns, so if the callback throws, the same
                        // address is reported again on the next broadcast.
                        lastIpAddressAsInt = ipAddressAsInt;
                    }
                }
            }
        }
    }
}
