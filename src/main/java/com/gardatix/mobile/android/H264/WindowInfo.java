/*
 * Window placement passed to a decoder: rectangle, rotation and stretch flag. The fields are
 * final, but the Rect remains mutable.
 */
package com.gardatix.mobile.android.H264;

import android.graphics.Rect;

public class WindowInfo {
    public final Rect rect;
    public final int rotation;
    public final boolean stretch;

    public WindowInfo(Rect rect, int rotation, boolean stretch) {
        this.rect = rect;
        this.rotation = rotation;
        this.stretch = stretch;
    }
};
