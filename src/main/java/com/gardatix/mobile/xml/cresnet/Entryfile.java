package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Text-only element whose instances can be recycled through instanceQueue.
 */
public class Entryfile implements Serializable {

	public final void initialize() {

	}

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	/** The element text. */
	private StringBuffer text = new StringBuffer();

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Returns null when the pool is empty. Otherwise it removes and returns the oldest queued
	 * instance.
	 */
	public static Entryfile getInstance() {
		Entryfile retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (Entryfile) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Pools only objects of exactly this class. The contains check stops duplicates, and the
	 * element text is not cleared.
	 */
	public final void release() {
		if (instanceQueue.size() == 0) {
			Class c = getClass();
			if (Entryfile.class == c) {
				instanceQueue.add(this);
				return;
			}
		}

		if (!instanceQueue.contains((Entryfile) this, false)) {
			Class c = getClass();
			if (Entryfile.class == c) {
				instanceQueue.add(this);
			}
		}
	}

	/**
	 * Creates an empty entryfile.
	 */
	public Entryfile() {

	};

	/**
	 * This copy constructor
	 * 
	 * @param toCopy
	 *            the existing object to perform a general object copy on
	 */
	Entryfile(Entryfile toCopy) {

		if (toCopy == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		this.text = toCopy.text == null ? null : new StringBuffer(toCopy.text
				.toString());
	}

	/**
	 * This overloads Object.equals instead of overriding it. Every non-null Entryfile equals every
	 * other, regardless of text.
	 */
	public boolean equals(Entryfile other) {
		if (this == other)
			return true;
		if (!(other instanceof Entryfile))
			return false;
		return true;
	}

	public int hashCode() {
		int result = 23;
		return result;
	}

	/**
	 * Clears all data elements and resets the element to default values.
	 */
	final void clear() {

	}

	/**
	 * Returns the value of the entryfile as a string.
	 * 
	 * @return the value of the entryfile as a string. The string may be any
	 *         length and as long as the underlying XML document
	 */
	public final java.lang.String getElementText() {
		return text.toString();
	}

	/**
	 * Allows all text values to be set for the entryfile.
	 * 
	 * @param value
	 *            any string
	 */
	public final void setElementText(java.lang.String value) {
		// A null value is stored as "null" by StringBuffer.append.
		if (text.length() > 0) {
			text.setLength(0);
		}
		text.append(value);
	}

	/**
	 * Validates the element text; all values are accepted.
	 */
	private final boolean validateElementText() {

		return true;
	}

	/**
	 * Generates an XML String for the entryfile.
	 * 
	 * @param retStringBuffer
	 *            the StringBuffer to store the result
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<entryfile");
		retStringBuffer.append(">");

		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());

		}
		retStringBuffer.append("</entryfile>");
	}
}
