// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * An ActionScript Array. Missing elements read as null; setting an element past the end grows the
 * array, as in ActionScript.
 */
public class FREArray extends FREObject {

    private final List<FREObject> elements = new ArrayList<>();

    private FREArray(int numElements) {
        super("Array", null);
        for (int i = 0; i < numElements; i++) {
            elements.add(null);
        }
    }

    /** An array of numElements null elements. */
    public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException {
        if (numElements < 0) {
            throw new FREASErrorException("RangeError: negative array length " + numElements);
        }
        return new FREArray(numElements);
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        synchronized (elements) {
            return elements.size();
        }
    }

    /** Truncates, or pads with null elements. */
    public void setLength(long length)
            throws FREInvalidObjectException, FREReadOnlyException, FREWrongThreadException {
        int newLength = checkIndex(length);
        synchronized (elements) {
            while (elements.size() > newLength) {
                elements.remove(elements.size() - 1);
            }
            while (elements.size() < newLength) {
                elements.add(null);
            }
        }
    }

    /** The element at index, or null when index is past the end. */
    public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
        int i = checkIndex(index);
        synchronized (elements) {
            return i < elements.size() ? elements.get(i) : null;
        }
    }

    public void setObjectAt(long index, FREObject value)
            throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        int i = checkIndex(index);
        synchronized (elements) {
            while (elements.size() <= i) {
                elements.add(null);
            }
            elements.set(i, value);
        }
    }

    private static int checkIndex(long index) {
        if (index < 0 || index >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("array index or length out of range: " + index);
        }
        return (int) index;
    }

    /** Renders as [element,element,...]. */
    @Override
    void render(StringBuilder sb, Set<FREObject> seen) {
        if (!seen.add(this)) {
            sb.append("[...]");
            return;
        }
        List<FREObject> copy;
        synchronized (elements) {
            copy = new ArrayList<>(elements);
        }
        sb.append('[');
        renderList(sb, copy, seen);
        sb.append(']');
        seen.remove(this);
    }
}
