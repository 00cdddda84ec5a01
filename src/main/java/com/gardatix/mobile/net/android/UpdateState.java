/*
 * Three states with no data; ordinals follow declaration order, starting at START.
 */
package com.gardatix.mobile.net.android;

enum UpdateState {
    START, IN_PROGRESS, END
}
