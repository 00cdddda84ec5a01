package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Class that models an instance of the &lt;cresnet&gt;
 * complex type.
 */
public class Cresnet implements Serializable {
	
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
    * A statically reference queue of Cresnet instances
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
    private Control myControl;
    /**
    * The list of children of the current node.
    */
    private ObjectArrayList myDataList;


	/**
	* Initializes all of the references for 
	* this object
	*/
	public final void initialize(){
		
		this.myControl = null;
		// The existing list is emptied in place, so any list reference handed out by getAllData or
		// stored through setAllData becomes empty too. clear() installs a new list instead and
		// leaves old references untouched.
		if (this.myDataList != null) {
			this.myDataList.clear();
		}
	}

    /**
    * Retrieve an instance of Cresnet
    */
    @SuppressWarnings("unchecked")
    public static Cresnet getInstance(){
        Cresnet retVal = null;
        // Returns null when the queue is empty. Otherwise the oldest released instance is removed
        // and returned.
        if (instanceQueue.size() > 0) {
            retVal = (Cresnet)instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }

    /**
    * Place this object into the queue of objects to be reused
    */
    public final void release() {
        // Only exact Cresnet instances are pooled, and contains with false compares by identity,
        // so one object is never queued twice.
        if (instanceQueue.size() == 0 && Cresnet.class == getClass()){
            instanceQueue.add(this);
        }
        else if (!instanceQueue.contains(this, false) &&
            Cresnet.class == getClass()){
            instanceQueue.add(this);
        }
        if (this.myControl != null) {
            this.myControl.release();
        }
        if (this.myDataList != null) {
            // Every element is cast to Data, so a list given to setAllData must hold only Data or
            // release throws ClassCastException. The list is then dropped, so getAllData returns
            // null until setAllData or addData supplies one.
            Object curObj = null;
            int size = this.myDataList.size();
            for(int i = 0; i < size; i++){
                curObj = this.myDataList.get(i);
                ((Data)curObj).release();
            }
            this.myDataList = null;
        }
    }

	/**
	* Constructs an empty object of type &lt;cresnet&gt;
	*/
	public Cresnet() {

	    this.text = new StringBuffer();
	}

	/**
	* Constructs a new object of type &lt;cresnet&gt; by 
	* making a deep copy of the passed value.
	*
	* @param otherCresnet the #Cresnet object 
	*to make a deep copy of
	*/
	Cresnet(Cresnet otherCresnet){

		if(otherCresnet == null){
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
	    this.text = new StringBuffer(otherCresnet.text.toString());
	
		if(otherCresnet.myControl != null) {
		this.myControl = new Control(otherCresnet.myControl);    
		
		}
		// The copy always gets its own list, empty when the source has none, and each Data is
		// copied through its own copy constructor.
		this.myDataList = new ObjectArrayList();
		if(otherCresnet.myDataList != null) {
            int otherSize = otherCresnet.myDataList.size();
			for(int i = 0; i < otherSize; i++){
				this.myDataList.add(new Data((Data)otherCresnet.myDataList.get(i)));
			}
		}
		
	}

	/**
	* Tests this #Cresnet to see if it is equal to 
	* another one.
	*
	* @param obj the object to test this object for equality to
	* @return returns true when the 
	* #Cresnet is equal to the passed in object, 
	* otherwise returns false
	*/
	public boolean equals(Object obj){
		return (obj instanceof Cresnet) && equals((Cresnet) obj);
	}

	public boolean equals(Cresnet obj){
	
		boolean retVal = true;

		if (this != obj) {
			if(!(obj instanceof Cresnet)){
				return false;
			}
			Cresnet otherCresnet = (Cresnet) obj;
			
			// Lists are compared element by element in order. The element text plays no part here
			// or in hashCode.
			boolean boolResultControl = EqualsUtil.areEqual(this.myControl, otherCresnet.myControl);
			boolean boolResultDataList = true;
	
			if (this.myDataList == null || otherCresnet.myDataList == null) {
				boolResultDataList = (this.myDataList == otherCresnet.myDataList);
			}
			else if (this.myDataList != null && otherCresnet.myDataList != null) {
				if (this.myDataList.size() != otherCresnet.myDataList.size()) {
					boolResultDataList = false;
				}
				else {
                    int otherSize = obj.myDataList.size();
					for(int i = 0; i < otherSize; i++){
						if(!EqualsUtil.areEqual(this.myDataList.get(i), otherCresnet.myDataList.get(i))){
							boolResultDataList = false;
							break;
						}
					}
				}
			}
			
			retVal = (boolResultControl && boolResultDataList);
		}
		return retVal;
	}

	/**
	* Generates and returns the hash code for this #Cresnet
	*
	* @return {@inheritDoc}
	*/
	public int hashCode(){
	
		// Each Data is folded in after the control in list order, so the result depends on that
		// order.
		int result = 23;
		result = HashCodeUtil.hash(result, this.myControl); 
		if(this.myDataList != null){
            int size = this.myDataList.size();
			for(int i = 0; i < size; i++){
				result = HashCodeUtil.hash(result, this.myDataList.get(i));
			}
		}
		return result;
	}

	/**
	* Clears out existing values from the fields of this object so that they
	* can be repopulated.
	*/
	final void clear(){
	
		this.myControl = null;
		this.myDataList = new ObjectArrayList();
	}


	
	/**
	* The getter method for the elementText 
	* field of the #Cresnet object.
	*
	* @return the String value that 
	* this object is modeling if it is a simple type.
	*/
	public final java.lang.String getElementText(){
		return this.text.toString();
	}

	/**
	* The setter method for the elementText 
	* field of the #Cresnet object.
	*
	* @param newValue - the value to set in 
	* the elementText field of the #Cresnet 
	* object.
	*/
	public final void setElementText(final java.lang.String newValue){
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

	
	// Cresnet has no attributes
	

	
		return true;
	}
	
	/**
	* The getter method for the myControl
	* field, the child of the current node.
	*
	* @return the Control value
	*/
    
	public final Control getControl() {
		return this.myControl;
	}

	/**
	* The setter method for the myControl 
	* field of the #Cresnet object, the
	* child of the current node.
	*
	* @param newValue - the myControl value 
	* to set in the cresnet object.
	*/
	public final void setControl(final Control newValue){
	
		this.myControl = newValue;
	}

	/**
	* The getter for the list of
	* myDataList objects.  The list that's returned
	* is the list stored in this object, not a copy.
	*
	* @return the Data objects stored in 
	* the myDataList object
	*/
	public final ObjectArrayList getAllData() {
		return this.myDataList;
	}

	/**
	* The setter method to set the list of 
	* objects in this object.
	*
	* @param newValue the value of the list that
	* will be stored into this object.  This 
	* is just an unwrapped List, so supply only objects of Data.
	*/
	public final void setAllData(ObjectArrayList newValue){
	
		this.myDataList = newValue;
	}

	/**
	* Method used to add a Data 
	* object to the ObjectArrayList of myDataList objects
	*
	* @param addDataList the Data to add 
	* to the ObjectArrayList of myDataList objects
	*/
	public final void addData(Data addDataList) {

		// The list is created on demand, since release and setAllData can leave it null.
		if (this.myDataList == null) {
			this.myDataList = new ObjectArrayList();
		}

		this.myDataList.add(addDataList);
	}

	/**
	* Method used to remove a Data 
	* object from the ObjectArrayList of myDataList objects
	*
	* @param removeDataList the object to remove from the ObjectArrayList of 
	* myDataList objects.
	*/
	public final void removeData(Data removeDataList) {

		int index = -1;

		if (this.myDataList != null) {
            // Passing false makes the lookup compare by identity, so an equal but different Data
            // is not removed, and only the first occurrence goes.
            index = this.myDataList.indexOf(removeDataList, false);

			if (index > -1) {
				this.myDataList.remove(index);
			}
		}
	}

	/**
	* Generates and returns a textual XML representation of this object
	*
	* @param retStringBuffer the StringBuffer to write the XML representation
	* of the element into.
	*
	*/
	public final void toXML(final StringBuffer retStringBuffer){
	
		retStringBuffer.append("<cresnet");
		
		
		retStringBuffer.append(">");
		
		// The text comes first, then the control, then each entry in list order.
		if (this.text != null) {
			XmlEscape.append(retStringBuffer, this.text.toString());
		}
		
		if(this.myControl != null) {
			this.myControl.toXML(retStringBuffer);
		}
		if(this.myDataList != null) {

            int size = this.myDataList.size();
            Object curObj = null;
			for(int i = 0; i < size; i++){
				curObj = this.myDataList.get(i);
				// Elements that are not Data are skipped when writing.
				if(curObj instanceof Data){
					((Data)curObj).toXML(retStringBuffer);
				}	
			}
		}
		retStringBuffer.append("</cresnet>");
	}
}
