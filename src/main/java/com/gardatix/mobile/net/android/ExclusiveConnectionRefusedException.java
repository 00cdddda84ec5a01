package com.gardatix.mobile.net.android;

import java.io.IOException;

/**
 * Thrown in the case that the connect request is rejected by the control system, but not necessarily due to an
 * authentication error.
 *
 */
public class ExclusiveConnectionRefusedException extends IOException {

    /**
     * No-argument constructor
     */
    public ExclusiveConnectionRefusedException() {
        // The message text is fixed and no cause is attached.
        super("Connection rejected by the control system. If this error persists, please contact your installer.");
    }
}
