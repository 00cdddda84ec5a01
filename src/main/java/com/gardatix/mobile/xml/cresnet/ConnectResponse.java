/*
 * Holds a connectResponse element, made of free text plus optional handle, mode, device and
 * entryfile children, and writes it back out as XML. Instances are recycled through a shared
 * class-level queue: release puts the object back and releases its children, and getInstance takes
 * one out or returns null when the queue is empty. Equality and hash code look only at the four
 * children, not at the text.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class ConnectResponse implements Serializable {
    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
    /**
     * Shared pool of released instances; getInstance is static synchronized and release locks
     * ConnectResponse.class, so both guard it with the same lock.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
    // element text
    private StringBuffer text = new StringBuffer();

    // sub-elements
    private Handle myHandle;
    private Mode myMode;
    private Device myDevice;
    private Entryfile myEntryfile;

    /**
     * Clears the four children but not the text. Neither getInstance nor release calls it, so a
     * pooled instance keeps its old children and text until the caller resets them.
     */
    public final void initialize() {
        this.myHandle = null;
        this.myMode = null;
        this.myDevice = null;
        this.myEntryfile = null;
    }
    /**
     * Takes the oldest released instance at index 0; callers must handle null when nothing is
     * pooled.
     */
    public static synchronized ConnectResponse getInstance() {
        ConnectResponse retVal = null;

        if (instanceQueue.size() > 0) {
            retVal = (ConnectResponse) instanceQueue.get(0);
            instanceQueue.remove(0);
        }

        return retVal;
    }

    public final void release() {
        //cache myself
        synchronized (ConnectResponse.class) {
            // Only exact ConnectResponse instances are pooled, never subclasses; the false flag
            // makes contains compare by identity, so the same object is not queued twice.
            if (instanceQueue.size() == 0 && getClass() == ConnectResponse.class) {
                instanceQueue.add(this);
            } else if (!instanceQueue.contains(this, false) && getClass() == ConnectResponse.class) {
                instanceQueue.add(this);
            }
        }

        //cache sub-elements
        if (this.myHandle != null)
            this.myHandle.release();

        // Children are released whether or not this object was queued, and they stay referenced by
        // it afterwards.
        if (this.myMode != null)
            this.myMode.release();

        if (this.myDevice != null)
            this.myDevice.release();

        if (this.myEntryfile != null)
            this.myEntryfile.release();
    }

    public ConnectResponse() {
    }

    /**
     * Copies deeply: the text goes into a new buffer and each non-null child is rebuilt through
     * its own copy constructor, while null children stay null; a null argument throws
     * IllegalArgumentException.
     */
    ConnectResponse(ConnectResponse copyMe){
        if (copyMe == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        this.text = new StringBuffer(copyMe.text.toString());
        if (copyMe.myHandle != null) this.myHandle = new Handle(copyMe.myHandle);
        if (copyMe.myMode != null) this.myMode = new Mode(copyMe.myMode);
        if (copyMe.myDevice != null) this.myDevice = new Device(copyMe.myDevice);
        if (copyMe.myEntryfile != null) this.myEntryfile = new Entryfile(copyMe.myEntryfile);
    }

    /**
     * equals compares the sub-elements of two ConnectResponse objects.
     *
     * @param otherConnectResponse otherConnectResponse
     * @return boolean true if equal
     */
    public boolean equals(ConnectResponse otherConnectResponse) {
        // The same reference returns true at once, and the instanceof test also returns false for
        // null; because text is ignored, two responses that differ only in text are equal.
        if (this == otherConnectResponse) return true;
        if (! (otherConnectResponse instanceof ConnectResponse)) {
            return false;
        }

        boolean boolResultHandle = EqualsUtil.areEqual(this.myHandle, otherConnectResponse.myHandle);
        boolean boolResultMode = EqualsUtil.areEqual(this.myMode, otherConnectResponse.myMode);
        boolean boolResultDevice = EqualsUtil.areEqual(this.myDevice, otherConnectResponse.myDevice);
        boolean boolResultEntryfile = EqualsUtil.areEqual(this.myEntryfile, otherConnectResponse.myEntryfile);

        //now see if we can determine equality
        return (boolResultHandle && boolResultMode && boolResultDevice && boolResultEntryfile);

    }

    public boolean equals(Object other) {
        // Sends Object comparisons to the typed overload, and null or any other type gives false.
        return other instanceof ConnectResponse && equals((ConnectResponse) other);
    }

    public int hashCode() {
        // Starts from 23 and folds in the same four children that equals compares, so equal
        // objects get equal hashes.
        int result = 23;

        // collect the contributions of various fields
        result = HashCodeUtil.hash(result, this.myHandle);
        result = HashCodeUtil.hash(result, this.myMode);
        result = HashCodeUtil.hash(result, this.myDevice);
        result = HashCodeUtil.hash(result, this.myEntryfile);
        return result;
    }

    /**
     * Does the same reset as initialize, but is package-private and likewise leaves the text as it
     * is.
     */
    final void clear() {
        this.myHandle = null;
        this.myMode = null;
        this.myDevice = null;
        this.myEntryfile = null;
    }

    // begin element text method here
    public final java.lang.String getElementText() {
        return text.toString();
    }

    public final void setElementText(java.lang.String value) {
        // Replaces the text rather than appending to it; per StringBuffer.append, a null value is
        // stored as the four characters null.
        if (text.length() > 0) {
            text.setLength(0);
        }

        text.append(value);
    }

    /**
     * Accepts any text, in line with ALLOWED_ELEMENT_TEXT_VALUES.
     */
    private final boolean validateElementText() {
        return true;
    }


    //begin Handle
    public final Handle getHandle() {
        return this.myHandle;
    }

    public final void setHandle(Handle myHandle) {
        this.myHandle = myHandle;
    }

    //end Handle
    //begin Mode
    public final Mode getMode() {
        return this.myMode;
    }

    public final void setMode(Mode myMode) {
        this.myMode = myMode;
    }

    //end Mode
    //begin Device
    public final Device getDevice() {
        return this.myDevice;
    }

    public final void setDevice(Device myDevice) {
        this.myDevice = myDevice;
    }

    //end Device
    //begin Entryfile
    public final Entryfile getEntryfile() {
        return this.myEntryfile;
    }

    public final void setEntryfile(Entryfile myEntryfile) {
        this.myEntryfile = myEntryfile;
    }

    //end Entryfile
        public final void toXML(StringBuffer retStringBuffer) {
            // The tag gets no attributes; each present child appends its own markup into the same
            // buffer.
            retStringBuffer.append("<" + "connectResponse");
            retStringBuffer.append(">");
            if (this.text != null) {
                // Text is appended with markup characters escaped, before any children; children follow in fixed order:
                // handle, mode, device, entryfile.
                XmlEscape.append(retStringBuffer, this.text.toString());
            }

            if (this.myHandle != null) {
                this.myHandle.toXML(retStringBuffer);
            }

            if (this.myMode != null) {
                this.myMode.toXML(retStringBuffer);
            }

            if (this.myDevice != null) {
                this.myDevice.toXML(retStringBuffer);
            }

            if (this.myEntryfile != null) {
                this.myEntryfile.toXML(retStringBuffer);
            }

            retStringBuffer.append("</" + "connectResponse" + ">");
        }

}
