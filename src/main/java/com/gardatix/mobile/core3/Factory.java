package com.gardatix.mobile.core3;

import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.gardatix.mobile.android.ActivateCommandHandlerImpl;
import com.gardatix.mobile.android.IMain;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.android.telnet.GardatixMobileShell;
import com.gardatix.mobile.net.android.CresnetService;
import com.gardatix.mobile.net.android.ShutdownService;

/* This class provides cleaner means to instantiate AndrosImpl (providing via IAndros, and
 * IMain) interfaces.  This is to insure that initialization is performed in the correct order
 * before it is used. */
public class Factory {

    /* ANE entry point used to create the singleton instance of AndrosImpl. The returned instance will
     * conform only to the IAndros interface, which exposes all functions of the native Java
     * interface.
     */
    public static IAndros createAndros(FREContext freContext, Context androidContext) {
        AndrosImpl.setAndroidApplicationContext(androidContext);
        AndrosImpl.setFREContext(freContext);

        if (!AndrosImpl.isAndrosNativeLibLoaded()) {
            // Create and initialize AndrosImpl for the native code that already exists
            AndrosImpl.createInstance(androidContext);
        }

        // Connect to Cresnet Service
        Intent cresnetService = new Intent(androidContext, CresnetService.class);
        androidContext.startService(cresnetService);
        // Connect to ShutdownService depending on preference
        boolean isProjectRefreshOn = SettingsActivity.getRefreshOnPreference(androidContext);
        if (isProjectRefreshOn) {
            Intent shutdownService = new Intent(androidContext, ShutdownService.class);
            androidContext.startService(shutdownService);
        }
        GardatixMobileShell
                .setActivateCommandHandler(new ActivateCommandHandlerImpl(androidContext));

        return AndrosImpl.getInstance();
    }
    /* Java entry point (activity) used to create the singleton instance of AndrosImpl.  This
     * interface will expose the IMain interface. This creates the AndrosImpl singleton instance but
     * does not invoke the native code. In this code path, the CresnetService and Activate command
     * handler are not needed and should not be configured.
     */
    public static IMain createMain(Context androidContext) {
        if (!AndrosImpl.isAndrosNativeLibLoaded()) {
            AndrosImpl.createInstance(androidContext);
        }
        return AndrosImpl.getInstance();
    }
}
