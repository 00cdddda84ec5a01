// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.util.Set;

/**
 * An ActionScript flash.utils.ByteArray. Its bytes are reachable through getBytes only between
 * acquire and release; writes through that buffer change the array.
 */
public class FREByteArray extends FREObject {

    private final byte[] data;
    private ByteBuffer buffer; // non-null while acquired

    /** Host side: a ByteArray holding a copy of bytes (null gives an empty one). */
    public FREByteArray(byte[] bytes) {
        super("flash.utils.ByteArray", null);
        this.data = bytes == null ? new byte[0] : bytes.clone();
    }

    /** Throws IllegalStateException when already acquired. */
    public synchronized void acquire() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer != null) {
            throw new IllegalStateException("ByteArray already acquired");
        }
        buffer = ByteBuffer.wrap(data);
    }

    /** The bytes, capacity equal to the length; throws IllegalStateException unless acquired. */
    public synchronized ByteBuffer getBytes() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer == null) {
            throw new IllegalStateException("ByteArray not acquired");
        }
        return buffer;
    }

    /** Throws IllegalStateException unless acquired. */
    public synchronized void release() throws FREInvalidObjectException, FREWrongThreadException {
        if (buffer == null) {
            throw new IllegalStateException("ByteArray not acquired");
        }
        buffer = null;
    }

    /** Host side: a copy of the current bytes. */
    public synchronized byte[] getData() {
        return data.clone();
    }

    /** Renders as flash.utils.ByteArray(N bytes:0a 0b ...), showing at most 64 bytes. */
    @Override
    void render(StringBuilder sb, Set<FREObject> seen) {
        byte[] copy = getData();
        sb.append(getClassName()).append('(').append(copy.length).append(" bytes");
        if (copy.length > 0) {
            sb.append(':');
            int shown = Math.min(copy.length, 64);
            for (int i = 0; i < shown; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(String.format("%02x", copy[i] & 0xff));
            }
            if (shown < copy.length) {
                sb.append(" ...");
            }
        }
        sb.append(')');
    }
}
