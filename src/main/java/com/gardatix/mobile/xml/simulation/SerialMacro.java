/*
 * SerialMacro models a serialMacro XML element holding an optional id attribute, free element text
 * and at most one nested OnSerialMatch child, and toXML writes it back with the child after the
 * text. Instances are recycled through a static pool: getInstance takes the oldest released
 * instance or returns null, and release queues this instance and also releases its child. The copy
 * constructor makes a deep copy of the child, and equality and hashing cover the id and the child
 * but not the text.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Class members texts and attributes:<br>
*   serialMacro<br>
*     Element text type is a string; all values are allowed;<br>
*/
public class SerialMacro implements Serializable
{
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR =
	 "A null value was passed to the copy constructor";
 

	private static final String ALLOWED_ELEMENT_TEXT_VALUES =
	 "All values are allowed";
	 
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
	
	private StringBuffer text = new StringBuffer();
	/**
	 * -1 marks an absent id and suppresses the id attribute in toXML.
	 */
	private int /*default*/ myIdField;
	private OnSerialMatch /*optional*/ myOnSerialMatch;
	

	/**
	 * Detaches any child without releasing it; the element text is kept.
	 */
	final public void initialize()
	{
		myIdField = -1;
		myOnSerialMatch = null;
		
	}
	

	public static SerialMacro getInstance()
	{
		SerialMacro retVal = null;
		
		if (instanceQueue.size() > 0)
		{
			retVal = (SerialMacro) instanceQueue.get(0);
			instanceQueue.remove(0);			
		}

		return retVal;
	}
	
	final public void release()
	{
		if (instanceQueue.size() == 0)
		{
			Class c = getClass();
			if (SerialMacro.class == c)
			{
				instanceQueue.add(this);
			}
		}
		else
		{
			// The identity check keeps the same instance from being queued twice; only exact
			// SerialMacro instances are pooled.
			if (!instanceQueue.contains(this, false))
			{
				Class c = getClass();
				if (SerialMacro.class == c)
				{
					instanceQueue.add(this);
				}
			}
		}

		// The child is released even when this instance was not queued, for example a subclass
		// instance or one already in the pool.
		if (myOnSerialMatch !=  null)
		{
			myOnSerialMatch.release();
		}
	}
	 

	public SerialMacro()
	{
		super();
		initialize();
	}	
	

	SerialMacro(final SerialMacro other)
	{
		super();	
		 
		if (other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}	

		this.text = new StringBuffer(other.text.toString());
		
		this.myIdField = other.myIdField;
		if (other.myOnSerialMatch != null)
		{
			// Copies the child through its own copy constructor so the two macros do not share it.
			this.myOnSerialMatch = new OnSerialMatch(other.myOnSerialMatch);
		}
		
	}

	@Override
	public boolean equals(final Object other)
	{
		// Arguments that are not SerialMacro, including null, return false before the typed
		// overload runs.
		return (other instanceof SerialMacro) && equals((SerialMacro) other);
	}

	public boolean equals(final SerialMacro other)
	{
		if (this == other)
		{
			return true;
		}
		
		if (!(other instanceof SerialMacro))
		{
			return false;
		}
		
		
		SerialMacro otherSerialMacro = other;
		boolean boolResultIdField = EqualsUtil.areEqual(myIdField, 
				otherSerialMacro.myIdField);
		
		boolean boolResultOnSerialMatch = EqualsUtil.areEqual(myOnSerialMatch, 
				otherSerialMacro.myOnSerialMatch);
		
		return boolResultIdField
			&& boolResultOnSerialMatch;
		
	}
	
	
	@Override
	public int hashCode()
	{
		int result = 23;
		result = HashCodeUtil.hash(result, myIdField);
		result = HashCodeUtil.hash(result, myOnSerialMatch);
		return result;
	}
	

	
	/**
	 * Same reset as initialize; the element text is kept.
	 */
	final void clear()
	{
		myIdField = -1;
		myOnSerialMatch = null;
	}


   final public String getElementText()
   {
       return text.toString();
   }


   final public void setElementText(final String value)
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
	

	final public int getIdField()
	{
		return myIdField;
	}
	
	
	final public void setIdField(int value)
	{
		myIdField = value;
	}
	
	
	final public void setIdField(String value)
	{
		if(value != null)
		{
			myIdField = Integer.parseInt(value);
		}
	}
	
	
	final public OnSerialMatch getOnSerialMatch()
	{
		return myOnSerialMatch;
	}
	
	
	final public void setOnSerialMatch(OnSerialMatch value)
	{
		myOnSerialMatch = value;
	}
	
	
	final public void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<serialMacro");
		
		if(myIdField != -1)
		{
			retStringBuffer.append(" id=\"");
			retStringBuffer.append( myIdField );
			retStringBuffer.append("\"");
		}
				
		retStringBuffer.append(">");

		if(text != null)
		{
			XmlEscape.append(retStringBuffer, text.toString());
		}
		
		if(myOnSerialMatch != null)
		{
			// The child is written after the text and before the closing tag, so id 2 gives
			// <serialMacro id="2">, the text, the child's own XML, then </serialMacro>.
			myOnSerialMatch.toXML(retStringBuffer);
		}
		
		retStringBuffer.append("</serialMacro>");
	}
}


/*
EOF
*/
