package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Serializable model of one onAnalogMatch element: an optional value attribute, the element text
 * and four child lists. Instances are pooled: release() queues this one, and getInstance() hands
 * it back out.
 */
public class OnAnalogMatch implements Serializable {

	private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	
	// The text that appears between the element tags.
	private StringBuffer text = new StringBuffer();	

	/** Class Constructor */
	public OnAnalogMatch() {
	}
	
	/** Copy constructor */
	OnAnalogMatch(OnAnalogMatch otherOnAnalogMatch) {
		// Deep copy. Each child is rebuilt through its own copy constructor, so the copy shares no
		// children with the source. A null list in the source becomes an empty list here, not
		// null.
		if (otherOnAnalogMatch == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);	
		}
		// A new buffer, so a later setElementText on either object leaves the other's text alone.
		this.text = new StringBuffer(otherOnAnalogMatch.text.toString());
		this.myValueField = otherOnAnalogMatch.myValueField;

		this.myAnalogList = new ObjectArrayList();
		if (otherOnAnalogMatch.myAnalogList != null) {
			final int otherSize = otherOnAnalogMatch.myAnalogList.size();
			for (int i = 0; i < otherSize; i++) {
				final Analog value = new Analog((Analog)otherOnAnalogMatch.myAnalogList.get(i));
				this.myAnalogList.add(value);
			}
		}

		this.myDigitalList = new ObjectArrayList();
		if (otherOnAnalogMatch.myDigitalList != null) {
			final int otherSize = otherOnAnalogMatch.myDigitalList.size();
			for (int i = 0; i < otherSize; i++) {
				final Digital value = new Digital((Digital)otherOnAnalogMatch.myDigitalList.get(i));
				this.myDigitalList.add(value);
			}
		}

		this.mySerialList = new ObjectArrayList();
		if (otherOnAnalogMatch.mySerialList != null) {
			final int otherSize = otherOnAnalogMatch.mySerialList.size();
			for (int i = 0; i < otherSize; i++) {
				final Serial value = new Serial((Serial)otherOnAnalogMatch.mySerialList.get(i));
				this.mySerialList.add(value);
			}
		}

		this.myAnalogRateLimiterList = new ObjectArrayList();
		if (otherOnAnalogMatch.myAnalogRateLimiterList != null) {
			final int otherSize = otherOnAnalogMatch.myAnalogRateLimiterList.size();
			for (int i = 0; i < otherSize; i++) {
				final AnalogRateLimiter value = new AnalogRateLimiter((AnalogRateLimiter)otherOnAnalogMatch.myAnalogRateLimiterList.get(i));
				this.myAnalogRateLimiterList.add(value);
			}
		}
	}

	/**
	 * Takes an OnAnalogMatch, so this overloads Object.equals rather than overriding it. Code
	 * holding an Object reference, such as a hash-based collection, gets identity comparison.
	 * Element text is not compared.
	 */
	public boolean equals(OnAnalogMatch other) {
		boolean retValuable = false;
		if (this == other) {
			retValuable = true;
		}
		// Also reached when other is null, since instanceof is false for null.
		if (retValuable == false && (!(other instanceof OnAnalogMatch))) {
			return retValuable;
		}
		OnAnalogMatch otherOnAnalogMatch = (OnAnalogMatch)other;

		boolean boolResultValueField = EqualsUtil.areEqual(this.myValueField, otherOnAnalogMatch.myValueField);
		// A list that is null on either side never compares equal.
		boolean boolResultAnalogList = true;
		if (this.myAnalogList == null || otherOnAnalogMatch.myAnalogList == null) {
			boolResultAnalogList = false;
		} else {
			if ((this.myAnalogList.size() != otherOnAnalogMatch.myAnalogList.size())) {
				boolResultAnalogList = false;
			} else {
				// The sizes are already equal here, so the other list's size bounds both lists.
				final int otherSize = other.myAnalogList.size();
				for (int i = 0; i < otherSize; i++) {
					if (!EqualsUtil.areEqual(this.myAnalogList.get(i), otherOnAnalogMatch.myAnalogList.get(i))) {
						boolResultAnalogList = false;
						break;
					}
				}
			}
		}
		boolean boolResultDigitalList = true;
		if (this.myDigitalList == null || otherOnAnalogMatch.myDigitalList == null) {
			boolResultDigitalList = false;
		} else {
			if ((this.myDigitalList.size() != otherOnAnalogMatch.myDigitalList.size())) {
				boolResultDigitalList = false;
			} else {
				final int otherSize = other.myDigitalList.size();
				for (int i = 0; i < otherSize; i++) {
					if (!EqualsUtil.areEqual(this.myDigitalList.get(i), otherOnAnalogMatch.myDigitalList.get(i))) {
						boolResultDigitalList = false;
						break;
					}
				}
			}
		}
		boolean boolResultSerialList = true;
		if (this.mySerialList == null || otherOnAnalogMatch.mySerialList == null) {
			boolResultSerialList = false;
		} else {
			if ((this.mySerialList.size() != otherOnAnalogMatch.mySerialList.size())) {
				boolResultSerialList = false;
			} else {
				final int otherSize = other.mySerialList.size();
				for (int i = 0; i < otherSize; i++) {
					if (!EqualsUtil.areEqual(this.mySerialList.get(i), otherOnAnalogMatch.mySerialList.get(i))) {
						boolResultSerialList = false;
						break;
					}
				}
			}
		}
		boolean boolResultAnalogRateLimiterList = true;
		if (this.myAnalogRateLimiterList == null || otherOnAnalogMatch.myAnalogRateLimiterList == null) {
			boolResultAnalogRateLimiterList = false;
		} else {
			if ((this.myAnalogRateLimiterList.size() != otherOnAnalogMatch.myAnalogRateLimiterList.size())) {
				boolResultAnalogRateLimiterList = false;
			} else {
				final int otherSize = other.myAnalogRateLimiterList.size();
				for (int i = 0; i < otherSize; i++) {
					if (!EqualsUtil.areEqual(this.myAnalogRateLimiterList.get(i), otherOnAnalogMatch.myAnalogRateLimiterList.get(i))) {
						boolResultAnalogRateLimiterList = false;
						break;
					}
				}
			}
		}

		final boolean retVal = boolResultValueField && boolResultAnalogList && boolResultDigitalList && boolResultSerialList && boolResultAnalogRateLimiterList;
		// A reference to the same object stays equal even when its lists are null, as they are
		// after release().
		retValuable = retValuable || retVal;
		return retValuable;
	}

	@Override
	public int hashCode() {
		// Null and empty lists add nothing, so they hash alike. Children are hashed in list order,
		// so reordering a list changes the hash. Element text is left out, as it is in equals.
		int result = 23;
		result = HashCodeUtil.hash(result, this.myValueField);
		if (this.myAnalogList != null) {
			final int curSize = this.myAnalogList.size();
			for (int i = 0; i < curSize; i++) {
				result = HashCodeUtil.hash(result, this.myAnalogList.get(i));
			}
		}
		if (this.myDigitalList != null) {
			final int curSize = this.myDigitalList.size();
			for (int i = 0; i < curSize; i++) {
				result = HashCodeUtil.hash(result, this.myDigitalList.get(i));
			}
		}
		if (this.mySerialList != null) {
			final int curSize = this.mySerialList.size();
			for (int i = 0; i < curSize; i++) {
				result = HashCodeUtil.hash(result, this.mySerialList.get(i));
			}
		}
		if (this.myAnalogRateLimiterList != null) {
			final int curSize = this.myAnalogRateLimiterList.size();
			for (int i = 0; i < curSize; i++) {
				result = HashCodeUtil.hash(result, this.myAnalogRateLimiterList.get(i));
			}
		}
		return result;
	}

	/**
	 * Empties the lists in place, so lists obtained earlier through getAll* are emptied too. Null
	 * lists stay null, and the value and text are kept.
	 */
	final public void initialize() {
		if (this.myAnalogList != null) {
			this.myAnalogList.clear();
		}
		if (this.myDigitalList != null) {
			this.myDigitalList.clear();
		}
		if (this.mySerialList != null) {
			this.mySerialList.clear();
		}
		if (this.myAnalogRateLimiterList != null) {
			this.myAnalogRateLimiterList.clear();
		}
	}

	/**
	 * Static factory method that returns a cached unused instance
	 * of our class, or null if none is available.
	 */
	static public OnAnalogMatch getInstance() {
		// Takes from the front of the cache. Returns null when the cache is empty, so callers must
		// be ready to construct one. A returned instance has been through release(): its lists are
		// null, and its value and text are whatever it last held.
		OnAnalogMatch retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (OnAnalogMatch)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	final void clear() {
		// Fresh lists rather than clearing the old ones, so lists handed out or set from outside
		// keep their contents. Value and text are untouched.
		this.myAnalogList = new ObjectArrayList();
		this.myDigitalList = new ObjectArrayList();
		this.mySerialList = new ObjectArrayList();
		this.myAnalogRateLimiterList = new ObjectArrayList();
	}

	/**
	 * Static cache of instances that are free to be reused.
	 */
	volatile static ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Returns this instance to the cache for reuse
	 * and releases its child elements.
	 */
	final public void release() {
		// Release or re-use ourself.
		if (instanceQueue.size() == 0 && this.getClass() == OnAnalogMatch.class) {
			// Only exact OnAnalogMatch instances are pooled; subclasses are never queued.
			instanceQueue.add(this);
		} else if (instanceQueue.contains(this, false) == false && this.getClass() == OnAnalogMatch.class) {
			// contains with false compares by identity, so this instance is never queued twice. An
			// equal but distinct instance is still queued.
			instanceQueue.add(this);
		}
		// Cascade down to release child elements
		if (this.myAnalogList != null) {
			// Children are released even when the list came from setAll* and is still referenced
			// elsewhere. Each entry must be of the list's child type, or the cast throws
			// ClassCastException.
			final int curSize = this.myAnalogList.size();
			for (int i = 0; i < curSize; i++) {
				((Analog)this.myAnalogList.get(i)).release();
			}
			// Set to null, not emptied. After release, getAll* return null until an add* call or
			// clear() creates a list.
			this.myAnalogList = null;
		}
		if (this.myDigitalList != null) {
			final int curSize = this.myDigitalList.size();
			for (int i = 0; i < curSize; i++) {
				((Digital)this.myDigitalList.get(i)).release();
			}
			this.myDigitalList = null;
		}
		if (this.mySerialList != null) {
			final int curSize = this.mySerialList.size();
			for (int i = 0; i < curSize; i++) {
				((Serial)this.mySerialList.get(i)).release();
			}
			this.mySerialList = null;
		}
		if (this.myAnalogRateLimiterList != null) {
			final int curSize = this.myAnalogRateLimiterList.size();
			for (int i = 0; i < curSize; i++) {
				((AnalogRateLimiter)this.myAnalogRateLimiterList.get(i)).release();
			}
			this.myAnalogRateLimiterList = null;
		}
	}

	public final String getElementText() {
		return text.toString();
	}

	/**
	 * StringBuffer.append on a null String appends the text "null", so passing null does not leave
	 * the text empty.
	 */
	public final void setElementText(String text) {
		if (this.text.length() > 0) {
			this.text.setLength(0);
		}
		this.text.append(text);
	}

	/** Validates the text that appears between the element tags. */
	final private boolean validateElementText() {
		return true;
	}

	private String myValueField;

	/**
	 * Accessor method that gets the value of the value attribute.
	 */
	final public String getValueField() {
		return myValueField;
	}

	/**
	 * Accessor method that sets the value of the value attribute.
	 */
	final public void setValueField(String value) {	
		myValueField = value;
	}
	private ObjectArrayList myAnalogList;

	/**
	 * Accessor method that gets the list of analog child elements.
	 */
	final public ObjectArrayList getAllAnalog() {
		// Returns the live list; changes made through it change this element.
		return myAnalogList;
	}

	/**
	 * Accessor method that sets the list of analog child elements.
	 */
	final public void setAllAnalog(ObjectArrayList list) {	
		// Stores the reference without copying; release() will later release the children in it.
		myAnalogList = list;
	}

	/**
	 * Accessor method that adds an analog child element to the list.
	 */
	final public void addAnalog(Analog value) {
		// Lists are created lazily because release() leaves them null.
		if (myAnalogList == null) {
			myAnalogList = new ObjectArrayList();
		}
		myAnalogList.add(value);
	}

	/**
	 * Accessor method that removes an analog child element from the list.
	 */
	final public void removeAnalog(Analog value) {
		if (myAnalogList != null) {
			// Identity search: only this exact instance is removed, and only its first occurrence.
			// An equal but different child is kept.
			final int index = myAnalogList.indexOf(value, false);
			if (index > -1) myAnalogList.remove(index);
		}
	}
	private ObjectArrayList myDigitalList;

	/**
	 * Accessor method that gets the list of digital child elements.
	 */
	final public ObjectArrayList getAllDigital() {
		return myDigitalList;
	}

	/**
	 * Accessor method that sets the list of digital child elements.
	 */
	final public void setAllDigital(ObjectArrayList list) {	
		myDigitalList = list;
	}

	/**
	 * Accessor method that adds a digital child element to the list.
	 */
	final public void addDigital(Digital value) {
		if (myDigitalList == null) {
			myDigitalList = new ObjectArrayList();
		}
		myDigitalList.add(value);
	}

	/**
	 * Accessor method that removes a digital child element from the list.
	 */
	final public void removeDigital(Digital value) {
		if (myDigitalList != null) {
			final int index = myDigitalList.indexOf(value, false);
			if (index > -1) myDigitalList.remove(index);
		}
	}
	private ObjectArrayList mySerialList;

	/**
	 * Accessor method that gets the list of serial child elements.
	 */
	final public ObjectArrayList getAllSerial() {
		return mySerialList;
	}

	/**
	 * Accessor method that sets the list of serial child elements.
	 */
	final public void setAllSerial(ObjectArrayList list) {	
		mySerialList = list;
	}

	/**
	 * Accessor method that adds a serial child element to the list.
	 */
	final public void addSerial(Serial value) {
		if (mySerialList == null) {
			mySerialList = new ObjectArrayList();
		}
		mySerialList.add(value);
	}

	/**
	 * Accessor method that removes a serial child element from the list.
	 */
	final public void removeSerial(Serial value) {
		if (mySerialList != null) {
			final int index = mySerialList.indexOf(value, false);
			if (index > -1) mySerialList.remove(index);
		}
	}
	private ObjectArrayList myAnalogRateLimiterList;

	/**
	 * Accessor method that gets the list of analogRateLimiter child elements.
	 */
	final public ObjectArrayList getAllAnalogRateLimiter() {
		return myAnalogRateLimiterList;
	}

	/**
	 * Accessor method that sets the list of analogRateLimiter child elements.
	 */
	final public void setAllAnalogRateLimiter(ObjectArrayList list) {	
		myAnalogRateLimiterList = list;
	}

	/**
	 * Accessor method that adds an analogRateLimiter child element to the list.
	 */
	final public void addAnalogRateLimiter(AnalogRateLimiter value) {
		if (myAnalogRateLimiterList == null) {
			myAnalogRateLimiterList = new ObjectArrayList();
		}
		myAnalogRateLimiterList.add(value);
	}

	/**
	 * Accessor method that removes an analogRateLimiter child element from the list.
	 */
	final public void removeAnalogRateLimiter(AnalogRateLimiter value) {
		if (myAnalogRateLimiterList != null) {
			final int index = myAnalogRateLimiterList.indexOf(value, false);
			if (index > -1) myAnalogRateLimiterList.remove(index);
		}
	}

	/** Marshalls our element as XML */
	final public void toXML(StringBuffer retStringBuffer) {
		// Children are written grouped by type: all analog, then digital, serial and
		// analogRateLimiter, whatever their order in the source document. The value attribute is
		// omitted when null.
		retStringBuffer.append("<onAnalogMatch");
		if (myValueField != null) {
			retStringBuffer.append(" value=\"");
			XmlEscape.append(retStringBuffer, myValueField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(">");

		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());
		}

		if (myAnalogList != null) {
			int curSize = myAnalogList.size();
			for (int i = 0; i < curSize; i++) {
				final Object curObj = myAnalogList.get(i);
				// Entries of another type are skipped without output.
				if (curObj instanceof Analog) {
					((Analog)curObj).toXML(retStringBuffer);
				}
			}
		}

		if (myDigitalList != null) {
			int curSize = myDigitalList.size();
			for (int i = 0; i < curSize; i++) {
				final Object curObj = myDigitalList.get(i);
				if (curObj instanceof Digital) {
					((Digital)curObj).toXML(retStringBuffer);
				}
			}
		}

		if (mySerialList != null) {
			int curSize = mySerialList.size();
			for (int i = 0; i < curSize; i++) {
				final Object curObj = mySerialList.get(i);
				if (curObj instanceof Serial) {
					((Serial)curObj).toXML(retStringBuffer);
				}
			}
		}

		if (myAnalogRateLimiterList != null) {
			int curSize = myAnalogRateLimiterList.size();
			for (int i = 0; i < curSize; i++) {
				final Object curObj = myAnalogRateLimiterList.get(i);
				if (curObj instanceof AnalogRateLimiter) {
					((AnalogRateLimiter)curObj).toXML(retStringBuffer);
				}
			}
		}

		retStringBuffer.append("</onAnalogMatch>");
	}
}
