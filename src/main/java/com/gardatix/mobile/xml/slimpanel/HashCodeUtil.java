package com.gardatix.mobile.xml.slimpanel;

/**
 * Folds one field into a running hash code for the generated hashCode methods; primitives arrive boxed.
 */
final class HashCodeUtil {

    private static final int ODD_PRIME_NUMBER = 37;

    private HashCodeUtil( ) {
    }

    static int hash( int seed, Object value ) {
        return ODD_PRIME_NUMBER * seed + ( value == null ? 0 : value.hashCode( ) );
    }
}
