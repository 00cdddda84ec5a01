/*
 * Holds the text of a maxExtendedLengthPacketMask element in a StringBuffer, with an int view of
 * that text and XML output. A static queue pools released instances: release adds this object, and
 * getInstance removes and returns the oldest one. getInstance returns null when the queue is
 * empty, so callers must then construct a new instance.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class MaxExtendedLengthPacketMask implements Serializable
{
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

    public final void initialize()
    {
    }

    private StringBuffer text;

    /**
     * Shared by all instances. Only objects whose exact class is MaxExtendedLengthPacketMask are
     * queued; subclasses are not.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    public static MaxExtendedLengthPacketMask getInstance()
    {
        // A pooled object keeps the text it had when it was released; nothing here clears it.
        MaxExtendedLengthPacketMask retVal = null;
        if( instanceQueue.size() > 0 )
        {
            retVal = (MaxExtendedLengthPacketMask) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }

    public final void release()
    {
        if( instanceQueue.size() == 0 )
        {
            Class c = this.getClass();
            if( MaxExtendedLengthPacketMask.class == c )
            {
                instanceQueue.add(this);
                return;
            }
        }
        // With false, colt's contains compares by reference, so the same object is not queued
        // twice. The empty-queue branch above skips this check because an empty queue cannot
        // already hold it.
        if( !instanceQueue.contains(this,false) )
        {
            Class c = this.getClass();
            if( MaxExtendedLengthPacketMask.class == c )
            {
                instanceQueue.add(this);
            }
        }
    }


    public MaxExtendedLengthPacketMask()
    {
        text = new StringBuffer();
    }

    MaxExtendedLengthPacketMask(MaxExtendedLengthPacketMask minner)
    {
        if( minner == null )
        {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }

        // Copies the text into a new buffer, so later edits to either object do not affect the
        // other.
        this.text = new StringBuffer(minner.text.toString());
    }

    public boolean equals(MaxExtendedLengthPacketMask minner)
    {
        return this == minner || (minner instanceof MaxExtendedLengthPacketMask);

    }

    public int hashCode()
    {
        return 23;
    }

    final void clear()
    {

    }

    public final java.lang.String getElementText()
    {
        return text.toString();
    }

    public final void setElementText(java.lang.String elementText)
    {
        // Clears the buffer before appending, so the text is replaced. A null argument is appended
        // by StringBuffer as the four chars "null".
        if( text.length() > 0 )
        {
            text.setLength(0);
        }
        text.append(elementText);
    }

    public final int getElementTextAsInt()
    {
	// Throws NumberFormatException for empty or non-numeric text. For example, "7" gives 7, while
	// "0x7" fails.
	return Integer.parseInt(text.toString());
    }  

    public final void setElementTextAsInt(int elementTextAsInt)
    {
	if( text.length() > 0 )
        {
            text.setLength(0);
        }
        // Stores the decimal form, for example -7 becomes "-7".
        text.append(elementTextAsInt);
    }      

    private final boolean validateElementText()
    {
        return true;
    }

    /**
     * Writes the text with &, < and > escaped. For example, text "7" gives
     * <maxExtendedLengthPacketMask>7</maxExtendedLengthPacketMask>.
     */
    public final void toXML(StringBuffer par)
    {

        par.append("<");
        par.append("maxExtendedLengthPacketMask");

        par.append(">");
        if( text != null )
        {
            XmlEscape.append(par, text.toString());
        }

        par.append("</");
        par.append("maxExtendedLengthPacketMask");
        par.append(">");
    }
}
