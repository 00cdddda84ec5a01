/*
 * Three-state billing outcome, keeping UNKNOWN apart from UNPAID.
 */
package com.gardatix.mobile.core3;

public enum IABResponse {
    UNKNOWN,
    UNPAID,
    PAID
}
