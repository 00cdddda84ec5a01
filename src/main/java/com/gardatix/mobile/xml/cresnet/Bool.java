package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Class Bool contains the data and child elements of type Bool
 */
public class Bool implements Serializable
{
	private StringBuffer text = new StringBuffer();
	private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	public final void initialize()
	{
		myIdField =-1;
		myRepeatingField = false;
		mySlotField =-1;
		myValueField = false;
		text.setLength(0);
	}

	/**
	 * Hands out the oldest pooled Bool, or null when the pool is empty.
	 */
	public static Bool getInstance()
	{
		Bool retVal = null;
		if (instanceQueue.size() > 0)
		{
			retVal = (Bool)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	public final void release()
	{
		// Pools only exact Bool instances. The identity check prevents the same object from being
		// queued twice.
		if (instanceQueue.size() == 0 && this.getClass() == Bool.class)
		{
			instanceQueue.add(this);
		}
		else if (!instanceQueue.contains(this, false) && this.getClass() == Bool.class)
		{
			instanceQueue.add(this);
		}
	}

	/**
	 * The id attribute, -1 when not set
	 */
	private long myIdField;

	/**
	 * The repeating attribute
	 */
	private boolean myRepeatingField;

	/**
	 * The slot attribute, -1 when not set
	 */
	private long mySlotField;

	/**
	 * The value attribute
	 */
	private boolean myValueField;

	/**
	 * Create an empty Bool object
	 * 
	 */
	public Bool()
	{
		// -1 marks id and slot as unset, and toXML leaves unset attributes out.
		myIdField = -1;
		myRepeatingField = false;
		mySlotField = -1;
		myValueField = false;
	}

	Bool(Bool originalBool)
	{
		if (originalBool == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		// The copy gets its own text buffer, so later text changes on either object stay separate.
		this.text = new StringBuffer(originalBool.text.toString());

		myIdField = originalBool.myIdField;

		myRepeatingField = originalBool.myRepeatingField;

		mySlotField = originalBool.mySlotField;

		myValueField = originalBool.myValueField;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Bool && equals((Bool) other);
	}

	/** Returns true if this object is "equal to" the other object. */
	public boolean equals(Bool other)
	{
		boolean areEqual = true;

		if (this == other)
		{
			areEqual &= true;
		}
		else if (! (other instanceof Bool))
		{
			areEqual &= false;
		}
		else
		{
			final Bool otherBool = other;

			final boolean boolResultIdField = EqualsUtil.areEqual(myIdField, otherBool.myIdField);
			final boolean boolResultRepeatingField = EqualsUtil.areEqual(myRepeatingField, otherBool.myRepeatingField);
			final boolean boolResultSlotField = EqualsUtil.areEqual(mySlotField, otherBool.mySlotField);
			final boolean boolResultValueField = EqualsUtil.areEqual(myValueField, otherBool.myValueField);

			// Text is excluded here and in hashCode, so two Bools with different text but equal
			// attributes compare equal.
			areEqual = boolResultIdField && boolResultRepeatingField && boolResultSlotField && boolResultValueField;
		}
		return areEqual;
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = HashCodeUtil.hash(result, myIdField);
		result = HashCodeUtil.hash(result, myRepeatingField);
		result = HashCodeUtil.hash(result, mySlotField);
		result = HashCodeUtil.hash(result, myValueField);
		return result;
	}

	final void clear()
	{
		myIdField = -1;
		myRepeatingField = false;
		mySlotField = -1;
		myValueField = false;
	}

	/**
	 * Gets the data for the Bool object
	 * 
	 * @return The elementText data for the object
	 */
	public final java.lang.String getElementText()
	{
		return text.toString();
	}

	/**
	 * Convenience method for setting a element text data for a particular
	 * element
	 * 
	 * @param elementTextData The element text data
	 */
	public final void setElementText(java.lang.String elementTextData)
	{
		if (text.length() > 0)
		{
			text.setLength(0);
		}
		text.append(elementTextData);
	}

	/**
	 * Gets the data for the Bool object and converts it into a Boolean value.
	 * 
	 * @return The elementText data for the object as Boolean
	 */
	public final boolean getElementTextAsBoolean()
	{
		boolean returnBoolean = false;
		if (text != null)
		{
			// Only "true", in any letter case, gives true. Everything else, including empty or
			// unparseable text, gives false.
			if (text.toString().equalsIgnoreCase("true"))
			{
				returnBoolean = true;
			}
			else  if (text.toString().equalsIgnoreCase("false"))
			{}
		}
		return returnBoolean;
	}

	/**
	 * Convenience method for setting a element text data for a particular
	 * element as a boolean value
	 * 
	 * @param elementTextData The element text data as a boolean
	 */
	public final void setElementTextAsBoolean(boolean elementTextData)
	{
		if (text.length() > 0)
		{
			text.setLength(0);
		}
		// StringBuffer writes "true" or "false", which getElementTextAsBoolean reads back
		// unchanged.
		text.append(elementTextData);
	}

	private final boolean validateElementText()
	{
		boolean validationResult = true;
		/*
		 * No validation criteria specified
		 */

		return (validationResult);
	}

	/**
	 * Gets the myIdField data for the Bool object.
	 * 
	 * @return The myIdField data for the object
	 */
	public final long getIdField()
	{
		return myIdField;
	}

	/**
	 * Sets the myIdField data for the Bool object.
	 * 
	 * @param value The myIdField data
	 */
	public final void setIdField(long value)
	{
		myIdField = value;
	}

	public final void setIdField(java.lang.String idFieldString)
	{
		// A null string leaves the field unchanged. Non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		if (idFieldString != null)
		{
			myIdField = Long.parseLong(idFieldString);
		}
	}

	/**
	 * Gets the myRepeatingField data for the Bool object
	 * 
	 * @return The myRepeatingField data for the object
	 */
	public final boolean getRepeatingField()
	{
		return myRepeatingField;
	}

	/**
	 * Sets the myRepeatingField data for the Bool object
	 * 
	 * @param value The myRepeatingField data
	 */
	public final void setRepeatingField(boolean value)
	{
		myRepeatingField = value;
	}

	public final void setRepeatingField(java.lang.String repeatingFieldString)
	{
		if (repeatingFieldString != null)
		{

			// Matching ignores case. Any value other than true or false leaves the field as it
			// was.
			if (repeatingFieldString.equalsIgnoreCase("true"))
			{
				myRepeatingField =true;
			}
			else  if (repeatingFieldString.equalsIgnoreCase("false"))
			{
				myRepeatingField =false;
			}
		}
	}

	/**
	 * Gets the mySlotField data for the Bool object
	 * 
	 * @return The mySlotField data for the object
	 */
	public final long getSlotField()
	{
		return mySlotField;
	}

	/**
	 * Sets the mySlotField data for the Bool object
	 * 
	 * @param value The mySlotField data
	 */
	public final void setSlotField(long value)
	{
		mySlotField = value;
	}

	public final void setSlotField(java.lang.String slotFieldString)
	{
		// Null leaves the slot unchanged. Non-numeric text throws NumberFormatException.
		if (slotFieldString != null)
		{
			mySlotField = Long.parseLong(slotFieldString);
		}
	}

	/**
	 * Gets the myValueField data for the Bool object
	 * 
	 * @return The myValueField data for the object
	 */
	public final boolean getValueField()
	{
		return myValueField;
	}

	/**
	 * Sets the myValueField data for the Bool object
	 * 
	 * @param value The myValueField data
	 */
	public final void setValueField(boolean value)
	{
		myValueField = value;
	}

	public final void setValueField(java.lang.String valueFieldString)
	{
		if (valueFieldString != null)
		{

			// Case-insensitive match. Unrecognised strings keep the previous value.
			if (valueFieldString.equalsIgnoreCase("true"))
			{
				myValueField =true;
			}
			else  if (valueFieldString.equalsIgnoreCase("false"))
			{
				myValueField =false;
			}
		}
	}

	/**
	 * Returns an XML String for this object
	 * 
	 * @param retStringBuffer string buffer used to build XML string
	 */
	public final void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<bool");
		// Example: id 5, slot -1, repeating false, value true, empty text gives <bool id="5"
		// repeating="false" value="true"></bool>. repeating and value are always written.
		if (!(myIdField == -1))
		{
			retStringBuffer.append(" id=\"");
			retStringBuffer.append(myIdField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(" repeating=\"");
		retStringBuffer.append(myRepeatingField);
		retStringBuffer.append("\"");
		if (!(mySlotField == -1))
		{
			retStringBuffer.append(" slot=\"");
			retStringBuffer.append(mySlotField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(" value=\"");
		retStringBuffer.append(myValueField);
		retStringBuffer.append("\"");
		retStringBuffer.append(">");
		if (text != null)
		{
			XmlEscape.append(retStringBuffer, text.toString());
		}
		retStringBuffer.append("</bool>");
	}

}
