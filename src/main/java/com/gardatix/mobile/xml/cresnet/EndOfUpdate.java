package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Text-only element whose instances can be recycled through instanceQueue.
 */
public class EndOfUpdate implements Serializable {

	public final void initialize() {

	}

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	/** The element text. */
	private StringBuffer text = new StringBuffer();

	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Returns null when the pool is empty, so callers must be ready to construct one. Otherwise
	 * the oldest queued instance is handed out.
	 */
	public static EndOfUpdate getInstance() {
		EndOfUpdate retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (EndOfUpdate) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Only objects of exactly this class are pooled, never subclasses. The contains check keeps
	 * one object from being queued twice. The text is left as is.
	 */
	public final void release() {
		if (instanceQueue.size() == 0) {
			Class c = getClass();
			if (EndOfUpdate.class == c) {
				instanceQueue.add(this);
				return;
			}
		}

		if (!instanceQueue.contains((EndOfUpdate) this, false)) {
			Class c = getClass();
			if (EndOfUpdate.class == c) {
				instanceQueue.add(this);
			}
		}
	}

	/**
	 * Creates an empty endOfUpdate.
	 */
	public EndOfUpdate() {

	};

	/**
	 * This copy constructor
	 * 
	 * @param toCopy
	 *            the existing object to perform a general object copy on
	 */
	EndOfUpdate(EndOfUpdate toCopy) {

		if (toCopy == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		this.text = toCopy.text == null ? null : new StringBuffer(
				toCopy.text.toString());
	}

	/**
	 * This overloads rather than overrides Object.equals. Any two non-null instances compare
	 * equal, text ignored, which matches the constant hashCode.
	 */
	public boolean equals(EndOfUpdate other) {
		if (this == other)
			return true;
		if (!(other instanceof EndOfUpdate))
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
	 * Returns the value of the endOfUpdate as a string.
	 * 
	 * @return the value of the endOfUpdate as a string. The string may be any
	 *         length and as long as the underlying XML document
	 */
	public final java.lang.String getElementText() {
		return text.toString();
	}

	/**
	 * Allows all text values to be set for the endOfUpdate.
	 * 
	 * @param value
	 *            any string
	 */
	public final void setElementText(java.lang.String value) {
		// StringBuffer.append(null) stores "null".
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
	 * Generates an XML String for the endOfUpdate.
	 * 
	 * @param retStringBuffer
	 *            the StringBuffer to store the result
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<endOfUpdate");
		retStringBuffer.append(">");

		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());

		}
		retStringBuffer.append("</endOfUpdate>");
	}
}
