/*
 * Holds the handle, username and password children of an authenticateRequest element, plus its own
 * text, and writes them back out as XML. Instances can be pooled: release puts this object into a
 * static queue shared by every instance and releases its children, and getInstance takes the
 * oldest queued object back out. initialize clears the three children but leaves the text as it
 * is.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Class AuthenticateRequest contains the data and child elements of type
 * AuthenticateRequest: the connection handle, the username and the password.
 */
public class AuthenticateRequest implements Serializable
{
	private StringBuffer text = new StringBuffer();
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	/**
	 * Static, so one queue is shared across all instances; getInstance takes from index 0 and
	 * release appends at the end.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	public final void initialize()
	{
		myHandle = null;
		myUsername = null;
		myPassword = null;
	}

	public static AuthenticateRequest getInstance()
	{
		// Returns null when the queue is empty, so callers must then construct a new object
		// themselves.
		AuthenticateRequest retVal = null;
		if (instanceQueue.size() > 0)
		{
			retVal = (AuthenticateRequest)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	public final void release()
	{
		// Only objects of exactly this class are queued, never subclasses; an empty queue needs no
		// duplicate check.
		if (instanceQueue.size() == 0 && this.getClass() == AuthenticateRequest.class)
		{
			instanceQueue.add(this);
		}
		else if (!instanceQueue.contains(this, false) && this.getClass() == AuthenticateRequest.class)
		{
			instanceQueue.add(this);
		}
		// Children are released even when this object was not queued.
		if (myHandle != null)
		{
			myHandle.release();
		}
		if (myUsername != null)
		{
			myUsername.release();
		}
		if (myPassword != null)
		{
			myPassword.release();
		}
	}

	private Handle myHandle;
	private Username myUsername;
	private Password myPassword;

	/**
	 * Create an empty AuthenticateRequest object
	 */
	public AuthenticateRequest()
	{
	}

	AuthenticateRequest(AuthenticateRequest originalAuthenticateRequest)
	{
		if (originalAuthenticateRequest == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(originalAuthenticateRequest.text.toString());
		if (originalAuthenticateRequest.myHandle != null)
		{
			myHandle = new Handle(originalAuthenticateRequest.myHandle);
		}
		if (originalAuthenticateRequest.myUsername != null)
		{
			myUsername = new Username(originalAuthenticateRequest.myUsername);
		}
		if (originalAuthenticateRequest.myPassword != null)
		{
			myPassword = new Password(originalAuthenticateRequest.myPassword);
		}
	}

	public final void setElementText(java.lang.String elementTextData)
	{
		if (text.length() > 0)
		{
			text.setLength(0);
		}
		// StringBuffer appends a null argument as the four letters "null".
		text.append(elementTextData);
	}

	public final Handle getHandle()
	{
		return myHandle;
	}

	public final void setHandle(Handle value)
	{
		myHandle = value;
	}

	public final Username getUsername()
	{
		return myUsername;
	}

	public final void setUsername(Username value)
	{
		myUsername = value;
	}

	public final Password getPassword()
	{
		return myPassword;
	}

	public final void setPassword(Password value)
	{
		myPassword = value;
	}

	/**
	 * Returns an XML String for this object: text first, then handle, username and password.
	 * 
	 * @param retStringBuffer string buffer used to build XML string
	 */
	public final void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<authenticateRequest>");
		// Text is escaped, so "a<b" is written as "a&lt;b"; null children are skipped.
		XmlEscape.append(retStringBuffer, text.toString());
		if (myHandle != null)
		{
			myHandle.toXML(retStringBuffer);
		}
		if (myUsername != null)
		{
			myUsername.toXML(retStringBuffer);
		}
		if (myPassword != null)
		{
			myPassword.toXML(retStringBuffer);
		}
		retStringBuffer.append("</authenticateRequest>");
	}

}
