package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * XML element "data" with optional attributes, optional text, two optional child compounds and
 * five ordered child lists. Instances can be recycled through a static pool via release() and
 * getInstance().
 */
public class Data implements Serializable {

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	/**
	 * Starts empty. It is replaced only by the copy constructor and is cleared by setElementText.
	 */
	private StringBuffer text = new StringBuffer();
	private boolean myEomField;
	private UpdateCommand myUpdateCommand;
	private UpdateRequest myUpdateRequest;
	private ObjectArrayList myI32List;
	private ObjectArrayList myBoolList;
	private ObjectArrayList myStringList;
	private ObjectArrayList myCompoundList;
	private ObjectArrayList myCommandList;
	private int myHandleField;
	private long mySlotField;
	private boolean mySomField;
	/**
	 * Null means the type attribute is left out of the XML.
	 */
	private java.lang.String myTypeField;

	/**
	 * Resets a reused instance to the constructor's defaults (handle and slot -1, both flags
	 * false). Lists are emptied in place, which also empties any list a caller obtained through
	 * getAll*. Text is emptied and type is cleared.
	 */
	public final void initialize() {
		this.text.setLength(0);
		this.myTypeField = null;
		this.myEomField = false;
		this.myHandleField = -1;
		this.mySlotField = -1l;
		this.mySomField = false;
		this.myUpdateCommand = null;
		this.myUpdateRequest = null;
		if (this.myI32List != null) {
			this.myI32List.clear();
		}
		if (this.myBoolList != null) {
			this.myBoolList.clear();
		}
		if (this.myStringList != null) {
			this.myStringList.clear();
		}
		if (this.myCompoundList != null) {
			this.myCompoundList.clear();
		}
		if (this.myCommandList != null) {
			this.myCommandList.clear();
		}
	}

	/* Start instance retention utilities */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Takes the oldest pooled instance, first in, first out. Returns null when the pool is empty,
	 * so callers must fall back to the constructor. The instance is not reset here; initialize()
	 * must be called before reuse.
	 */
	public static Data getInstance() {
		Data retVal = null;
		if (instanceQueue.size() > 0) {
			retVal = (Data) instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Returns this instance to the shared pool, then releases every child it holds. Only instances
	 * whose runtime class is exactly Data are pooled; subclasses are never queued. The pool is
	 * checked by identity, so releasing the same instance twice does not queue it twice.
	 */
	public final void release() {
		queued: {
			// When the pool is empty there is nothing to scan, so the identity search below is
			// skipped.
			if (instanceQueue.size() == 0) {
				Class c = getClass();
				if (Data.class == c) {
					instanceQueue.add(this);
					break queued;
				}
			}
			if (!instanceQueue.contains(this, false)) {
				Class c = getClass();
				if (Data.class == c) {
					instanceQueue.add(this);
				}
			}
		}
		// Sub-compounds must also be released
		if (this.myUpdateCommand != null) {
			this.myUpdateCommand.release();
		}
		if (this.myUpdateRequest != null) {
			this.myUpdateRequest.release();
		}
		// Each list element is cast to its exact type before release, so an element of another
		// type throws ClassCastException, and a null element throws NullPointerException.
		if (this.myI32List != null) {
			int size = this.myI32List.size();
			for (int i = 0; i < size; i++) {
				((I32) this.myI32List.get(i)).release();
			}
			// Lists are dropped rather than cleared, so a pooled instance comes back with null
			// lists and the add methods recreate them on demand. Scalar fields, the text and the
			// type field keep their old values.
			this.myI32List = null;
		}
		if (this.myBoolList != null) {
			int size = this.myBoolList.size();
			for (int i = 0; i < size; i++) {
				((Bool) this.myBoolList.get(i)).release();
			}
			this.myBoolList = null;
		}
		if (this.myStringList != null) {
			int size = this.myStringList.size();
			for (int i = 0; i < size; i++) {
				((String) this.myStringList.get(i)).release();
			}
			this.myStringList = null;
		}
		if (this.myCompoundList != null) {
			int size = this.myCompoundList.size();
			for (int i = 0; i < size; i++) {
				((Compound) this.myCompoundList.get(i)).release();
			}
			this.myCompoundList = null;
		}
		if (this.myCommandList != null) {
			int size = this.myCommandList.size();
			for (int i = 0; i < size; i++) {
				((Command) this.myCommandList.get(i)).release();
			}
			this.myCommandList = null;
		}
	}

	/**
	 * The default constructor for the class.  Initializes the optional non-trivial properties to -1
	 * and the optional boolean properties to false.
	 */
	public Data() {
		// default initialization of optional property eomField to false
		myEomField = false;
		// initialization of optional non-trivial property handleField to -1 (not specified)
		myHandleField = -1;
		// initialization of optional non-trivial property slotField to -1 (not specified)
		mySlotField = -1l;
		// initialization of optional boolean property somField to false (not specified)
		mySomField = false;
		// optional compound properties and lists are not initialized here, because users of the class may or may not need them
	}

	/**
	 * The copy constructor for the class.
	 */
	Data(Data source) {
		// Deep copy: children and list entries are copied through their own copy constructors, and
		// the text buffer is copied, so no mutable state is shared with the source. Every list is
		// non-null afterwards, even when the source list was null.
		if (source == null)
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		// initialization from source of text for copy constructor
		text = new StringBuffer(source.text.toString());
		myEomField = source.myEomField;
		myHandleField = source.myHandleField;
		mySlotField = source.mySlotField;
		mySomField = source.mySomField;
		myTypeField = source.myTypeField;
		if (source.myUpdateCommand != null) {
			myUpdateCommand = new UpdateCommand(source.myUpdateCommand);
		}
		if (source.myUpdateRequest != null) {
			myUpdateRequest = new UpdateRequest(source.myUpdateRequest);
		}
		myI32List = new ObjectArrayList();
		if (source.myI32List != null) {
			int sourceSize = source.myI32List.size();
			for (int i = 0; i < sourceSize; i++) {
				myI32List.add(new I32((I32) source.myI32List.get(i)));
			}
		}
		myBoolList = new ObjectArrayList();
		if (source.myBoolList != null) {
			int sourceSize = source.myBoolList.size();
			for (int i = 0; i < sourceSize; i++) {
				myBoolList.add(new Bool((Bool) source.myBoolList.get(i)));
			}
		}
		myStringList = new ObjectArrayList();
		if (source.myStringList != null) {
			int sourceSize = source.myStringList.size();
			for (int i = 0; i < sourceSize; i++) {
				myStringList.add(new String((String) source.myStringList.get(i)));
			}
		}
		myCompoundList = new ObjectArrayList();
		if (source.myCompoundList != null) {
			int sourceSize = source.myCompoundList.size();
			for (int i = 0; i < sourceSize; i++) {
				myCompoundList.add(new Compound((Compound) source.myCompoundList.get(i)));
			}
		}
		myCommandList = new ObjectArrayList();
		if (source.myCommandList != null) {
			int sourceSize = source.myCommandList.size();
			for (int i = 0; i < sourceSize; i++) {
				myCommandList.add(new Command((Command) source.myCommandList.get(i)));
			}
		}
	}

	/**
	 * Tests the instance of this object with the passed object for equality.
	 *
	 * @param other This parameter specifies the second object to use in the test for equality.
	 *
	 * @return true if other object is equal to this instance. Otherwise, returns false.
	 */
	public boolean equals(Data other) {
		// This overloads rather than overrides equals(Object), so it is chosen only where the
		// argument's static type is Data. A null list on either side makes the result false unless
		// both references are the same instance, and list entries are compared pairwise in order.
		boolean boolResult = false;
		boolean boolResultTemp;
		if (this == other) {
			return true;
		}
		// A null argument fails this instanceof test and returns false.
		Object myObj = (Object) other;
		if (!(myObj instanceof Data)) {
			return false;
		}
		Data rhs = (Data) other;
		boolResult = true;
		boolResultTemp = EqualsUtil.areEqual(myEomField, rhs.myEomField);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(myHandleField, rhs.myHandleField);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(mySlotField, rhs.mySlotField);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(mySomField, rhs.mySomField);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(myTypeField, rhs.myTypeField);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(myUpdateCommand, rhs.myUpdateCommand);
		boolResult = boolResult && boolResultTemp;
		boolResultTemp = EqualsUtil.areEqual(myUpdateRequest, rhs.myUpdateRequest);
		boolResult = boolResult && boolResultTemp;
		if (myI32List != null && rhs.myI32List != null) {
			if (myI32List == null || rhs.myI32List == null) {
				boolResult = false;
			} else {
				if (myI32List.size() == rhs.myI32List.size()) {
					int otherSize = other.myI32List.size();
					for (int i = 0; i < otherSize; i++) {
						boolResultTemp = EqualsUtil.areEqual(this.myI32List.get(i), rhs.myI32List.get(i));
						if (!boolResultTemp) {
							boolResult = false;
							break;
						}
					}
					boolResult = boolResult && boolResultTemp;
				} else {
					boolResult = false;
				}
			}
		} else if (myI32List != null || rhs.myI32List != null) {
			boolResult = false;
		}
		if (myBoolList != null && rhs.myBoolList != null) {
			if (myBoolList == null || rhs.myBoolList == null) {
				boolResult = false;
			} else {
				if (myBoolList.size() == rhs.myBoolList.size()) {
					int otherSize = other.myBoolList.size();
					for (int i = 0; i < otherSize; i++) {
						boolResultTemp = EqualsUtil.areEqual(this.myBoolList.get(i), rhs.myBoolList.get(i));
						if (!boolResultTemp) {
							boolResult = false;
							break;
						}
					}
					boolResult = boolResult && boolResultTemp;
				} else {
					boolResult = false;
				}
			}
		} else if (myBoolList != null || rhs.myBoolList != null) {
			boolResult = false;
		}
		if (myStringList != null && rhs.myStringList != null) {
			if (myStringList == null || rhs.myStringList == null) {
				boolResult = false;
			} else {
				if (myStringList.size() == rhs.myStringList.size()) {
					int otherSize = other.myStringList.size();
					for (int i = 0; i < otherSize; i++) {
						boolResultTemp = EqualsUtil.areEqual(this.myStringList.get(i), rhs.myStringList.get(i));
						if (!boolResultTemp) {
							boolResult = false;
							break;
						}
					}
					boolResult = boolResult && boolResultTemp;
				} else {
					boolResult = false;
				}
			}
		} else if (myStringList != null || rhs.myStringList != null) {
			boolResult = false;
		}
		if (myCompoundList != null && rhs.myCompoundList != null) {
			if (myCompoundList == null || rhs.myCompoundList == null) {
				boolResult = false;
			} else {
				if (myCompoundList.size() == rhs.myCompoundList.size()) {
					int otherSize = other.myCompoundList.size();
					for (int i = 0; i < otherSize; i++) {
						boolResultTemp = EqualsUtil.areEqual(this.myCompoundList.get(i), rhs.myCompoundList.get(i));
						if (!boolResultTemp) {
							boolResult = false;
							break;
						}
					}
					boolResult = boolResult && boolResultTemp;
				} else {
					boolResult = false;
				}
			}
		} else if (myCompoundList != null || rhs.myCompoundList != null) {
			boolResult = false;
		}
		if (myCommandList != null && rhs.myCommandList != null) {
			if (myCommandList == null || rhs.myCommandList == null) {
				boolResult = false;
			} else {
				if (myCommandList.size() == rhs.myCommandList.size()) {
					int otherSize = other.myCommandList.size();
					for (int i = 0; i < otherSize; i++) {
						boolResultTemp = EqualsUtil.areEqual(this.myCommandList.get(i), rhs.myCommandList.get(i));
						if (!boolResultTemp) {
							boolResult = false;
							break;
						}
					}
					boolResult = boolResult && boolResultTemp;
				} else {
					boolResult = false;
				}
			}
		} else if (myCommandList != null || rhs.myCommandList != null) {
			boolResult = false;
		}
		return boolResult;
	}

	/**
	 * Computes a hash code from all fields and list entries.
	 */
	@Override
	public int hashCode() {
		// Folds every field and list entry into the result in a fixed order, starting from 23, so
		// the same entries in another order give a different hash. A null list adds nothing, so it
		// hashes the same as an empty one.
		int result = 23;
		result = HashCodeUtil.hash(result, myEomField);
		result = HashCodeUtil.hash(result, myHandleField);
		result = HashCodeUtil.hash(result, mySlotField);
		result = HashCodeUtil.hash(result, mySomField);
		result = HashCodeUtil.hash(result, myTypeField);
		result = HashCodeUtil.hash(result, myUpdateCommand);
		result = HashCodeUtil.hash(result, myUpdateRequest);
		if (myI32List != null) {
			int size = myI32List.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myI32List.get(i));
			}
		}
		if (myBoolList != null) {
			int size = myBoolList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myBoolList.get(i));
			}
		}
		if (myStringList != null) {
			int size = myStringList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myStringList.get(i));
			}
		}
		if (myCompoundList != null) {
			int size = myCompoundList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myCompoundList.get(i));
			}
		}
		if (myCommandList != null) {
			int size = myCommandList.size();
			for (int i = 0; i < size; i++) {
				result = HashCodeUtil.hash(result, myCommandList.get(i));
			}
		}
		return result;
	}

	/**
	 * Restores the constructor defaults (handle and slot -1, both flags false). Unlike
	 * initialize(), it installs new empty lists, so lists handed out earlier keep their contents.
	 * Text and type are left unchanged.
	 */
	final void clear() {
		this.myEomField = false;
		this.myHandleField = -1;
		this.mySlotField = -1l;
		this.mySomField = false;
		this.myUpdateCommand = null;
		this.myUpdateRequest = null;
		this.myI32List = new ObjectArrayList();
		this.myBoolList = new ObjectArrayList();
		this.myStringList = new ObjectArrayList();
		this.myCompoundList = new ObjectArrayList();
		this.myCommandList = new ObjectArrayList();
	}

	/**
	 * This method gets the element text.
	 */
	public final java.lang.String getElementText() {
		return text.toString();
	}

	/**
	 * This method sets the element text.
	 *
	 * @param value The element text
	 */
	public final void setElementText(java.lang.String value) {
		// Empties the buffer so the new value replaces rather than extends the old text.
		// StringBuffer.append stores a null value as the four characters "null".
		if (this.text.length() > 0)
			this.text.setLength(0);
		this.text.append(value);
	}

	/**
	 * This method validates the value of the element; all values are allowed.
	 */
	private final boolean validateElementText() {
		return true;
	}

	/**
	 * Gets the value of the optional simple field <i>eom</i>
	 *
	 * @return The value of the field <i>eom</i>
	 */
	public final boolean getEomField() {
		return this.myEomField;
	}

	/**
	 * Sets the value of the field <i>eom</i>
	 *
	 * @param value The value to set
	 */
	public final void setEomField(boolean value) {
		this.myEomField = value;
	}

	/**
	 * Sets the value of the field <i>eom</i>; values other than "true" or "false" are ignored.
	 *
	 * @param value The value to set
	 */
	public final void setEomField(java.lang.String value) {
		if (value != null) {
			// Matching is case-insensitive. Null or any other string leaves the field unchanged.
			if (value.equalsIgnoreCase("true")) {
				this.myEomField = true;
			} else if (value.equalsIgnoreCase("false")) {
				this.myEomField = false;
			}
		}
	}

	/**
	 * Gets the value of the optional simple field <i>handle</i>
	 *
	 * @return The value of the field <i>handle</i>
	 */
	public final int getHandleField() {
		return this.myHandleField;
	}

	/**
	 * Sets the value of the field <i>handle</i>
	 *
	 * @param value The value to set
	 */
	public final void setHandleField(int value) {
		this.myHandleField = value;
	}

	/**
	 * Sets the value of the field <i>handle</i>
	 *
	 * @param value The value to set
	 *
	 * @exception NumberFormatException A NumberFormatException is thrown if the value is invalid.
	 */
	public final void setHandleField(java.lang.String value) {
		if (value != null) {
			// A null value leaves the field unchanged. Non-numeric or out-of-range text throws
			// NumberFormatException and the old value stays.
			this.myHandleField = Integer.parseInt(value);
		}
	}

	/**
	 * Gets the value of the optional simple field <i>slot</i>
	 *
	 * @return The value of the field <i>slot</i>
	 */
	public final long getSlotField() {
		return this.mySlotField;
	}

	/**
	 * Sets the value of the field <i>slot</i>
	 *
	 * @param value The value to set
	 */
	public final void setSlotField(long value) {
		this.mySlotField = value;
	}

	/**
	 * Sets the value of the field <i>slot</i>
	 *
	 * @param value The value to set
	 *
	 * @exception NumberFormatException A NumberFormatException is thrown if the value is invalid.
	 */
	public final void setSlotField(java.lang.String value) {
		if (value != null) {
			// A null value leaves the field unchanged. Non-numeric or out-of-range text throws
			// NumberFormatException and the old value stays.
			this.mySlotField = Long.parseLong(value);
		}
	}

	/**
	 * Gets the value of the optional simple field <i>som</i>
	 *
	 * @return The value of the field <i>som</i>
	 */
	public final boolean getSomField() {
		return this.mySomField;
	}

	/**
	 * Sets the value of the field <i>som</i>
	 *
	 * @param value The value to set
	 */
	public final void setSomField(boolean value) {
		this.mySomField = value;
	}

	/**
	 * Sets the value of the field <i>som</i>; values other than "true" or "false" are ignored.
	 *
	 * @param value The value to set
	 */
	public final void setSomField(java.lang.String value) {
		if (value != null) {
			// Matching is case-insensitive. Null or any other string leaves the field unchanged.
			if (value.equalsIgnoreCase("true")) {
				this.mySomField = true;
			} else if (value.equalsIgnoreCase("false")) {
				this.mySomField = false;
			}
		}
	}

	/**
	 * Gets the value of the optional simple field <i>type</i>
	 *
	 * @return The value of the field <i>type</i>
	 */
	public final java.lang.String getTypeField() {
		return this.myTypeField;
	}

	/**
	 * Sets the value of the field <i>type</i>
	 *
	 * @param value The value to set
	 */
	public final void setTypeField(java.lang.String value) {
		this.myTypeField = value;
	}

	/**
	 * Gets the value of the field <i>updateCommand</i>
	 *
	 * @return The value of the field <i>updateCommand</i>
	 */
	public final UpdateCommand getUpdateCommand() {
		return this.myUpdateCommand;
	}

	/**
	 * Sets the value of the field <i>updateCommand</i>
	 *
	 * @param value The value to set
	 */
	public final void setUpdateCommand(UpdateCommand value) {
		this.myUpdateCommand = value;
	}

	/**
	 * Gets the value of the field <i>updateRequest</i>
	 *
	 * @return The value of the field <i>updateRequest</i>
	 */
	public final UpdateRequest getUpdateRequest() {
		return this.myUpdateRequest;
	}

	/**
	 * Sets the value of the field <i>updateRequest</i>
	 *
	 * @param value The value to set
	 */
	public final void setUpdateRequest(UpdateRequest value) {
		this.myUpdateRequest = value;
	}

	/**
	 * Gets the list of the optional compound field <i>i32</i>
	 *
	 * @return The list of the field <i>i32</i>
	 */
	public final ObjectArrayList getAllI32() {
		// Returns the live list, or null if none has been created yet.
		return this.myI32List;
	}

	/**
	 * Sets the value of field <i>i32</i>
	 *
	 * @param list The list of fields to set
	 */
	public final void setAllI32(ObjectArrayList list) {
		// Stores the caller's list itself, so later changes to it are visible here, and release()
		// will release its entries.
		this.myI32List = list;
	}

	/**
	 * Adds the passed object to the list <i>i32</i>
	 *
	 * @param value The object to add
	 */
	public final void addI32(I32 value) {
		// Lists are created lazily on the first add, so a list is null until something is added or
		// it is set.
		if (this.myI32List == null) {
			this.myI32List = new ObjectArrayList();
		}
		this.myI32List.add(value);
	}

	/**
	 * Removes the passed object from the list <i>i32</i>
	 *
	 * @param value The object to remove
	 */
	public final void removeI32(I32 value) {
		if (this.myI32List != null) {
			// The search is by identity, not equals, and only the first occurrence is removed.
			int index = this.myI32List.indexOf(value, false);
			if (index > -1) {
				this.myI32List.remove(index);
			}
		}
	}

	/**
	 * Gets the list of the optional compound field <i>bool</i>
	 *
	 * @return The list of the field <i>bool</i>
	 */
	public final ObjectArrayList getAllBool() {
		return this.myBoolList;
	}

	/**
	 * Sets the value of field <i>bool</i>
	 *
	 * @param list The list of fields to set
	 */
	public final void setAllBool(ObjectArrayList list) {
		this.myBoolList = list;
	}

	/**
	 * Adds the passed object to the list <i>bool</i>
	 *
	 * @param value The object to add
	 */
	public final void addBool(Bool value) {
		if (this.myBoolList == null) {
			this.myBoolList = new ObjectArrayList();
		}
		this.myBoolList.add(value);
	}

	/**
	 * Removes the passed object from the list <i>bool</i>
	 *
	 * @param value The object to remove
	 */
	public final void removeBool(Bool value) {
		if (this.myBoolList != null) {
			int index = this.myBoolList.indexOf(value, false);
			if (index > -1) {
				this.myBoolList.remove(index);
			}
		}
	}

	/**
	 * Gets the list of the optional compound field <i>string</i>
	 *
	 * @return The list of the field <i>string</i>
	 */
	public final ObjectArrayList getAllString() {
		return this.myStringList;
	}

	/**
	 * Sets the value of field <i>string</i>
	 *
	 * @param list The list of fields to set
	 */
	public final void setAllString(ObjectArrayList list) {
		this.myStringList = list;
	}

	/**
	 * Adds the passed object to the list <i>string</i>
	 *
	 * @param value The object to add
	 */
	public final void addString(String value) {
		if (this.myStringList == null) {
			this.myStringList = new ObjectArrayList();
		}
		this.myStringList.add(value);
	}

	/**
	 * Removes the passed object from the list <i>string</i>
	 *
	 * @param value The object to remove
	 */
	public final void removeString(String value) {
		if (this.myStringList != null) {
			int index = this.myStringList.indexOf(value, false);
			if (index > -1) {
				this.myStringList.remove(index);
			}
		}
	}

	/**
	 * Gets the list of the optional compound field <i>compound</i>
	 *
	 * @return The list of the field <i>compound</i>
	 */
	public final ObjectArrayList getAllCompound() {
		return this.myCompoundList;
	}

	/**
	 * Sets the value of field <i>compound</i>
	 *
	 * @param list The list of fields to set
	 */
	public final void setAllCompound(ObjectArrayList list) {
		this.myCompoundList = list;
	}

	/**
	 * Adds the passed object to the list <i>compound</i>
	 *
	 * @param value The object to add
	 */
	public final void addCompound(Compound value) {
		if (this.myCompoundList == null) {
			this.myCompoundList = new ObjectArrayList();
		}
		this.myCompoundList.add(value);
	}

	/**
	 * Removes the passed object from the list <i>compound</i>
	 *
	 * @param value The object to remove
	 */
	public final void removeCompound(Compound value) {
		if (this.myCompoundList != null) {
			int index = this.myCompoundList.indexOf(value, false);
			if (index > -1) {
				this.myCompoundList.remove(index);
			}
		}
	}

	/**
	 * Gets the list of the optional compound field <i>command</i>
	 *
	 * @return The list of the field <i>command</i>
	 */
	public final ObjectArrayList getAllCommand() {
		return this.myCommandList;
	}

	/**
	 * Sets the value of field <i>command</i>
	 *
	 * @param list The list of fields to set
	 */
	public final void setAllCommand(ObjectArrayList list) {
		this.myCommandList = list;
	}

	/**
	 * Adds the passed object to the list <i>command</i>
	 *
	 * @param value The object to add
	 */
	public final void addCommand(Command value) {
		if (this.myCommandList == null) {
			this.myCommandList = new ObjectArrayList();
		}
		this.myCommandList.add(value);
	}

	/**
	 * Removes the passed object from the list <i>command</i>
	 *
	 * @param value The object to remove
	 */
	public final void removeCommand(Command value) {
		if (this.myCommandList != null) {
			int index = this.myCommandList.indexOf(value, false);
			if (index > -1) {
				this.myCommandList.remove(index);
			}
		}
	}

	/**
	 * This method converts the object to xml.
	 */
	public final void toXML(StringBuffer retStringBuffer) {
		// Child order is fixed: text, updateCommand, updateRequest, then the i32, bool, string,
		// compound and command lists in turn.
		retStringBuffer.append("<data");
		// eom is always written
		retStringBuffer.append(" eom=\"");
		retStringBuffer.append(myEomField);
		retStringBuffer.append("\"");
		// handle is written only if it is set
		if (myHandleField != -1) {
			retStringBuffer.append(" handle=\"");
			retStringBuffer.append(myHandleField);
			retStringBuffer.append("\"");
		}
		// slot is written only if it is set
		if (mySlotField != -1l) {
			retStringBuffer.append(" slot=\"");
			retStringBuffer.append(mySlotField);
			retStringBuffer.append("\"");
		}
		// som is always written
		retStringBuffer.append(" som=\"");
		retStringBuffer.append(mySomField);
		retStringBuffer.append("\"");
		// optional field type may not have been initialized here
		if (myTypeField != null) {
			retStringBuffer.append(" type=\"");
			XmlEscape.append(retStringBuffer, myTypeField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(">");
		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());
		}
		// optional compound myUpdateCommand is written only if it is set
		if (myUpdateCommand != null) {
			myUpdateCommand.toXML(retStringBuffer);
		}
		// optional compound myUpdateRequest is written only if it is set
		if (myUpdateRequest != null) {
			myUpdateRequest.toXML(retStringBuffer);
		}
		// I32
		if (myI32List != null) {
			int size = myI32List.size();
			for (int i = 0; i < size; i++) {
				Object curObj = myI32List.get(i);
				// Entries of the wrong type are skipped silently rather than throwing.
				if (curObj instanceof I32) {
					((I32) curObj).toXML(retStringBuffer);
				}
			}
		}
		// Bool
		if (myBoolList != null) {
			int size = myBoolList.size();
			for (int i = 0; i < size; i++) {
				Object curObj = myBoolList.get(i);
				if (curObj instanceof Bool) {
					((Bool) curObj).toXML(retStringBuffer);
				}
			}
		}
		// String
		if (myStringList != null) {
			int size = myStringList.size();
			for (int i = 0; i < size; i++) {
				Object curObj = myStringList.get(i);
				if (curObj instanceof String) {
					((String) curObj).toXML(retStringBuffer);
				}
			}
		}
		// Compound
		if (myCompoundList != null) {
			int size = myCompoundList.size();
			for (int i = 0; i < size; i++) {
				Object curObj = myCompoundList.get(i);
				if (curObj instanceof Compound) {
					((Compound) curObj).toXML(retStringBuffer);
				}
			}
		}
		// Command
		if (myCommandList != null) {
			int size = myCommandList.size();
			for (int i = 0; i < size; i++) {
				Object curObj = myCommandList.get(i);
				if (curObj instanceof Command) {
					((Command) curObj).toXML(retStringBuffer);
				}
			}
		}
		retStringBuffer.append("</data>");
	}

} // End Class
