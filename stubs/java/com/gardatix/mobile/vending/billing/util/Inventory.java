// Stand-in for Google Play's in-app billing client, which can't be had here: the purchases the store knows of.
package com.gardatix.mobile.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
