/*
 * Static helpers that ask system services whether the keyguard is currently not locked and whether
 * the device is in the interactive state, each reading the context's system service on every call.
 */
package com.gardatix.mobile.net.android.notification.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class LockScreenHelper {

    public static boolean isScreenUnlocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !keyguardManager.isKeyguardLocked();
    }

    public static boolean isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }
}
