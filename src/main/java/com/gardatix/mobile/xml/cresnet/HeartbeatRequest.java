package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Element with its own text plus optional handle and data children, recyclable through
 * instanceQueue.
 */
public class HeartbeatRequest implements Serializable {

	/**
	 * Drops the children without releasing them. Text is kept.
	 */
	public final void initialize() {
		this.myHandle = null;

		this.myData = null;

	}

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	/** The element text. */
	private StringBuffer text = new StringBuffer();

	private Handle myHandle;

	private Data myData;

	// this is used for the instance recycling routine so released objects
	// can be reused.
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	public static HeartbeatRequest getInstance() {
		HeartbeatRequest retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (HeartbeatRequest) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	public final void release() {
		// The labelled block lets the first-release path skip the duplicate check and still reach
		// the child release below.
		queue: {
			if (instanceQueue.size() == 0) {
				Class c = getClass();
				if (HeartbeatRequest.class == c) {
					instanceQueue.add(this);
					break queue;
				}
			}

			if (!instanceQueue.contains((HeartbeatRequest) this, false)) {
				Class c = getClass();
				if (HeartbeatRequest.class == c) {
					instanceQueue.add(this);
				}
			}
		}

		// Children go back to their own pools even when this object was already queued or is a
		// subclass. They are still referenced here afterwards.
		if (this.myHandle != null) {
			this.myHandle.release();
		}

		if (this.myData != null) {
			this.myData.release();
		}

	}

	/**
	 * Creates an empty heartbeatRequest holding a handle and data.
	 */

	public HeartbeatRequest() {

	};

	/**
	 * This copy constructor
	 * 
	 * @param toCopy
	 *            the existing object to perform a general object copy on
	 */
	HeartbeatRequest(HeartbeatRequest toCopy) {

		if (toCopy == null) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		this.text = toCopy.text == null ? null : new StringBuffer(
				toCopy.text.toString());

		// Children are copied through their copy constructors, so the copy shares no Handle or
		// Data with the source.
		this.myHandle = (toCopy.myHandle != null) ? new Handle(toCopy.myHandle)
				: null;

		this.myData = (toCopy.myData != null) ? new Data(toCopy.myData) : null;
	}

	public boolean equals(HeartbeatRequest other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof HeartbeatRequest)) {
			return false;
		}

		HeartbeatRequest otherHeartbeatRequest = other;
		// Equality and hashCode cover only handle and data. Element text is ignored.
		boolean boolResultHandle = EqualsUtil.areEqual(this.myHandle,
				otherHeartbeatRequest.myHandle);
		boolean boolResultData = EqualsUtil.areEqual(this.myData,
				otherHeartbeatRequest.myData);

		if (boolResultHandle && boolResultData) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int result = 23;

		result = HashCodeUtil.hash(result, myHandle);
		result = HashCodeUtil.hash(result, myData);

		return result;
	}

	/**
	 * Clears all data elements and resets the element to default values.
	 */
	final void clear() {

		// Nulls the children without returning them to their pools.
		this.myHandle = null;

		this.myData = null;

	}

	/**
	 * Returns the value of the heartbeatRequest as a string.
	 * 
	 * @return the value of the heartbeatRequest as a string. The string may be
	 *         any length and as long as the underlying XML document
	 */
	public final java.lang.String getElementText() {
		return text.toString();
	}

	/**
	 * Allows all text values to be set for the heartbeatRequest.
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
	 * Validates the element text; all values are accepted.
	 */
	private final boolean validateElementText() {

		return true;

	}

	public final Handle getHandle() {
		return this.myHandle;
	}

	public final void setHandle(Handle value) {
		this.myHandle = value;
	}

	public final Data getData() {
		return this.myData;
	}

	public final void setData(Data value) {
		this.myData = value;
	}

	/**
	 * Generates an XML String for the heartbeatRequest.
	 * 
	 * @param retStringBuffer
	 *            the StringBuffer to store the result
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		retStringBuffer.append("<heartbeatRequest");
		retStringBuffer.append(">");

		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());

		}

		// Output order is own text, then handle, then data. Absent children are omitted.
		if (myHandle != null) {
			this.myHandle.toXML(retStringBuffer);
		}

		if (myData != null) {
			this.myData.toXML(retStringBuffer);
		}
		retStringBuffer.append("</heartbeatRequest>");
	}
}
