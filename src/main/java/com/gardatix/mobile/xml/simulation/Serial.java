/*
 * Serial models a serial XML element with eom, som and id attributes, an optional value attribute
 * and free element text, which toXML writes back out as a serial tag. Instances can be recycled
 * through a static pool shared by the class: release puts an instance into instanceQueue, and
 * getInstance takes the oldest one out or returns null when the pool is empty. Pooled instances
 * keep their old state, so callers reset them with initialize or clear before reuse. Equality and
 * hash codes cover the four attribute fields but not the element text.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Class members texts and attributes:<br>
*   serial<br>
*     Element text type is a string; all values are allowed;<br>
*/
public class Serial implements Serializable
{
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR =
	 "A null value was passed to the copy constructor";
 

	private static final String ALLOWED_ELEMENT_TEXT_VALUES =
	 "All values are allowed";
	 
	/**
	 * Pool of released instances shared by all Serial objects; getInstance takes from index 0 and
	 * release appends, so the oldest released instance is handed out first.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
	
	private StringBuffer text = new StringBuffer();
	private boolean /*required*/ myEomField;
	/**
	 * -1 marks an absent id, and toXML then leaves out the id attribute.
	 */
	private int /*default*/ myIdField;
	private boolean /*required*/ mySomField;
	private String /*optional*/ myValueField;
	

	/**
	 * Sets the defaults: eom and som false, id -1; the value attribute and the element text are
	 * left as they are.
	 */
	final public void initialize()
	{
		myEomField = false;
		myIdField = -1;
		mySomField = false;
		
	}
	

	/**
	 * Returns null instead of constructing an object when the pool is empty, so callers need a
	 * fallback such as the constructor.
	 */
	public static Serial getInstance()
	{
		Serial retVal = null;
		
		if (instanceQueue.size() > 0)
		{
			retVal = (Serial) instanceQueue.get(0);
			instanceQueue.remove(0);			
		}

		return retVal;
	}
	
	final public void release()
	{
		// Only instances whose runtime class is exactly Serial are pooled, so subclass instances
		// are never queued; with an empty pool the duplicate check is not needed.
		if (instanceQueue.size() == 0)
		{
			Class c = getClass();
			if (Serial.class == c)
			{
				instanceQueue.add(this);
			}
		}
		else
		{
			// contains with testForEquality false compares by identity, so an instance already
			// queued is not added twice, while a different but equal instance still can be.
			if (!instanceQueue.contains(this, false))
			{
				Class c = getClass();
				if (Serial.class == c)
				{
					instanceQueue.add(this);
				}
			}
		}

	}
	 

	public Serial()
	{
		super();
		initialize();
	}	
	

	Serial(final Serial other)
	{
		super();	
		 
		if (other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}	

		// Gives the copy its own buffer so later edits of either object's text do not affect the
		// other.
		this.text = new StringBuffer(other.text.toString());
		
		this.myEomField = other.myEomField;
		this.myIdField = other.myIdField;
		this.mySomField = other.mySomField;
		myValueField = other.myValueField;
		
	}

	public boolean equals(final Serial other)
	{
		if (this == other)
		{
			return true;
		}
		
		// other is already typed Serial, so this test fails only for null, which then compares
		// unequal.
		if (!(other instanceof Serial))
		{
			return false;
		}
		
		
		Serial otherSerial = other;
		boolean boolResultEomField = EqualsUtil.areEqual(myEomField, 
				otherSerial.myEomField);
		
		boolean boolResultIdField = EqualsUtil.areEqual(myIdField, 
				otherSerial.myIdField);
		
		boolean boolResultSomField = EqualsUtil.areEqual(mySomField, 
				otherSerial.mySomField);
		
		boolean boolResultValueField = EqualsUtil.areEqual(myValueField, 
				otherSerial.myValueField);
		
		return boolResultEomField
			&& boolResultIdField
			&& boolResultSomField
			&& boolResultValueField;
		
	}
	
	
	@Override
	public boolean equals(final Object other)
	{
		return other instanceof Serial && equals((Serial) other);
	}
	
	
	@Override
	public int hashCode()
	{
		// Starting from 23, each field compared by equals(Serial) is folded into the running hash
		// in turn.
		int result = 23;
		result = HashCodeUtil.hash(result, myEomField);
		result = HashCodeUtil.hash(result, myIdField);
		result = HashCodeUtil.hash(result, mySomField);
		result = HashCodeUtil.hash(result, myValueField);
		return result;
	}
	

	
	/**
	 * Same reset as initialize; the text and the value attribute are kept.
	 */
	final void clear()
	{
		myEomField = false;
		myIdField = -1;
		mySomField = false;
	}


   final public String getElementText()
   {
       return text.toString();
   }


   final public void setElementText(final String value)
   {
	    // Clearing then appending replaces the text; a null value is appended by StringBuffer as
	    // the four characters "null".
	    if (text.length() > 0)
	    {
	    	text.setLength(0);
	    }
	    
	    text.append(value);
   }


   final public int getElementTextAsInt()
   {
       // Throws NumberFormatException for empty or non-numeric text.
       return Integer.parseInt(text.toString()); 
   }


   final public void setElementTextAsInt(final int value)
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
	

	final public boolean getEomField()
	{
		return myEomField;
	}
	
	
	final public void setEomField(boolean value)
	{
		myEomField = value;
	}
	
	
	final public void setEomField(String value)
	{
		if(value != null)
		{
			// The match ignores case; any other string, and null, leaves the field unchanged.
			if(value.equalsIgnoreCase("true"))
			{
				myEomField = true;
			}
			else if(value.equalsIgnoreCase("false"))
			{
				myEomField = false;
			}
		}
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
			// Non-numeric input throws NumberFormatException and leaves the id unchanged; null is
			// ignored.
			myIdField = Integer.parseInt(value);
		}
	}
	
	
	final public boolean getSomField()
	{
		return mySomField;
	}
	
	
	final public void setSomField(boolean value)
	{
		mySomField = value;
	}
	
	
	final public void setSomField(String value)
	{
		if(value != null)
		{
			if(value.equalsIgnoreCase("true"))
			{
				mySomField = true;
			}
			else if(value.equalsIgnoreCase("false"))
			{
				mySomField = false;
			}
		}
	}
	
	
	final public String getValueField()
	{
		return myValueField;
	}
	
	
	final public void setValueField(String value)
	{
		myValueField = value;
	}
	
	
	final public void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<serial");
		
		retStringBuffer.append(" eom=\"");
		retStringBuffer.append( myEomField );
		retStringBuffer.append("\"");
		
		// eom and som are always written, id only when set; for example eom false, id 7 and som
		// true give <serial eom="false" id="7" som="true">.
		if(myIdField != -1)
		{
			retStringBuffer.append(" id=\"");
			retStringBuffer.append( myIdField );
			retStringBuffer.append("\"");
		}
				
		retStringBuffer.append(" som=\"");
		retStringBuffer.append( mySomField );
		retStringBuffer.append("\"");

		if(myValueField != null)
		{
			retStringBuffer.append(" value=\"");
			// The value attribute and the element text are written through XmlEscape.append rather
			// than appended directly.
			XmlEscape.append(retStringBuffer, myValueField);
			retStringBuffer.append("\"");
		}

		
		retStringBuffer.append(">");

		if(text != null)
		{
			XmlEscape.append(retStringBuffer, text.toString());
		}
		
		
		retStringBuffer.append("</serial>");
	}
}


/*
EOF
*/
