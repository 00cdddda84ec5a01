/*
 * Mutable pair with public fields, used to return two values together.
 */
package com.gardatix.mobile.android.beacon_ranging;

public class Tuple <A, B> {
    public Tuple() {

    }
    public A first;
    public B second;
}
