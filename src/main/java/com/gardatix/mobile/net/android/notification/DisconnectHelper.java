/*
 * Process-wide holder of a Handler and a flag, shared by every caller of getInstance; the Handler
 * stays null until set, and the flag starts false.
 */
package com.gardatix.mobile.net.android.notification;

import android.os.Handler;

public final class DisconnectHelper {

    private static final DisconnectHelper disconnectRunnableHelper = new DisconnectHelper();
    private Handler delayHandler;
    /**
     * Only its setter is public; the getter and both Handler accessors are package-private.
     */
    private boolean allowDisconnectAfterDelay = false;

    public static DisconnectHelper getInstance() {
        return disconnectRunnableHelper;
    }

    Handler getDelayHandler() {
        return delayHandler;
    }

    void setDelayHandler(Handler delayHandler) {
        this.delayHandler = delayHandler;
    }

    boolean isAllowDisconnectAfterDelay() {
        return allowDisconnectAfterDelay;
    }

    public void setAllowDisconnectAfterDelay(boolean allowDisconnectAfterDelay) {
        this.allowDisconnectAfterDelay = allowDisconnectAfterDelay;
    }
}
