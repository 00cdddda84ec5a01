/*
 * Holds a logic element: a text body plus three separate ordered child lists, of AnalogRamp,
 * Interlock and Toggle. It follows the same pattern as its children. A static queue recycles
 * released instances, and release() cascades to every child in every list. The copy constructor
 * deep-copies each list through the child types' copy constructors, and toXML writes the children
 * back out one list at a time. Equality and hashing combine all three lists and ignore the text.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public  class  Logic implements Serializable{
    private StringBuffer text = new StringBuffer();
    private ObjectArrayList myAnalogRampList;
    private ObjectArrayList myInterlockList;
    private ObjectArrayList myToggleList;
    /**
     * Recycling queue for Logic only, separate from the Interlock queue; getInstance takes the
     * oldest entry and returns null when the queue is empty.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    private final static String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private final static String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    
	/**
	 * Clears each existing list in place; lists that are null, as after release, stay null, and
	 * the text is kept.
	 */
	public final void initialize() {
		// call clear on all owned ObjectArrayLists
       		if (myAnalogRampList != null) {
			myAnalogRampList.clear();
		}
		
       		if (myInterlockList != null) {
			myInterlockList.clear();
		}
		
       		if (myToggleList != null) {
			myToggleList.clear();
		}
		

	}
    
    public static Logic getInstance() {
        Logic retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = (Logic) instanceQueue.get(0);
            // Removing index 0 shifts the remaining entries down, so each pop takes time
            // proportional to the queue size.
            instanceQueue.remove(0);
        }
        return retVal;
    }
    
    /**
     * Adds this object to the queue unless it is already there by identity or is a subclass
     * instance. It then releases every child of all three lists, which for each Interlock also
     * queues it and releases its Digitals.
     */
    public final void release() {
        if (instanceQueue.size() == 0) {
            if (Logic.class == getClass() ) {
                instanceQueue.add(this);
            }
        } else if (!instanceQueue.contains(this, false)) {
            if (Logic.class == getClass()) {
                instanceQueue.add(this);
            }
        }
	// release owned ObjectArrayLists
        if (myAnalogRampList != null) {
            int size = myAnalogRampList.size();
             for (int i = 0; i < size; i++) {
                // Each cast assumes the list holds only its named type; any other entry throws
                // ClassCastException here, although toXML would skip it.
                AnalogRamp curAnalogRamp = (AnalogRamp) myAnalogRampList.get(i);
                curAnalogRamp.release();
            }
            // Nulling each list after its children are released leaves the recycled Logic with no
            // references to them; the add methods recreate lists on demand.
            myAnalogRampList = null;
        }
        if (myInterlockList != null) {
            int size = myInterlockList.size();
             for (int i = 0; i < size; i++) {
                Interlock curInterlock = (Interlock) myInterlockList.get(i);
                curInterlock.release();
            }
            myInterlockList = null;
        }
        if (myToggleList != null) {
            int size = myToggleList.size();
             for (int i = 0; i < size; i++) {
                Toggle curToggle = (Toggle) myToggleList.get(i);
                curToggle.release();
            }
            myToggleList = null;
        }
		 }
    
    public Logic() {
    }
    
        
    /**
     * Builds three fresh lists even when the source lists are null, so a copy always has non-null,
     * possibly empty, lists.
     */
    Logic (Logic that) {
        if (that == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        
        this.text = new StringBuffer(that.text.toString());
        
        this.myAnalogRampList = new ObjectArrayList();
        if (that.myAnalogRampList != null) {
            int size = that.myAnalogRampList.size();
            for (int i = 0; i < size; i++) {
                this.myAnalogRampList.add(new AnalogRamp((AnalogRamp) that.myAnalogRampList.get(i)));
            }
        }
        

        this.myInterlockList = new ObjectArrayList();
        if (that.myInterlockList != null) {
            int size = that.myInterlockList.size();
            for (int i = 0; i < size; i++) {
                // Uses the package-private Interlock copy constructor, which in turn copies every
                // Digital, so the whole subtree is duplicated.
                this.myInterlockList.add(new Interlock((Interlock) that.myInterlockList.get(i)));
            }
        }
        

        this.myToggleList = new ObjectArrayList();
        if (that.myToggleList != null) {
            int size = that.myToggleList.size();
            for (int i = 0; i < size; i++) {
                this.myToggleList.add(new Toggle((Toggle) that.myToggleList.get(i)));
            }
        }
        

    }

    /**
     * Distinct instances are equal only if all three lists are non-null, have matching sizes and
     * hold pairwise equal entries in the same order. For example, two Logics with equal ramps and
     * toggles but interlock lists of sizes 1 and 2 compare unequal. A null argument, or a null
     * list on either side, gives false, and the text is ignored.
     */
    public boolean equals(Logic object) {
        boolean retVal;
        if (this == object) {
            retVal = true;
        } else if (!(object instanceof Logic)) {
            retVal = false;
        }else {
            Logic that = object;
            boolean boolResultAnalogRampList;
            if (this.myAnalogRampList == null || that.myAnalogRampList == null) {
                boolResultAnalogRampList = false;
            } else if (this.myAnalogRampList != null && that.myAnalogRampList != null && this.myAnalogRampList.size() != that.myAnalogRampList.size()) {
                boolResultAnalogRampList = false;
            } else {
                boolResultAnalogRampList = true;
                int size = that.myAnalogRampList.size();
                for (int i = 0; i < size; i++) {
                    if (!EqualsUtil.areEqual(this.myAnalogRampList.get(i), that.myAnalogRampList.get(i))) {
                        boolResultAnalogRampList = false;
                        break;
                    }
                }
            }
            boolean boolResultInterlockList;
            if (this.myInterlockList == null || that.myInterlockList == null) {
                boolResultInterlockList = false;
            } else if (this.myInterlockList != null && that.myInterlockList != null && this.myInterlockList.size() != that.myInterlockList.size()) {
                boolResultInterlockList = false;
            } else {
                boolResultInterlockList = true;
                int size = that.myInterlockList.size();
                for (int i = 0; i < size; i++) {
                    if (!EqualsUtil.areEqual(this.myInterlockList.get(i), that.myInterlockList.get(i))) {
                        boolResultInterlockList = false;
                        break;
                    }
                }
            }
            boolean boolResultToggleList;
            if (this.myToggleList == null || that.myToggleList == null) {
                boolResultToggleList = false;
            } else if (this.myToggleList != null && that.myToggleList != null && this.myToggleList.size() != that.myToggleList.size()) {
                boolResultToggleList = false;
            } else {
                boolResultToggleList = true;
                int size = that.myToggleList.size();
                for (int i = 0; i < size; i++) {
                    if (!EqualsUtil.areEqual(this.myToggleList.get(i), that.myToggleList.get(i))) {
                        boolResultToggleList = false;
                        break;
                    }
                }
            }

            // All three lists are examined even after one has failed, because each result is
            // computed before they are combined.
            retVal = boolResultAnalogRampList && boolResultInterlockList && boolResultToggleList;
        }
        return retVal;
    }
    
    /**
     * Routes through the typed overload after the instanceof check, so both methods agree for
     * Logic arguments.
     */
    public boolean equals(Object object) {
        return object instanceof Logic && equals((Logic) object);
    }

    /**
     * Each entry is folded into the running result in a fixed order: ramps, then interlocks, then
     * toggles. When every list is null or empty, the result stays 23.
     */
    public int hashCode() {
        int result = 23;
        if (this.myAnalogRampList != null) {
            int listSize = this.myAnalogRampList.size();
            for (int i = 0; i < listSize; i++) {
                result = HashCodeUtil.hash(result, this.myAnalogRampList.get(i));
            }
        }
        if (this.myInterlockList != null) {
            int listSize = this.myInterlockList.size();
            for (int i = 0; i < listSize; i++) {
                result = HashCodeUtil.hash(result, this.myInterlockList.get(i));
            }
        }
        if (this.myToggleList != null) {
            int listSize = this.myToggleList.size();
            for (int i = 0; i < listSize; i++) {
                result = HashCodeUtil.hash(result, this.myToggleList.get(i));
            }
        }
        return result;
    }

    /**
     * Replaces all three lists with new empty ones; any list obtained earlier through a getter is
     * left untouched.
     */
    final void clear() {
        myAnalogRampList = new ObjectArrayList();
        myInterlockList = new ObjectArrayList();
        myToggleList = new ObjectArrayList();

    }

    public final String getElementText() {
        return text.toString();
    }

    /**
     * Replaces the whole text; StringBuffer.append stores a null value as the four characters
     * null.
     */
    public final void setElementText(String value) {
        if (text.length() > 0) {
            text.setLength(0);
        }
        text.append(value);
    }

    private final boolean validateElementText() {
        boolean allValid = true;
        
        return allValid;
    }
    

    /**
     * Returns the live list or null; callers that modify it change this Logic directly.
     */
    public final ObjectArrayList getAllAnalogRamp() {
        return myAnalogRampList;
    }

    public final void setAllAnalogRamp(ObjectArrayList list) {
        myAnalogRampList = list;
    }

    /**
     * Creates the list on first use, which is needed both after release and for a freshly
     * constructed Logic, whose lists start null.
     */
    public final void addAnalogRamp(AnalogRamp value) {
        
        if (myAnalogRampList == null) {
            myAnalogRampList = new ObjectArrayList();
        }
        myAnalogRampList.add(value);
    }

    public final void removeAnalogRamp(AnalogRamp value) {
        if (myAnalogRampList != null) {
            // Identity lookup: an equal but separate AnalogRamp is not found, and only the first
            // occurrence is removed.
            int index = myAnalogRampList.indexOf(value, false);
  
            if (index > -1) {
                myAnalogRampList.remove(index);
            }
        }
    }


    public final ObjectArrayList getAllInterlock() {
        return myInterlockList;
    }

    public final void setAllInterlock(ObjectArrayList list) {
        myInterlockList = list;
    }

    /**
     * Duplicates are allowed: adding the same Interlock twice stores it twice, and release then
     * releases it twice, though the identity check lets it enter the queue only once.
     */
    public final void addInterlock(Interlock value) {
        
        if (myInterlockList == null) {
            myInterlockList = new ObjectArrayList();
        }
        myInterlockList.add(value);
    }

    /**
     * Matches by identity, as removeAnalogRamp does; a null list or an absent value changes
     * nothing.
     */
    public final void removeInterlock(Interlock value) {
        if (myInterlockList != null) {
            int index = myInterlockList.indexOf(value, false);
  
            if (index > -1) {
                myInterlockList.remove(index);
            }
        }
    }


    public final ObjectArrayList getAllToggle() {
        return myToggleList;
    }

    public final void setAllToggle(ObjectArrayList list) {
        myToggleList = list;
    }

    /**
     * Same lazy creation as addAnalogRamp.
     */
    public final void addToggle(Toggle value) {
        
        if (myToggleList == null) {
            myToggleList = new ObjectArrayList();
        }
        myToggleList.add(value);
    }

    public final void removeToggle(Toggle value) {
        if (myToggleList != null) {
            int index = myToggleList.indexOf(value, false);
  
            if (index > -1) {
                myToggleList.remove(index);
            }
        }
    }

 /**
  * Writes text escaped, then all ramps, then all interlocks, then all toggles, whatever their
  * order in the source document; entries of another type are skipped.
  */
 public final void toXML(StringBuffer retStringBuffer) {
        // With one ramp and one toggle, the output is the open tag, the escaped text, the ramp's
        // XML, the toggle's XML and the close tag; null or empty lists add nothing.
        retStringBuffer.append("<logic");
       
        retStringBuffer.append(">");
        
            // An empty text writes nothing between the open tag and the first child.
            if (text != null) {
                XmlEscape.append(retStringBuffer, text.toString());
            }
		

   if (myAnalogRampList != null) {
            int size = myAnalogRampList.size();
            for (int i = 0; i < size; i++) {
                Object curObj = (Object) myAnalogRampList.get(i);
                if (curObj instanceof AnalogRamp) {
                    AnalogRamp curAnalogRamp = (AnalogRamp) curObj;
                    curAnalogRamp.toXML(retStringBuffer);
                }
            }
        }

   if (myInterlockList != null) {
            int size = myInterlockList.size();
            for (int i = 0; i < size; i++) {
                Object curObj = (Object) myInterlockList.get(i);
                if (curObj instanceof Interlock) {
                    Interlock curInterlock = (Interlock) curObj;
                    curInterlock.toXML(retStringBuffer);
                }
            }
        }

   if (myToggleList != null) {
            int size = myToggleList.size();
            for (int i = 0; i < size; i++) {
                Object curObj = (Object) myToggleList.get(i);
                if (curObj instanceof Toggle) {
                    Toggle curToggle = (Toggle) curObj;
                    curToggle.toXML(retStringBuffer);
                }
            }
        }
                
        retStringBuffer.append("</logic>");
	}

}
