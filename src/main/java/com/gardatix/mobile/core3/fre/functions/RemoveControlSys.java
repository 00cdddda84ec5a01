/*
 * Passes the first int argument to removeControlSystemConfig on the current IAndros implementation
 * and returns its result to ActionScript. Afterwards it compares the id with
 * USE_NOTIFICATION_RECORD_ID in the default shared preferences. This comparison runs whatever the
 * removal returned. When the two match, the stored id is reset to 0 and NotificationService is
 * started with the SAVED_NOTIFICATION_SETTINGS_PREF action. Missing arguments give false, and a
 * missing implementation gives null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;
import com.gardatix.mobile.net.android.notification.NotificationService;

/**
 * Removes a control system configuration by id. If that id is the one saved for notifications,
 * also resets the saved id and starts NotificationService, which handles that action.
 */
public class RemoveControlSys implements FREFunction, IObserver {

    private static final String TAG = RemoveControlSys.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
    	Log.d(TAG, "In RemoveControlSys");
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                retVal = FREObject.newObject(false);
                if(args != null && args.length > 0) {
                    // This result stands regardless of the notification handling below. If that
                    // handling throws, the catch keeps the result already set here.
                    retVal = FREObject.newObject(andros.removeControlSystemConfig(args[0].getAsInt()));
                    
                    Log.i(TAG, "Should we remove notification setting for this control system?");
                    // disable the notification server if this is the saved control system
                    if (args[0].getAsInt() > 0) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getActivity());
                        
                        int savedNotificationId = prefs.getInt("USE_NOTIFICATION_RECORD_ID", 0);
                        Log.d(TAG, "controlSystemId: " + args[0].getAsInt() + ", savedNotificationId: " + savedNotificationId);
                        if (args[0].getAsInt() == savedNotificationId) {
                            // disable notification controlSystem
                            Log.i(TAG, "Don't use notification for this control system, disconnect from control system.");
                            
                            // disable notification server, reset to system default
                            prefs.edit().putInt("USE_NOTIFICATION_RECORD_ID", 0).apply();
                            // The Intent carries only its target class and the action string, with
                            // no extras, so the removed id is not passed along.
                            Intent CresnetServiceIntent = new Intent(context.getActivity(), NotificationService.class);
                            CresnetServiceIntent.setAction("SAVED_NOTIFICATION_SETTINGS_PREF");
                            context.getActivity().startService(CresnetServiceIntent);
                            
                        }
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing", t);
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
