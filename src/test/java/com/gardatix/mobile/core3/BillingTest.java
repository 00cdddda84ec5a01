/*
 * Creates AndrosImpl through Factory with an extension context, calls the functions it exposes by
 * name, and counts PURCHASE_COMPLETE status events. The tests check that a purchase flow answered
 * unpaid closes the billing screen without activation, and that a second flow can start after
 * that. They check that a telnet activate makes HAS_IN_APP_ACTIVATION true and raises one purchase
 * event. They also check that a kept purchase activates only for one SKU and is dropped when an
 * inventory query finds nothing.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.telnet.GardatixMobileShell;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.gardatix.mobile.vending.billing.util.IabResult;
import com.gardatix.mobile.vending.billing.util.Inventory;
import com.gardatix.mobile.vending.billing.util.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();

    @Before
    public void setUp() {
        Factory.createAndros(air, app);
        // The functions in air reach the instance through this link.
        air.setAndros(AndrosImpl.getInstance());
    }

    @After
    public void tearDown() {
        AndrosImpl.getInstance().destroySingleton();
        AndrosImpl.setFREContext(null);
    }

    private FREObject call(String function) throws Exception {
        // Every function is called with an empty argument array.
        return air.getFunctions().get(function).call(air, new FREObject[0]);
    }

    private int count(String code) {
        int n = 0;
        for (String[] event : air.getStatusEvents()) {
            n += event[0].equals(code) ? 1 : 0;
        }
        return n;
    }

    /** START_IN_APP_PURCHASE, then the account picked; returns the billing screen. */
    private ActivityController<InAppBillingActivity> purchase() throws Exception {
        // START_IN_APP_PURCHASE returns true and starts InAppBillingActivity, whose intent is
        // taken from the app.
        assertTrue(call("START_IN_APP_PURCHASE").getAsBool());
        Intent billing = shadowOf(app).getNextStartedActivity();
        ActivityController<InAppBillingActivity> screen = Robolectric.buildActivity(InAppBillingActivity.class, billing).setup();
        // The billing screen first asks for an account; the test answers RESULT_OK with the name
        // and type extras an account picker returns.
        ShadowActivity.IntentForResult accountPicker = shadowOf(screen.get()).getNextStartedActivityForResult();
        shadowOf(screen.get()).receiveResult(accountPicker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "owner@example.com")
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        // Idling runs the work the answer posted, after which the screen is expected to be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void purchaseFlowIsAnsweredUnpaid() throws Exception {
        ActivityController<InAppBillingActivity> screen = purchase();

        assertTrue(screen.get().isFinishing());
        assertFalse(call("HAS_IN_APP_ACTIVATION").getAsBool());
        assertEquals(0, count("PURCHASE_COMPLETE"));
    }

    @Test
    public void aSecondPurchaseCanStartAfterTheUnpaidAnswer() throws Exception {
        purchase();
        // the answer came after launchPurchaseFlow returned, so the screen does not think one is still open
        assertTrue(purchase().get().isFinishing());
    }

    @Test
    public void hasInAppActivationTurnsTrueAfterTelnetActivate() throws Exception {
        assertFalse(call("HAS_IN_APP_ACTIVATION").getAsBool());

        ((GardatixMobileShell) GardatixMobileShell.createShell()).onActivate("PROJECT-TEST-LICENCE");

        assertTrue(call("HAS_IN_APP_ACTIVATION").getAsBool());
        assertEquals(1, count("PURCHASE_COMPLETE"));
    }

    @Test
    public void aKeptPurchaseCountsForItsSkuOnlyAndGoesWhenTheStoreNoLongerHasIt() throws Exception {
        AndrosImpl andros = AndrosImpl.getInstance();
        // A purchase for beta.paid.sku is saved but is expected not to activate.
        andros.saveInAppPurchaseObject(new Purchase("inapp", "{\"productId\":\"beta.paid.sku\"}", ""), "beta.paid.sku");
        assertFalse(call("HAS_IN_APP_ACTIVATION").getAsBool());

        // A purchase for paid.version is expected to activate.
        andros.saveInAppPurchaseObject(new Purchase("inapp", "{\"productId\":\"paid.version\"}", ""), "paid.version");
        assertTrue(call("HAS_IN_APP_ACTIVATION").getAsBool());

        // An inventory result with code 0 and an empty Inventory stands for the store no longer
        // holding the purchase, which removes the kept activation.
        andros.getInventoryListener().onQueryInventoryFinished(new IabResult(0, "OK"), new Inventory());
        assertFalse(call("HAS_IN_APP_ACTIVATION").getAsBool());
    }
}
