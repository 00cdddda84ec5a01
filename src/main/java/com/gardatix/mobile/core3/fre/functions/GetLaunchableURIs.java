/*
 * Builds an ActionScript array of the URI scheme strings that IAndros reports the platform can
 * launch. The IAndros arrives through onAndrosChange, and call copies the list into a pre-sized
 * FREArray in list order. Failures are logged with their stack trace, and whatever array was
 * already built is returned.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

import java.util.List;

public class GetLaunchableURIs implements FREFunction, IObserver
{

    private static final String   TAG      = GetLaunchableURIs.class.getCanonicalName();
    private IAndros               andros   = null;

    public FREObject call(FREContext context, FREObject[] args)
    {

        FREArray retVal = null;
        try
        {
            // The empty array is created before andros is touched, so a null andros or a null list
            // ends in the catch clauses with an empty array returned rather than null.
            retVal = FREArray.newArray(0);
            List<String> valid_uri_schemes = andros.getPlatformLaunchUris();
            // Example: a list of two schemes gives length 2, with the first at index 0 and the
            // second at index 1.
            retVal.setLength(valid_uri_schemes.size());
            int retArrayIndex = 0;

            for (String scheme : valid_uri_schemes)
            {
                retVal.setObjectAt(retArrayIndex, FREObject.newObject(scheme));
                retArrayIndex++;
            }

        }
        catch (IllegalStateException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (FREWrongThreadException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (FREASErrorException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (IllegalArgumentException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (FREInvalidObjectException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (FREReadOnlyException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (FRETypeMismatchException e)
        {
            Log.e(TAG, "An error occured while processing", e);
        }
        catch (Throwable t)
        {
            Log.e(TAG, "An error occured while processing", t);
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros)
    {
        this.andros = andros;
    }
}
