/*
 * Runs the paid-version purchase. On create it shows a layout looked up by name and opens the
 * Google account picker. When the picker returns OK, the chosen account name and type are stored
 * as JSON in shared preferences, and the purchase flow starts with that same JSON as its developer
 * payload. The inner listener later verifies that payload and asks AndrosImpl to save the
 * purchase. A static flag stops a second launch while one is under way.
 */
package com.gardatix.mobile.core3;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gardatix.mobile.vending.billing.util.IabHelper;
import com.gardatix.mobile.vending.billing.util.IabResult;
import com.gardatix.mobile.vending.billing.util.Purchase;
import com.google.gson.Gson;

public class InAppBillingActivity extends Activity {

    private static final String TAG = InAppBillingActivity.class.getCanonicalName();
    /**
     * Separates account-picker results from every other result that arrives in onActivityResult.
     */
    private static final int ACCOUNT_PICKER_REQUEST_CODE = 41794;
    /**
     * Static, so it outlives one activity instance and is shared by all of them; it is cleared on
     * purchase completion, picker cancel, or any other result.
     */
    private static boolean purchaseActivityHasLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int resourceID;
        final Resources res = getResources();
        final String packageName = "com.gardatix.mobile.core3";
        final String resourceName = "activity_in_app_billing";
        final String resourceType = "layout";
        // getIdentifier returns 0 when the name is not found, which is why the second package is
        // tried next.
        resourceID = res.getIdentifier(packageName + ":" + resourceType + "/" + resourceName, null, null);

        if (resourceID == 0) {
            resourceID = res.getIdentifier("air.com.gardatix.andros" + ":" + resourceType + "/" + resourceName, null, null);
        }

        setContentView(resourceID);

        try {
            // Restricts the picker to accounts of type "com.google".
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            startActivityForResult(intent, ACCOUNT_PICKER_REQUEST_CODE);
        } catch (ActivityNotFoundException anfe) {
            // When no picker activity exists, the error is only logged and the activity stays
            // open.
            Log.e(TAG, anfe.getMessage());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode = " + requestCode);
        Log.d(TAG, "resultCode = " + resultCode);
        Log.d(TAG, "data = " + data);

        // Every result goes to the IabHelper first, before any request-code check, so it can
        // consume purchase-flow results; with no AndrosImpl instance this step is skipped.
        AndrosImpl androsImpl = AndrosImpl.getInstance();
        IabHelper mIabHelper = null;
        if (androsImpl != null){
            mIabHelper = androsImpl.getIabHelper();
            mIabHelper.handleActivityResult(requestCode, resultCode, data);
        }

        // The isFinishing test keeps a purchase flow from starting on an activity that is already
        // closing.
        if (requestCode == ACCOUNT_PICKER_REQUEST_CODE && resultCode == RESULT_OK && !this.isFinishing()) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);

            Log.d(TAG, "onActivityResult() accountName = " + accountName);
            Log.d(TAG, "onActivityResult() accountType = " + accountType);

            AccountAndType extraPurchaseData = new AccountAndType();
            extraPurchaseData.setAccountName(accountName);
            extraPurchaseData.setAccountType(accountType);

            Gson gson = new Gson();
            // The same JSON is saved to preferences and sent as the payload, so
            // verifyDeveloperPayload later finds both the name and the type in the stored string.
            String developerPayload = gson.toJson(extraPurchaseData);
            SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
            prefs.edit().putString("BILLING_DEVELOPER_PAYLOAD", developerPayload).apply();

            if (!purchaseActivityHasLaunched) {
                DefaultIabPurchaseFinishedListener mIabPurchaseFinishedListener = new DefaultIabPurchaseFinishedListener(this, androsImpl);
                if (mIabHelper != null) {

                try {
                        mIabHelper.launchPurchaseFlow(this, DefaultQueryInventoryFinishedListener.getSkuPaidVersion(), 0, mIabPurchaseFinishedListener, developerPayload);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                purchaseActivityHasLaunched = true;
            }
        }
        else if (requestCode == ACCOUNT_PICKER_REQUEST_CODE && resultCode == RESULT_CANCELED){
            Log.i(TAG, "Purchase activity has been canceled");
            purchaseActivityHasLaunched = false;
            InAppBillingActivity.this.finish();
        }
        else {
                purchaseActivityHasLaunched = false;
            InAppBillingActivity.this.finish();
        }
    }

    /**
     * Extends the inventory listener to reuse verifyDeveloperPayload, mIsPaidVersion and andros;
     * its super call also resets the static paid SKU.
     */
    private class DefaultIabPurchaseFinishedListener extends DefaultQueryInventoryFinishedListener implements IabHelper.OnIabPurchaseFinishedListener{
        private final Activity iabActivity;

        DefaultIabPurchaseFinishedListener(InAppBillingActivity activity, AndrosImpl androsImpl) {
            super(activity, androsImpl);
            iabActivity = activity;
        }

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Cleared first so that a later account pick can launch the flow again, whether this
            // purchase succeeded or failed.
            purchaseActivityHasLaunched = false;
            Log.i(TAG, "IAB purchase finished.");
            if (result.isFailure()) {
                Log.d(TAG, "Failed to complete purchase: " + result );

                iabActivity.finish();
            }
            else {
                Log.i(TAG, "Purchase was successful.");
                // Same rule as the inventory query: a purchase must be present and its payload
                // must verify.
                mIsPaidVersion = (purchase != null && verifyDeveloperPayload(purchase));

                if (mIsPaidVersion)
                {
                    Log.d(TAG, "Purchase found: " + purchase.toString());
                    andros.saveInAppPurchaseObject(purchase, DefaultQueryInventoryFinishedListener.getSkuPaidVersion());
                }
                else
                {
                    // Unlike the inventory path, an unverified purchase here does not delete the
                    // stored purchase object.
                    Log.i(TAG, "Purchase was NOT verified");

                }

            }
        }
    }
}
