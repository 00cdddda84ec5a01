package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * <b>Class: DaysRemaining</b><br>
 */
public class DaysRemaining implements Serializable 
{

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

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
	public static DaysRemaining getInstance()
	{
		// Takes from the front of the queue. Returns null when the queue is empty, so callers must
		// then construct a new instance.
		DaysRemaining retVal = null;
		if (instanceQueue.size() > 0) 
		{
			retVal = (DaysRemaining)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Recycles the current instance.
	 */
	public final void release()
	{
		// Only exact DaysRemaining instances are queued, never subclasses. The empty-queue branch
		// skips the contains scan. contains(this, false) compares by identity, so one instance is
		// never queued twice. Text is not cleared on release.
		if( instanceQueue.size() == 0 && DaysRemaining.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
		else if( !instanceQueue.contains(this, false) && DaysRemaining.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
	}

	/**
	 * Default Constructor.
	 * This constructor may be used to construct DaysRemaining objects directly.
	 */  
	public DaysRemaining()
	{
	}

	/**
	 * Copy Constructor.  Returns a deep copy of the supplied DaysRemaining.
	 * @link com.gardatix.mobile.xml.cresnet.DaysRemaining
	 */
	DaysRemaining(DaysRemaining other)
	{
		if(other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		// Copies the text content so the two instances do not share one buffer.
		text = new StringBuffer(other.text.toString());
	}

	public boolean equals(DaysRemaining other)
	{
		return (this == other || (other instanceof DaysRemaining) );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		int result = 23;

		return  result;
	}

	/**
	 * Hook for clearing the state of this instance before it is reused.
	 */
	final void clear()
	{

	}

	public final java.lang.String getElementText()
	{
		return text.toString();
	}

	public final void setElementText(java.lang.String value)
	{
		// Replaces rather than appends. StringBuffer.append turns a null value into the text
		// "null".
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

	public final void setElementTextAsLong(long value)
	{
		if (text.length() > 0) 
		{
			text.setLength(0);
		}
		text.append(value);
	}

	private final boolean validateElementText()
	{
		return true;
	}

	public final void toXML(final StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<");
		retStringBuffer.append("daysRemaining");
		retStringBuffer.append(">");
		if (text != null) 
		{
			retStringBuffer.append(text.toString());
		}
		retStringBuffer.append("</");
		retStringBuffer.append("daysRemaining");
		retStringBuffer.append(">");
	}
}
