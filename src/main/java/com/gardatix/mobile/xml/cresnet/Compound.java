/*
 * Models a compound XML element with class, id, slot and type attributes, free text, an optional
 * update command and update request, and ordered lists of I32, Bool, String, Compound, Command and
 * Item children, and writes it back out as XML through toXML. Instances can be recycled: release
 * puts an exact Compound on the shared static pool and releases every child recursively, and
 * getInstance takes from that pool. Id and slot use -1 to mean absent; the constructor, initialize
 * and clear all store that value, and toXML reads it to leave the attribute out. The copy
 * constructor, equals, hashCode and toXML all walk the same six lists in the same order.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Serializable covers the instance fields only; the static pool is not part of any serialized
 * form.
 */
public class Compound implements Serializable
{
	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
	/**
	 * Pool of released instances, oldest first: release appends at the end and getInstance takes
	 * from index 0.
	 */
	volatile static ObjectArrayList instanceQueue = new ObjectArrayList();
	/**
	 * Element text; it is never null after construction, so getElementText and toXML call toString
	 * without a check. Neither equals nor hashCode looks at it.
	 */
	private StringBuffer text = new StringBuffer();
	private java.lang.String myClassField;
	/**
	 * Id attribute; -1 marks it absent.
	 */
	private long myIdField;
	private long mySlotField;
	/**
	 * Class and type have no sentinel: null means absent, and no reset method touches them.
	 */
	private java.lang.String myTypeField;
	private UpdateCommand myUpdateCommand;
	private UpdateRequest myUpdateRequest;
	/**
	 * Each child list may be null or empty. Equals treats a null list as unequal to an empty one,
	 * while hashCode skips a null list and so treats the two alike.
	 */
	private ObjectArrayList myI32List;
	private ObjectArrayList myBoolList;
	private ObjectArrayList myStringList;
	private ObjectArrayList myCompoundList;
	private ObjectArrayList myCommandList;
	private ObjectArrayList myItemList;

	/**
	 * Resets ids and references and empties any existing lists while keeping them allocated.
	 * Like the constructor and clear, this sets slot to -1, so toXML will then leave it out.
	 */
	public final void initialize()
	{
		// Class, type and element text are left as they were, so a recycled instance keeps them
		// until a setter overwrites them.
		myIdField = -1;
		mySlotField = -1;
		myUpdateCommand = null;
		myUpdateRequest = null;

		if(myI32List != null)
			myI32List.clear();
		if(myBoolList != null)
			myBoolList.clear();
		if(myStringList != null)
			myStringList.clear();
		if(myCompoundList != null)
			myCompoundList.clear();
		if(myCommandList != null)
			myCommandList.clear();
		if(myItemList != null)
			myItemList.clear();
	}

	/**
	 * Returns null when the pool is empty, and the caller must then construct an instance itself.
	 * A pooled instance still holds the id, slot, class, type and text it had when released, and
	 * its child lists are null.
	 */
	public static Compound getInstance()
	{
		Compound retVal = null;
		if(instanceQueue.size() > 0)
		{
			retVal = (Compound) instanceQueue.get(0);
			// remove(0) shifts the remaining entries down, so each call costs time in proportion
			// to the pool size.
			instanceQueue.remove(0);
		}
		return retVal;
	}

	// Returns this instance to the pool and releases all child elements.
	public final void release()
	{
		// Only objects whose runtime class is exactly Compound are pooled, so getInstance never
		// hands out a subclass. With an empty pool the search is skipped; otherwise contains with
		// false compares by reference, so calling release twice still leaves one entry per object.
		if(instanceQueue.size() == 0 && Compound.class == this.getClass())
		{
			instanceQueue.add(this);
		}
		else if(!instanceQueue.contains(this, false) && Compound.class == this.getClass())
		{
			instanceQueue.add(this);
		}

		// Children are released only after this instance has been queued, each through its own
		// release method.
		if(myUpdateCommand != null)
			myUpdateCommand.release();
		if(myUpdateRequest != null)
			myUpdateRequest.release();

		// Each list is released element by element and then set to null, so after release every
		// child list is null and the add methods re-create it. Nested Compound children pass
		// through this same method and join the pool as well.
		int size;
		if(myI32List != null)
		{
			size = myI32List.size();
			for(int i = 0; i < size; i++)
			{
				((I32) myI32List.get(i)).release();
			}
			myI32List = null;
		}
		if(myBoolList != null)
		{
			size = myBoolList.size();
			for(int i = 0; i < size; i++)
			{
				((Bool) myBoolList.get(i)).release();
			}
			myBoolList = null;
		}
		if(myStringList != null)
		{
			size = myStringList.size();
			for(int i = 0; i < size; i++)
			{
				((String) myStringList.get(i)).release();
			}
			myStringList = null;
		}
		if(myCompoundList != null)
		{
			size = myCompoundList.size();
			for(int i = 0; i < size; i++)
			{
				((Compound) myCompoundList.get(i)).release();
			}
			myCompoundList = null;
		}
		if(myCommandList != null)
		{
			size = myCommandList.size();
			for(int i = 0; i < size; i++)
			{
				((Command) myCommandList.get(i)).release();
			}
			myCommandList = null;
		}
		if(myItemList != null)
		{
			size = myItemList.size();
			for(int i = 0; i < size; i++)
			{
				((Item) myItemList.get(i)).release();
			}
			myItemList = null;
		}

	}

	/**
	 * A new instance starts with every child list null. The add methods create lists lazily, and
	 * clear creates all six at once.
	 */
	public Compound()
	{
		super();
		myIdField = -1;
		mySlotField = -1;
	}

	/**
	 * Makes a deep copy. The text buffer is rebuilt from its contents, and the update objects and
	 * every child are copied through their own copy constructors, so the two trees share no child
	 * objects. Class and type are shared as immutable java.lang.String values.
	 */
	Compound(Compound other)
	{
		// A null source is rejected with IllegalArgumentException before any field is read.
		if(other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		text = new StringBuffer(other.text.toString());
		myClassField = other.myClassField;
		myIdField = other.myIdField;
		mySlotField = other.mySlotField;
		myTypeField = other.myTypeField;

		if(other.myUpdateCommand != null)
			myUpdateCommand = new UpdateCommand(other.myUpdateCommand);
		if(other.myUpdateRequest != null)
			myUpdateRequest = new UpdateRequest(other.myUpdateRequest);
		int size;
		// All six lists are allocated here even when the source list is null, so every list of a
		// copy is non-null.
		myI32List = new ObjectArrayList();
		if(other.myI32List != null)
		{
			size = other.myI32List.size();
			for(int i = 0; i < size; i++)
			{
				myI32List.add(new I32((I32) other.myI32List.get(i)));
			}
		}
		myBoolList = new ObjectArrayList();
		if(other.myBoolList != null)
		{
			size = other.myBoolList.size();
			for(int i = 0; i < size; i++)
			{
				myBoolList.add(new Bool((Bool) other.myBoolList.get(i)));
			}
		}
		myStringList = new ObjectArrayList();
		if(other.myStringList != null)
		{
			size = other.myStringList.size();
			for(int i = 0; i < size; i++)
			{
				// String here is this package's element type, not java.lang.String, which is why
				// the class spells java.lang.String out in full elsewhere.
				myStringList.add(new String((String) other.myStringList.get(i)));
			}
		}
		myCompoundList = new ObjectArrayList();
		if(other.myCompoundList != null)
		{
			size = other.myCompoundList.size();
			for(int i = 0; i < size; i++)
			{
				// Nested compounds recurse through this constructor, so the copy is as deep as the
				// source tree.
				myCompoundList.add(new Compound((Compound) other.myCompoundList.get(i)));
			}
		}
		myCommandList = new ObjectArrayList();
		if(other.myCommandList != null)
		{
			size = other.myCommandList.size();
			for(int i = 0; i < size; i++)
			{
				myCommandList.add(new Command((Command) other.myCommandList.get(i)));
			}
		}
		myItemList = new ObjectArrayList();
		if(other.myItemList != null)
		{
			size = other.myItemList.size();
			for(int i = 0; i < size; i++)
			{
				myItemList.add(new Item((Item) other.myItemList.get(i)));
			}
		}

	}

	/**
	 * The parameter type is Compound, so this method overloads Object.equals rather than
	 * overriding it and is chosen only when the argument's static type is Compound. A call through
	 * an Object reference uses the inherited identity check.
	 */
	public boolean equals(Compound other)
	{
		if(this == other)
		{
			return true;
		}
		// A null argument fails the instanceof test, so the result is false.
		if(!(other instanceof Compound))
		{
			return false;
		}
		Compound otherCompound = (Compound) other;
		// Every partial result is computed before they are combined at the end, so no field check
		// cuts short the checks after it.
		boolean boolResultClassField = EqualsUtil.areEqual(myClassField, otherCompound.myClassField);
		boolean boolResultIdField = EqualsUtil.areEqual(myIdField, otherCompound.myIdField);
		boolean boolResultSlotField = EqualsUtil.areEqual(mySlotField, otherCompound.mySlotField);
		boolean boolResultTypeField = EqualsUtil.areEqual(myTypeField, otherCompound.myTypeField);
		boolean boolResultUpdateCommand = EqualsUtil.areEqual(myUpdateCommand, otherCompound.myUpdateCommand);
		boolean boolResultUpdateRequest = EqualsUtil.areEqual(myUpdateRequest, otherCompound.myUpdateRequest);
		boolean boolResultI32List = true;
		int otherSize;
		// A list that is null on only one side makes the whole result false. Two instances that
		// both have a null list compare equal for that list.
		if(myI32List == null || otherCompound.myI32List == null)
		{
			boolResultI32List = myI32List == otherCompound.myI32List;
		}
		else if(myI32List != null && otherCompound.myI32List != null)
		{
			// Lists of equal size are compared index by index through EqualsUtil, so the same
			// children in a different order give false. Example: sizes 2 and 3 go straight to
			// false, while sizes 2 and 2 compare index 0 and then index 1, stopping at the first
			// mismatch.
			if(myI32List == null || otherCompound.myI32List == null || (myI32List.size() == otherCompound.myI32List.size()))
			{
				otherSize = other.myI32List.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myI32List.get(i), otherCompound.myI32List.get(i)))
					{
						boolResultI32List = false;
						break;
					}
				}
			}
			else
			{
				boolResultI32List = false;
			}
		}
		else
		{
			boolResultI32List = false;
		}
		boolean boolResultBoolList = true;
		if(myBoolList == null || otherCompound.myBoolList == null)
		{
			boolResultBoolList = myBoolList == otherCompound.myBoolList;
		}
		else if(myBoolList != null && otherCompound.myBoolList != null)
		{
			if(myBoolList == null || otherCompound.myBoolList == null || (myBoolList.size() == otherCompound.myBoolList.size()))
			{
				otherSize = other.myBoolList.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myBoolList.get(i), otherCompound.myBoolList.get(i)))
					{
						boolResultBoolList = false;
						break;
					}
				}
			}
			else
			{
				boolResultBoolList = false;
			}
		}
		else
		{
			boolResultBoolList = false;
		}
		boolean boolResultStringList = true;
		if(myStringList == null || otherCompound.myStringList == null)
		{
			boolResultStringList = myStringList == otherCompound.myStringList;
		}
		else if(myStringList != null && otherCompound.myStringList != null)
		{
			if(myStringList == null || otherCompound.myStringList == null || (myStringList.size() == otherCompound.myStringList.size()))
			{
				otherSize = other.myStringList.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myStringList.get(i), otherCompound.myStringList.get(i)))
					{
						boolResultStringList = false;
						break;
					}
				}
			}
			else
			{
				boolResultStringList = false;
			}
		}
		else
		{
			boolResultStringList = false;
		}
		boolean boolResultCompoundList = true;
		if(myCompoundList == null || otherCompound.myCompoundList == null)
		{
			boolResultCompoundList = myCompoundList == otherCompound.myCompoundList;
		}
		else if(myCompoundList != null && otherCompound.myCompoundList != null)
		{
			if(myCompoundList == null || otherCompound.myCompoundList == null || (myCompoundList.size() == otherCompound.myCompoundList.size()))
			{
				otherSize = other.myCompoundList.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myCompoundList.get(i), otherCompound.myCompoundList.get(i)))
					{
						boolResultCompoundList = false;
						break;
					}
				}
			}
			else
			{
				boolResultCompoundList = false;
			}
		}
		else
		{
			boolResultCompoundList = false;
		}
		boolean boolResultCommandList = true;
		if(myCommandList == null || otherCompound.myCommandList == null)
		{
			boolResultCommandList = myCommandList == otherCompound.myCommandList;
		}
		else if(myCommandList != null && otherCompound.myCommandList != null)
		{
			if(myCommandList == null || otherCompound.myCommandList == null || (myCommandList.size() == otherCompound.myCommandList.size()))
			{
				otherSize = other.myCommandList.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myCommandList.get(i), otherCompound.myCommandList.get(i)))
					{
						boolResultCommandList = false;
						break;
					}
				}
			}
			else
			{
				boolResultCommandList = false;
			}
		}
		else
		{
			boolResultCommandList = false;
		}
		boolean boolResultItemList = true;
		if(myItemList == null || otherCompound.myItemList == null)
		{
			boolResultItemList = myItemList == otherCompound.myItemList;
		}
		else if(myItemList != null && otherCompound.myItemList != null)
		{
			if(myItemList == null || otherCompound.myItemList == null || (myItemList.size() == otherCompound.myItemList.size()))
			{
				otherSize = other.myItemList.size();
				for(int i = 0; i < otherSize; i++)
				{
					if(!EqualsUtil.areEqual(myItemList.get(i), otherCompound.myItemList.get(i)))
					{
						boolResultItemList = false;
						break;
					}
				}
			}
			else
			{
				boolResultItemList = false;
			}
		}
		else
		{
			boolResultItemList = false;
		}

		// True only when all twelve checks passed: four attributes, the two update objects and six
		// lists.
		return boolResultClassField && boolResultIdField && boolResultSlotField && boolResultTypeField && boolResultUpdateCommand && boolResultUpdateRequest && boolResultI32List && boolResultBoolList && boolResultStringList && boolResultCompoundList && boolResultCommandList && boolResultItemList;
	}

	/**
	 * Starts from 23 and folds the attributes, the update objects and then every list element
	 * through HashCodeUtil, in the same field order that equals checks, leaving text out.
	 */
	public int hashCode()
	{
		int result = 23;

		result = HashCodeUtil.hash(result, myClassField);
		result = HashCodeUtil.hash(result, myIdField);
		result = HashCodeUtil.hash(result, mySlotField);
		result = HashCodeUtil.hash(result, myTypeField);
		result = HashCodeUtil.hash(result, myUpdateCommand);
		result = HashCodeUtil.hash(result, myUpdateRequest);

		int size;
		// A null list is skipped, so it adds the same as an empty one.
		if(myI32List != null)
		{
			size = myI32List.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myI32List.get(i));
			}
		}
		if(myBoolList != null)
		{
			size = myBoolList.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myBoolList.get(i));
			}
		}
		if(myStringList != null)
		{
			size = myStringList.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myStringList.get(i));
			}
		}
		if(myCompoundList != null)
		{
			size = myCompoundList.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myCompoundList.get(i));
			}
		}
		if(myCommandList != null)
		{
			size = myCommandList.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myCommandList.get(i));
			}
		}
		if(myItemList != null)
		{
			size = myItemList.size();
			for(int i = 0; i < size; i++)
			{
				result = HashCodeUtil.hash(result, myItemList.get(i));
			}
		}

		return result;
	}

	/**
	 * Unlike initialize, this drops the old lists and installs six new empty ones. Afterwards no
	 * list is null, and a list a caller got earlier from a getAll method is no longer attached to
	 * this instance.
	 */
	final void clear()
	{
		myIdField = -1;
		mySlotField = -1;
		myUpdateCommand = null;
		myUpdateRequest = null;
		myI32List = new ObjectArrayList();
		myBoolList = new ObjectArrayList();
		myStringList = new ObjectArrayList();
		myCompoundList = new ObjectArrayList();
		myCommandList = new ObjectArrayList();
		myItemList = new ObjectArrayList();
	}
	
	public final java.lang.String getElementText()
	{
		return text.toString();
	}

	/**
	 * The same buffer is emptied and refilled. A null value is appended by StringBuffer as the
	 * four characters null.
	 */
	public final void setElementText(java.lang.String value)
	{
		if(text.length() > 0)
		{
			text.setLength(0);
		}
		text.append(value);
	}

	private final boolean validateElementText()
	{
		return true;
	}

	public final java.lang.String getClassField()
	{
		return myClassField;
	}

	public final void setClassField(java.lang.String value)
	{
		myClassField = value;
	}

	public final long getIdField()
	{
		return myIdField;
	}

	public final void setIdField(long value)
	{
		myIdField = value;
	}

	/**
	 * A null string leaves the id unchanged. Otherwise the text must be a decimal long: "42" gives
	 * 42 and "-1" marks the id absent again, while non-numeric text throws NumberFormatException.
	 */
	public final void setIdField(java.lang.String value)
	{
		if(value != null)
		{
			myIdField = Long.parseLong(value);
		}
	}

	public final long getSlotField()
	{
		return mySlotField;
	}

	public final void setSlotField(long value)
	{
		mySlotField = value;
	}

	/**
	 * Parses as setIdField does: null is ignored, and "-1" makes toXML leave the slot out.
	 */
	public final void setSlotField(java.lang.String value)
	{
		if(value != null)
		{
			mySlotField = Long.parseLong(value);
		}
	}

	public final java.lang.String getTypeField()
	{
		return myTypeField;
	}

	public final void setTypeField(java.lang.String value)
	{
		myTypeField = value;
	}

	public final UpdateCommand getUpdateCommand()
	{
		return myUpdateCommand;
	}

	public final void setUpdateCommand(UpdateCommand value)
	{
		myUpdateCommand = value;
	}

	public final UpdateRequest getUpdateRequest()
	{
		return myUpdateRequest;
	}

	public final void setUpdateRequest(UpdateRequest value)
	{
		myUpdateRequest = value;
	}

	/**
	 * Returns the live list, possibly null, not a copy.
	 */
	public final ObjectArrayList getAllI32()
	{
		return myI32List;
	}

	/**
	 * Stores the caller's list object itself, so changes made through either reference are seen by
	 * both. Passing null makes the list absent.
	 */
	public final void setAllI32(ObjectArrayList value)
	{
		myI32List = value;
	}

	/**
	 * Creates the list on first use, so adding works on a new or released instance. The value is
	 * appended as given, even if it is already present.
	 */
	public final void addI32(I32 value)
	{
		if(myI32List == null)
		{
			myI32List = new ObjectArrayList();
		}
		myI32List.add(value);
	}

	public final void removeI32(I32 value)
	{
		if(myI32List != null)
		{
			// indexOf with false matches by reference rather than by equals, and only the first
			// match is removed. A value that is not in the list, or a null list, leaves the list
			// unchanged.
			int index = myI32List.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myI32List.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllBool()
	{
		return myBoolList;
	}

	public final void setAllBool(ObjectArrayList value)
	{
		myBoolList = value;
	}

	public final void addBool(Bool value)
	{
		if(myBoolList == null)
		{
			myBoolList = new ObjectArrayList();
		}
		myBoolList.add(value);
	}

	public final void removeBool(Bool value)
	{
		if(myBoolList != null)
		{
			// Removes by reference and only the first match, as removeI32 does.
			int index = myBoolList.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myBoolList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllString()
	{
		return myStringList;
	}

	public final void setAllString(ObjectArrayList value)
	{
		myStringList = value;
	}

	public final void addString(String value)
	{
		if(myStringList == null)
		{
			myStringList = new ObjectArrayList();
		}
		myStringList.add(value);
	}

	public final void removeString(String value)
	{
		if(myStringList != null)
		{
			int index = myStringList.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myStringList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllCompound()
	{
		return myCompoundList;
	}

	public final void setAllCompound(ObjectArrayList value)
	{
		myCompoundList = value;
	}

	public final void addCompound(Compound value)
	{
		if(myCompoundList == null)
		{
			myCompoundList = new ObjectArrayList();
		}
		myCompoundList.add(value);
	}

	public final void removeCompound(Compound value)
	{
		if(myCompoundList != null)
		{
			int index = myCompoundList.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myCompoundList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllCommand()
	{
		return myCommandList;
	}

	public final void setAllCommand(ObjectArrayList value)
	{
		myCommandList = value;
	}

	public final void addCommand(Command value)
	{
		if(myCommandList == null)
		{
			myCommandList = new ObjectArrayList();
		}
		myCommandList.add(value);
	}

	public final void removeCommand(Command value)
	{
		if(myCommandList != null)
		{
			int index = myCommandList.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myCommandList.remove(index);
			}
		}
	}

	public final ObjectArrayList getAllItem()
	{
		return myItemList;
	}

	public final void setAllItem(ObjectArrayList value)
	{
		myItemList = value;
	}

	public final void addItem(Item value)
	{
		if(myItemList == null)
		{
			myItemList = new ObjectArrayList();
		}
		myItemList.add(value);
	}

	public final void removeItem(Item value)
	{
		if(myItemList != null)
		{
			int index = myItemList.indexOf(value, false);
			if(index >= 0 && index > -1)
			{
				myItemList.remove(index);
			}
		}
	}

	/**
	 * Appends rather than returns, so a parent passes its own buffer down and the children write
	 * into it in place. Output order is fixed: the attributes class, id, slot and type, then the
	 * text, the update command, the update request, and then all I32, Bool, String, Compound,
	 * Command and Item children, grouped by kind.
	 */
	public final void toXML(StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<compound");
		if(myClassField != null)
		{
			retStringBuffer.append(" class=\"");
			XmlEscape.append(retStringBuffer, myClassField);
			retStringBuffer.append("\"");
		}
		// Example: with id 7, slot 3, and class and type null, the opening tag is <compound id="7"
		// slot="3">.
		if(myIdField != -1)
		{
			retStringBuffer.append(" id=\"");
			retStringBuffer.append(myIdField);
			retStringBuffer.append("\"");
		}
		if(mySlotField != -1)
		{
			retStringBuffer.append(" slot=\"");
			retStringBuffer.append(mySlotField);
			retStringBuffer.append("\"");
		}
		if(myTypeField != null)
		{
			retStringBuffer.append(" type=\"");
			XmlEscape.append(retStringBuffer, myTypeField);
			retStringBuffer.append("\"");
		}
		retStringBuffer.append(">");
		// Text is never null, so the body text is always written, ahead of any child element.
		if(text != null)
		{
			XmlEscape.append(retStringBuffer, text.toString());
		}
		if(myUpdateCommand != null)
		{
			myUpdateCommand.toXML(retStringBuffer);
		}
		if(myUpdateRequest != null)
		{
			myUpdateRequest.toXML(retStringBuffer);
		}
		int size;
		Object curObj;
		if(myI32List != null)
		{
			size = myI32List.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myI32List.get(i);
				// Entries of another class, which setAllI32 could have stored, are skipped without
				// output.
				if(curObj instanceof I32)
				{
					((I32) curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myBoolList != null)
		{
			size = myBoolList.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myBoolList.get(i);
				if(curObj instanceof Bool)
				{
					((Bool) curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myStringList != null)
		{
			size = myStringList.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myStringList.get(i);
				if(curObj instanceof String)
				{
					((String) curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myCompoundList != null)
		{
			size = myCompoundList.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myCompoundList.get(i);
				// A nested compound writes its whole subtree into the same buffer at this point.
				if(curObj instanceof Compound)
				{
					((Compound) curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myCommandList != null)
		{
			size = myCommandList.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myCommandList.get(i);
				if(curObj instanceof Command)
				{
					((Command) curObj).toXML(retStringBuffer);
				}
			}
		}
		if(myItemList != null)
		{
			size = myItemList.size();
			for(int i = 0; i < size; i++)
			{
				curObj = myItemList.get(i);
				if(curObj instanceof Item)
				{
					((Item) curObj).toXML(retStringBuffer);
				}
			}
		}

		// The closing tag is always written separately, so an element with no text or children
		// still gets an end tag rather than a self-closing one.
		retStringBuffer.append("</compound>");
	}
}
