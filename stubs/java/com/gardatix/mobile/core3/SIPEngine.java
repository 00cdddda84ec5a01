// Stand-in for the SIP engine of the native andros library (VoIP with the PBX; not available): it keeps the registration and call state the commands change.
package com.gardatix.mobile.core3;

import java.util.Locale;

/**
 * Takes the commands EXECUTE_SIP_COMMAND passes (a command name and an address) and answers
 * whether each was accepted: REGISTER (with the server of the saved settings, when not
 * registered), UNREGISTER (when registered; ends a call), CALL address (when registered, the
 * address not empty and no call up) and HANGUP (when a call is up). Names are not case-sensitive;
 * any other command is refused.
 */
public class SIPEngine {
    private boolean registered;
    private String callAddress;

    /** serverAddress is the saved SIP server, null or empty when there are no settings. */
    public synchronized boolean execute(String command, String address, String serverAddress) {
        switch (command == null ? "" : command.toUpperCase(Locale.ROOT)) {
            case "REGISTER":
                if (registered || serverAddress == null || serverAddress.isEmpty()) {
                    return false;
                }
                registered = true;
                return true;
            case "UNREGISTER":
                if (!registered) {
                    return false;
                }
                registered = false;
                callAddress = null;
                return true;
            case "CALL":
                if (!registered || callAddress != null || address == null || address.isEmpty()) {
                    return false;
                }
                callAddress = address;
                return true;
            case "HANGUP":
                if (callAddress == null) {
                    return false;
                }
                callAddress = null;
                return true;
            default:
                return false;
        }
    }
}
