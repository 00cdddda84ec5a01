/*
 * Reports whether the paid version has been purchased by asking the shared AndrosImpl instance
 * about the paid SKU; with no instance it answers false.
 */
package com.gardatix.mobile.android;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.DefaultQueryInventoryFinishedListener;
import com.gardatix.mobile.core3.IAndros;

public class License
{
    static final long MAX_FREE_FILE_TOTAL_SIZE = Long.MAX_VALUE;

    public static boolean isPaid()
    {
        IAndros andros = AndrosImpl.getInstance();

        if (andros == null)
            return false;

        if (andros.hasPurchased(DefaultQueryInventoryFinishedListener
                .getSkuPaidVersion()))
        {
            return true;
        }
        return false;
    }
}
