/*
 * Models an updateCommand element that can hold one clearAll, one endOfUpdate and one
 * updateRequest child plus free text. Instances are pooled like the other element classes, but
 * release also passes each non-null child to that child's own release while leaving the references
 * in place; initialize or clear drop them. The copy constructor deep-copies each child through its
 * copy constructor. toXML writes the escaped text followed by the children.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class UpdateCommand implements Serializable
{
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private StringBuffer text;
	private ClearAll myClearAll;
	private EndOfUpdate myEndOfUpdate;
	private UpdateRequest myUpdateRequest;


	public final void initialize() {
		myClearAll = null;
		myEndOfUpdate = null;
		myUpdateRequest = null;
	}

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList( );

	public static UpdateCommand getInstance() {
		UpdateCommand retVal = null;
		if (instanceQueue.size( ) > 0) {
			retVal = (UpdateCommand) instanceQueue.get( 0 );
			instanceQueue.remove( 0 );
		}
		return retVal;
	}

	/**
	 * An exact UpdateCommand is queued when the pool is empty, or otherwise when an identity check
	 * shows it is not already there; subclasses are never queued. Children are released even when
	 * this instance was not queued.
	 */
	public final void release() {
		// Return this instance to the pool unless it is already queued, then release the children
		if (instanceQueue.size( ) == 0 && UpdateCommand.class == getClass( )) {
			instanceQueue.add( this );
		} else if (!instanceQueue.contains( this, false )) {
			if (UpdateCommand.class == getClass( )) {
				instanceQueue.add( this );
			}
		}
		if (myClearAll != null) {
			myClearAll.release();
		}
		if (myEndOfUpdate != null) {
			myEndOfUpdate.release();
		}
		if (myUpdateRequest != null) {
			myUpdateRequest.release();
		}
	}
	
	public UpdateCommand() {
		this.text = new StringBuffer();
		myClearAll =  null; 
		myEndOfUpdate =  null; 
		myUpdateRequest =  null; 
	}
	
	/**
	 * Null children stay null in the copy. The text is copied into a new buffer, so the copy and
	 * the source share neither a buffer nor a child object.
	 */
	UpdateCommand(final UpdateCommand copyFrom) {
		if (copyFrom == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(copyFrom.text.toString());
		 if(copyFrom.myClearAll != null) {
		 	this.myClearAll = new ClearAll(copyFrom.myClearAll);
		 }
		 if(copyFrom.myEndOfUpdate != null) {
		 	this.myEndOfUpdate = new EndOfUpdate(copyFrom.myEndOfUpdate);
		 }
		 if(copyFrom.myUpdateRequest != null) {
		 	this.myUpdateRequest = new UpdateRequest(copyFrom.myUpdateRequest);
		 }
	}
	
    /**
     * Compares the three children through EqualsUtil and ignores the element text. hashCode uses
     * the same three fields.
     */
    public boolean equals(UpdateCommand otherObject) {
        if (this == otherObject) {
            return true;
        }
        
        if(!(otherObject instanceof UpdateCommand)) {
            return false;
        }
        
        UpdateCommand castOtherObject = (UpdateCommand) otherObject;
        boolean boolResultClearAll = EqualsUtil.areEqual(myClearAll, castOtherObject.myClearAll);
        boolean boolResultEndOfUpdate = EqualsUtil.areEqual(myEndOfUpdate, castOtherObject.myEndOfUpdate);
        boolean boolResultUpdateRequest = EqualsUtil.areEqual(myUpdateRequest, castOtherObject.myUpdateRequest);
        return (boolResultClearAll && boolResultEndOfUpdate && boolResultUpdateRequest);        
    }
    
    public int hashCode() {
        int result = 23;
        
        result = HashCodeUtil.hash(result,myClearAll);
        result = HashCodeUtil.hash(result,myEndOfUpdate);
        result = HashCodeUtil.hash(result,myUpdateRequest);
        return result;
    }
	
	/**
	 * Has the same effect as initialize: it drops all three child references without releasing
	 * them and keeps the text.
	 */
	final void clear() {
		myClearAll =  null; 
		myEndOfUpdate =  null; 
		myUpdateRequest =  null; 
	}
	
	public final java.lang.String getElementText() {
		return text.toString();
	}
	public final void setElementText(final java.lang.String value) {
		if (text.length() > 0) {
			text.setLength(0);
		}
  
		text.append(value);
	}
	

	private final boolean validateElementText() {
		return true;
	}

	
	public final ClearAll getClearAll() {
		return myClearAll;
	}
	
	public final void setClearAll(final ClearAll value) {
		myClearAll = value;
	}
	
	public final EndOfUpdate getEndOfUpdate() {
		return myEndOfUpdate;
	}
	
	public final void setEndOfUpdate(final EndOfUpdate value) {
		myEndOfUpdate = value;
	}
	
	public final UpdateRequest getUpdateRequest() {
		return myUpdateRequest;
	}
	
	public final void setUpdateRequest(final UpdateRequest value) {
		myUpdateRequest = value;
	}
	

	
	/**
	 * Children are always written after the text in the order clearAll, endOfUpdate,
	 * updateRequest, whatever order they were parsed in. Absent children are skipped.
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		
		retStringBuffer.append("<updateCommand");
		retStringBuffer.append(">");
     if (this.text != null) {
       XmlEscape.append(retStringBuffer, this.text.toString());
      }
     if (myClearAll != null) {
       	myClearAll.toXML(retStringBuffer);
     }
     if (myEndOfUpdate != null) {
       	myEndOfUpdate.toXML(retStringBuffer);
     }
     if (myUpdateRequest != null) {
       	myUpdateRequest.toXML(retStringBuffer);
     }
     retStringBuffer.append("</updateCommand>");
     
	}
}
