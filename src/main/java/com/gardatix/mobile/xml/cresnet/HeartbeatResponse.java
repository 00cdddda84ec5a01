package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;
import java.lang.String;

import java.io.Serializable;

/**
 * Bean for the heartbeatResponse element, holding optional Handle and Data children plus free
 * text. Instances can be pooled through the static instanceQueue.
 */
@SuppressWarnings({"all"})
public class HeartbeatResponse implements Serializable
{

    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    private StringBuffer text = new StringBuffer();
    //Element Child Fields
    private Handle myHandle;
    private Data myData;

    // ObjectFactory reuse methods
    public final void initialize()
    {
        // Element text is not reset here; setElementText replaces it.
        myHandle = null;
        myData = null;
    }

    // instancequeue based reuse
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    // Takes the oldest queued instance, or returns null when the queue is empty, so a caller needs
    // another way to create one. The instance keeps whatever state it had when released.
    public static HeartbeatResponse getInstance()
    {
        HeartbeatResponse retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = (HeartbeatResponse) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    } // getInstance() method

    // Queues this instance for reuse and then releases its children. The child fields still refer
    // to those released children afterwards; initialize sets them to null.
    public final void release()
    {
        // only exact instances of this class are queued for reuse, never twice
        if (this.getClass() == HeartbeatResponse.class && (instanceQueue.size() == 0 || !instanceQueue.contains(this, false))) {
            instanceQueue.add(this);
        }

        if (myHandle != null) {
            myHandle.release();
        }
        if (myData != null) {
            myData.release();
        }
    } // release() method

    public HeartbeatResponse()
    {
    }

    /**
     * All fields are copied into place.  Member fields that are themselves instances of a
     * genxml bean are cloned using their respective copy constructors
     *
     * @param other the instance of <code>HeartbeatResponse</code> to copy
     */
    HeartbeatResponse(HeartbeatResponse other)
    {
        // Children are deep-copied through their own copy constructors and null children stay
        // null. The text is copied into a new buffer.
        if (other == null) {
            throw new IllegalArgumentException(HeartbeatResponse.NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }

        this.text = new StringBuffer(other.text.toString());
        if (other.myHandle != null) {
            this.myHandle = new Handle(other.myHandle);
        }
        if (other.myData != null) {
            this.myData = new Data(other.myData);
        }
    }

    /**
     * It doesn't compare object references, but rather deep-compares secondary
     * datastructures and object attributes and collections.
     *
     * @param other <code>HeartbeatResponse</code> instance to compare this instance to
     * @return a boolean value indicating whether or not this instance and the other instance are
     *         equivalent to one another.
     */
    public boolean equals(HeartbeatResponse other)
    {
        if (this == other) return true;
        // This check also yields false when other is null.
        if (!(other instanceof HeartbeatResponse)) return false;

        final HeartbeatResponse otherHeartbeatResponse = (HeartbeatResponse) other;

        // Element text takes no part in equality, which matches hashCode.
        final boolean boolResultHandle = EqualsUtil.areEqual(myHandle, otherHeartbeatResponse.myHandle);

        final boolean boolResultData = EqualsUtil.areEqual(myData, otherHeartbeatResponse.myData);

        return (boolResultHandle && boolResultData);
    }

    public boolean equals(Object other)
    {
        return other instanceof HeartbeatResponse && equals((HeartbeatResponse) other);
    }

    /**
     * @return an integer calulated by combining the hashCodes of this instance's various
     *         attributes, collections, and objects.
     */
    public int hashCode()
    {
        // Starts at 23 and folds in handle and then data. Changing the order changes every hash.
        int result = 23;
        result = HashCodeUtil.hash(result, myHandle);
        result = HashCodeUtil.hash(result, myData);
        return result;
    }

    /**
     * Helper method to set all fields of this class instance to their default values.
     */
    final void clear()
    {
        myHandle = null;
        myData = null;
    }

    /**
     * Gets the text of this element.
     * All characters are returned, it is important to check whether interesting subelements exist
     * with their separate getters.
     *
     * @return the textual content of this element.
     */
    public final String getElementText()
    {
        return text.toString();
    }

    /**
     * Sets the text of this element.
     * Character validations may not be done yet.
     *
     * @param value the textual content of this element.
     */
    public final void setElementText(String value)
    {
        // The buffer is emptied and refilled in place. A null value appends the four characters
        // "null".
        if (text.length() > 0) {
            text.setLength(0);
        }

        text.append(value);
    }

    /**
     * Validate the text of this element.
     * All values allowed, nothing to validate.
     *
     * @return a boolean value indicating whether or not the elemtn text is valid (original text
     *         matches defined validation values or pattern).
     */
    private final boolean validateElementText()
    {
        return true;
    }

    public final Handle getHandle()
    {
        return this.myHandle;
    }

    public final void setHandle(Handle value)
    {
        this.myHandle = value;
    }

    public final Data getData()
    {
        return this.myData;
    }

    public final void setData(Data value)
    {
        this.myData = value;
    }

    /**
     * Generates a compact XML document representing this object tree.
     *
     * @param retStringBuffer A StringBuffer object to which the XML will be appended.
     */
    public final void toXML(StringBuffer retStringBuffer)
    {
        // Output order is opening tag, text, handle, then data. No attributes are written.
        retStringBuffer.append("<heartbeatResponse");

        // append the end tag and children
        retStringBuffer.append(">");

        if (text != null) {
            XmlEscape.append(retStringBuffer, text.toString());
        }

        if (myHandle != null) {
            myHandle.toXML(retStringBuffer);
        }

        if (myData != null) {
            myData.toXML(retStringBuffer);
        }

        // add the trailing closing tag
        retStringBuffer.append("</heartbeatResponse>");
    }

}
