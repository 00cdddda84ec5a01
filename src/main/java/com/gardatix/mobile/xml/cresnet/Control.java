package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Class that models an instance of the &lt;control&gt;
 * complex type.
 */
public class Control implements Serializable {
	
	/**
	* A constant String that contains the 
	* text that will be returned when a caller 
	* queries this simple type for a list of its 
	* allowed values in its elementText field.
	*/
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	/**
	* A constant String that contains the 
	* text that will be returned when a null value 
	* is passed to the copy constructor
	*/
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
    /**
    * A statically reference queue of Control instances
    */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
    /**
    * The element's text as a StringBuffer so that it can be 
    * populated by a SAX parser callback.
    */
    private StringBuffer text;
    /**
    * The child of the current node.
    */
    private Service myService;
    /**
    * The child of the current node.
    */
    private Comm myComm;


	/**
	* Initializes all of the references for 
	* this object
	*/
	public final void initialize(){
		
		// Only the child references are reset; the element text is left as it is.
		this.myService = null;
		this.myComm = null;
	}

    /**
    * Retrieve an instance of Control
    */
    @SuppressWarnings("unchecked")
    public static Control getInstance(){
        Control retVal = null;
        // Returns null when the queue is empty, so callers must be ready to create an instance
        // themselves. Instances are taken from the front, so the one released earliest is reused
        // first.
        if (instanceQueue.size() > 0) {
            retVal = (Control)instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }

    /**
    * Place this object into the queue of objects to be reused
    */
    public final void release() {
        // Only exact Control instances are pooled. A subclass instance is never queued but still
        // releases its children. Passing false to contains makes it compare by identity, so the
        // same object is never queued twice and two getInstance calls cannot return it both times.
        if (instanceQueue.size() == 0 && Control.class == getClass()){
            instanceQueue.add(this);
        }
        else if (!instanceQueue.contains(this, false) &&
            Control.class == getClass()){
            instanceQueue.add(this);
        }
        // Children are released after this object is queued. The fields still point at them
        // afterwards, because release does not clear them.
        if (this.myService != null) {
            this.myService.release();
        }
        if (this.myComm != null) {
            this.myComm.release();
        }
    }

	/**
	* Constructs an empty object of type &lt;control&gt;
	*/
	public Control() {

	    this.text = new StringBuffer();
	}

	/**
	* Constructs a new object of type &lt;control&gt; by 
	* making a deep copy of the passed value.
	*
	* @param otherControl the #Control object 
	*to make a deep copy of
	*/
	Control(Control otherControl){

		if(otherControl == null){
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
	    // The text is copied into a new buffer, so later edits to either object leave the other
	    // alone. Children are copied through their own copy constructors, and null children stay
	    // null.
	    this.text = new StringBuffer(otherControl.text.toString());
	
		if(otherControl.myService != null) {
		this.myService = new Service(otherControl.myService);
		
		}
		if(otherControl.myComm != null) {
		this.myComm = new Comm(otherControl.myComm);
		
		}
	}

	/**
	* Tests this #Control to see if it is equal to 
	* another one.
	*
	* @param obj the object to test this object for equality to
	* @return returns true when the 
	* #Control is equal to the passed in object, 
	* otherwise returns false
	*/
	public boolean equals(Control obj){
	
		boolean retVal = true;
		if (this != obj) {
		if(!(obj instanceof Control)){
			return false;
		}
		Control otherControl = (Control) obj;

		// Only the two children are compared. The element text plays no part here or in hashCode.
		boolean boolResultService = EqualsUtil.areEqual(this.myService, otherControl.myService);
		boolean boolResultComm = EqualsUtil.areEqual(this.myComm, otherControl.myComm);
		
		retVal = (boolResultService && boolResultComm);
		}
		return retVal;
	}

	/**
	* Tests this #Control to see if it is equal to 
	* another object.
	*
	* @param obj the object to test this object for equality to
	* @return true when the passed object is an equal #Control
	*/
	public boolean equals(Object obj){
		return (obj instanceof Control) && equals((Control) obj);
	}

	/**
	* Generates and returns the hash code for this #Control
	*
	* @return {@inheritDoc}
	*/
	public int hashCode(){
	
		// The hash starts from 23, then folds in the service and then the comm. A null child still
		// goes through the fold.
		int result = 23;
		result = HashCodeUtil.hash(result, this.myService);
		result = HashCodeUtil.hash(result, this.myComm);
		return result;
	}

	/**
	* Clears out existing values from the fields of this object so that they
	* can be repopulated.
	*/
	final void clear(){
	
		this.myService = null;
		this.myComm = null;
	}


	
	/**
	* The getter method for the elementText 
	* field of the #Control object.
	*
	* @return the String value that 
	* this object is modeling if it is a simple type.
	*/
	public final java.lang.String getElementText(){
		return this.text.toString();
	}

	/**
	* The setter method for the elementText 
	* field of the #Control object.
	*
	* @param newValue - the value to set in 
	* the elementText field of the #Control 
	* object.
	*/
	public final void setElementText(final java.lang.String newValue){
	    // The buffer is emptied and refilled rather than replaced, so the same StringBuffer is
	    // kept. A null argument is appended as the four characters "null".
	    if (text.length() > 0) {
	        text.setLength(0);
	    }
		this.text.append(newValue);
	}

	/**
	* This method is used to check that the text field of this simple type 
	* contains a value that's allowed
	*
	* @return true if the text string is a 
	* valid value or false if not.
	*/
	private final boolean validateElementText(){

	
	// Control has no attributes
	

	
		return true;
	}
	
	/**
	* The getter method for the myService
	* field, the child of the current node.
	*
	* @return the Service value
	*/
    
	public final Service getService() {
		return this.myService;
	}

	/**
	* The setter method for the myService 
	* field of the #Control object, the
	* child of the current node.
	*
	* @param newValue - the myService value 
	* to set in the control object.
	*/
	public final void setService(final Service newValue){
	
		this.myService = newValue;
	}

	/**
	* The getter method for the myComm
	* field, the child of the current node.
	*
	* @return the Comm value
	*/
    
	public final Comm getComm() {
		return this.myComm;
	}

	/**
	* The setter method for the myComm 
	* field of the #Control object, the
	* child of the current node.
	*
	* @param newValue - the myComm value 
	* to set in the control object.
	*/
	public final void setComm(final Comm newValue){
	
		this.myComm = newValue;
	}

	/**
	* Generates and returns a textual XML representation of this object
	*
	* @param retStringBuffer the StringBuffer to write the XML representation
	* of the element into.
	*
	*/
	public final void toXML(final StringBuffer retStringBuffer){
	
		retStringBuffer.append("<control");
		
		
		retStringBuffer.append(">");
		
		// The element text is written before the children, and the service is written before the
		// comm.
		if (this.text != null) {
			XmlEscape.append(retStringBuffer, this.text.toString());
		}
		
		if(this.myService != null) {
			this.myService.toXML(retStringBuffer);
		}
		if(this.myComm != null) {
			this.myComm.toXML(retStringBuffer);
		}
		retStringBuffer.append("</control>");
	}
}
