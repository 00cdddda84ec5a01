/*
 * Holds an interlock element: a text body plus an ordered list of Digital children, with a
 * deep-copy constructor, list-based equality and hashing, and serialization back to XML. Instances
 * can be recycled through a static queue shared by every Interlock. release() pushes the object
 * and releases its Digital children. getInstance() pops one, or returns null when the queue is
 * empty, in which case callers must construct their own. After release the child list is null, so
 * addDigital recreates it on first use.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public  class  Interlock implements Serializable{
    private StringBuffer text = new StringBuffer();
    private ObjectArrayList myDigitalList;
    /**
     * Pool of released instances shared by the whole class; getInstance takes from index 0 and
     * release appends, so reuse is first in, first out.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    private final static String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private final static String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    
	/**
	 * Empties the child list in place but keeps the list object; the text is left as is, and a
	 * null list, as after release, stays null.
	 */
	public final void initialize() {
		// call clear on all owned ObjectArrayLists
       		if (myDigitalList != null) {
			myDigitalList.clear();
		}
		

	}
    
    public static Interlock getInstance() {
        Interlock retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = (Interlock) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }
    
    /**
     * Queues this object once only: contains(this, false) tests identity rather than equals, so
     * releasing the same object twice does not add it twice, and subclass instances are never
     * queued. Each Digital child is then released and the list dropped, so the queued object
     * reaches its next user with no children but with its old text.
     */
    public final void release() {
        if (instanceQueue.size() == 0) {
            if (Interlock.class == getClass() ) {
                instanceQueue.add(this);
            }
        } else if (!instanceQueue.contains(this, false)) {
            if (Interlock.class == getClass()) {
                instanceQueue.add(this);
            }
        }
	// release owned ObjectArrayLists
        if (myDigitalList != null) {
            int size = myDigitalList.size();
             for (int i = 0; i < size; i++) {
                // The cast throws ClassCastException if the list holds anything other than
                // Digital.
                Digital curDigital = (Digital) myDigitalList.get(i);
                curDigital.release();
            }
            myDigitalList = null;
        }
		 }
    
    public Interlock() {
    }
    
        
    /**
     * Deep copy: each Digital is rebuilt through its own copy constructor, so the two objects
     * share no children; the result always has a non-null list, empty when the source list was
     * null.
     */
    Interlock (Interlock that) {
        if (that == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        
        this.text = new StringBuffer(that.text.toString());
        
        this.myDigitalList = new ObjectArrayList();
        if (that.myDigitalList != null) {
            int size = that.myDigitalList.size();
            for (int i = 0; i < size; i++) {
                this.myDigitalList.add(new Digital((Digital) that.myDigitalList.get(i)));
            }
        }
        

    }

    public boolean equals(Object object) {
        return (object instanceof Interlock) && equals((Interlock) object);
    }

    /**
     * Distinct instances are equal only when both lists are non-null, the same size and pairwise
     * equal through EqualsUtil in order. A null argument fails the instanceof test, a null list on
     * either side gives false, and the element text is not compared.
     */
    public boolean equals(Interlock object) {
        boolean retVal;
        if (this == object) {
            retVal = true;
        } else if (!(object instanceof Interlock)) {
            retVal = false;
        }else {
            Interlock that = object;
            boolean boolResultDigitalList;
            if (this.myDigitalList == null || that.myDigitalList == null) {
                boolResultDigitalList = false;
            } else if (this.myDigitalList != null && that.myDigitalList != null && this.myDigitalList.size() != that.myDigitalList.size()) {
                boolResultDigitalList = false;
            } else {
                boolResultDigitalList = true;
                int size = that.myDigitalList.size();
                for (int i = 0; i < size; i++) {
                    if (!EqualsUtil.areEqual(this.myDigitalList.get(i), that.myDigitalList.get(i))) {
                        boolResultDigitalList = false;
                        break;
                    }
                }
            }

            retVal = boolResultDigitalList;
        }
        return retVal;
    }
    
    /**
     * Folds each child, in list order, into a seed of 23 through HashCodeUtil; a null list and an
     * empty list both give 23.
     */
    public int hashCode() {
        int result = 23;
        if (this.myDigitalList != null) {
            int listSize = this.myDigitalList.size();
            for (int i = 0; i < listSize; i++) {
                result = HashCodeUtil.hash(result, this.myDigitalList.get(i));
            }
        }
        return result;
    }

    /**
     * Unlike initialize, swaps in a fresh empty list, so a caller still holding the old list sees
     * no change.
     */
    final void clear() {
        myDigitalList = new ObjectArrayList();

    }

    public final String getElementText() {
        return text.toString();
    }

    /**
     * StringBuffer.append(null) stores the four characters null, so a null value does not leave
     * the text empty.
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
     * Returns the live list, which may be null, rather than a copy; changes made through it alter
     * this object.
     */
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

    /**
     * Looks the entry up by identity (indexOf with false), so an equal but distinct Digital is not
     * removed; only the first matching position is removed.
     */
    public final void removeDigital(Digital value) {
        if (myDigitalList != null) {
            int index = myDigitalList.indexOf(value, false);
  
            if (index > -1) {
                myDigitalList.remove(index);
            }
        }
    }

 /**
  * Writes text escaped, then each Digital child; entries of any other type are skipped.
  */
 public final void toXML(StringBuffer retStringBuffer) {
        // Emits no attributes: with text and one Digital the output is the open tag, the escaped
        // text, the Digital's own XML and the close tag.
        retStringBuffer.append("<interlock");
       
        retStringBuffer.append(">");
        
            if (text != null) {
                XmlEscape.append(retStringBuffer, text.toString());
            }
		

   if (myDigitalList != null) {
            int size = myDigitalList.size();
            for (int i = 0; i < size; i++) {
                Object curObj = (Object) myDigitalList.get(i);
                if (curObj instanceof Digital) {
                    Digital curDigital = (Digital) curObj;
                    curDigital.toXML(retStringBuffer);
                }
            }
        }
                
        retStringBuffer.append("</interlock>");
	}

}
