/*
 * Holds one onSerialMatch XML element: an optional value attribute, the element text, and four
 * ordered lists of Analog, Digital, Serial and AnalogRateLimiter children. It can deep-copy,
 * compare, hash and write itself back out as XML. Instances can be recycled through a static pool
 * shared by the whole class: release puts the instance into the pool and releases every child, and
 * getInstance hands pooled instances back out. A list field may be null, and the add methods
 * create it on first use, so every method that walks the lists checks for null first.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class OnSerialMatch implements Serializable {
	private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	/**
	 * Pool of released instances shared across the class; release appends and getInstance takes
	 * from the front, so instances come back out in the order they were released.
	 */
	static volatile ObjectArrayList instanceQueue=new ObjectArrayList();
	private String myValueField;
	/**
	 * Kept as a mutable buffer so setElementText can reuse it; it starts empty and this class
	 * never sets it to null.
	 */
	private StringBuffer text = new StringBuffer();
	/**
	 * Each child list is null until something is first added to it, and again after release.
	 * ObjectArrayList holds plain Objects, so the element type is kept only by the add methods and
	 * by the casts in release and the copy constructor.
	 */
	private ObjectArrayList myAnalogList;
	private ObjectArrayList myDigitalList;
	private ObjectArrayList mySerialList;
	private ObjectArrayList myAnalogRateLimiterList;
	/**
	 * Empties the four child lists in place without releasing their children and without touching
	 * the value field or text; a null list stays null.
	 */
	public final void initialize(){
		if(myAnalogList != null)
			myAnalogList.clear();
		if(myDigitalList != null)
			myDigitalList.clear();
		if(mySerialList != null)
			mySerialList.clear();
		if(myAnalogRateLimiterList != null)
			myAnalogRateLimiterList.clear();
	}
	/**
	 * Takes the oldest pooled instance out of the pool, or returns null when the pool is empty, so
	 * callers must be ready to construct one themselves. A pooled instance still carries the value
	 * field and text it had when released, while its lists were set to null by release.
	 */
	public static OnSerialMatch getInstance(){
		OnSerialMatch retVal=null;
		if(instanceQueue.size()>0){
			retVal=(OnSerialMatch)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}
	/**
	 * Only instances of exactly this class enter the pool, so subclasses are never queued. The
	 * duplicate check calls contains with false, which in the Colt list compares by reference, so
	 * an instance released twice is queued once. The instance enters the pool before its children
	 * are released, and the caller must stop using it, because getInstance may hand it to someone
	 * else.
	 */
	public final void release(){
		// Return this instance to the pool unless it is already queued
		if(instanceQueue.size()==0&&OnSerialMatch.class==this.getClass()) instanceQueue.add(this);
		else if(!instanceQueue.contains(this,false)&&OnSerialMatch.class==this.getClass()) instanceQueue.add(this);
		int size=0;
		// Each child is released and its list is then set to null rather than cleared, so a reused
		// instance starts with no lists and the add methods recreate them.
		if(myAnalogList != null){
			size = myAnalogList.size();
			for(int i=0;i<size;i++){
				((Analog)myAnalogList.get(i)).release();
			}
			myAnalogList=null;
		}
		if(myDigitalList != null){
			size = myDigitalList.size();
			for(int i=0;i<size;i++){
				((Digital)myDigitalList.get(i)).release();
			}
			myDigitalList=null;
		}
		if(mySerialList != null){
			size = mySerialList.size();
			for(int i=0;i<size;i++){
				((Serial)mySerialList.get(i)).release();
			}
			mySerialList=null;
		}
		if(myAnalogRateLimiterList != null){
			size = myAnalogRateLimiterList.size();
			for(int i=0;i<size;i++){
				((AnalogRateLimiter)myAnalogRateLimiterList.get(i)).release();
			}
			myAnalogRateLimiterList=null;
		}
	}

	public OnSerialMatch() {
	}
	/**
	 * Deep copy: the value field and text are copied, and each child is rebuilt through its own
	 * copy constructor, so edits to the copy's children do not reach the source. The copy always
	 * ends with four non-null lists, empty where the source list was null. A null argument throws
	 * IllegalArgumentException.
	 */
	OnSerialMatch(OnSerialMatch copyMeElement) {
		if(copyMeElement == null) {
			throw new IllegalArgumentException(OnSerialMatch.NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		// Builds a new buffer from the source text so the two instances never share one
		// StringBuffer.
		text = new StringBuffer(copyMeElement.text.toString());
		
		this.myValueField = copyMeElement.myValueField;
		
		this.myAnalogList = new ObjectArrayList();
		if(copyMeElement.myAnalogList != null) {
			int branchesCount = copyMeElement.myAnalogList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) {
				this.myAnalogList.add(( new Analog((Analog)(copyMeElement.myAnalogList.get(branchesIndex))) ));
			}
		}
		
		this.myDigitalList = new ObjectArrayList();
		if(copyMeElement.myDigitalList != null) {
			int branchesCount = copyMeElement.myDigitalList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) {
				this.myDigitalList.add(( new Digital((Digital)(copyMeElement.myDigitalList.get(branchesIndex))) ));
			}
		}
		
		this.mySerialList = new ObjectArrayList();
		if(copyMeElement.mySerialList != null) {
			int branchesCount = copyMeElement.mySerialList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) {
				this.mySerialList.add(( new Serial((Serial)(copyMeElement.mySerialList.get(branchesIndex))) ));
			}
		}
		
		this.myAnalogRateLimiterList = new ObjectArrayList();
		if(copyMeElement.myAnalogRateLimiterList != null) {
			int branchesCount = copyMeElement.myAnalogRateLimiterList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) {
				this.myAnalogRateLimiterList.add(( new AnalogRateLimiter((AnalogRateLimiter)(copyMeElement.myAnalogRateLimiterList.get(branchesIndex))) ));
			}
		}
	}
	/**
	 * Compares the value field with EqualsUtil.areEqual, then each list element by element in
	 * order. A list that is null on either side makes the result false, even if both sides are
	 * null; only the same reference short-circuits to true before any list is looked at. For
	 * example, two new instances with equal value fields and nothing added compare false, while
	 * two copies of a childless source, whose lists are empty but non-null, compare true.
	 */
	public boolean equals(OnSerialMatch other) { 
		boolean result = true;
		if (this == other) { result = true; }
		else if (!(other instanceof OnSerialMatch)) { result = false; }
		else {
			OnSerialMatch otherOnSerialMatch = (OnSerialMatch) other;
			boolean boolResultValueField = EqualsUtil.areEqual(this.myValueField, otherOnSerialMatch.myValueField);
			boolean boolResultAnalogList = true;
			if(this.myAnalogList == null || otherOnSerialMatch.myAnalogList == null) { boolResultAnalogList = false; }
			else {
				// Lists of different length are unequal. When the lengths match, the loop below
				// walks the other instance's size and stops at the first pair that areEqual
				// rejects.
				if(this.myAnalogList != null && otherOnSerialMatch.myAnalogList != null && this.myAnalogList.size() != otherOnSerialMatch.myAnalogList.size()) { boolResultAnalogList = false; }
				else {
					int branchesCount = other.myAnalogList.size();
					for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
						if(!EqualsUtil.areEqual(this.myAnalogList.get(branchesIndex), otherOnSerialMatch.myAnalogList.get(branchesIndex))) {
							boolResultAnalogList = false;
							break;
						}
					}
				}
			}
			boolean boolResultDigitalList = true;
			if(this.myDigitalList == null || otherOnSerialMatch.myDigitalList == null) { boolResultDigitalList = false; }
			else {
				if(this.myDigitalList != null && otherOnSerialMatch.myDigitalList != null && this.myDigitalList.size() != otherOnSerialMatch.myDigitalList.size()) { boolResultDigitalList = false; }
				else {
					int branchesCount = other.myDigitalList.size();
					for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
						if(!EqualsUtil.areEqual(this.myDigitalList.get(branchesIndex), otherOnSerialMatch.myDigitalList.get(branchesIndex))) {
							boolResultDigitalList = false;
							break;
						}
					}
				}
			}
			boolean boolResultSerialList = true;
			if(this.mySerialList == null || otherOnSerialMatch.mySerialList == null) { boolResultSerialList = false; }
			else {
				if(this.mySerialList != null && otherOnSerialMatch.mySerialList != null && this.mySerialList.size() != otherOnSerialMatch.mySerialList.size()) { boolResultSerialList = false; }
				else {
					int branchesCount = other.mySerialList.size();
					for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
						if(!EqualsUtil.areEqual(this.mySerialList.get(branchesIndex), otherOnSerialMatch.mySerialList.get(branchesIndex))) {
							boolResultSerialList = false;
							break;
						}
					}
				}
			}
			boolean boolResultAnalogRateLimiterList = true;
			if(this.myAnalogRateLimiterList == null || otherOnSerialMatch.myAnalogRateLimiterList == null) { boolResultAnalogRateLimiterList = false; }
			else {
				if(this.myAnalogRateLimiterList != null && otherOnSerialMatch.myAnalogRateLimiterList != null && this.myAnalogRateLimiterList.size() != otherOnSerialMatch.myAnalogRateLimiterList.size()) { boolResultAnalogRateLimiterList = false; }
				else {
					int branchesCount = other.myAnalogRateLimiterList.size();
					for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
						if(!EqualsUtil.areEqual(this.myAnalogRateLimiterList.get(branchesIndex), otherOnSerialMatch.myAnalogRateLimiterList.get(branchesIndex))) {
							boolResultAnalogRateLimiterList = false;
							break;
						}
					}
				}
			}
			// All five checks must pass, and every list is checked even after an earlier one has
			// failed.
			result = (boolResultValueField && boolResultAnalogList && boolResultDigitalList && boolResultSerialList && boolResultAnalogRateLimiterList);
		} 
		return result; 
	}
 	
	/**
	 * Starts at 23 and folds in the value field, then every child in list order, through
	 * HashCodeUtil.hash, so the same children in a different order usually give a different hash.
	 * A null list contributes nothing, the same as an empty one.
	 */
	public int hashCode() { 
		int result = 23; 
		result = HashCodeUtil.hash(result, this.myValueField); 
		if(this.myAnalogList != null) {
			int branchesCount = this.myAnalogList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
				result = HashCodeUtil.hash(result, this.myAnalogList.get(branchesIndex)); 
			}
		}
		if(this.myDigitalList != null) {
			int branchesCount = this.myDigitalList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
				result = HashCodeUtil.hash(result, this.myDigitalList.get(branchesIndex)); 
			}
		}
		if(this.mySerialList != null) {
			int branchesCount = this.mySerialList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
				result = HashCodeUtil.hash(result, this.mySerialList.get(branchesIndex)); 
			}
		}
		if(this.myAnalogRateLimiterList != null) {
			int branchesCount = this.myAnalogRateLimiterList.size();
			for (int branchesIndex = 0; branchesIndex < branchesCount; branchesIndex++) { 
				result = HashCodeUtil.hash(result, this.myAnalogRateLimiterList.get(branchesIndex)); 
			}
		}
		return result; 
	}
 	
	/**
	 * Replaces all four lists with new empty ones and drops the old lists and their children
	 * without releasing them. initialize instead empties the existing lists, and release sets them
	 * to null.
	 */
	final void clear() {
		myAnalogList = new ObjectArrayList();
		myDigitalList = new ObjectArrayList();
		mySerialList = new ObjectArrayList();
		myAnalogRateLimiterList = new ObjectArrayList();
	}
	
	public final String getElementText() {
		return this.text.toString();
	}
	
	/**
	 * Reuses the one buffer: any old text is cut off before the new value is appended.
	 * StringBuffer appends a null value as the four characters null, so the text never becomes
	 * null.
	 */
	public final void setElementText(String value) {
		if (this.text.length() > 0) {
			this.text.setLength(0);
		}
		this.text.append(value);
	}
	
	private final boolean validateElementText() {
		return true;
	}
	
	public final java.lang.String getValueField() {
		return myValueField;
	}
	
	public final void setValueField(String value) {
		this.myValueField = value;
	}
	
	/**
	 * Returns the live list, possibly null, not a copy; changes the caller makes to it change this
	 * element.
	 */
	public final ObjectArrayList getAllAnalog() {
		return myAnalogList;
	}
	
	/**
	 * Stores the caller's list itself, null included, so later changes made through either
	 * reference are seen by both.
	 */
	public final void setAllAnalog(ObjectArrayList myAnalog) {
		this.myAnalogList = myAnalog;
	}
	
	/**
	 * Creates the list on first use, so adding works after release or on a new instance;
	 * duplicates are allowed.
	 */
	public final void addAnalog(Analog myAnalog) {
		if(myAnalogList == null) {
			myAnalogList = new ObjectArrayList();
		}
		myAnalogList.add(myAnalog);
	}
	
	/**
	 * Finds the first entry that is the same object and removes only that one; the false flag
	 * makes the Colt search compare by reference, not by equals. A missing child or a null list
	 * does nothing.
	 */
	public final void removeAnalog(Analog myAnalog){
		if(myAnalogList != null){
			int index = myAnalogList.indexOf(myAnalog,false);
			if(index > -1){
				myAnalogList.remove(index);
			}
		}
	}
	
	public final ObjectArrayList getAllDigital() {
		return myDigitalList;
	}
	
	public final void setAllDigital(ObjectArrayList myDigital) {
		this.myDigitalList = myDigital;
	}
	
	public final void addDigital(Digital myDigital) {
		if(myDigitalList == null) {
			myDigitalList = new ObjectArrayList();
		}
		myDigitalList.add(myDigital);
	}
	
	public final void removeDigital(Digital myDigital){
		if(myDigitalList != null){
			int index = myDigitalList.indexOf(myDigital,false);
			if(index > -1){
				myDigitalList.remove(index);
			}
		}
	}
	
	public final ObjectArrayList getAllSerial() {
		return mySerialList;
	}
	
	public final void setAllSerial(ObjectArrayList mySerial) {
		this.mySerialList = mySerial;
	}
	
	public final void addSerial(Serial mySerial) {
		if(mySerialList == null) {
			mySerialList = new ObjectArrayList();
		}
		mySerialList.add(mySerial);
	}
	
	public final void removeSerial(Serial mySerial){
		if(mySerialList != null){
			int index = mySerialList.indexOf(mySerial,false);
			if(index > -1){
				mySerialList.remove(index);
			}
		}
	}
	
	public final ObjectArrayList getAllAnalogRateLimiter() {
		return myAnalogRateLimiterList;
	}
	
	public final void setAllAnalogRateLimiter(ObjectArrayList myAnalogRateLimiter) {
		this.myAnalogRateLimiterList = myAnalogRateLimiter;
	}
	
	public final void addAnalogRateLimiter(AnalogRateLimiter myAnalogRateLimiter) {
		if(myAnalogRateLimiterList == null) {
			myAnalogRateLimiterList = new ObjectArrayList();
		}
		myAnalogRateLimiterList.add(myAnalogRateLimiter);
	}
	
	public final void removeAnalogRateLimiter(AnalogRateLimiter myAnalogRateLimiter){
		if(myAnalogRateLimiterList != null){
			int index = myAnalogRateLimiterList.indexOf(myAnalogRateLimiter,false);
			if(index > -1){
				myAnalogRateLimiterList.remove(index);
			}
		}
	}
	
	/**
	 * Appends this element to the caller's buffer: the open tag with its optional value attribute,
	 * the escaped text, then the children grouped by kind. All Analog entries come first, then
	 * Digital, Serial and AnalogRateLimiter, so children of different kinds that were interleaved
	 * come out grouped. Entries of the wrong type are skipped silently. For example, value x, text
	 * 5 and no children give <onSerialMatch value="x">5</onSerialMatch>.
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<onSerialMatch");
    	// The value attribute is escaped and omitted entirely when null.
    	if(this.myValueField  != null) {
	 		retStringBuffer.append(" ");
	 		retStringBuffer.append("value");
	 		retStringBuffer.append("=\"");
	 		XmlEscape.append(retStringBuffer, this.myValueField);
	 		retStringBuffer.append("\"");
 		}
		retStringBuffer.append(">");//end open-tag
		// The text is written before any child, so it always appears ahead of every child element
		// in the output.
		if(text != null) {
	 		XmlEscape.append(retStringBuffer, this.text.toString());
		}
		if(myAnalogList != null) {
			int size = myAnalogList.size();
			for(int i = 0; i < size; i++) {
				Object curObj = myAnalogList.get(i);
				if(curObj instanceof Analog) {
					((Analog)curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myDigitalList != null) {
			int size = myDigitalList.size();
			for(int i = 0; i < size; i++) {
				Object curObj = myDigitalList.get(i);
				if(curObj instanceof Digital) {
					((Digital)curObj).toXML(retStringBuffer);
				}
			}
		}
		if(mySerialList != null) {
			int size = mySerialList.size();
			for(int i = 0; i < size; i++) {
				Object curObj = mySerialList.get(i);
				if(curObj instanceof Serial) {
					((Serial)curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myAnalogRateLimiterList != null) {
			int size = myAnalogRateLimiterList.size();
			for(int i = 0; i < size; i++) {
				Object curObj = myAnalogRateLimiterList.get(i);
				if(curObj instanceof AnalogRateLimiter) {
					((AnalogRateLimiter)curObj).toXML(retStringBuffer);
				}
			}
		}
		retStringBuffer.append("</onSerialMatch>");
 	} 
}
