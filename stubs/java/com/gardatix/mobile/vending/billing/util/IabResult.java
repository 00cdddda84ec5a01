// Stand-in for Google Play's in-app billing client, which can't be had here: the outcome of a billing call.
package com.gardatix.mobile.vending.billing.util;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isFailure() {
        return response != 0;
    }

    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
