/*
 * Writes a manifest into the app's files directory and loads it with ManifestFileLoader. It checks
 * that the slimpanel File exposes the version and the Project's name, build and size as typed
 * fields. It also checks that two loads of the same file compare equal, and that a string resource
 * resolves by its fully qualified name.
 */
package com.gardatix.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.gardatix.mobile.xml.slimpanel.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ManifestFileLoaderTest {

    @Test
    public void loadsTheProjectOfAManifestInTheAppsFilesAndFindsResourcesByName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.io.File manifest = new java.io.File(context.getFilesDir(), "local_Manifest.xml");
        Files.write(manifest.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<File ObjectDisplayList=\"3\" Type=\"Manifest\" Version=\"4.0\">"
                + "<Project FileName=\"Demo.zip\" Build=\"1234\" Size=\"2048\"/></File>").getBytes(StandardCharsets.UTF_8));

        File file = new ManifestFileLoader().loadManifest(manifest.getPath());

        assertEquals("4.0", file.getVersionField());
        assertEquals("Demo.zip", file.getProject().getFileNameField());
        // Build is read as a long and Size as an int, so the expected values are typed to match.
        assertEquals(1234L, file.getProject().getBuildField());
        assertEquals(2048, file.getProject().getSizeField());
        // The two loads give separate objects, so this passes only through value-based equals over
        // the parsed fields.
        assertEquals(file, new ManifestFileLoader().loadManifest(manifest.getPath()));
        assertNotEquals(0, context.getResources().getIdentifier("air.com.gardatix.andros:string/gardatix_app", null, null));
    }
}
