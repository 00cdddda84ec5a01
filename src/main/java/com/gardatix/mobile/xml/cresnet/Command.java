/*
 * Models a command XML element with an optional type attribute, text, an optional update command
 * and update request, and six ordered child lists, which toXML writes back out as nested XML.
 * Instances can be recycled through a static pool shared by every Command: release() puts an exact
 * Command into the pool and releases its children recursively, getInstance() hands out the oldest
 * pooled instance or null, and initialize() empties the lists of a reused instance. The copy
 * constructor makes a deep copy, and equals and hashCode work from the type, the two update
 * objects and the list contents.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Command implements Serializable {
	/**
	 * Pool of released instances, shared by all Command objects; getInstance takes from index 0
	 * and release appends, so instances come back out in the order they went in.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * Prepares a pooled instance for reuse by dropping both update objects and emptying each
	 * non-null list in place. The type and text are left as they were, and any list object a
	 * caller got from a getAll method or passed to a setAll method is emptied too.
	 */
	public final void initialize() {
		myUpdateCommand = null;
		myUpdateRequest = null;
		// A list that was never created, or was set to null by release, is left null here and is
		// created again by the first add call.
		if ( myI32List != null ) {
			myI32List.clear();
		}
		if ( myBoolList != null ) {
			myBoolList.clear();
		}
		if ( myStringList != null ) {
			myStringList.clear();
		}
		if ( myCompoundList != null ) {
			myCompoundList.clear();
		}
		if ( myCommandList != null ) {
			myCommandList.clear();
		}
		if ( myItemList != null ) {
			myItemList.clear();
		}
	}

	/**
	 * Returns null when the pool is empty, so a caller must then construct a new Command itself.
	 * With two pooled instances, the one at index 0 is returned and one stays in the pool.
	 */
	public static Command getInstance() {
		Command retVal = null;
		if ( instanceQueue.size() > 0 ) {
			retVal = (Command)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return(retVal);
	}

	/**
	 * Returns this object to the pool, then releases the update objects and every element of each
	 * list and sets each list to null, so the whole tree is recycled from the top down.
	 */
	public final void release() {
		// Only objects whose runtime class is exactly Command are pooled, so subclass instances
		// are never handed out by getInstance. An empty pool cannot already hold this object, so
		// the membership test is skipped in that case.
		if ( instanceQueue.size() == 0 && Command.class == getClass() ) {
			instanceQueue.add(this);
		}
		else if ( instanceQueue.contains(this, false) == false ) {
			// The contains call with false compares by identity rather than equals, so the same
			// object is never queued twice, even when another pooled Command is equal to it.
			if ( Command.class == getClass() ) {
				instanceQueue.add(this);
			}
		}
		// Children are released even though this object is already in the pool, so the pool can
		// hold it while its fields are still being reset.
		if ( myUpdateCommand != null ) {
			myUpdateCommand.release();
		}
		if ( myUpdateRequest != null ) {
			myUpdateRequest.release();
		}
		// The element count is read once before the loop; each element is cast to the list's type,
		// so a foreign object in the list fails with a ClassCastException here.
		if ( myI32List != null ) {
			int size = myI32List.size();
			for ( int i=0; i < size; i++ ) {
				((I32) myI32List.get(i)).release();
			}
			// Nulling the list, instead of clearing it, leaves any list a caller still holds
			// untouched while this object drops its reference.
			myI32List = null;
		}
		if ( myBoolList != null ) {
			int size = myBoolList.size();
			for ( int i=0; i < size; i++ ) {
				((Bool) myBoolList.get(i)).release();
			}
			myBoolList = null;
		}
		if ( myStringList != null ) {
			int size = myStringList.size();
			for ( int i=0; i < size; i++ ) {
				((String) myStringList.get(i)).release();
			}
			myStringList = null;
		}
		if ( myCompoundList != null ) {
			int size = myCompoundList.size();
			for ( int i=0; i < size; i++ ) {
				((Compound) myCompoundList.get(i)).release();
			}
			myCompoundList = null;
		}
		if ( myCommandList != null ) {
			int size = myCommandList.size();
			for ( int i=0; i < size; i++ ) {
				((Command) myCommandList.get(i)).release();
			}
			myCommandList = null;
		}
		if ( myItemList != null ) {
			int size = myItemList.size();
			for ( int i=0; i < size; i++ ) {
				((Item) myItemList.get(i)).release();
			}
			myItemList = null;
		}
	}
	
	 public Command() {
	}

	/**
	 * Element text buffer, created empty with each instance and reused by setElementText.
	 */
	private StringBuffer text = new StringBuffer();

	/**
	 * Deep copy: the text buffer is rebuilt, the type reference is shared, and each update object
	 * and list element is copied through its own copy constructor, so nested Commands are copied
	 * recursively.
	 */
	Command(Command valueToCopy) {
		this();
		// A null source is rejected before any field is read.
		if ( valueToCopy == null ) {
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		this.text = new StringBuffer(valueToCopy.text.toString());
		this.myTypeField = valueToCopy.myTypeField;
		if ( valueToCopy.myUpdateCommand != null ) {
			this.myUpdateCommand = new UpdateCommand(valueToCopy.myUpdateCommand);
		}
		if ( valueToCopy.myUpdateRequest != null ) {
			this.myUpdateRequest = new UpdateRequest(valueToCopy.myUpdateRequest);
		}
		// Every list in the copy is created even when the source list is null, so a copy always
		// has six non-null lists, empty where the source had none.
		this.myI32List = new ObjectArrayList();
		if ( valueToCopy.myI32List != null ) {
			int size = valueToCopy.myI32List.size();
			for ( int i=0; i < size; i++ ) {
				this.myI32List.add(new I32((I32) valueToCopy.myI32List.get(i)));
			}
		}
		this.myBoolList = new ObjectArrayList();
		if ( valueToCopy.myBoolList != null ) {
			int size = valueToCopy.myBoolList.size();
			for ( int i=0; i < size; i++ ) {
				this.myBoolList.add(new Bool((Bool) valueToCopy.myBoolList.get(i)));
			}
		}
		this.myStringList = new ObjectArrayList();
		if ( valueToCopy.myStringList != null ) {
			int size = valueToCopy.myStringList.size();
			for ( int i=0; i < size; i++ ) {
				this.myStringList.add(new String((String) valueToCopy.myStringList.get(i)));
			}
		}
		this.myCompoundList = new ObjectArrayList();
		if ( valueToCopy.myCompoundList != null ) {
			int size = valueToCopy.myCompoundList.size();
			for ( int i=0; i < size; i++ ) {
				this.myCompoundList.add(new Compound((Compound) valueToCopy.myCompoundList.get(i)));
			}
		}
		this.myCommandList = new ObjectArrayList();
		if ( valueToCopy.myCommandList != null ) {
			int size = valueToCopy.myCommandList.size();
			for ( int i=0; i < size; i++ ) {
				// Recursion through nested commands ends at commands whose command list is null or
				// empty.
				this.myCommandList.add(new Command((Command) valueToCopy.myCommandList.get(i)));
			}
		}
		this.myItemList = new ObjectArrayList();
		if ( valueToCopy.myItemList != null ) {
			int size = valueToCopy.myItemList.size();
			for ( int i=0; i < size; i++ ) {
				this.myItemList.add(new Item((Item) valueToCopy.myItemList.get(i)));
			}
		}
	}

	/**
	 * An identical reference short-circuits to true. Otherwise the type and both update objects
	 * are compared with EqualsUtil, and each of the six lists must be non-null on both sides, of
	 * equal size and equal element by element in order.
	 */
	public boolean equals(Command other) {
		boolean result = false;
		// Both checks run before the cast; the cast is safe because the parameter type already
		// guarantees a Command whenever other is not null.
		if ( this == other ) {
			result = true;
		}
		else if ( (other instanceof Command) == false ) {
			result = false;
		}
		else {
			Command otherCommand = (Command) other;
			// All fields are compared even after one differs, and the flags are combined only at
			// the end.
			boolean boolResultTypeField = EqualsUtil.areEqual(this.myTypeField, otherCommand.myTypeField);
			boolean boolResultUpdateCommand = EqualsUtil.areEqual(this.myUpdateCommand, otherCommand.myUpdateCommand);
			boolean boolResultUpdateRequest = EqualsUtil.areEqual(this.myUpdateRequest, otherCommand.myUpdateRequest);

			boolean boolResultI32List = true;
			// A null list on either side sets this flag to false without looking at the other
			// list.
			if ( this.myI32List == null || otherCommand.myI32List == null ) {
				boolResultI32List=false;
			}
			else {
				if ( this.myI32List != null && otherCommand.myI32List != null ) {
					if ( this.myI32List.size() != otherCommand.myI32List.size() ) {
						boolResultI32List=false;
					}
					else {
						// The size check above guarantees that both lists have this many elements,
						// so either side's size bounds the loop.
						int otherSize = other.myI32List.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myI32List.get(i),otherCommand.myI32List.get(i)) == false ) {
								boolResultI32List=false;
								break;
							}
						}
					}
				}
			}

			boolean boolResultBoolList = true;
			if ( this.myBoolList == null || otherCommand.myBoolList == null ) {
				boolResultBoolList=false;
			}
			else {
				if ( this.myBoolList != null && otherCommand.myBoolList != null ) {
					if ( this.myBoolList.size() != otherCommand.myBoolList.size() ) {
						boolResultBoolList=false;
					}
					else {
						int otherSize = other.myBoolList.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myBoolList.get(i),otherCommand.myBoolList.get(i)) == false ) {
								boolResultBoolList=false;
								break;
							}
						}
					}
				}
			}

			boolean boolResultStringList = true;
			if ( this.myStringList == null || otherCommand.myStringList == null ) {
				boolResultStringList=false;
			}
			else {
				if ( this.myStringList != null && otherCommand.myStringList != null ) {
					if ( this.myStringList.size() != otherCommand.myStringList.size() ) {
						boolResultStringList=false;
					}
					else {
						int otherSize = other.myStringList.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myStringList.get(i),otherCommand.myStringList.get(i)) == false ) {
								boolResultStringList=false;
								break;
							}
						}
					}
				}
			}

			boolean boolResultCompoundList = true;
			if ( this.myCompoundList == null || otherCommand.myCompoundList == null ) {
				boolResultCompoundList=false;
			}
			else {
				if ( this.myCompoundList != null && otherCommand.myCompoundList != null ) {
					if ( this.myCompoundList.size() != otherCommand.myCompoundList.size() ) {
						boolResultCompoundList=false;
					}
					else {
						int otherSize = other.myCompoundList.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myCompoundList.get(i),otherCommand.myCompoundList.get(i)) == false ) {
								boolResultCompoundList=false;
								break;
							}
						}
					}
				}
			}

			boolean boolResultCommandList = true;
			if ( this.myCommandList == null || otherCommand.myCommandList == null ) {
				boolResultCommandList=false;
			}
			else {
				if ( this.myCommandList != null && otherCommand.myCommandList != null ) {
					if ( this.myCommandList.size() != otherCommand.myCommandList.size() ) {
						boolResultCommandList=false;
					}
					else {
						int otherSize = other.myCommandList.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myCommandList.get(i),otherCommand.myCommandList.get(i)) == false ) {
								boolResultCommandList=false;
								break;
							}
						}
					}
				}
			}

			boolean boolResultItemList = true;
			if ( this.myItemList == null || otherCommand.myItemList == null ) {
				boolResultItemList=false;
			}
			else {
				if ( this.myItemList != null && otherCommand.myItemList != null ) {
					if ( this.myItemList.size() != otherCommand.myItemList.size() ) {
						boolResultItemList=false;
					}
					else {
						int otherSize = other.myItemList.size();
						for ( int i=0; i < otherSize; i++ ) {
							if ( EqualsUtil.areEqual(this.myItemList.get(i),otherCommand.myItemList.get(i)) == false ) {
								boolResultItemList=false;
								break;
							}
						}
					}
				}
			}

			// One false flag makes the whole comparison false; for example, equal types but lists
			// of sizes 2 and 3 give false.
			result =  ( boolResultTypeField && boolResultUpdateCommand && boolResultUpdateRequest && boolResultI32List && boolResultBoolList && boolResultStringList && boolResultCompoundList && boolResultCommandList && boolResultItemList );
		}
		return result;
	}

	/**
	 * Filters out null and other types before delegating to the typed overload, which would
	 * otherwise be chosen only for arguments declared as Command.
	 */
	public boolean equals(Object other) {
		return (other instanceof Command) && equals((Command) other);
	}

	/**
	 * Starts from the seed 23 and folds in the type, the two update objects, and then every
	 * element of each non-null list in the order I32, Bool, String, Compound, Command, Item, so
	 * element order changes the hash.
	 */
	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.hash( result, this.myTypeField );
		result = HashCodeUtil.hash( result, this.myUpdateCommand );
		result = HashCodeUtil.hash( result, this.myUpdateRequest );
		// A null list contributes nothing, so a null list and an empty list hash the same.
		if ( this.myI32List != null ) {
			int size = this.myI32List.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myI32List.get(i) );
			}
		}
		if ( this.myBoolList != null ) {
			int size = this.myBoolList.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myBoolList.get(i) );
			}
		}
		if ( this.myStringList != null ) {
			int size = this.myStringList.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myStringList.get(i) );
			}
		}
		if ( this.myCompoundList != null ) {
			int size = this.myCompoundList.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myCompoundList.get(i) );
			}
		}
		if ( this.myCommandList != null ) {
			int size = this.myCommandList.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myCommandList.get(i) );
			}
		}
		if ( this.myItemList != null ) {
			int size = this.myItemList.size();
			for ( int i=0; i < size; i++ ) {
				result = HashCodeUtil.hash( result, this.myItemList.get(i) );
			}
		}
		return result;
	}

	/**
	 * Unlike initialize, which empties the existing lists, this gives the object six new empty
	 * lists, so a list held elsewhere keeps its contents. The type and text are not reset.
	 */
	final void clear() {
		this.myUpdateCommand = null;
		this.myUpdateRequest = null;
		this.myI32List = new ObjectArrayList();
		this.myBoolList = new ObjectArrayList();
		this.myStringList = new ObjectArrayList();
		this.myCompoundList = new ObjectArrayList();
		this.myCommandList = new ObjectArrayList();
		this.myItemList = new ObjectArrayList();
	}

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
 	public final java.lang.String getElementText() {
		return text.toString();
	}
 
	/**
	 * Empties the buffer and then appends, so the text is replaced rather than extended and the
	 * same buffer object is kept.
	 */
	public final void setElementText(java.lang.String value) {
		if ( text.length() > 0 ) {
			text.setLength(0);
		}
		text.append(value);
	} 

	private final boolean validateElementText() {
		return true;
	} 
	/**
	 * Each list field stays null until its add or setAll method runs, or until the copy
	 * constructor or clear creates it; every reader checks for null first.
	 */
	private java.lang.String myTypeField;
	private UpdateCommand myUpdateCommand;
	private UpdateRequest myUpdateRequest;
	private ObjectArrayList myI32List;
	private ObjectArrayList myBoolList;
	private ObjectArrayList myStringList;
	private ObjectArrayList myCompoundList;
	private ObjectArrayList myCommandList;
	private ObjectArrayList myItemList;

    public final java.lang.String getTypeField() {
		return myTypeField;
	}
	public final void setTypeField(java.lang.String value) {
		myTypeField = value;
	}

	public final UpdateCommand getUpdateCommand() {
		return myUpdateCommand;
	}
	public final void setUpdateCommand(UpdateCommand value) {
		myUpdateCommand = value;
	}

	public final UpdateRequest getUpdateRequest() {
		return myUpdateRequest;
	}
	public final void setUpdateRequest(UpdateRequest value) {
		myUpdateRequest = value;
	}

	public final ObjectArrayList getAllI32() {
	    return(myI32List);
	}
	/**
	 * Stores the caller's list itself without copying it, so later changes through either
	 * reference are seen by both, and initialize will empty it.
	 */
	public final void setAllI32(ObjectArrayList list) {
	    myI32List = list;
	}
	/**
	 * Creates the list on first use, so adding to a Command whose list was nulled by release works
	 * again.
	 */
	public final void addI32(I32 value) {
	    if ( myI32List == null ) {
	        myI32List = new ObjectArrayList();
	    }
		myI32List.add(value);
	}
	/**
	 * indexOf with false matches by identity, so only this exact object is removed, and only its
	 * first occurrence. A missing object gives index -1 and leaves the list unchanged, as does a
	 * null list.
	 */
	public final void removeI32(I32 value) {
	    if ( myI32List != null ) {
    		int index = myI32List.indexOf(value,false);
			if ( index > -1 ) {
		    	myI32List.remove(index);
			}
		}
	}
	public final ObjectArrayList getAllBool() {
	    return(myBoolList);
	}
	public final void setAllBool(ObjectArrayList list) {
	    myBoolList = list;
	}
	public final void addBool(Bool value) {
	    if ( myBoolList == null ) {
	        myBoolList = new ObjectArrayList();
	    }
		myBoolList.add(value);
	}
	public final void removeBool(Bool value) {
	    if ( myBoolList != null ) {
    		int index = myBoolList.indexOf(value,false);
			if ( index > -1 ) {
		    	myBoolList.remove(index);
			}
		}
	}
	public final ObjectArrayList getAllString() {
	    return(myStringList);
	}
	public final void setAllString(ObjectArrayList list) {
	    myStringList = list;
	}
	public final void addString(String value) {
	    if ( myStringList == null ) {
	        myStringList = new ObjectArrayList();
	    }
		myStringList.add(value);
	}
	public final void removeString(String value) {
	    if ( myStringList != null ) {
    		int index = myStringList.indexOf(value,false);
			if ( index > -1 ) {
		    	myStringList.remove(index);
			}
		}
	}
	public final ObjectArrayList getAllCompound() {
	    return(myCompoundList);
	}
	public final void setAllCompound(ObjectArrayList list) {
	    myCompoundList = list;
	}
	public final void addCompound(Compound value) {
	    if ( myCompoundList == null ) {
	        myCompoundList = new ObjectArrayList();
	    }
		myCompoundList.add(value);
	}
	public final void removeCompound(Compound value) {
	    if ( myCompoundList != null ) {
    		int index = myCompoundList.indexOf(value,false);
			if ( index > -1 ) {
		    	myCompoundList.remove(index);
			}
		}
	}
	public final ObjectArrayList getAllCommand() {
	    return(myCommandList);
	}
	public final void setAllCommand(ObjectArrayList list) {
	    myCommandList = list;
	}
	public final void addCommand(Command value) {
	    if ( myCommandList == null ) {
	        myCommandList = new ObjectArrayList();
	    }
		myCommandList.add(value);
	}
	public final void removeCommand(Command value) {
	    if ( myCommandList != null ) {
    		int index = myCommandList.indexOf(value,false);
			if ( index > -1 ) {
		    	myCommandList.remove(index);
			}
		}
	}
	public final ObjectArrayList getAllItem() {
	    return(myItemList);
	}
	public final void setAllItem(ObjectArrayList list) {
	    myItemList = list;
	}
	public final void addItem(Item value) {
	    if ( myItemList == null ) {
	        myItemList = new ObjectArrayList();
	    }
		myItemList.add(value);
	}
	public final void removeItem(Item value) {
	    if ( myItemList != null ) {
    		int index = myItemList.indexOf(value,false);
			if ( index > -1 ) {
		    	myItemList.remove(index);
			}
		}
	}
	    
	/**
	 * Writes the type attribute, then the text, the update command, the update request, and then
	 * each list in the order I32, Bool, String, Compound, Command, Item. The type and text are
	 * appended with XML special characters escaped.
	 */
	public final void toXML(StringBuffer retStringBuffer)
	{
		// The opening tag is written before any content, and the type attribute is added only when
		// the type is non-null.
		retStringBuffer.append( "<command" );        
		if (myTypeField != null) {
			retStringBuffer.append( " type=\"" );
			XmlEscape.append(retStringBuffer, myTypeField);
			retStringBuffer.append( "\"" );
		}
		retStringBuffer.append( ">" );
        
		// The buffer is created with the object and replaced only by another buffer, so the text
		// is appended for every Command.
		if (text != null) {
			XmlEscape.append(retStringBuffer, text.toString());
		}
		if (myUpdateCommand != null) {
			myUpdateCommand.toXML(retStringBuffer);
		}
		if (myUpdateRequest != null) {
			myUpdateRequest.toXML(retStringBuffer);
		}
		if ( myI32List != null ) {
		    int size = myI32List.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myI32List.get(i);
		        // An element whose runtime type does not match the list is skipped rather than
		        // written, so a list of mixed objects still produces output; the same test guards
		        // each list below.
		        if ( curObj instanceof I32 ) {
		            ((I32)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		if ( myBoolList != null ) {
		    int size = myBoolList.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myBoolList.get(i);
		        if ( curObj instanceof Bool ) {
		            ((Bool)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		if ( myStringList != null ) {
		    int size = myStringList.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myStringList.get(i);
		        if ( curObj instanceof String ) {
		            ((String)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		if ( myCompoundList != null ) {
		    int size = myCompoundList.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myCompoundList.get(i);
		        if ( curObj instanceof Compound ) {
		            ((Compound)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		if ( myCommandList != null ) {
		    int size = myCommandList.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myCommandList.get(i);
		        if ( curObj instanceof Command ) {
		            ((Command)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		if ( myItemList != null ) {
		    int size = myItemList.size();
		    for ( int i=0; i < size; i++ ) {
		        Object curObj = myItemList.get(i);
		        if ( curObj instanceof Item ) {
		            ((Item)curObj).toXML(retStringBuffer);
		        }
		    }
		}
		// The closing tag follows all children, so nested Commands appear fully inside their
		// parent's element.
		retStringBuffer.append( "</command>" );
	}
     
}
