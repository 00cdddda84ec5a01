/*
 * Models an updateRequest element that carries only free text, accepted without checks, with the
 * same static pool and XML output as the other element classes. Any two instances compare equal
 * whatever their text, and hashCode is always 23. The pool's contains check therefore relies on
 * identity.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class UpdateRequest implements Serializable
{
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private StringBuffer text;

	public final void initialize() {
	}
	
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
 
	/**
	 * Returns null when the pool is empty. A reused instance keeps its previous text.
	 */
	public static UpdateRequest getInstance() {
	    UpdateRequest retVal = null;
    	     if (instanceQueue.size() > 0) {
        	     retVal = (UpdateRequest) instanceQueue.get(0);
        	     instanceQueue.remove(0);
        	 }
        	 return retVal;
	}
 
	public final void release() {
    	// Return this instance to the pool unless it is already queued
    	if (instanceQueue.size() == 0) {
        	    if (UpdateRequest.class == getClass()) {
            	    instanceQueue.add(this);
        	        return;
        	    }
    	   }
    	   // The false argument makes contains compare by identity, so the same object is not
    	   // queued twice.
    	   if (!instanceQueue.contains(this, false)) {
    	    if (UpdateRequest.class == getClass()) {
        	    instanceQueue.add(this);
        	    }
           }
	}
 
	public UpdateRequest() {
    		this.text = new StringBuffer();
	}
 
	UpdateRequest(final UpdateRequest copyFrom) {
		if (copyFrom == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(copyFrom.text.toString());
	}
 
	public boolean equals(UpdateRequest otherObject) {
		if (this == otherObject) {
			return true;
		}
        
		return (otherObject instanceof UpdateRequest) ;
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
	 * Clears the buffer, then appends. StringBuffer stores a null argument as the text null.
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

	/**
	 * Writes an opening updateRequest tag with no attributes, the text passed through XmlEscape,
	 * then the closing tag.
	 */
	public final void toXML(StringBuffer retStringBuffer) {
     
		retStringBuffer.append("<updateRequest");
		retStringBuffer.append(">");
		if (this.text != null) {
			XmlEscape.append(retStringBuffer, this.text.toString());
		}
		retStringBuffer.append("</updateRequest>");
     
 	}
}
