/*
 * Converts each control system configuration held by IAndros into an ActionScript array of
 * ControlSystemSetupVO objects. Each list entry becomes one array slot. The entry's chain of
 * getNext() configurations is copied into objects linked through the "next" property and is not
 * added to the array. A shared preference names the configuration that carries the notification
 * flag. The IAndros comes from onAndrosChange; any exception during the build is logged, and
 * whatever array exists at that point is returned.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.preference.PreferenceManager;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

import java.util.List;

public class GetControlSystemConfigs implements FREFunction, IObserver
{

    private static final String   TAG      = GetControlSystemConfigs.class.getCanonicalName();
    private IAndros               andros   = null;
    public FREObject call(FREContext context, FREObject[] args)
    {

        FREArray retVal = null;
        try
        {
            // Created before andros is used, so a null andros (which throws on the next line)
            // still yields an empty array instead of null; a null list also returns it empty.
            retVal = FREArray.newArray(0);
            List<ControlSystemConfig> csConfigList = andros.getAllControlSystemConfigs();
            ControlSystemConfig curChainedJavaConfig;
            FREObject newChainedFlashConfig;
            FREObject curChainedFlashConfig;

            if (csConfigList != null)
            {
                // Sized to the top-level list only, so chained configurations are not counted:
                // three entries, where the first has two chained successors, give length 3. If a
                // later step throws, the slots not yet filled stay unset at this length.
                retVal.setLength(csConfigList.size());
                FREObject curControlSystemConfigVOObj;
                int retArrayIndex = 0;

                // With the default of 0 and the > 0 test below, no configuration is flagged when
                // the preference is missing.
                int notificationId = PreferenceManager.getDefaultSharedPreferences(context.getActivity())
                    .getInt("USE_NOTIFICATION_RECORD_ID", 0);

                for (ControlSystemConfig csConfig : csConfigList)
                {
                    // The null argument list builds the value object with no constructor
                    // arguments; the fields are then filled one by one.
                    curControlSystemConfigVOObj = FREObject.newObject("com.gardatix.andros.ext.ControlSystemSetupVO", null);
                    curControlSystemConfigVOObj.setProperty("id", FREObject.newObject(csConfig.getId()));
                    curControlSystemConfigVOObj.setProperty("name", FREObject.newObject(csConfig.getName()));
                    curControlSystemConfigVOObj.setProperty("localFile", FREObject.newObject(csConfig.isUseLocalFile()));
                    curControlSystemConfigVOObj.setProperty("host", FREObject.newObject(csConfig.getHost()));
                    curControlSystemConfigVOObj.setProperty("httpPort", FREObject.newObject(csConfig.getHttpPort()));
                    curControlSystemConfigVOObj.setProperty("httpsPort", FREObject.newObject(csConfig.getHttpsPort()));
                    curControlSystemConfigVOObj.setProperty("ipid", FREObject.newObject(csConfig.getIpId()));
                    curControlSystemConfigVOObj.setProperty("ssl", FREObject.newObject(csConfig.isUseHttps()));
                    curControlSystemConfigVOObj.setProperty("userName", FREObject.newObject(csConfig.getUserName()));
                    curControlSystemConfigVOObj.setProperty("passWord", FREObject.newObject(csConfig.getPassword()));
                    curControlSystemConfigVOObj.setProperty("cipPort", FREObject.newObject(csConfig.getCipPort()));
                    curControlSystemConfigVOObj.setProperty("secureCipPort", FREObject.newObject(csConfig.getSecureCipPort()));
                    // Preview availability is computed by IAndros for each configuration, not read
                    // from the configuration itself.
                    curControlSystemConfigVOObj.setProperty("isPreviewAvailable", FREObject.newObject(andros.isPreviewAvailableFor(csConfig)));
                    curControlSystemConfigVOObj.setProperty("projectName", FREObject.newObject(csConfig.getProjectName()));
                    curControlSystemConfigVOObj.setProperty("active",  FREObject.newObject(csConfig.isActive()));

                    // Example: a stored value of 12 flags only the configuration with id 12; a
                    // stored value of 0 or less flags none.
                    if (notificationId > 0 && notificationId == csConfig.getId())
                    {
                        curControlSystemConfigVOObj.setProperty("notification", FREObject.newObject(true));
                    }
                    else
                        curControlSystemConfigVOObj.setProperty("notification", FREObject.newObject(false));
                    // retArrayIndex follows list order, so array positions match the order
                    // returned by getAllControlSystemConfigs.
                    retVal.setObjectAt(retArrayIndex, curControlSystemConfigVOObj);
                    retArrayIndex++;
                    // Walk the Java chain while curChainedFlashConfig tracks the tail of the
                    // ActionScript chain being built.
                    curChainedJavaConfig = csConfig.getNext();
                    curChainedFlashConfig = curControlSystemConfigVOObj;
                    while (curChainedJavaConfig != null)
                    {
                        // Chained objects get the same fields as the head but no notification
                        // property, so only array entries can carry that flag.
                        newChainedFlashConfig = FREObject.newObject("com.gardatix.andros.ext.ControlSystemSetupVO", null);
                        newChainedFlashConfig.setProperty("id", FREObject.newObject(curChainedJavaConfig.getId()));
                        newChainedFlashConfig.setProperty("name", FREObject.newObject(curChainedJavaConfig.getName()));
                        newChainedFlashConfig.setProperty("localFile", FREObject.newObject(curChainedJavaConfig.isUseLocalFile()));
                        newChainedFlashConfig.setProperty("host", FREObject.newObject(curChainedJavaConfig.getHost()));
                        newChainedFlashConfig.setProperty("httpPort", FREObject.newObject(curChainedJavaConfig.getHttpPort()));
                        newChainedFlashConfig.setProperty("httpsPort", FREObject.newObject(curChainedJavaConfig.getHttpsPort()));
                        newChainedFlashConfig.setProperty("ipid", FREObject.newObject(curChainedJavaConfig.getIpId()));
                        newChainedFlashConfig.setProperty("ssl", FREObject.newObject(curChainedJavaConfig.isUseHttps()));
                        newChainedFlashConfig.setProperty("userName", FREObject.newObject(curChainedJavaConfig.getUserName()));
                        newChainedFlashConfig.setProperty("passWord", FREObject.newObject(curChainedJavaConfig.getPassword()));
                        newChainedFlashConfig.setProperty("cipPort", FREObject.newObject(curChainedJavaConfig.getCipPort()));
                        newChainedFlashConfig.setProperty("secureCipPort", FREObject.newObject(curChainedJavaConfig.getSecureCipPort()));
                        newChainedFlashConfig.setProperty("isPreviewAvailable", FREObject.newObject(andros.isPreviewAvailableFor(curChainedJavaConfig)));
                        newChainedFlashConfig.setProperty("projectName", FREObject.newObject(curChainedJavaConfig.getProjectName()));
                        newChainedFlashConfig.setProperty("active",  FREObject.newObject(curChainedJavaConfig.isActive()));
                        // Link the new object to the current tail, then advance both cursors: for
                        // A→B→C this sets A.next = B, then B.next = C, and stops when C.getNext()
                        // is null.
                        curChainedFlashConfig.setProperty("next", newChainedFlashConfig);
                        curChainedFlashConfig = newChainedFlashConfig;
                        curChainedJavaConfig = curChainedJavaConfig.getNext();
                    }

                }
            }
        }
        catch (Throwable t)
        {
            // Only the message is logged, and the partly built or empty array is still returned.
            Log.e(TAG, "An error occurred while processing" + t.getMessage());
        }
        return retVal;
    }
    @Override
    public void onAndrosChange(IAndros andros)
    {
        // Replaces the IAndros used by later calls; storing null makes call return an empty array.
        this.andros = andros;
    }

}
