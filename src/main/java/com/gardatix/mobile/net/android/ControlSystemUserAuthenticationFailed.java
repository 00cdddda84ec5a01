package com.gardatix.mobile.net.android;

import java.io.IOException;

/**
 * Thrown when user authentication fails during the connect process.
 *
 */
public class ControlSystemUserAuthenticationFailed extends IOException {

    /**
     * Being an IOException, it passes through connect code that declares only IOException.
     */
    public ControlSystemUserAuthenticationFailed() {
        super("Control system user authentication failed");
    }

}
