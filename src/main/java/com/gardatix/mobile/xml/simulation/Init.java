package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Init Java class implementation of content element init. It holds an optional
 * value attribute, the element text and any number of Analog, Digital, Serial
 * and AnalogRateLimiter children.
 */
@SuppressWarnings("unused")
public class Init implements Serializable {

	private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	/**
	 * Pool shared by every Init instance. getInstance takes from the front and release appends at
	 * the back, so pooled objects are handed out in the order they were returned.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	private StringBuffer text = new StringBuffer();

	private String myValueField;

	private ObjectArrayList myAnalogList;

	private ObjectArrayList myDigitalList;

	private ObjectArrayList mySerialList;

	private ObjectArrayList myAnalogRateLimiterList;

	/**
	 * Empties the child lists that exist, without releasing their elements.
	 */
	public final void initialize() {
		// Lists that are null stay null, unlike clear(), which installs new empty lists. The
		// element text and value attribute are not touched.
		if (myAnalogList != null) {
			myAnalogList.clear();
		}

		if (myDigitalList != null) {
			myDigitalList.clear();
		}

		if (mySerialList != null) {
			mySerialList.clear();
		}

		if (myAnalogRateLimiterList != null) {
			myAnalogRateLimiterList.clear();
		}
	}

	/**
	 * @return An object from the object pool, or null if the pool is empty
	 */
	public static Init getInstance() {
		Init retVal = null;

		// Returns null, never a new object, when the pool is empty, so callers must create one
		// themselves.
		if (instanceQueue.size() > 0) {
			retVal = (Init) instanceQueue.get(0);
			instanceQueue.remove(0);
		}

		return retVal;
	}

	/**
	 * Returns this object to the object pool, releases all children and drops
	 * the child lists.
	 */
	public final void release() {
		// Only objects whose runtime class is exactly Init are pooled, and subclasses are never
		// queued. When the pool is non-empty, contains with false compares by identity, so
		// releasing the same object twice queues it only once.
		if (Init.instanceQueue.size() == 0
				&& Init.class == this.getClass()) {
			Init.instanceQueue.add(this);
		} else if (!Init.instanceQueue.contains(this, false)) {
			if (Init.class == this.getClass()) {
				Init.instanceQueue.add(this);
			}
		}

		// The object is queued before its children are released. Text and value attribute are not
		// reset here, so an object from getInstance still carries what it held when released. Only
		// the child lists come back null.
		if (myAnalogList != null) {
			for (int i = 0, size = myAnalogList.size(); i < size; i++) {
				((Analog) myAnalogList.get(i)).release();
			}

			myAnalogList = null;
		}

		if (myDigitalList != null) {
			for (int i = 0, size = myDigitalList.size(); i < size; i++) {
				((Digital) myDigitalList.get(i)).release();
			}

			myDigitalList = null;
		}

		if (mySerialList != null) {
			for (int i = 0, size = mySerialList.size(); i < size; i++) {
				((Serial) mySerialList.get(i)).release();
			}

			mySerialList = null;
		}

		if (myAnalogRateLimiterList != null) {
			for (int i = 0, size = myAnalogRateLimiterList.size(); i < size; i++) {
				((AnalogRateLimiter) myAnalogRateLimiterList.get(i)).release();
			}

			myAnalogRateLimiterList = null;
		}

	}

	/**
	 * Base Constructor.
	 */
	public Init() {
	}

	/**
	 * Copy Constructor. Creates an independent copy of the given element,
	 * including copies of all of its children.
	 * 
	 * A null value passed to this constructor will cause an
	 * IllegalArgumentException to be thrown. <br><br>
	 *
	 * Note: that all values will be copied into the new class including private
	 * values. The implication of this is that any type of processing that is done
	 * by setter methods will not be replicated in any way.
	 *
	 * @param copy - Init object that all values are copied from and set into
	 *                the new object
	 * 
	 */
	Init(final Init copy) {
		if (copy == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		// copy the element text
		text = new StringBuffer(copy.text.toString());
        myValueField = copy.myValueField;
		// The copy always gets four non-null lists, even where the source's list was null.
		// Children are copied through their own copy constructors, so the two objects share no
		// child.
		myAnalogList = new ObjectArrayList();
		// Copy in al of the Analog's from the current object to the new
		// object
		if (copy.myAnalogList != null) {
			for (int i = 0, size = copy.myAnalogList.size(); i < size; i++) {
				myAnalogList.add(new Analog((Analog) copy.myAnalogList.get(i)));
			}
		}

		myDigitalList = new ObjectArrayList();
		// Copy in al of the Digital's from the current object to the new
		// object
		if (copy.myDigitalList != null) {
			for (int i = 0, size = copy.myDigitalList.size(); i < size; i++) {
				myDigitalList.add(new Digital((Digital) copy.myDigitalList.get(i)));
			}
		}

		mySerialList = new ObjectArrayList();
		// Copy in al of the Serial's from the current object to the new
		// object
		if (copy.mySerialList != null) {
			for (int i = 0, size = copy.mySerialList.size(); i < size; i++) {
				mySerialList.add(new Serial((Serial) copy.mySerialList.get(i)));
			}
		}

		myAnalogRateLimiterList = new ObjectArrayList();
		// Copy in al of the AnalogRateLimiter's from the current object to the
		// new object
		if (copy.myAnalogRateLimiterList != null) {
			for (int i = 0, size = copy.myAnalogRateLimiterList.size(); i < size; i++) {
				myAnalogRateLimiterList.add(new AnalogRateLimiter(
						(AnalogRateLimiter) copy.myAnalogRateLimiterList.get(i)));
			}
		}

	}


	/**
	 * Compares the value attribute and all child lists (Analog, Digital, Serial,
	 * AnalogRateLimiter) element by element. A child list that is null on either
	 * side makes the objects unequal.
	 * 
	 * @param obj - instance of this class to compare to
	 * 
	 * @return true if the objects are equal, if obj was null then false is
	 *         returned
	 * 
	 */
	public boolean equals(Init obj) {
		// If the object passed in is the same instance of this they are the
		// same
		boolean retVal = (this == obj);

		// If the object is not an instance of the same class they are not
		// equal
		if (retVal == false && !(obj instanceof Init)) {
			retVal = false;
		} else if (!retVal) {
			Init that = (Init) obj;
			boolean boolResultValueField = EqualsUtil.areEqual(this.myValueField, that.myValueField);
			boolean boolResultAnalogList = true;
			// A null list on either side, including on both, makes the lists unequal. Two objects
			// built with the base constructor and given no children are therefore unequal, while
			// two objects after clear() compare equal.
			if ( myAnalogList == null || that.myAnalogList == null ) {
				boolResultAnalogList = false; 
			}
			else if (myAnalogList != null && that.myAnalogList != null
					&& (myAnalogList.size() != that.myAnalogList.size())) {
				boolResultAnalogList = false;
			} else {
				// The sizes are known to match here, so the loop bound taken from obj also fits
				// this list.
				for (int i = 0, size = obj.myAnalogList.size(); i < size; i++) {
					if (!EqualsUtil.areEqual(this.myAnalogList.get(i), that.myAnalogList.get(i))) {
						boolResultAnalogList = false;
						break;
					}
				}
			}
			boolean boolResultDigitalList = true;
			if ( myDigitalList == null || that.myDigitalList == null) {
				boolResultDigitalList = false;
			}
			else if (myDigitalList != null && that.myDigitalList != null
					&& (this.myDigitalList.size() != that.myDigitalList.size())) {
				boolResultDigitalList = false;
			} else {
				for (int i = 0, size = obj.myDigitalList.size(); i < size; i++) {
					if (!EqualsUtil.areEqual(this.myDigitalList.get(i), that.myDigitalList.get(i))) {
						boolResultDigitalList = false;
						break;
					}
				}
			}
			boolean boolResultSerialList = true;
			if ( mySerialList == null || that.mySerialList == null) {
				boolResultSerialList = false;
			}
			else if (mySerialList != null && that.mySerialList != null && (mySerialList.size() != that.mySerialList.size())) {
				boolResultSerialList = false;
			} else {
				for (int i = 0, size = obj.mySerialList.size(); i < size; i++) {
					if (!EqualsUtil.areEqual(this.mySerialList.get(i), that.mySerialList.get(i))) {
						boolResultSerialList = false;
						break;
					}
				}
			}
			boolean boolResultAnalogRateLimiterList = true;
			if ( myAnalogRateLimiterList == null || that.myAnalogRateLimiterList == null ) {
				boolResultAnalogRateLimiterList = false;
			}
			else if (myAnalogRateLimiterList != null && that.myAnalogRateLimiterList != null
					&& (myAnalogRateLimiterList.size() != that.myAnalogRateLimiterList.size())) {
				boolResultAnalogRateLimiterList = false;
			} else {
				for (int i = 0, size = obj.myAnalogRateLimiterList.size(); i < size; i++) {
					if (!EqualsUtil.areEqual(this.myAnalogRateLimiterList.get(i),
							that.myAnalogRateLimiterList.get(i))) {
						boolResultAnalogRateLimiterList = false;
						break;
					}
				}
			}
			retVal = (boolResultValueField && boolResultAnalogList && boolResultDigitalList && boolResultSerialList && boolResultAnalogRateLimiterList);
		}

		return retVal;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof Init) && equals((Init) obj);
	}

	/**
	 * Hashes the value attribute and every element of the child lists that
	 * exist (Analog, Digital, Serial, AnalogRateLimiter).
	 * 
	 * @return int hash integer representation of this class
	 * 
	 */
	@Override
	public int hashCode() {
		// declare local variable and set init to 23
		int result = 23;
		// attributes
		result = HashCodeUtil.hash( result, this.myValueField);
		// Null lists are skipped. Elements are mixed in the order Analog, Digital, Serial,
		// AnalogRateLimiter, so the same children in another order usually give another hash.
		if (this.myAnalogList != null) {
			for (int i = 0, size = this.myAnalogList.size(); i < size; i++) {
				result = HashCodeUtil.hash( result, myAnalogList.get(i));
			}
		}
		if (this.myDigitalList != null) {
			for (int i = 0, size = this.myDigitalList.size(); i < size; i++) {
				result = HashCodeUtil.hash( result, myDigitalList.get(i));
			}
		}
		if (this.mySerialList != null) {
			for (int i = 0, size = this.mySerialList.size(); i < size; i++) {
				result = HashCodeUtil.hash( result, mySerialList.get(i));
			}
		}
		if (this.myAnalogRateLimiterList != null) {
			for (int i = 0, size = this.myAnalogRateLimiterList.size(); i < size; i++) {
				result = HashCodeUtil.hash( result, myAnalogRateLimiterList.get(i));
			}
		}
		return result;
	}

	/**
	 * Clear all of the children arrays of this object
	 */
	final void clear() {
		// Replaces the lists rather than emptying them. The previous children are not released,
		// and any caller still holding an old list keeps its contents.
		myAnalogList = new ObjectArrayList();
		myDigitalList = new ObjectArrayList();
		mySerialList = new ObjectArrayList();
		myAnalogRateLimiterList = new ObjectArrayList();

	}

	/**
	 * This method will return a string value for the content inside the current XML
	 * element.<br>
	 *
	 * All values are allowed <br>
	 * 
	 * @return The current elements datatype immediately inside this element
	 */
	public final String getElementText() {
		return text.toString();
	}

	/**
	 * @param value the new element text
	 */
	public final void setElementText(final String value) {
		// remove the old value
		if (text.length() > 0) {
			// The buffer is reused, not replaced. A null value is appended by StringBuffer as the
			// text null.
			text.setLength(0);
		}
		// append the new value
		text.append(value);
	}

	/**
	 * Validates the text set to this element; all values are allowed.
	 *
	 */
	private final boolean validateElementText() {
		boolean retVal = true;
		return retVal;
	}

	/**
	 * This method will return a string value for the value attribute of this
	 * Element<br>
	 * 
	 * @return the value field - the current attribute value
	 * 
	 */
	public final String getValueField() {
		return this.myValueField;
	}

	/**
	 * This method will set a String value to the value attribute. <br>
	 * 
	 * @param value of type String, the value to set
	 *
	 */
	public final void setValueField(String value) {
		this.myValueField = value;
	}

	/**
	 * @return All of the currently set Analog's
	 */
	public final ObjectArrayList getAllAnalog() {
		// Returns the live list, not a copy, so changes made through it change this element. It is
		// null until a child is added or a list is set.
		return myAnalogList;
	}

	/**
	 * @param list all of the Analog's to set
	 */
	public final void setAllAnalog(final ObjectArrayList list) {
		// Stores the caller's list itself, so later changes by either side are seen by both. Null
		// is accepted and drops all Analog children.
		myAnalogList = list;
	}

	/**
	 * Adds an additional child Analog instance to the parent Init collection
	 * 
	 * @param value
	 */
	public final void addAnalog(Analog value) {
		// The list is created on the first add. Duplicates and null are appended as given.
		if (myAnalogList == null) {
			myAnalogList = new ObjectArrayList();
		}
		myAnalogList.add(value);
	}

	/**
	 * Removes any child Analog instance from the parent Init collection
	 * 
	 * @param value
	 */
	public final void removeAnalog(Analog value) {
		if (null != myAnalogList) {

			// The match is by identity, not equals, and only the first occurrence is removed. A
			// missing value or a null list leaves everything unchanged.
			int index = myAnalogList.indexOf(value, false);
			if (-1 < index) {
				myAnalogList.remove(index);
			}
		}
	}

	/**
	 * @return All of the currently set Digital's
	 */
	public final ObjectArrayList getAllDigital() {
		return myDigitalList;
	}

	/**
	 * @param list all of the Digital's to set
	 */
	public final void setAllDigital(final ObjectArrayList list) {
		myDigitalList = list;
	}

	/**
	 * Adds an additional child Digital instance to the parent Init collection
	 * 
	 * @param value
	 */
	public final void addDigital(Digital value) {
		if (myDigitalList == null) {
			myDigitalList = new ObjectArrayList();
		}
		myDigitalList.add(value);
	}

	/**
	 * Removes any child Digital instance from the parent Init collection
	 * 
	 * @param value
	 */
	public final void removeDigital(Digital value) {
		if (null != myDigitalList) {

			int index = myDigitalList.indexOf(value, false);
			if (-1 < index) {
				myDigitalList.remove(index);
			}
		}
	}

	/**
	 * @return All of the currently set Serial's
	 */
	public final ObjectArrayList getAllSerial() {
		return mySerialList;
	}

	/**
	 * @param list all of the Serial's to set
	 */
	public final void setAllSerial(final ObjectArrayList list) {
		mySerialList = list;
	}

	/**
	 * Adds an additional child Serial instance to the parent Init collection
	 * 
	 * @param value
	 */
	public final void addSerial(Serial value) {
		if (mySerialList == null) {
			mySerialList = new ObjectArrayList();
		}
		mySerialList.add(value);
	}

	/**
	 * Removes any child Serial instance from the parent Init collection
	 * 
	 * @param value
	 */
	public final void removeSerial(Serial value) {
		if (null != mySerialList) {

			int index = mySerialList.indexOf(value, false);
			if (-1 < index) {
				mySerialList.remove(index);
			}
		}
	}

	/**
	 * @return All of the currently set AnalogRateLimiter's
	 */
	public final ObjectArrayList getAllAnalogRateLimiter() {
		return myAnalogRateLimiterList;
	}

	/**
	 * @param list all of the AnalogRateLimiter's to set
	 */
	public final void setAllAnalogRateLimiter(final ObjectArrayList list) {
		myAnalogRateLimiterList = list;
	}

	/**
	 * Adds an additional child AnalogRateLimiter instance to the parent Init
	 * collection
	 * 
	 * @param value
	 */
	public final void addAnalogRateLimiter(AnalogRateLimiter value) {
		if (myAnalogRateLimiterList == null) {
			myAnalogRateLimiterList = new ObjectArrayList();
		}
		myAnalogRateLimiterList.add(value);
	}

	/**
	 * Removes any child AnalogRateLimiter instance from the parent Init collection
	 * 
	 * @param value
	 */
	public final void removeAnalogRateLimiter(AnalogRateLimiter value) {
		if (null != myAnalogRateLimiterList) {

			int index = myAnalogRateLimiterList.indexOf(value, false);
			if (-1 < index) {
				myAnalogRateLimiterList.remove(index);
			}
		}
	}

	/**
	 * This method is an XML representation of the main xml data in this object.
	 * 
	 * @param retStringBuffer A string buffer class that will be appended to with xml data.
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<init");
		// A null value attribute is left out entirely rather than written as an empty attribute.
		if (myValueField != null) {
			retStringBuffer.append(" value=\"");
			XmlEscape.append(retStringBuffer, myValueField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(">");
		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());
		}
		// Children are written after the element text and grouped by type (Analog, Digital,
		// Serial, then AnalogRateLimiter), whatever order they were added in. Entries of any other
		// type in a list are skipped. For value 5, text a and one analog child the output is <init
		// value="5">a, then the analog XML, then </init>.
		if (myAnalogList != null) {
			for (int i = 0, size = this.myAnalogList.size(); i < size; i++) {
				Object curObj = this.myAnalogList.get(i);
				if (curObj instanceof Analog) {
					((Analog) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (myDigitalList != null) {
			for (int i = 0, size = this.myDigitalList.size(); i < size; i++) {
				Object curObj = this.myDigitalList.get(i);
				if (curObj instanceof Digital) {
					((Digital) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (mySerialList != null) {
			for (int i = 0, size = this.mySerialList.size(); i < size; i++) {
				Object curObj = this.mySerialList.get(i);
				if (curObj instanceof Serial) {
					((Serial) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (myAnalogRateLimiterList != null) {
			for (int i = 0, size = this.myAnalogRateLimiterList.size(); i < size; i++) {
				Object curObj = this.myAnalogRateLimiterList.get(i);
				if (curObj instanceof AnalogRateLimiter) {
					((AnalogRateLimiter) curObj).toXML(retStringBuffer);
				}
			}
		}
		retStringBuffer.append("</init>");

	}


}
