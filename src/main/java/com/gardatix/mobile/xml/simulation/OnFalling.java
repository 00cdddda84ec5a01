/*
 * Holds one onFalling XML element in memory: a string value attribute, its own character text, and
 * four ordered child lists of Analog, Digital, Serial and AnalogRateLimiter objects, and writes it
 * back out as XML with toXML. Instances can be recycled through a static pool: release puts the
 * object in the pool and then releases and drops its children, and getInstance hands pooled
 * objects back out first-in first-out, or null when none is pooled. The copy constructor builds a
 * deep copy through each child type's own copy constructor, while setAllX and getAllX share list
 * objects with the caller directly. Equality and hashing both read the value field and the child
 * lists, but not the text.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class OnFalling implements Serializable {

    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

    private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    /**
     * Shared pool of released instances for all threads. getInstance is static synchronized and
     * release uses synchronized (OnFalling.class), so both lock on OnFalling.class and the size
     * checks and add/remove steps on this list run under the same lock.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    /**
     * Element character text; setElementText overwrites it, getElementText reads it back, and
     * toXML escapes it right after the opening tag.
     */
    private StringBuffer text = new StringBuffer();

    /**
     * The value attribute; toXML writes the attribute only when this is non-null.
     */
    private String myValueField;

    /**
     * Each child list stays null until addX, setAllX, clear or the copy constructor creates it, so
     * every method here that reads a list checks for null first.
     */
    private ObjectArrayList myAnalogList;

    private ObjectArrayList myDigitalList;

    private ObjectArrayList mySerialList;

    private ObjectArrayList myAnalogRateLimiterList;

    /**
     * Empties whichever child lists exist in place, keeping the same list objects, so anyone
     * holding one from getAllX sees it emptied; null lists stay null, and text and value are left
     * as they are.
     */
    public final void initialize() {
        if (myAnalogList != null) {
            myAnalogList.clear();
        }
        if (myDigitalList != null) {
            myDigitalList.clear();
        }
        if (mySerialList != null) {
            mySerialList.clear();
        }
        if (myAnalogRateLimiterList != null) {
            myAnalogRateLimiterList.clear();
        }
    }

    /**
     * Takes the oldest pooled instance from the front of the queue, so objects come back in the
     * order release added them. Returns null when the pool is empty, and the caller must then
     * build its own. release leaves the text and value set and the child lists null, so a returned
     * object still carries its old text and value.
     */
    public static synchronized OnFalling getInstance() {
        OnFalling retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = (OnFalling) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }

    public final void release() {
        synchronized (OnFalling.class) {
        // Only an object whose class is exactly OnFalling is pooled, so subclass instances never
        // enter the queue. contains with false compares by identity, which keeps one object from
        // being queued twice when release is called on it again.
        if (instanceQueue.size() == 0) {
            if (OnFalling.class == this.getClass()) {
                instanceQueue.add(this);
            }
        } else {
            if (!instanceQueue.contains(this, false)) {
                if (OnFalling.class == this.getClass()) {
                    instanceQueue.add(this);
                }
            }
        }
        }
        // After pooling, each child is released in list order and the list reference is dropped,
        // so the pooled object no longer reaches its old children. The casts throw
        // ClassCastException if a list passed through setAllX holds some other type.
        if (myAnalogList != null) {
            int size = myAnalogList.size();
            for(int i = 0; i < size; i++) {
                ((Analog) myAnalogList.get(i)).release();
            }
            myAnalogList = null;
        }
        if (myDigitalList != null) {
            int size = myDigitalList.size();
            for(int i = 0; i < size; i++) {
                ((Digital) myDigitalList.get(i)).release();
            }
            myDigitalList = null;
        }
        if (mySerialList != null) {
            int size = mySerialList.size();
            for(int i = 0; i < size; i++) {
                ((Serial) mySerialList.get(i)).release();
            }
            mySerialList = null;
        }
        if (myAnalogRateLimiterList != null) {
            int size = myAnalogRateLimiterList.size();
            for(int i = 0; i < size; i++) {
                ((AnalogRateLimiter) myAnalogRateLimiterList.get(i)).release();
            }
            myAnalogRateLimiterList = null;
        }
    }

    public OnFalling() {}

    /**
     * Deep copy: the text goes into a new buffer, the value string reference is shared, and each
     * child is rebuilt with its own type's copy constructor. The copy always ends up with four
     * non-null lists, which are empty where the source list was null. A null source throws
     * IllegalArgumentException.
     */
    OnFalling(OnFalling copySrc) {
        if (copySrc == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        text = new StringBuffer(copySrc.text.toString());
        myValueField = copySrc.myValueField;
        myAnalogList = new ObjectArrayList();
        if (copySrc.myAnalogList != null) {
            int otherSize = copySrc.myAnalogList.size();
            for(int i = 0; i < otherSize; i++) {
                myAnalogList.add(new Analog((Analog) copySrc.myAnalogList.get(i)));
            }
        }
        myDigitalList = new ObjectArrayList();
        if (copySrc.myDigitalList != null) {
            int otherSize = copySrc.myDigitalList.size();
            for(int i = 0; i < otherSize; i++) {
                myDigitalList.add(new Digital((Digital) copySrc.myDigitalList.get(i)));
            }
        }
        mySerialList = new ObjectArrayList();
        if (copySrc.mySerialList != null) {
            int otherSize = copySrc.mySerialList.size();
            for(int i = 0; i < otherSize; i++) {
                mySerialList.add(new Serial((Serial) copySrc.mySerialList.get(i)));
            }
        }
        myAnalogRateLimiterList = new ObjectArrayList();
        if (copySrc.myAnalogRateLimiterList != null) {
            int otherSize = copySrc.myAnalogRateLimiterList.size();
            for(int i = 0; i < otherSize; i++) {
                myAnalogRateLimiterList.add(new AnalogRateLimiter((AnalogRateLimiter) copySrc.myAnalogRateLimiterList.get(i)));
            }
        }
    }

    /**
     * The same reference returns true without checking anything, and a null argument fails the
     * instanceof test and returns false. Otherwise the value fields are compared with
     * EqualsUtil.areEqual, then each child list element by element in index order, and the text is
     * not compared. Example: two objects with equal values and analog lists of sizes 2 and 3
     * compare unequal without any analog element being checked.
     */
    public boolean equals(OnFalling otherOnFalling) {
        boolean boolResult = true;
        if (this != otherOnFalling) {
            if (!(otherOnFalling instanceof OnFalling)) {
                boolResult = false;
            } else {
                OnFalling otherOnFalling2 = (OnFalling) otherOnFalling;
                boolResult = boolResult &&
                    EqualsUtil.areEqual(myValueField, otherOnFalling2.myValueField); 


                boolean boolResultAnalogList = true;
                if (myAnalogList == null || otherOnFalling2.myAnalogList == null)    {
                    boolResultAnalogList = false; 
                } else if (myAnalogList == null || otherOnFalling2.myAnalogList == null || myAnalogList.size() == otherOnFalling2.myAnalogList.size()) {
                    int otherSize = otherOnFalling.myAnalogList.size();
                    for(int i = 0; i < otherSize; i++) {
                        if (!EqualsUtil.areEqual(myAnalogList.get(i), otherOnFalling2.myAnalogList.get(i))) {
                            boolResultAnalogList = false;
                            break;
                        }
                    }
                } else {
                    boolResultAnalogList = false; 
                }
                boolResult = boolResult && boolResultAnalogList;

                boolean boolResultDigitalList = true;
                if (myDigitalList == null || otherOnFalling2.myDigitalList == null)    {
                    boolResultDigitalList = false; 
                } else if (myDigitalList == null || otherOnFalling2.myDigitalList == null || myDigitalList.size() == otherOnFalling2.myDigitalList.size()) {
                    int otherSize = otherOnFalling.myDigitalList.size();
                    for(int i = 0; i < otherSize; i++) {
                        if (!EqualsUtil.areEqual(myDigitalList.get(i), otherOnFalling2.myDigitalList.get(i))) {
                            boolResultDigitalList = false;
                            break;
                        }
                    }
                } else {
                    boolResultDigitalList = false; 
                }
                boolResult = boolResult && boolResultDigitalList;

                boolean boolResultSerialList = true;
                if (mySerialList == null || otherOnFalling2.mySerialList == null)    {
                    boolResultSerialList = false; 
                } else if (mySerialList == null || otherOnFalling2.mySerialList == null || mySerialList.size() == otherOnFalling2.mySerialList.size()) {
                    int otherSize = otherOnFalling.mySerialList.size();
                    for(int i = 0; i < otherSize; i++) {
                        if (!EqualsUtil.areEqual(mySerialList.get(i), otherOnFalling2.mySerialList.get(i))) {
                            boolResultSerialList = false;
                            break;
                        }
                    }
                } else {
                    boolResultSerialList = false; 
                }
                boolResult = boolResult && boolResultSerialList;

                boolean boolResultAnalogRateLimiterList = true;
                if (myAnalogRateLimiterList == null || otherOnFalling2.myAnalogRateLimiterList == null)    {
                    boolResultAnalogRateLimiterList = false; 
                } else if (myAnalogRateLimiterList == null || otherOnFalling2.myAnalogRateLimiterList == null || myAnalogRateLimiterList.size() == otherOnFalling2.myAnalogRateLimiterList.size()) {
                    int otherSize = otherOnFalling.myAnalogRateLimiterList.size();
                    for(int i = 0; i < otherSize; i++) {
                        if (!EqualsUtil.areEqual(myAnalogRateLimiterList.get(i), otherOnFalling2.myAnalogRateLimiterList.get(i))) {
                            boolResultAnalogRateLimiterList = false;
                            break;
                        }
                    }
                } else {
                    boolResultAnalogRateLimiterList = false; 
                }
                boolResult = boolResult && boolResultAnalogRateLimiterList;
            }
        }
        return boolResult;
    }

    /**
     * Starts from seed 23 and folds in the value, then every element of the analog, digital,
     * serial and analogRateLimiter lists in that order, through HashCodeUtil.hash. Null lists add
     * nothing, and the text is not included.
     */
    public int hashCode() {
        int result = 23;

        result = HashCodeUtil.hash( result, myValueField );
        if (myAnalogList != null) {
            int size = myAnalogList.size();
            for(int i = 0; i < size; i++) {
                result = HashCodeUtil.hash( result, myAnalogList.get(i) );
            }
        }
        if (myDigitalList != null) {
            int size = myDigitalList.size();
            for(int i = 0; i < size; i++) {
                result = HashCodeUtil.hash( result, myDigitalList.get(i) );
            }
        }
        if (mySerialList != null) {
            int size = mySerialList.size();
            for(int i = 0; i < size; i++) {
                result = HashCodeUtil.hash( result, mySerialList.get(i) );
            }
        }
        if (myAnalogRateLimiterList != null) {
            int size = myAnalogRateLimiterList.size();
            for(int i = 0; i < size; i++) {
                result = HashCodeUtil.hash( result, myAnalogRateLimiterList.get(i) );
            }
        }
        return result;
    }

    /**
     * Unlike initialize, replaces all four lists with new empty ones instead of emptying the old
     * ones, so lists handed out earlier by getAllX keep their contents; text and value are
     * untouched.
     */
    final void clear() {
        myAnalogList = new ObjectArrayList();
        myDigitalList = new ObjectArrayList();
        mySerialList = new ObjectArrayList();
        myAnalogRateLimiterList = new ObjectArrayList();
    }

    public final String getElementText() {
        return text.toString();
    }

    /**
     * Overwrites rather than appends, because the buffer is emptied first.
     * StringBuffer.append(null) adds the four characters "null", so passing null leaves the text
     * as "null".
     */
    public final void setElementText(String value) {
        if (text.length() > 0) {
            text.setLength(0);
        }
        text.append(value);
    }

    @SuppressWarnings("unused")
    private final boolean validateElementText() {
        return true;
    }

    public final String getValueField() {
        return myValueField;
    }

    public final void setValueField(String value) {
        myValueField = value;
    }

    public final ObjectArrayList getAllAnalog() {
        return myAnalogList;
    }

    /**
     * Stores the caller's list itself, so later changes through either reference are seen by both.
     * Null is accepted and makes this group contribute nothing to toXML and hashCode.
     */
    public final void setAllAnalog(ObjectArrayList list) {
        myAnalogList = list;
    }

    /**
     * Creates the list on first add; duplicates and null values are appended as given.
     */
    public final void addAnalog(Analog value) {
        if (myAnalogList == null) {
            myAnalogList = new ObjectArrayList();
        }
        myAnalogList.add(value);
    }

    /**
     * indexOf with false matches by identity, not by equals, and only the first occurrence is
     * removed. An absent value or a null list leaves everything unchanged.
     */
    public final void removeAnalog(Analog value) {
        if (myAnalogList != null) {
            int index = myAnalogList.indexOf(value, false);
            if (index > -1) {
                myAnalogList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllDigital() {
        return myDigitalList;
    }

    /**
     * Shares the caller's list by reference, the same as setAllAnalog.
     */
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
     * Removes by identity, first occurrence only, as removeAnalog does.
     */
    public final void removeDigital(Digital value) {
        if (myDigitalList != null) {
            int index = myDigitalList.indexOf(value, false);
            if (index > -1) {
                myDigitalList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllSerial() {
        return mySerialList;
    }

    /**
     * Shares the caller's list by reference, the same as setAllAnalog.
     */
    public final void setAllSerial(ObjectArrayList list) {
        mySerialList = list;
    }

    public final void addSerial(Serial value) {
        if (mySerialList == null) {
            mySerialList = new ObjectArrayList();
        }
        mySerialList.add(value);
    }

    /**
     * Removes by identity, first occurrence only, as removeAnalog does.
     */
    public final void removeSerial(Serial value) {
        if (mySerialList != null) {
            int index = mySerialList.indexOf(value, false);
            if (index > -1) {
                mySerialList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllAnalogRateLimiter() {
        return myAnalogRateLimiterList;
    }

    /**
     * Shares the caller's list by reference, the same as setAllAnalog.
     */
    public final void setAllAnalogRateLimiter(ObjectArrayList list) {
        myAnalogRateLimiterList = list;
    }

    public final void addAnalogRateLimiter(AnalogRateLimiter value) {
        if (myAnalogRateLimiterList == null) {
            myAnalogRateLimiterList = new ObjectArrayList();
        }
        myAnalogRateLimiterList.add(value);
    }

    /**
     * Removes by identity, first occurrence only, as removeAnalog does.
     */
    public final void removeAnalogRateLimiter(AnalogRateLimiter value) {
        if (myAnalogRateLimiterList != null) {
            int index = myAnalogRateLimiterList.indexOf(value, false);
            if (index > -1) {
                myAnalogRateLimiterList.remove(index);
            }
        }
    }

    /**
     * Appends the value attribute only when it is non-null, then the text, then the children
     * grouped by type in a fixed order: analog, digital, serial, analogRateLimiter. Document order
     * across types is not kept. Value and text are escaped for XML before they are appended.
     */
    public final void toXML(StringBuffer retStringBuffer) {
        // Example: with a null value, empty text and one Analog, the output is "<onFalling>", then
        // whatever that Analog's toXML appends, then "</onFalling>".
        retStringBuffer.append("<onFalling");
        if (myValueField != null) {
            retStringBuffer.append(" value=\"");
            XmlEscape.append(retStringBuffer, myValueField);
            retStringBuffer.append("\"");
        }
        retStringBuffer.append(">");

            if (text != null) {
        XmlEscape.append(retStringBuffer, text.toString());
            }
        // Any entry that is not of the list's expected type is skipped without error, because the
        // lists are untyped ObjectArrayList.
        if (myAnalogList != null) {
            int size = myAnalogList.size();
            for(int i = 0; i < size; i++) {
                Object curObj = myAnalogList.get(i);
                if (curObj instanceof Analog) {
                      ((com.gardatix.mobile.xml.simulation.Analog) curObj).toXML(retStringBuffer);
                }
            }
        }
        if (myDigitalList != null) {
            int size = myDigitalList.size();
            for(int i = 0; i < size; i++) {
                Object curObj = myDigitalList.get(i);
                if (curObj instanceof Digital) {
                      ((com.gardatix.mobile.xml.simulation.Digital) curObj).toXML(retStringBuffer);
                }
            }
        }
        if (mySerialList != null) {
            int size = mySerialList.size();
            for(int i = 0; i < size; i++) {
                Object curObj = mySerialList.get(i);
                if (curObj instanceof Serial) {
                      ((com.gardatix.mobile.xml.simulation.Serial) curObj).toXML(retStringBuffer);
                }
            }
        }
        if (myAnalogRateLimiterList != null) {
            int size = myAnalogRateLimiterList.size();
            for(int i = 0; i < size; i++) {
                Object curObj = myAnalogRateLimiterList.get(i);
                if (curObj instanceof AnalogRateLimiter) {
                      ((com.gardatix.mobile.xml.simulation.AnalogRateLimiter) curObj).toXML(retStringBuffer);
                }
            }
        }
        // The closing tag is written even when there is no text and no child, so the element never
        // takes the self-closing form.
        retStringBuffer.append("</onFalling>");
    }
}
