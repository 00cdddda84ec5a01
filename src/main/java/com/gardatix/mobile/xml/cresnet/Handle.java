package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Text element, also readable as an int, whose instances can be recycled through instanceQueue.
 */
public class Handle implements Serializable {

	public final void initialize() {

	}

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	private StringBuffer text = new StringBuffer();

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Hands out the oldest pooled Handle, or null if none is queued.
	 */
	public static Handle getInstance() {
		Handle retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (Handle) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Pools only exact Handle instances, never subclasses. The contains check stops the same
	 * object from being queued twice, and its text stays as set.
	 */
	public final void release() {
		if (instanceQueue.size() == 0) {
			Class c = getClass();
			if (Handle.class == c) {
				instanceQueue.add(this);
				return;
			}
		}

		if (!instanceQueue.contains((Handle) this, false)) {
			Class c = getClass();
			if (Handle.class == c) {
				instanceQueue.add(this);
			}
		}
	}

	/**
	 * Creates an empty handle.
	 */
	public Handle() {

	};

	/**
	 * This copy constructor
	 * 
	 * @param toCopy
	 *            the existing object to perform a general object copy on
	 */
	Handle(Handle toCopy) {

		if (toCopy == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		this.text = toCopy.text == null ? null : new StringBuffer(toCopy.text
				.toString());
	}

	/**
	 * This overloads Object.equals rather than overriding it. Any two non-null handles compare
	 * equal, text ignored.
	 */
	public boolean equals(Handle other) {
		if (this == other)
			return true;
		if (!(other instanceof Handle))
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
	 * Returns the value of the handle as a string.
	 * 
	 * @return the value of the handle as a string. The string may be any length
	 *         and as long as the underlying XML document
	 */
	public final java.lang.String getElementText() {
		return text.toString();
	}

	/**
	 * Allows all text values to be set for the handle.
	 * 
	 * @param value
	 *            any string
	 */
	public final void setElementText(java.lang.String value) {
		if (text.length() > 0) {
			text.setLength(0);
		}
		text.append(value);
	}

	/**
	 * Returns the value of the handle as a int.
	 * 
	 * @return the values of the handle as a int
	 */
	public final int getElementTextAsInt() {
		// Throws NumberFormatException for empty or non-numeric text, or a value outside int
		// range.
		return Integer.parseInt(text.toString());
	}

	/**
	 * Sets the value of the handle from an int.
	 * 
	 * @param value
	 *            an integer
	 */
	public final void setElementTextAsInt(int value) {
		if (text.length() > 0) {
			text.setLength(0);
		}

		// Replaces the text with the decimal form, so 42 becomes "42".
		text.append(value);
	}

	/**
	 * Validates the element text; all values are accepted.
	 */
	private final boolean validateElementText() {

		return true;

	}

	/**
	 * Generates an XML String for the handle.
	 * 
	 * @param retStringBuffer
	 *            the StringBuffer to store the result
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<handle");
		retStringBuffer.append(">");

		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());

		}
		retStringBuffer.append("</handle>");
	}
}
