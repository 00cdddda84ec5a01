/*
 * Runs under Robolectric with a new extension context and a new AndrosImpl instance created before
 * each test and destroyed after it, so paid state and status events do not carry over between
 * tests. One test checks that a push message with a "license" extra goes from a broadcast to
 * GCMIntentService under a wake lock. It then checks that handling it marks the app paid, raises
 * PURCHASE_COMPLETE, posts a notification and releases the lock. Another checks that a push
 * without that extra changes nothing. The last checks that SendLicenseData writes my.dld,
 * encrypted to the encryption subkey held in the app's raw resources, and starts a share intent
 * for it.
 */
package com.gardatix.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.SendLicenseData;
import com.gardatix.mobile.core3.fre.ExtensionContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.spongycastle.openpgp.PGPEncryptedDataList;
import org.spongycastle.openpgp.PGPObjectFactory;
import org.spongycastle.openpgp.PGPPublicKey;
import org.spongycastle.openpgp.PGPPublicKeyEncryptedData;
import org.spongycastle.openpgp.PGPPublicKeyRing;
import org.spongycastle.openpgp.PGPPublicKeyRingCollection;
import org.spongycastle.openpgp.PGPUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();

    @Before
    public void setUp() {
        // The context is set first and the instance created second; the status events read from
        // air later arrive through this context.
        AndrosImpl.setFREContext(air);
        AndrosImpl.createInstance(app);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order, so the next test's createInstance starts from nothing.
        AndrosImpl.getInstance().destroySingleton();
        AndrosImpl.setFREContext(null);
    }

    @Test
    public void gcmLicenceMessageActivatesAsTelnetActivateDoes() {
        // Precondition: a fresh instance is unpaid.
        assertFalse(License.isPaid());

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("license", "PROJECT-TEST-LICENCE"));
        // Idling the main looper delivers the broadcast to its receiver, which starts the service
        // that the next line inspects.
        shadowOf(Looper.getMainLooper()).idle();
        Intent message = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), message.getComponent().getClassName());
        // The wake lock is held while the message waits for the service; the last assertion checks
        // that handling the message released it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // onHandleIntent is called directly on the created service, so the licence work runs on
        // the test thread and is finished before the assertions.
        Robolectric.buildIntentService(GCMIntentService.class, message).create().get().onHandleIntent(message);

        assertTrue(License.isPaid());
        // Element 0 of a status event is its code; this checks the first event raised.
        assertEquals("PURCHASE_COMPLETE", air.getStatusEvents().get(0)[0]);
        // The notification is looked up by the tag and id the service posts it under.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification("Gardatix", 17135));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void gcmMessageWithoutALicenceLeavesTheAppUnpaid() {
        // Carries only a "from" extra and no "license", so nothing should be activated or posted.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "project-test");
        Robolectric.buildIntentService(GCMIntentService.class, message).create().get().onHandleIntent(message);

        assertFalse(License.isPaid());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification("Gardatix", 17135));
    }

    @Test
    public void dldinfoEncryptsToTheKeyInRawGardatixAppAndSharesIt() throws Exception {
        // on a device the external files lie in external storage, under Android/data/<package>; Robolectric keeps them apart
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        // execute is expected to report success once the encrypted file is written and shared.
        assertTrue(new SendLicenseData(AndrosImpl.getInstance(), app).execute());

        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri attachment = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a content URI under the app's file provider authority, not a file URI.
        assertEquals("com.gardatix.mobile.fileprovider", attachment.getAuthority());
        File dld = new File(new File(app.getExternalFilesDir(null), "gardatix"), "my.dld");
        // getDecoderStream accepts both armored and binary input. The first object is the
        // encrypted data list, and its first entry names the key the session key was encrypted to.
        try (InputStream in = PGPUtil.getDecoderStream(new FileInputStream(dld))) {
            PGPEncryptedDataList encrypted = (PGPEncryptedDataList) new PGPObjectFactory(in).nextObject();
            PGPPublicKeyEncryptedData forKey = (PGPPublicKeyEncryptedData) encrypted.get(0);
            assertEquals(encryptionKeyId(), forKey.getKeyID());
        }
    }

    /**
     * Takes the first key ring in the raw resource and returns the first of its keys that can
     * encrypt and is not the master key. If there is no such subkey, the test fails.
     */
    private long encryptionKeyId() throws Exception {
        // The resource is found by name at run time; getIdentifier returns 0 when the name is
        // unknown.
        int raw = app.getResources().getIdentifier("gardatix_app", "raw", app.getPackageName());
        try (InputStream in = PGPUtil.getDecoderStream(app.getResources().openRawResource(raw))) {
            Iterator<PGPPublicKeyRing> rings = new PGPPublicKeyRingCollection(in).getKeyRings();
            Iterator<PGPPublicKey> keys = rings.next().getPublicKeys();
            while (keys.hasNext()) {
                PGPPublicKey key = keys.next();
                if (key.isEncryptionKey() && !key.isMasterKey()) {
                    return key.getKeyID();
                }
            }
        }
        throw new AssertionError("raw/gardatix_app holds no encryption subkey");
    }
}
