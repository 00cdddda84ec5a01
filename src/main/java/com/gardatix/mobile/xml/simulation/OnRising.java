/*
 * Holds one onRising element: its text, an optional value attribute and four ordered lists of
 * Analog, Digital, Serial and AnalogRateLimiter children, and writes them back out as XML.
 * Instances are recycled through a static pool: release() empties the object, releases every child
 * and parks it in instanceQueue, and getInstance() hands the oldest parked instance back, or null
 * when none is parked. The copy constructor builds new child objects through each child type's
 * copy constructor. Equality and hashing walk the value field and then the four lists in the same
 * fixed order.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class OnRising implements Serializable {

	private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	/**
	 * Message of the IllegalArgumentException the copy constructor throws when given null.
	 */
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	/**
	 * One buffer is kept for the object's life, so release() and setElementText can empty it in
	 * place with setLength(0) instead of allocating.
	 */
	private StringBuffer text = new StringBuffer();
	/**
	 * Content of the value attribute; toXML writes the attribute only when this is not null.
	 */
	private String myValueField;
	/**
	 * Each child list starts null and is created on the first add, by clear() or by the copy
	 * constructor, so the getters can return null.
	 */
	private ObjectArrayList myAnalogList;

	private ObjectArrayList myDigitalList;

	private ObjectArrayList mySerialList;

	private ObjectArrayList myAnalogRateLimiterList;



	/**
	 * Empties each list that exists without releasing its children and without touching the text
	 * or the value field; null lists stay null.
	 */
	public final void initialize() {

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
	 * Shared pool of released instances used first in, first out: getInstance takes index 0 and
	 * release appends at the end.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 *Returns an instance of this class if one is available from the pool, else returns null
	 */
	public static OnRising getInstance() {

		OnRising retVal = null;
		if (instanceQueue.size() > 0) {
			// Removing index 0 shifts the rest down, so the instance released earliest is reused
			// first.
			retVal = (OnRising) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 *Returns this instance to the pool and releases the child elements it holds
	 */
	public final void release() {

		// With an empty pool the contains check is skipped; the exact class comparison keeps
		// subclasses out of the pool, unlike instanceof.
		boolean doRelease = instanceQueue.size() == 0;
		if (doRelease) {
			doRelease = this.getClass() == OnRising.class;
			if (doRelease) {
				/*
				 * The first instance of this object can be placed on the queue
				 * without calling contains
				 */
				instanceQueue.add(this);
			}
		}
		// Reached when the pool already held entries or this is a subclass; contains with false
		// compares by identity, so an instance that merely equals a pooled one is still added, and
		// the repeated class check again keeps subclasses out.
		if (!doRelease) {
			//no reason to add the same instance twice
			if (!instanceQueue.contains(this, false)) {
				doRelease = this.getClass() == OnRising.class;
				if (doRelease) {
					instanceQueue.add(this);
				}
			}
		}

		// Children are released and every list is set to null, so a pooled instance comes back
		// with null lists. The text is emptied and the value field is set to null.
		text.setLength(0);
		myValueField = null;
		// Each child's release() runs before the list reference is dropped, so the children are
		// handled together with this object.
		if (myAnalogList != null) {
			int size = myAnalogList.size();
			for (int i = 0; i < size; i++) {
				((Analog) myAnalogList.get(i)).release();
			}
			myAnalogList = null;
		}
		if (myDigitalList != null) {
			int size = myDigitalList.size();
			for (int i = 0; i < size; i++) {
				((Digital) myDigitalList.get(i)).release();
			}
			myDigitalList = null;
		}
		if (mySerialList != null) {
			int size = mySerialList.size();
			for (int i = 0; i < size; i++) {
				((Serial) mySerialList.get(i)).release();
			}
			mySerialList = null;
		}
		if (myAnalogRateLimiterList != null) {
			int size = myAnalogRateLimiterList.size();
			for (int i = 0; i < size; i++) {
				((AnalogRateLimiter) myAnalogRateLimiterList.get(i)).release();
			}
			myAnalogRateLimiterList = null;
		}

	}

	/**
	 *Default constructor used to create an OnRising
	 */
	public OnRising() {

	}

	/**
	 *Copy constructor used to create an OnRising from another OnRising
	 */
	OnRising(OnRising original) {

		if (original == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		text = new StringBuffer(original.text.toString());
		myValueField = original.myValueField;
		// Unlike a new or pooled instance, a copy always has four non-null lists, left empty where
		// the original's list was null.
		myAnalogList = new ObjectArrayList();
		if (original.myAnalogList != null) {
			int origSize = original.myAnalogList.size();
			for (int i = 0; i < origSize; i++) {
				// Each entry is rebuilt with new, so the copy holds its own child objects rather
				// than the original's.
				myAnalogList.add(new Analog((Analog) original.myAnalogList.get(i)));
			}
		}
		myDigitalList = new ObjectArrayList();
		if (original.myDigitalList != null) {
			int origSize = original.myDigitalList.size();
			for (int i = 0; i < origSize; i++) {
				myDigitalList.add(new Digital((Digital) original.myDigitalList.get(i)));
			}
		}
		mySerialList = new ObjectArrayList();
		if (original.mySerialList != null) {
			int origSize = original.mySerialList.size();
			for (int i = 0; i < origSize; i++) {
				mySerialList.add(new Serial((Serial) original.mySerialList.get(i)));
			}
		}
		myAnalogRateLimiterList = new ObjectArrayList();
		if (original.myAnalogRateLimiterList != null) {
			int origSize = original.myAnalogRateLimiterList.size();
			for (int i = 0; i < origSize; i++) {
				myAnalogRateLimiterList.add(new AnalogRateLimiter((AnalogRateLimiter) original.myAnalogRateLimiterList.get(i)));
			}
		}

	}

	/**
	 * Performs an equality check on the passed in object. Only other instances
	 * of this class can be considered equivalent.
	 *@param other an OnRising to compare with this OnRising for equality
	 *
	 */
	public boolean equals(OnRising other) {

		// Identity short-circuits; otherwise the value field and then each list are compared
		// position by position with EqualsUtil.areEqual. The text buffer takes no part.
		boolean retVal = (this == other);
		if (!retVal) {
			if (!(other instanceof OnRising)) {
				retVal = false;
			} else {
				OnRising castObj = other;
				boolean boolResult = EqualsUtil.areEqual(myValueField, castObj.myValueField);
				boolean listResult = true;
				// A list that is null on either side makes the result false even when both are
				// null; for example two new instances with value 5 and no children compare unequal
				// until both get lists through clear() or an add, while an instance still equals
				// itself through the identity check.
				if ((myAnalogList == null || other.myAnalogList == null)) {
					listResult = false;
				} else {
					// Sizes must match before the loop, because the loop indexes both lists up to
					// the other list's size.
					if (myAnalogList != null && castObj.myAnalogList != null && myAnalogList.size() != castObj.myAnalogList.size()) {
						listResult = false;
					} else {
						int size = other.myAnalogList.size();
						for (int i = 0; i < size; i++) {
							if (!EqualsUtil.areEqual(myAnalogList.get(i), castObj.myAnalogList.get(i))) {
								listResult = false;
								break;
							}
						}
					}
				}
				// Each list's result is ANDed in and listResult reset to true for the next list,
				// so all four lists are walked even after one fails.
				boolResult = boolResult && listResult;
				listResult = true;
				if ((myDigitalList == null || other.myDigitalList == null)) {
					listResult = false;
				} else {
					if (myDigitalList != null && castObj.myDigitalList != null && myDigitalList.size() != castObj.myDigitalList.size()) {
						listResult = false;
					} else {
						int size = other.myDigitalList.size();
						for (int i = 0; i < size; i++) {
							if (!EqualsUtil.areEqual(myDigitalList.get(i), castObj.myDigitalList.get(i))) {
								listResult = false;
								break;
							}
						}
					}
				}
				boolResult = boolResult && listResult;
				listResult = true;
				if ((mySerialList == null || other.mySerialList == null)) {
					listResult = false;
				} else {
					if (mySerialList != null && castObj.mySerialList != null && mySerialList.size() != castObj.mySerialList.size()) {
						listResult = false;
					} else {
						int size = other.mySerialList.size();
						for (int i = 0; i < size; i++) {
							if (!EqualsUtil.areEqual(mySerialList.get(i), castObj.mySerialList.get(i))) {
								listResult = false;
								break;
							}
						}
					}
				}
				boolResult = boolResult && listResult;
				listResult = true;
				if ((myAnalogRateLimiterList == null || other.myAnalogRateLimiterList == null)) {
					listResult = false;
				} else {
					if (myAnalogRateLimiterList != null && castObj.myAnalogRateLimiterList != null && myAnalogRateLimiterList.size() != castObj.myAnalogRateLimiterList.size()) {
						listResult = false;
					} else {
						int size = other.myAnalogRateLimiterList.size();
						for (int i = 0; i < size; i++) {
							if (!EqualsUtil.areEqual(myAnalogRateLimiterList.get(i), castObj.myAnalogRateLimiterList.get(i))) {
								listResult = false;
								break;
							}
						}
					}
				}
				boolResult = boolResult && listResult;
				retVal = boolResult;
			}
		}
		return retVal;

	}

	@Override
	public boolean equals(Object other) {
		// Only OnRising arguments reach the typed overload; null and other types give false.
		return (other instanceof OnRising) && equals((OnRising) other);
	}

	/*
	 * Override Object.hashCode() to implement meaningful hashing.
	 */
	@Override
	public int hashCode() {

		// Seeds with 23, then folds in the value field and every child of the four lists in list
		// order; a null list adds nothing, so a null list and an empty one hash alike.
		int result = 23;

		result = HashCodeUtil.hash(result, myValueField);
		if (myAnalogList != null) {
			int size = myAnalogList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myAnalogList.get(i));
			}
		}
		if (myDigitalList != null) {
			int size = myDigitalList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myDigitalList.get(i));
			}
		}
		if (mySerialList != null) {
			int size = mySerialList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, mySerialList.get(i));
			}
		}
		if (myAnalogRateLimiterList != null) {
			int size = myAnalogRateLimiterList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myAnalogRateLimiterList.get(i));
			}
		}

		return result;

	}

	/**
	 *Replaces the child lists with new empty lists
	 */
	final void clear() {
		// Unlike initialize(), this swaps in new list objects, so lists handed out earlier by the
		// getters keep their old contents.
		myAnalogList = new ObjectArrayList();
		myDigitalList = new ObjectArrayList();
		mySerialList = new ObjectArrayList();
		myAnalogRateLimiterList = new ObjectArrayList();
		return;

	}

	/**
	 *Returns the value of this element's text
	 */
	public final String getElementText() {
		return text.toString();
	}

	/**
	 *Sets the value of this element's text
	 */
	public final void setElementText(String value) {
		/* Caution: All values are allowed */
		if (text.length() > 0) {
			text.setLength(0);
		}
		// StringBuffer.append(null) appends the text null, so a null value is stored as those four
		// characters.
		text.append(value);
	}

	/**
	 * Always true, since the element accepts any text.
	 */
	private final boolean validateElementText() {
		/* All values are allowed for this element */
		return true;
	}

	public final String getValueField() {
		String retVal;
		retVal = myValueField;
		return retVal;
	}

	public final void setValueField(String value) {
		/* Caution: All values are allowed */
		myValueField = value;
	}

	/**
	 * Returns the live list itself, or null before any list exists; changes made through it change
	 * this element.
	 */
	public final ObjectArrayList getAllAnalog() {
		return myAnalogList;

	}

	/**
	 * Stores the given list as is, null included; later adds go into that same list.
	 */
	public final void setAllAnalog(ObjectArrayList list) {
		myAnalogList = list;
	}

	/**
	 * The list is created on first use, so no clear() is needed before adding.
	 */
	public final void addAnalog(Analog value) {

		if (myAnalogList == null) {
			myAnalogList = new ObjectArrayList();
		}
		myAnalogList.add(value);

	}

	/**
	 * indexOf with false matches by identity and only the first match is removed; an absent value
	 * or a null list is ignored. The other remove methods follow the same rule.
	 */
	public final void removeAnalog(Analog value) {

		if (myAnalogList != null) {
			int index = myAnalogList.indexOf(value, false);
			if (index > -1) {
				myAnalogList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllDigital() {
		return myDigitalList;

	}

	public final void setAllDigital(ObjectArrayList list) {
		myDigitalList = list;
	}

	public final void addDigital(Digital value) {

		if (myDigitalList == null) {
			myDigitalList = new ObjectArrayList();
		}
		myDigitalList.add(value);

	}

	public final void removeDigital(Digital value) {

		if (myDigitalList != null) {
			int index = myDigitalList.indexOf(value, false);
			if (index > -1) {
				myDigitalList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllSerial() {
		return mySerialList;

	}

	public final void setAllSerial(ObjectArrayList list) {
		mySerialList = list;
	}

	public final void addSerial(Serial value) {

		if (mySerialList == null) {
			mySerialList = new ObjectArrayList();
		}
		mySerialList.add(value);

	}

	public final void removeSerial(Serial value) {

		if (mySerialList != null) {
			int index = mySerialList.indexOf(value, false);
			if (index > -1) {
				mySerialList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllAnalogRateLimiter() {
		return myAnalogRateLimiterList;

	}

	public final void setAllAnalogRateLimiter(ObjectArrayList list) {
		myAnalogRateLimiterList = list;
	}

	public final void addAnalogRateLimiter(AnalogRateLimiter value) {

		if (myAnalogRateLimiterList == null) {
			myAnalogRateLimiterList = new ObjectArrayList();
		}
		myAnalogRateLimiterList.add(value);

	}

	public final void removeAnalogRateLimiter(AnalogRateLimiter value) {

		if (myAnalogRateLimiterList != null) {
			int index = myAnalogRateLimiterList.indexOf(value, false);
			if (index > -1) {
				myAnalogRateLimiterList.remove(index);
			}
		}
	}

	/**
	 * Writes the opening tag with the value attribute if set, the escaped text, then all Analog,
	 * Digital, Serial and AnalogRateLimiter children in that fixed group order, and the closing
	 * tag; the element is never written self-closed, even with no text or children.
	 */
	public final void toXML(StringBuffer retStringBuffer) {

		retStringBuffer.append("<onRising");

		if (myValueField != null) {
			retStringBuffer.append(" value=\"");
			XmlEscape.append(retStringBuffer, myValueField);
			retStringBuffer.append("\"");
		}


		retStringBuffer.append(">");
		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());
		}
		Object curObj;
		if (myAnalogList != null) {
			int size = myAnalogList.size();
			for (int i = 0; i < size; i++) {
				curObj = myAnalogList.get(i);
				// Entries of another type are skipped without error, since setAll and the lists
				// accept any object.
				if (curObj instanceof Analog) {
					((Analog) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (myDigitalList != null) {
			int size = myDigitalList.size();
			for (int i = 0; i < size; i++) {
				curObj = myDigitalList.get(i);
				if (curObj instanceof Digital) {
					((Digital) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (mySerialList != null) {
			int size = mySerialList.size();
			for (int i = 0; i < size; i++) {
				curObj = mySerialList.get(i);
				if (curObj instanceof Serial) {
					((Serial) curObj).toXML(retStringBuffer);
				}
			}
		}
		if (myAnalogRateLimiterList != null) {
			int size = myAnalogRateLimiterList.size();
			for (int i = 0; i < size; i++) {
				curObj = myAnalogRateLimiterList.get(i);
				if (curObj instanceof AnalogRateLimiter) {
					((AnalogRateLimiter) curObj).toXML(retStringBuffer);
				}
			}
		}
		retStringBuffer.append("</onRising>");

	}


}
