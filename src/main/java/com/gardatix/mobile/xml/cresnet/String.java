/*
 * Models a string element with optional id, slot and value attributes plus free text; instances
 * can be pooled and written as XML. The numeric attributes use -1 to mean absent: constructors,
 * initialize and clear set them to -1, and toXML then omits them, so a real -1 cannot be written.
 * Element text takes any value without checks. Equality and hashing use only the three attributes,
 * never the text.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class String implements Serializable
{
	/**
	 * Inside this package the simple name String means this class, so every use of the JDK string
	 * type is spelled java.lang.String.
	 */
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private StringBuffer text;
	private long myIdField;
	private long mySlotField;
	private java.lang.String myValueField;


	/**
	 * Restores the constructor's defaults: id and slot -1, no value.
	 */
	public final void initialize() {
		myIdField = -1;
		mySlotField = -1;
		myValueField = null;
	}

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList( );

	/**
	 * Returns null when the pool is empty. A returned instance keeps the attributes and text it
	 * had when it was released.
	 */
	public static String getInstance() {
		String retVal = null;
		if (instanceQueue.size( ) > 0) {
			retVal = (String) instanceQueue.get( 0 );
			instanceQueue.remove( 0 );
		}
		return retVal;
	}

	public final void release() {
		// Return this instance to the pool unless it is already queued
		if (instanceQueue.size( ) == 0) {
			if (String.class == getClass( )) {
				instanceQueue.add( this );
				return;
			}
		}
		// The identity check (false argument) keeps an instance that is already queued from being
		// added again.
		if (!instanceQueue.contains( this, false )) {
			if (String.class == getClass( )) {
				instanceQueue.add( this );
			}
		}
	}
	
	public String() {
		this.text = new StringBuffer();
		myIdField =  -1; 
		mySlotField =  -1; 
	}
	
	String(final String copyFrom) {
		if (copyFrom == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(copyFrom.text.toString());
		this.myIdField = copyFrom.myIdField;
		this.mySlotField = copyFrom.mySlotField;
		this.myValueField = copyFrom.myValueField;
	}
	
    /**
     * Compares id, slot and value through EqualsUtil. The element text plays no part.
     */
    public boolean equals(String otherObject) {
        if (this == otherObject) {
            return true;
        }
        
        if(!(otherObject instanceof String)) {
            return false;
        }
        
        String castOtherObject = (String) otherObject;
        boolean boolResultIdField = EqualsUtil.areEqual(myIdField, castOtherObject.myIdField);
        boolean boolResultSlotField = EqualsUtil.areEqual(mySlotField, castOtherObject.mySlotField);
        boolean boolResultValueField = EqualsUtil.areEqual(myValueField, castOtherObject.myValueField);
        return (boolResultIdField && boolResultSlotField && boolResultValueField);        
    }
    
    public int hashCode() {
        int result = 23;
        
        result = HashCodeUtil.hash(result,myIdField);
        result = HashCodeUtil.hash(result,mySlotField);
        result = HashCodeUtil.hash(result,myValueField);
        return result;
    }
	
	/**
	 * Resets only id and slot. Unlike initialize it leaves the value attribute set, and neither
	 * method touches the text.
	 */
	final void clear() {
		myIdField =  -1; 
		mySlotField =  -1; 
	}
	
	public final java.lang.String getElementText() {
		return text.toString();
	}
	/**
	 * Replaces the text. A null argument is appended by StringBuffer as the four characters null
	 * rather than clearing the text.
	 */
	public final void setElementText(final java.lang.String value) {
		if (text.length() > 0) {
			text.setLength(0);
		}
  
		text.append(value);
	}
	

	private final boolean validateElementText() {
		return true;
	}

	
	public final long getIdField() {
		return myIdField;
	}
	
	public final void setIdField(final long value) {
		myIdField = value;
	}
	
	/**
	 * A null string leaves the current id unchanged. Text that is not a valid long throws
	 * NumberFormatException before the assignment, so the id also stays unchanged.
	 */
	public final void setIdField(final java.lang.String value) {
		if (value != null) {
   			myIdField = Long.parseLong(value);
  		}
 	}
 	
	public final long getSlotField() {
		return mySlotField;
	}
	
	public final void setSlotField(final long value) {
		mySlotField = value;
	}
	
	public final void setSlotField(final java.lang.String value) {
		if (value != null) {
   			mySlotField = Long.parseLong(value);
  		}
 	}
 	
	public final java.lang.String getValueField() {
		return myValueField;
	}
	
	public final void setValueField(final java.lang.String value) {
		myValueField = value;
	}
	

	
	/**
	 * Attributes are written in the fixed order id, slot, value, each only when present. The value and the text
	 * are escaped (XmlEscape).
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		
		// Example: id 5, slot -1 and a value produce an opening tag with id="5" and value="..."
		// and no slot attribute, followed by the escaped text and the closing tag.
		retStringBuffer.append("<string");
		if (myIdField != -1) {
		retStringBuffer.append(" ");
		retStringBuffer.append("id");
		retStringBuffer.append("=\"");
		retStringBuffer.append(myIdField);
		retStringBuffer.append("\"");
		}
		if (mySlotField != -1) {
		retStringBuffer.append(" ");
		retStringBuffer.append("slot");
		retStringBuffer.append("=\"");
		retStringBuffer.append(mySlotField);
		retStringBuffer.append("\"");
		}
		if (myValueField != null) {
		retStringBuffer.append(" ");
		retStringBuffer.append("value");
		retStringBuffer.append("=\"");
		XmlEscape.append(retStringBuffer, myValueField);
		retStringBuffer.append("\"");
		}
		retStringBuffer.append(">");
     if (this.text != null) {
       XmlEscape.append(retStringBuffer, this.text);
      }
     retStringBuffer.append("</string>");
     
	}
}
