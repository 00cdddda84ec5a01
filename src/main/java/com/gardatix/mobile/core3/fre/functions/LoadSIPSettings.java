/*
 * Exposes the SIP settings loaded through the current IAndros implementation to ActionScript as a
 * com.gardatix.andros.ext.SipSettings object. onAndrosChange supplies the implementation, so it
 * must run before call can return anything. call copies eight values from the loaded settings onto
 * named properties of the new object. The result is null when no implementation is set, when no
 * settings are loaded, or when any step fails.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class LoadSIPSettings implements FREFunction, IObserver {

    private static final String TAG = LoadSIPSettings.class.getCanonicalName();
    /**
     * Set only through onAndrosChange; while it is null, call logs an error and returns null.
     */
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                // A null result leaves retVal null, so the caller receives null rather than an
                // empty object.
                SipSettings sipSettings = andros.loadSIPSettings();

                if(sipSettings != null) {
                    // Passing null as the constructor arguments builds the ActionScript object
                    // with no arguments before its properties are filled.
                    retVal = FREObject.newObject("com.gardatix.andros.ext.SipSettings", null);

                    retVal.setProperty("sipExtension", FREObject.newObject(sipSettings.getSipExtension()));
                    retVal.setProperty("displayName", FREObject.newObject(sipSettings.getDisplayName()));
                    retVal.setProperty("sipServerAddress", FREObject.newObject(sipSettings.getServerAddress()));
                    retVal.setProperty("sipServerPort", FREObject.newObject(sipSettings.getServerPort()));
                    retVal.setProperty("sipServerUserName", FREObject.newObject(sipSettings.getServerUserName()));
                    retVal.setProperty("sipServerUserPassword", FREObject.newObject(sipSettings.getServerUserPassword()));
                    retVal.setProperty("sipPagingGroups", FREObject.newObject(sipSettings.getPagingGroups()));
                    retVal.setProperty("sipLocalPort", FREObject.newObject(sipSettings.getLocalPort()));
                }
            } catch(Throwable t) {
                // A failure part way through the property copying discards the partly filled
                // object, so the caller sees null and never a half-built record.
                Log.e(TAG, "An error occurred while processing" + t.getMessage());
                retVal = null;
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
