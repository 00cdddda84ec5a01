// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.util.Set;

/**
 * An ActionScript flash.display.BitmapData: width * height 32-bit ARGB pixels, 4 bytes each, rows
 * top to bottom. The pixel bytes are reachable through getBits only between acquire and release;
 * writes through that buffer change the bitmap.
 */
public class FREBitmapData extends FREObject {

    private final int width;
    private final int height;
    private final byte[] bits;
    private ByteBuffer buffer; // non-null while acquired

    /** A bitmap of the given size with all bytes 0; both sizes must be positive. */
    public FREBitmapData(int width, int height) {
        super("flash.display.BitmapData", null);
        if (width <= 0 || height <= 0 || (long) width * height * 4 > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("invalid bitmap size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.bits = new byte[width * height * 4];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Throws IllegalStateException when already acquired. */
    public synchronized void acquire() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer != null) {
            throw new IllegalStateException("BitmapData already acquired");
        }
        buffer = ByteBuffer.wrap(bits);
    }

    /** The width * height * 4 pixel bytes; throws IllegalStateException unless acquired. */
    public synchronized ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer == null) {
            throw new IllegalStateException("BitmapData not acquired");
        }
        return buffer;
    }

    /** Throws IllegalStateException unless acquired. */
    public synchronized void release() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer == null) {
            throw new IllegalStateException("BitmapData not acquired");
        }
        buffer = null;
    }

    /** Host side: a copy of the pixel bytes. */
    public synchronized byte[] getBitsCopy() {
        return bits.clone();
    }

    /** Renders as flash.display.BitmapData(WIDTHxHEIGHT). */
    @Override
    void render(StringBuilder sb, Set<FREObject> seen) {
        sb.append(getClassName()).append('(').append(width).append('x').append(height).append(')');
    }
}
