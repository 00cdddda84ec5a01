package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * <b>Class: AccessLevel</b><br>
 * The accessLevel element of an authenticateResponse; its text is a whole number.
 */
public class AccessLevel implements Serializable 
{

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	/**
	 * The instance queue for this class is used to maintain instances that are no longer being used so that they may be 
	 * recycled instead of creating new objects.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * The text StringBuffer for this element. 
	 */
	private StringBuffer text = new StringBuffer();

	/**
	 * Singleton initialize.
	 */
	public final void initialize()
	{
	}

	/**
	 * Retrieves a recycled instance, or null if none is queued.
	 */
	public static AccessLevel getInstance()
	{
		AccessLevel retVal = null;
		if (instanceQueue.size() > 0) 
		{
			retVal = (AccessLevel)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Recycles the current instance.
	 */
	public final void release()
	{
		if( instanceQueue.size() == 0 && AccessLevel.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
		else if( !instanceQueue.contains(this, false) && AccessLevel.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
	}

	/**
	 * Default Constructor.
	 */  
	public AccessLevel()
	{
	}

	/**
	 * Copy Constructor.  Returns a deep copy of the supplied AccessLevel.
	 */
	AccessLevel(AccessLevel other)
	{
		if(other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		text = new StringBuffer(other.text.toString());
	}

	public final void setElementText(java.lang.String value)
	{
		if (text.length() > 0) 
		{
			text.setLength(0);
		}
		text.append(value);
	}

	public final long getElementTextAsLong()
	{
		// Throws NumberFormatException when the text is empty or not a whole number.
		return Long.parseLong( text.toString() );
	}

	public final void toXML(final StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<accessLevel>");
		XmlEscape.append(retStringBuffer, text.toString());
		retStringBuffer.append("</accessLevel>");
	}
}
