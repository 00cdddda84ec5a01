/*
 * Represents a username element that holds only free text, with a static pool of reusable
 * instances and XML output. No value is rejected, equals holds for any two instances, and hashCode
 * is the constant 23. initialize and clear do nothing, so an instance taken from the pool still
 * carries the text it had when it was released.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Username implements Serializable
{
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private StringBuffer text;

	public final void initialize() {
	}
 
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
 
	/**
	 * Yields null when no instance has been released. Otherwise it removes and returns the oldest
	 * one.
	 */
	public static Username getInstance() {
    Username retVal = null;
         if (instanceQueue.size() > 0) {
             retVal = (Username) instanceQueue.get(0);
             instanceQueue.remove(0);
         }
         return retVal;
	}
 
	public final void release() {
    	// Return this instance to the pool unless it is already queued
    	if (instanceQueue.size() == 0) {
        	    if (Username.class == getClass()) {
            	    instanceQueue.add(this);
        	        return;
        	    }
    	   }
    	   // The identity test (false argument) keeps the same object from being queued twice.
    	   // Subclasses are never pooled.
    	   if (!instanceQueue.contains(this, false)) {
    	    if (Username.class == getClass()) {
        	    instanceQueue.add(this);
        	    }
           }
	}
 
	public Username() {
    		this.text = new StringBuffer();
	}
 
	Username(final Username copyFrom) {
		if (copyFrom == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(copyFrom.text.toString());
	}
 
    public boolean equals(Username otherObject) {
        if (this == otherObject) {
            return true;
        }
        
        return (otherObject instanceof Username) ;
    }
    
    public int hashCode() {
        int result = 23;
        return result;
    }

	final void clear() {
 	}
 
	public final java.lang.String getElementText() {
		return text.toString();
	}
 
	/**
	 * Any string is accepted. Passing null stores the text null.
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

	public final void toXML(StringBuffer retStringBuffer) {
     
		retStringBuffer.append("<username");
		retStringBuffer.append(">");
		if (this.text != null) {
			// Passes the buffer itself to XmlEscape.append rather than a string copy of it.
			XmlEscape.append(retStringBuffer, this.text);
		}
		retStringBuffer.append("</username>");
     
	}
}
