/*
 * Toggle models a toggle XML element with an optional id attribute and free element text, which
 * toXML writes back out. Instances are recycled through a static pool: release queues an exact
 * Toggle instance at most once, and getInstance takes the oldest one or returns null when the pool
 * is empty.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Class members texts and attributes:<br>
*   toggle<br>
*     Element text type is a string; all values are allowed;<br>
*/
public class Toggle implements Serializable
{
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR =
	 "A null value was passed to the copy constructor";
 

	private static final String ALLOWED_ELEMENT_TEXT_VALUES =
	 "All values are allowed";
	 
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
	
	private StringBuffer text = new StringBuffer();
	/**
	 * -1 means no id; toXML then leaves out the attribute.
	 */
	private int /*default*/ myIdField;
	

	final public void initialize()
	{
		myIdField = -1;
		
	}
	

	public static Toggle getInstance()
	{
		Toggle retVal = null;
		
		if (instanceQueue.size() > 0)
		{
			retVal = (Toggle) instanceQueue.get(0);
			instanceQueue.remove(0);			
		}

		return retVal;
	}
	
	final public void release()
	{
		if (instanceQueue.size() == 0)
		{
			Class c = getClass();
			if (Toggle.class == c)
			{
				instanceQueue.add(this);
			}
		}
		else
		{
			// Compares by identity (testForEquality false), so an instance is queued at most once.
			if (!instanceQueue.contains(this, false))
			{
				Class c = getClass();
				if (Toggle.class == c)
				{
					instanceQueue.add(this);
				}
			}
		}

	}
	 

	public Toggle()
	{
		super();
		initialize();
	}	
	

	Toggle(final Toggle other)
	{
		super();	
		 
		if (other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}	

		// A separate buffer lets the copy's text change independently of the original.
		this.text = new StringBuffer(other.text.toString());
		
		this.myIdField = other.myIdField;
		
	}

	/**
	 * Compares only the id, not the text; as an overload of equals(Object), it is chosen only when
	 * the argument's static type is Toggle.
	 */
	public boolean equals(final Toggle other)
	{
		if (this == other)
		{
			return true;
		}
		
		if (!(other instanceof Toggle))
		{
			return false;
		}
		
		
		Toggle otherToggle = other;
		boolean boolResultIdField = EqualsUtil.areEqual(myIdField, 
				otherToggle.myIdField);
		
		return boolResultIdField;
		
	}
	
	
	@Override
	public int hashCode()
	{
		int result = 23;
		// The hash depends only on the id, the one field equals(Toggle) compares.
		result = HashCodeUtil.hash(result, myIdField);
		return result;
	}
	

	
	final void clear()
	{
		myIdField = -1;
	}


   final public String getElementText()
   {
       return text.toString();
   }


   /**
    * Replaces the text; a null value is stored as the characters "null".
    */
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
			// Throws NumberFormatException for non-numeric input; null leaves the id unchanged.
			myIdField = Integer.parseInt(value);
		}
	}
	
	
	final public void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<toggle");
		
		// For id 3 this writes <toggle id="3">, the text through XmlEscape.append, then </toggle>;
		// with id -1 the opening tag is just <toggle>.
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
		
		
		retStringBuffer.append("</toggle>");
	}
}


/*
EOF
*/
