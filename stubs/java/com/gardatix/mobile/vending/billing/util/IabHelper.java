// Stand-in for Google Play's in-app billing client, which can't be had here: it never reports a purchase.
package com.gardatix.mobile.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean asyncInProgress;

    public IabHelper(Context context) {
    }

    /** No billing service answers, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Answers later, as the service does: billing is unavailable, so nothing is bought. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String developerPayload)
            throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("A purchase of " + sku + " is already in progress");
        }
        asyncInProgress = true;
        handler.post(new Runnable() {
            public void run() {
                asyncInProgress = false;
                listener.onIabPurchaseFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable"), null);
            }
        });
    }
}
