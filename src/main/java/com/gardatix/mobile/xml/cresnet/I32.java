package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;
import java.lang.String;

import java.io.Serializable;

/**
 * Bean for the i32 element, with numeric attributes id, max, min, slot and value, plus element
 * text. An attribute equal to -1 counts as unset, so toXML never writes a stored -1.
 */
@SuppressWarnings({"all"})
public class I32 implements Serializable
{

    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    private StringBuffer text = new StringBuffer();
    //Attribute fields
    private long myIdField;
    private int myMaxField;
    private int myMinField;
    private long mySlotField;
    private int myValueField;

    // ObjectFactory reuse methods
    public final void initialize()
    {
        // The constructor's defaults: -1 marks every attribute as absent.
        this.myIdField = -1;
        this.myMaxField = -1;
        this.myMinField = -1;
        this.mySlotField = -1;
        this.myValueField = -1;
    }

    // instancequeue based reuse
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    // Returns the oldest queued instance, or null when none is queued. Its fields keep the values
    // they had at release.
    public static I32 getInstance()
    {
        I32 retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = (I32) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    } // getInstance() method

    // Only queues the instance; attribute fields and text are left as they were.
    public final void release()
    {
        // only exact instances of this class are queued for reuse, never twice
        if (this.getClass() == I32.class && (instanceQueue.size() == 0 || !instanceQueue.contains(this, false))) {
            instanceQueue.add(this);
        }

    } // release() method

    public I32()
    {
          // -1 marks every attribute as absent.
          this.myIdField = -1;
          this.myMaxField = -1;
          this.myMinField = -1;
          this.mySlotField = -1;
          this.myValueField = -1;
     }

    /**
     * All fields are copied into place.  Member fields that are themselves instances of a
     * genxml bean are cloned using their respective copy constructors
     *
     * @param other the instance of <code>I32</code> to copy
     */
    I32(I32 other)
    {
        if (other == null) {
            throw new IllegalArgumentException(I32.NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        // All fields are primitives or text, so the copy shares nothing with other.
        this.text = new StringBuffer(other.text.toString());
        this.myIdField = other.myIdField;
        this.myMaxField = other.myMaxField;
        this.myMinField = other.myMinField;
        this.mySlotField = other.mySlotField;
        this.myValueField = other.myValueField;
    }

    /**
     * It doesn't compare object references, but rather deep-compares secondary
     * datastructures and object attributes and collections.
     *
     * @param other <code>I32</code> instance to compare this instance to
     * @return a boolean value indicating whether or not this instance and the other instance are
     *         equivalent to one another.
     */
    public boolean equals(I32 other)
    {
        if (this == other) return true;
        if (!(other instanceof I32)) return false;

        final I32 otherI32 = (I32) other;

        // Text is not compared, which matches hashCode.
        final boolean boolResultIdField = EqualsUtil.areEqual(this.myIdField, otherI32.myIdField);

        final boolean boolResultMaxField = EqualsUtil.areEqual(this.myMaxField, otherI32.myMaxField);

        final boolean boolResultMinField = EqualsUtil.areEqual(this.myMinField, otherI32.myMinField);

        final boolean boolResultSlotField = EqualsUtil.areEqual(this.mySlotField, otherI32.mySlotField);

        final boolean boolResultValueField = EqualsUtil.areEqual(this.myValueField, otherI32.myValueField);

        return (boolResultIdField && 
                boolResultMaxField && 
                boolResultMinField && 
                boolResultSlotField && 
                boolResultValueField);
    }

    public boolean equals(Object other)
    {
        return (other instanceof I32) && equals((I32) other);
    }

    /**
     * @return an integer calulated by combining the hashCodes of this instance's various
     *         attributes, collections, and objects.
     */
    public int hashCode()
    {
        // Starts at 23 and combines id, max, min, slot and value in that order.
        int result = 23;
        result = HashCodeUtil.hash(result, this.myIdField);
        result = HashCodeUtil.hash(result, this.myMaxField);
        result = HashCodeUtil.hash(result, this.myMinField);
        result = HashCodeUtil.hash(result, this.mySlotField);
        result = HashCodeUtil.hash(result, this.myValueField);
        return result;
    }

    /**
     * Helper method to set all fields of this class instance to their default values.
     */
    final void clear()
    {
        this.myIdField = -1;
        this.myMaxField = -1;
        this.myMinField = -1;
        this.mySlotField = -1;
        this.myValueField = -1;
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
        // The buffer is emptied and refilled in place. A null value appends the text "null".
        if (text.length() > 0) {
            text.setLength(0);
        }

        text.append(value);
    }

    /**
     * Gets the text of this element as an instance of <code>int</code>.
     *
     * @return the value of this element.
     * @throws NumberFormatException if a numeric type is asserted and the proper format is not used
     */
    public final int getElementTextAsInt()
    {
        String value = this.getElementText();
        // Throws NumberFormatException for empty text, non-digits or values outside int range. For
        // example, "2147483648" fails.
        return Integer.parseInt(value);
    }

    /**
     * Sets the value for this element as the indicated <code>int</code> value.
     *
     * @param value the value of this element.
     */
    public final void setElementTextAsInt(int value)
    {
        // Stores the decimal form, so -5 becomes "-5".
        setElementText(String.valueOf(value));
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

    public final long getIdField()
    {
        return this.myIdField;
    }

    public final void setIdField(long value)
    {
        this.myIdField = value;
    }

    public final void setIdField(String value)
    {
        // A null string leaves the field unchanged. Malformed text throws NumberFormatException
        // before the assignment, so the field also stays unchanged.
        if (value != null) {
            // id and slot parse as long; the other attributes parse as int.
            this.myIdField = Long.parseLong(value);
        }
    }

    public final int getMaxField()
    {
        return this.myMaxField;
    }

    public final void setMaxField(int value)
    {
        this.myMaxField = value;
    }

    public final void setMaxField(String value)
    {
        if (value != null) {
            this.myMaxField = Integer.parseInt(value);
        }
    }

    public final int getMinField()
    {
        return this.myMinField;
    }

    public final void setMinField(int value)
    {
        this.myMinField = value;
    }

    public final void setMinField(String value)
    {
        if (value != null) {
            this.myMinField = Integer.parseInt(value);
        }
    }

    public final long getSlotField()
    {
        return this.mySlotField;
    }

    public final void setSlotField(long value)
    {
        this.mySlotField = value;
    }

    public final void setSlotField(String value)
    {
        if (value != null) {
            this.mySlotField = Long.parseLong(value);
        }
    }

    public final int getValueField()
    {
        return this.myValueField;
    }

    public final void setValueField(int value)
    {
        this.myValueField = value;
    }

    public final void setValueField(String value)
    {
        if (value != null) {
            this.myValueField = Integer.parseInt(value);
        }
    }

    /**
     * Generates a compact XML document representing this object tree.
     *
     * @param retStringBuffer A StringBuffer object to which the XML will be appended.
     */
    public final void toXML(StringBuffer retStringBuffer)
    {
        retStringBuffer.append("<i32");
        // add the attributes
        if (this.myIdField != -1) {
            retStringBuffer.append(" id=\"");
            retStringBuffer.append(this.myIdField);
            retStringBuffer.append("\"");
        }
        if (this.myMaxField != -1) {
            retStringBuffer.append(" max=\"");
            retStringBuffer.append(this.myMaxField);
            retStringBuffer.append("\"");
        }
        if (this.myMinField != -1) {
            retStringBuffer.append(" min=\"");
            retStringBuffer.append(this.myMinField);
            retStringBuffer.append("\"");
        }
        if (this.mySlotField != -1) {
            retStringBuffer.append(" slot=\"");
            retStringBuffer.append(this.mySlotField);
            retStringBuffer.append("\"");
        }
        if (this.myValueField != -1) {
            retStringBuffer.append(" value=\"");
            retStringBuffer.append(this.myValueField);
            retStringBuffer.append("\"");
        }
        // append the end tag and children
        retStringBuffer.append(">");

        if (text != null) {
            XmlEscape.append(retStringBuffer, text.toString());
        }

        // add the trailing closing tag
        retStringBuffer.append("</i32>");
    }

}
