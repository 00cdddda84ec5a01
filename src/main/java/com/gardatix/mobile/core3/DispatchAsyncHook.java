/*
 * Relays dispatched status messages; only SOCKET_CONNECTED acts, asking the BeaconsManager to
 * resend its area join.
 */
package com.gardatix.mobile.core3;

import com.gardatix.mobile.android.beacon_ranging.BeaconsManager;

public class DispatchAsyncHook {

    private BeaconsManager mBeaconsManager;

    public DispatchAsyncHook(BeaconsManager beaconsManager) {
        mBeaconsManager = beaconsManager;
    }

    private static final String SOCKET_CONNECTED = "SOCKET_CONNECTED";

    public void hookDispatchStatusAsyncCall(String message, String messageLevel) {
        // String switch: every other message matches no case and does nothing.
        switch (message) {
            case SOCKET_CONNECTED:
                mBeaconsManager.resendAreaJoin();
                break;
        }
    }
}
