package com.gardatix.mobile.xml.cresnet;

/**
 * Null-safe equality for the generated equals methods; primitives arrive boxed.
 */
final class EqualsUtil {

    private EqualsUtil( ) {
    }

    static boolean areEqual( Object a, Object b ) {
        return a == null ? b == null : a.equals( b );
    }
}
