/*
 * Handles the result of a billing inventory query. On success it looks up the purchase for the
 * paid-version SKU and checks that purchase's developer payload against the account stored in
 * default shared preferences. It then asks the IAndros instance to save or delete its stored
 * purchase object. The SKU lives in a static field that the constructor sets, so getSkuPaidVersion
 * returns null until a listener has been constructed.
 */
package com.gardatix.mobile.core3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.gardatix.mobile.vending.billing.util.IabHelper;
import com.gardatix.mobile.vending.billing.util.IabResult;
import com.gardatix.mobile.vending.billing.util.Inventory;
import com.gardatix.mobile.vending.billing.util.Purchase;
import com.google.gson.Gson;

public class DefaultQueryInventoryFinishedListener implements IabHelper.QueryInventoryFinishedListener
{
    private static final String TAG = DefaultQueryInventoryFinishedListener.class.getCanonicalName();
    private final Context androidContext;
    /**
     * Static and shared by every instance and subclass; each constructor writes the same value.
     */
    private static String skuPaidVersion;
    /**
     * Package-private so that the purchase listener inside InAppBillingActivity can also write it.
     */
    boolean mIsPaidVersion;
    protected final IAndros andros;

    public static String getSkuPaidVersion()
    {
        return skuPaidVersion;
    }

    DefaultQueryInventoryFinishedListener(final Context context, AndrosImpl androsImpl)
    {
        andros = androsImpl;
        androidContext = context;
        DefaultQueryInventoryFinishedListener.skuPaidVersion = "paid.version";
        Log.d(TAG, "SKU_PAID_VERSION_FLAVOR: " + DefaultQueryInventoryFinishedListener.skuPaidVersion);
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory)
    {
        // On a failed query nothing is saved or deleted, so any previously stored purchase object
        // stays as it was.
        if (result.isFailure())
        {
            Log.e(TAG, "Failed to query inventory: " + result);
        }
        else
        {
            Purchase paidPurchase = inventory.getPurchase(skuPaidVersion);
            Log.d(TAG, "Does purchase exist in the Play Store inventory? " + (paidPurchase != null));
            // The null check comes first so that verifyDeveloperPayload is never handed a missing
            // purchase.
            mIsPaidVersion = (paidPurchase != null && verifyDeveloperPayload(paidPurchase));

            if ( mIsPaidVersion )
            {
                Log.d(TAG, "Purchase found: " + paidPurchase.toString());
                andros.saveInAppPurchaseObject(paidPurchase, skuPaidVersion);
            }
            else {
                Log.i(TAG, "Purchase NOT found.");
                // An unverified purchase is treated the same as no purchase, and the stored object
                // is removed.
                andros.deleteInAppPurchaseObject(skuPaidVersion);
            }
        }
    }

    boolean verifyDeveloperPayload(Purchase purchase)
    {
        Log.i(TAG, "Getting developer payload from purchase");
        String payload = purchase.getDeveloperPayload();
        Log.d(TAG, "payload: " + payload + "\n");
        Log.d(TAG, "orderId: " + purchase.getOrderId());
        Log.d(TAG, "originalJson: " + purchase.getOriginalJson());
        Log.d(TAG, "sku: " + purchase.getSku());
        Log.d(TAG, "packageName: " + purchase.getPackageName());
        Log.d(TAG, "itemType: " + purchase.getItemType());
        Log.d(TAG, "signature: " + purchase.getSignature());
        Log.d(TAG, "purchaseState: " + purchase.getPurchaseState());
        Log.d(TAG, "purchaseTime: " + purchase.getPurchaseTime());

        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(androidContext);
        // A missing key yields the empty default, and the check below then passes.
        String devPayloadPref = prefs.getString("BILLING_DEVELOPER_PAYLOAD", "");

        Gson gson = new Gson();
        AccountAndType accountAndType = gson.fromJson(payload, AccountAndType.class);
        // This is a substring test on the stored JSON, not a field-by-field match. For example, a
        // payload with name "user1" and type "com.google" passes when the stored string contains
        // both "user1" and "com.google" anywhere in it.
        boolean isPayloadVerified = (devPayloadPref.contains(accountAndType.getAccountName()) && devPayloadPref.contains(accountAndType.getAccountType())) || TextUtils.isEmpty(devPayloadPref);
        Log.d(TAG, "Payload Verified? " + isPayloadVerified);

        return isPayloadVerified;
    }
}
