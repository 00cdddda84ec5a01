package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Class AuthenticateResponse contains the data and child elements of type
 * AuthenticateResponse
 */
public class AuthenticateResponse implements Serializable
{
	private StringBuffer text = new StringBuffer();
	private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	/**
	 * Pool of released instances shared by the whole class.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Clears only the child references; the element text is left as it is.
	 */
	public final void initialize()
	{
		myHandle = null;
		myAccessLevel = null;
	}

	/**
	 * Returns the oldest pooled instance, or null when the pool is empty, so callers need another
	 * way to get an object in that case.
	 */
	public static AuthenticateResponse getInstance()
	{
		AuthenticateResponse retVal = null;
		if (instanceQueue.size() > 0)
		{
			retVal = (AuthenticateResponse)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	public final void release()
	{
		// Only exact AuthenticateResponse objects are pooled, never subclasses. The identity
		// contains check keeps one object from being queued twice. The empty-pool branch skips
		// that scan.
		if (instanceQueue.size() == 0 && this.getClass() == AuthenticateResponse.class)
		{
			instanceQueue.add(this);
		}
		else if (!instanceQueue.contains(this, false) && this.getClass() == AuthenticateResponse.class)
		{
			instanceQueue.add(this);
		}
		// Children are released but not detached. The fields keep pointing at them until
		// initialize or clear runs.
		if (myHandle != null)
		{
			myHandle.release();
		}
		if (myAccessLevel != null)
		{
			myAccessLevel.release();
		}
	}

	/**
	 * The handle child element
	 */
	private Handle myHandle;

	/**
	 * The accessLevel child element
	 */
	private AccessLevel myAccessLevel;

	/**
	 * Create an empty AuthenticateResponse object
	 * 
	 */
	public AuthenticateResponse()
	{
	}

	AuthenticateResponse(AuthenticateResponse originalAuthenticateResponse)
	{
		if (originalAuthenticateResponse == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		// Text and children are copied into new objects, so changing or releasing the copy's parts
		// leaves the original untouched.
		this.text = new StringBuffer(originalAuthenticateResponse.text.toString());

		if (originalAuthenticateResponse.myHandle != null)
		{
			myHandle = new Handle(originalAuthenticateResponse.myHandle);
		}
		if (originalAuthenticateResponse.myAccessLevel != null)
		{
			myAccessLevel = new AccessLevel(originalAuthenticateResponse.myAccessLevel);
		}
	}

	/** Returns true if this object is "equal to" the other object. */
	public boolean equals(AuthenticateResponse other)
	{
		boolean areEqual = true;

		if (this == other)
		{
			areEqual &= true;
		}
		else if (!(other instanceof AuthenticateResponse))
		{
			// A null argument fails instanceof and yields false.
			areEqual &= false;
		}
		else
		{
			final AuthenticateResponse otherAuthenticateResponse = other;

			final boolean boolResultHandle = EqualsUtil.areEqual(myHandle, otherAuthenticateResponse.myHandle);
			final boolean boolResultAccessLevel = EqualsUtil.areEqual(myAccessLevel, otherAuthenticateResponse.myAccessLevel);

			// Element text takes no part in equality, and hashCode skips it the same way.
			areEqual = boolResultHandle && boolResultAccessLevel;
		}
		return areEqual;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof AuthenticateResponse && equals((AuthenticateResponse)other);
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = HashCodeUtil.hash(result, myHandle);
		result = HashCodeUtil.hash(result, myAccessLevel);
		return result;
	}

	final void clear()
	{
		myHandle = null;
		myAccessLevel = null;
	}

	/**
	 * Gets the data for the AuthenticateResponse object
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
		// A null argument is appended by StringBuffer as the four characters "null".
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
	 * Gets the myHandle data for the AuthenticateResponse object
	 * 
	 * @return The myHandle data for the object
	 */
	public final Handle getHandle()
	{
		return myHandle;
	}

	/**
	 * Sets the myHandle data for the AuthenticateResponse object
	 * 
	 * @param value The myHandle data
	 */
	public final void setHandle(Handle value)
	{
		myHandle = value;
	}

	/**
	 * Gets the myAccessLevel data for the AuthenticateResponse object
	 * 
	 * @return The myAccessLevel data for the object
	 */
	public final AccessLevel getAccessLevel()
	{
		return myAccessLevel;
	}

	/**
	 * Sets the myAccessLevel data for the AuthenticateResponse object
	 * 
	 * @param value The myAccessLevel data
	 */
	public final void setAccessLevel(AccessLevel value)
	{
		myAccessLevel = value;
	}

	/**
	 * Returns an XML String for this object
	 * 
	 * @param retStringBuffer string buffer used to build XML string
	 */
	public final void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<authenticateResponse");
		retStringBuffer.append(">");
		if (text != null)
		{
			// Text is escaped and goes ahead of the children.
			XmlEscape.append(retStringBuffer, text.toString());
		}
		if (myHandle != null)
		{
			myHandle.toXML(retStringBuffer);
		}
		if (myAccessLevel != null)
		{
			myAccessLevel.toXML(retStringBuffer);
		}
		retStringBuffer.append("</authenticateResponse>");
	}

}
