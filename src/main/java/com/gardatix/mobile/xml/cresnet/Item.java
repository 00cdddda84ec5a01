/*
 * Models one item element of an XML document as a mutable object, and writes it back out as XML
 * through toXML. It holds class, count, index and type attributes, text, an optional update
 * command and request, and five ordered lists of child elements. Instances are recycled through a
 * static pool shared by every Item: release queues this object and releases its children, and
 * getInstance hands pooled objects back out in the order they were queued. A released object has
 * its child lists dropped to null, so initialize and the add methods, which create a list on first
 * use, are how it gets refilled. The copy constructor, equals, hashCode and toXML all walk the
 * same fields and the same five lists in one fixed order.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Item implements Serializable {

    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    /**
     * Pool of released instances shared by all Items. release appends at the end and getInstance
     * takes from index 0, so the oldest released object is handed out first. Only objects whose
     * runtime class is exactly Item are ever added.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    /**
     * Character content of the element. The buffer is created once per object and emptied in place
     * by setElementText rather than replaced. It is not reset by initialize, clear or release, so
     * a pooled object keeps its old text until it is set again.
     */
    private StringBuffer text = new StringBuffer();

    private java.lang.String myClassField;

    /**
     * Written as the count attribute; -1 means absent, so toXML omits it. The constructor and
     * clear set -1, while initialize sets 1.
     */
    private long myCountField;

    /**
     * -1 marks the index attribute as absent, and every reset path (constructor, initialize,
     * clear) puts it back to -1.
     */
    private long myIndexField;

    private java.lang.String myTypeField;

    private UpdateCommand myUpdateCommand;

    private UpdateRequest myUpdateRequest;

    /**
     * Each list below stays null until an add method or setAll call supplies one, or until the
     * copy constructor or clear gives it a fresh empty list. equals treats a null list differently
     * from an empty one, while hashCode and toXML treat them alike.
     */
    private ObjectArrayList myI32List;

    private ObjectArrayList myBoolList;

    /**
     * Elements are of this package's own String element type, not java.lang.String; the file names
     * java.lang.String in full wherever it means ordinary text.
     */
    private ObjectArrayList myStringList;

    private ObjectArrayList myCompoundList;

    private ObjectArrayList myCommandList;

    /**
     * Resets the count, index, child elements and lists of this object.
     */
    public final void initialize() {

        // Unlike the constructor and clear, which use -1, this sets count to 1, so a reinitialized
        // item is written with count="1" by toXML. Text, class and type are left as they were.
        myCountField = 1;
        myIndexField = -1;

        // The update children are only dropped here, not released, so whoever else holds them
        // stays responsible for them.
        myUpdateCommand = null;
        myUpdateRequest = null;

        // Lists are emptied in place, so a caller holding a reference from a getAll method sees
        // them emptied too. A null list, as left by release, stays null.
        if (null != myI32List) {
            myI32List.clear();
        }

        if (null != myBoolList) {
            myBoolList.clear();
        }

        if (null != myStringList) {
            myStringList.clear();
        }

        if (null != myCompoundList) {
            myCompoundList.clear();
        }

        if (null != myCommandList) {
            myCommandList.clear();
        }
    }

    /**
     * Takes an instance from the pool, or returns null if the pool is empty.
     */
    public static Item getInstance() {

        // Returns null when the pool is empty, so callers must then construct an Item themselves.
        // Otherwise the object at the front is removed from the pool and handed over with whatever
        // state release left in it.
        Item retVal = null;

        if (instanceQueue.size() > 0) {
            retVal = (Item) instanceQueue.get(0);
            instanceQueue.remove(0);
        }

        return retVal;
    }

    /**
     * Returns this object to the instance pool and releases its children.
     */
    public final void release() {

        // The pool only accepts objects whose class is exactly Item, so subclass instances are
        // never pooled. contains with false compares by reference, so an object released twice is
        // queued only once; the first branch just skips that search when the pool is empty.
        if ((instanceQueue.size() == 0) && (Item.class == this.getClass()))
            instanceQueue.add(this);
        else if (!instanceQueue.contains(this, false) && (Item.class == this.getClass()))
            instanceQueue.add(this);

        // Children are released after this object is queued. The update command and request fields
        // are not nulled here, so the pooled object still points at them until initialize or clear
        // drops them.
        if (myUpdateCommand != null) {
            myUpdateCommand.release();
        }
        if (myUpdateRequest != null) {
            myUpdateRequest.release();
        }

        // Each list's elements are released in order, and then the list itself is set to null
        // rather than cleared. A later getAll call therefore returns null until something adds to
        // that list again. Every entry is cast to the list's element type before release.
        if (null != myI32List) {
            int i32ListSize = myI32List.size();

            for (int i = 0; i < i32ListSize; i++) {
                ((I32) myI32List.get(i)).release();
            }
            myI32List = null;
        }

        if (null != myBoolList) {
            int boolListSize = myBoolList.size();

            for (int i = 0; i < boolListSize; i++) {
                ((Bool) myBoolList.get(i)).release();
            }
            myBoolList = null;
        }

        if (null != myStringList) {
            int stringListSize = myStringList.size();

            for (int i = 0; i < stringListSize; i++) {
                ((String) myStringList.get(i)).release();
            }
            myStringList = null;
        }

        if (null != myCompoundList) {
            int compoundListSize = myCompoundList.size();

            for (int i = 0; i < compoundListSize; i++) {
                ((Compound) myCompoundList.get(i)).release();
            }
            myCompoundList = null;
        }

        if (null != myCommandList) {
            int commandListSize = myCommandList.size();

            for (int i = 0; i < commandListSize; i++) {
                ((Command) myCommandList.get(i)).release();
            }
            myCommandList = null;
        }

    }

    /**
     * A new item has count and index at -1, so toXML writes neither attribute until one is set.
     * All child lists start as null.
     */
    public Item() {
        myCountField = -1;
        myIndexField = -1;
    }

    /**
     * Deep copy: the text goes into a new buffer and the scalar fields are copied. Every child is
     * rebuilt through its own copy constructor, so the two items share no child objects. A null
     * argument throws IllegalArgumentException.
     */
    Item(Item other) {
        if (other == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        this.text = new StringBuffer(other.text.toString());
        this.myClassField = other.myClassField;
        this.myCountField = other.myCountField;
        this.myIndexField = other.myIndexField;
        this.myTypeField = other.myTypeField;

        if (other.myUpdateCommand != null) {
            this.myUpdateCommand = new UpdateCommand(other.myUpdateCommand);
        }

        if (other.myUpdateRequest != null) {
            this.myUpdateRequest = new UpdateRequest(other.myUpdateRequest);
        }

        // The copy always gets a non-null list, even when the source list is null, so copying an
        // item with no I32 list yields one with an empty list.
        this.myI32List = new ObjectArrayList();

        if (null != other.myI32List) {
            int i32ListSize = other.myI32List.size();
            for (int i = 0; i < i32ListSize; i++) {
                this.myI32List.add(new I32((I32) other.myI32List.get(i)));
            }
        }

        this.myBoolList = new ObjectArrayList();

        if (null != other.myBoolList) {
            int boolListSize = other.myBoolList.size();
            for (int i = 0; i < boolListSize; i++) {
                this.myBoolList.add(new Bool((Bool) other.myBoolList.get(i)));
            }
        }

        this.myStringList = new ObjectArrayList();

        if (null != other.myStringList) {
            int stringListSize = other.myStringList.size();
            for (int i = 0; i < stringListSize; i++) {
                this.myStringList.add(new String((String) other.myStringList.get(i)));
            }
        }

        this.myCompoundList = new ObjectArrayList();

        if (null != other.myCompoundList) {
            int compoundListSize = other.myCompoundList.size();
            for (int i = 0; i < compoundListSize; i++) {
                this.myCompoundList.add(new Compound((Compound) other.myCompoundList
                        .get(i)));
            }
        }

        this.myCommandList = new ObjectArrayList();

        if (null != other.myCommandList) {
            int commandListSize = other.myCommandList.size();
            for (int i = 0; i < commandListSize; i++) {
                this.myCommandList.add(new Command((Command) other.myCommandList
                        .get(i)));
            }
        }
    }

    /**
     * Returns false for null, since null is not an instanceof Item. Every attribute, both update
     * children and all five lists must match. Lists are compared by size and then element by
     * element in order with EqualsUtil.areEqual, so the same children in a different order compare
     * unequal.
     */
    public boolean equals(Item other) {
        boolean retVal;

        if (this == other) {
            retVal = true;
        } else if (!(other instanceof Item)) {
            retVal = false;
        } else {
            Item o = (Item) other;

            boolean boolResultClassField = EqualsUtil.areEqual(this.myClassField,
                    o.myClassField);
            boolean boolResultCountField = EqualsUtil.areEqual(this.myCountField,
                    o.myCountField);
            boolean boolResultIndexField = EqualsUtil.areEqual(this.myIndexField,
                    o.myIndexField);
            boolean boolResultTypeField = EqualsUtil.areEqual(this.myTypeField,
                    o.myTypeField);

            boolean boolResultUpdateCommand = EqualsUtil.areEqual(
                    this.myUpdateCommand, o.myUpdateCommand);
            boolean boolResultUpdateRequest = EqualsUtil.areEqual(
                    this.myUpdateRequest, o.myUpdateRequest);

            boolean boolResultI32List = true;

            // A null list on either side makes the items unequal, even when both sides are null.
            // Only the same-reference check above lets two items with null lists compare equal;
            // for example, two fresh items from the public constructor compare unequal.
            if (null == this.myI32List || null == o.myI32List) {
                boolResultI32List = false;
            } else {
                if (null != this.myI32List && null != o.myI32List) {
                    if (this.myI32List.size() == o.myI32List.size()) {
                        // other and o are the same reference, so reading the size through either
                        // gives the same value.
                        int i32ListSize = other.myI32List.size();

                        for (int i = 0; i < i32ListSize; i++) {
                            if (!EqualsUtil.areEqual(this.myI32List.get(i), o.myI32List
                                    .get(i))) {
                                boolResultI32List = false;
                                break;
                            }
                        }
                    } else {
                        boolResultI32List = false;
                    }
                }
            }

            boolean boolResultBoolList = true;

            if (null == this.myBoolList || null == o.myBoolList) {
                boolResultBoolList = false;
            } else {
                if (null != this.myBoolList && null != o.myBoolList) {
                    if (this.myBoolList.size() == o.myBoolList.size()) {
                        int boolListSize = other.myBoolList.size();

                        for (int i = 0; i < boolListSize; i++) {
                            if (!EqualsUtil.areEqual(this.myBoolList.get(i), o.myBoolList
                                    .get(i))) {
                                boolResultBoolList = false;
                                break;
                            }
                        }
                    } else {
                        boolResultBoolList = false;
                    }
                }
            }

            boolean boolResultStringList = true;

            if (null == this.myStringList || null == o.myStringList) {
                boolResultStringList = false;
            } else {
                if (null != this.myStringList && null != o.myStringList) {
                    if (this.myStringList.size() == o.myStringList.size()) {
                        int stringListSize = other.myStringList.size();

                        for (int i = 0; i < stringListSize; i++) {
                            if (!EqualsUtil.areEqual(this.myStringList.get(i),
                                    o.myStringList.get(i))) {
                                boolResultStringList = false;
                                break;
                            }
                        }
                    } else {
                        boolResultStringList = false;
                    }
                }
            }

            boolean boolResultCompoundList = true;

            if (null == this.myCompoundList || null == o.myCompoundList) {
                boolResultCompoundList = false;
            } else {
                if (null != this.myCompoundList && null != o.myCompoundList) {
                    if (this.myCompoundList.size() == o.myCompoundList.size()) {
                        int compoundListSize = other.myCompoundList.size();

                        for (int i = 0; i < compoundListSize; i++) {
                            if (!EqualsUtil.areEqual(this.myCompoundList.get(i),
                                    o.myCompoundList.get(i))) {
                                boolResultCompoundList = false;
                                break;
                            }
                        }
                    } else {
                        boolResultCompoundList = false;
                    }
                }
            }

            boolean boolResultCommandList = true;

            if (null == this.myCommandList || null == o.myCommandList) {
                boolResultCommandList = false;
            } else {
                if (null != this.myCommandList && null != o.myCommandList) {
                    if (this.myCommandList.size() == o.myCommandList.size()) {
                        int commandListSize = other.myCommandList.size();

                        for (int i = 0; i < commandListSize; i++) {
                            if (!EqualsUtil.areEqual(this.myCommandList.get(i),
                                    o.myCommandList.get(i))) {
                                boolResultCommandList = false;
                                break;
                            }
                        }
                    } else {
                        boolResultCommandList = false;
                    }
                }
            }

            retVal = boolResultClassField && boolResultCountField
                    && boolResultIndexField && boolResultTypeField
                    && boolResultUpdateCommand && boolResultUpdateRequest
                    && boolResultI32List && boolResultBoolList
                    && boolResultStringList && boolResultCompoundList
                    && boolResultCommandList;
        }

        return retVal;
    }

    /**
     * Starts from the seed 23 and folds in the attributes, the update children and then every list
     * element in a fixed order. The result therefore depends on child order, just as equals does.
     * Null lists contribute nothing, so a null list and an empty one hash the same.
     */
    @Override
    public int hashCode() {
        int retVal = 23;

        retVal = HashCodeUtil.hash(retVal, myClassField);
        retVal = HashCodeUtil.hash(retVal, myCountField);
        retVal = HashCodeUtil.hash(retVal, myIndexField);
        retVal = HashCodeUtil.hash(retVal, myTypeField);
        retVal = HashCodeUtil.hash(retVal, myUpdateCommand);
        retVal = HashCodeUtil.hash(retVal, myUpdateRequest);

        if (null != myI32List) {
            int i32ListSize = myI32List.size();
            for (int i = 0; i < i32ListSize; i++) {
                retVal = HashCodeUtil.hash(retVal, myI32List.get(i));
            }
        }

        if (null != myBoolList) {
            int boolListSize = myBoolList.size();
            for (int i = 0; i < boolListSize; i++) {
                retVal = HashCodeUtil.hash(retVal, myBoolList.get(i));
            }
        }

        if (null != myStringList) {
            int stringListSize = myStringList.size();
            for (int i = 0; i < stringListSize; i++) {
                retVal = HashCodeUtil.hash(retVal, myStringList.get(i));
            }
        }

        if (null != myCompoundList) {
            int compoundListSize = myCompoundList.size();
            for (int i = 0; i < compoundListSize; i++) {
                retVal = HashCodeUtil.hash(retVal, myCompoundList.get(i));
            }
        }

        if (null != myCommandList) {
            int commandListSize = myCommandList.size();
            for (int i = 0; i < commandListSize; i++) {
                retVal = HashCodeUtil.hash(retVal, myCommandList.get(i));
            }
        }

        return retVal;
    }

    /**
     * This method sets some of this object's fields to their default values.
     */
    final void clear() {

        // Unlike release, this gives every list a fresh empty list instead of null, so getAll
        // never returns null afterwards. The old lists are replaced, not emptied, so references
        // previously returned by getAll keep their contents. Text, class and type are kept.
        this.myCountField = -1;
        this.myIndexField = -1;
        this.myUpdateCommand = null;
        this.myUpdateRequest = null;
        this.myI32List = new ObjectArrayList();
        this.myBoolList = new ObjectArrayList();
        this.myStringList = new ObjectArrayList();
        this.myCompoundList = new ObjectArrayList();
        this.myCommandList = new ObjectArrayList();
    }

    public final java.lang.String getElementText() {

        // Returns a snapshot, so a later setElementText does not change a string already returned.
        return this.text.toString();
    }

    public final void setElementText(java.lang.String value) {

        // The existing buffer is truncated and refilled rather than replaced. StringBuffer appends
        // a null value as the four characters null, not as empty text.
        if (this.text.length() > 0) {
            this.text.setLength(0);
        }

        this.text.append(value);

    }

    private final boolean validateElementText() {

        // All values are allowed, so there is nothing to check.
        return true;
    }

    public final java.lang.String getClassField() {

        return this.myClassField;
    }

    public final void setClassField(java.lang.String value) {
        this.myClassField = value;
    }

    public final long getCountField() {

        return this.myCountField;
    }

    public final void setCountField(long value) {
        this.myCountField = value;
    }

    /**
     * A null string leaves the count unchanged. Otherwise the text is parsed as a decimal long:
     * "42" sets 42, and "4x" throws NumberFormatException with the old value kept. Parsing "-1"
     * stores the absent marker, so toXML then omits the attribute.
     */
    public final void setCountField(java.lang.String value) {
        if (null != value) {
            this.myCountField = Long.parseLong(value);
        }
    }

    public final long getIndexField() {

        return this.myIndexField;
    }

    public final void setIndexField(long value) {
        this.myIndexField = value;
    }

    /**
     * Same rules as the string count setter: null is ignored, bad text throws
     * NumberFormatException, and a parsed -1 means absent.
     */
    public final void setIndexField(java.lang.String value) {
        if (null != value) {
            this.myIndexField = Long.parseLong(value);
        }
    }

    public final java.lang.String getTypeField() {

        return this.myTypeField;
    }

    public final void setTypeField(java.lang.String value) {
        this.myTypeField = value;
    }

    public final UpdateCommand getUpdateCommand() {

        return this.myUpdateCommand;
    }

    /**
     * Stores the reference as given; the child is not copied, and the one it replaces is not
     * released.
     */
    public final void setUpdateCommand(UpdateCommand value) {
        this.myUpdateCommand = value;
    }

    public final UpdateRequest getUpdateRequest() {

        return this.myUpdateRequest;
    }

    public final void setUpdateRequest(UpdateRequest value) {
        this.myUpdateRequest = value;
    }

    public final ObjectArrayList getAllI32() {

        return this.myI32List;
    }

    /**
     * Replaces the list reference without copying it or releasing the old list's elements. Later
     * changes the caller makes to the list show up in this item, and getAllI32 returns that same
     * list.
     */
    public final void setAllI32(ObjectArrayList list) {
        this.myI32List = list;
    }

    /**
     * Creates the list on first use, which is how a pooled item whose lists were set to null by
     * release gets them back.
     */
    public final void addI32(I32 value) {

        if (null == this.myI32List) {
            this.myI32List = new ObjectArrayList();
        }

        this.myI32List.add(value);
    }

    /**
     * indexOf with false matches by reference, so only the very same object is removed, and only
     * its first occurrence. An absent value or a null list leaves everything unchanged.
     */
    public final void removeI32(I32 value) {
        if (null != this.myI32List) {
            int index = this.myI32List.indexOf(value, false);
            if (index > -1) {
                this.myI32List.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllBool() {

        return this.myBoolList;
    }

    public final void setAllBool(ObjectArrayList list) {
        this.myBoolList = list;
    }

    public final void addBool(Bool value) {

        if (null == this.myBoolList) {
            this.myBoolList = new ObjectArrayList();
        }

        this.myBoolList.add(value);
    }

    public final void removeBool(Bool value) {
        if (null != this.myBoolList) {
            int index = this.myBoolList.indexOf(value, false);
            if (index > -1) {
                this.myBoolList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllString() {

        return this.myStringList;
    }

    public final void setAllString(ObjectArrayList list) {
        this.myStringList = list;
    }

    public final void addString(String value) {

        if (null == this.myStringList) {
            this.myStringList = new ObjectArrayList();
        }

        this.myStringList.add(value);
    }

    public final void removeString(String value) {
        if (null != this.myStringList) {
            int index = this.myStringList.indexOf(value, false);
            if (index > -1) {
                this.myStringList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllCompound() {

        return this.myCompoundList;
    }

    public final void setAllCompound(ObjectArrayList list) {
        this.myCompoundList = list;
    }

    public final void addCompound(Compound value) {

        if (null == this.myCompoundList) {
            this.myCompoundList = new ObjectArrayList();
        }

        this.myCompoundList.add(value);
    }

    public final void removeCompound(Compound value) {

        if (null != this.myCompoundList) {
            int index = this.myCompoundList.indexOf(value, false);
            if (index > -1) {
                this.myCompoundList.remove(index);
            }
        }
    }

    public final ObjectArrayList getAllCommand() {

        return this.myCommandList;
    }

    public final void setAllCommand(ObjectArrayList list) {
        this.myCommandList = list;
    }

    public final void addCommand(Command value) {

        if (null == this.myCommandList) {
            this.myCommandList = new ObjectArrayList();
        }

        this.myCommandList.add(value);
    }

    /**
     * Uses the same reference match and first-occurrence rule as the other remove methods.
     */
    public final void removeCommand(Command value) {
        if (null != this.myCommandList) {
            int index = this.myCommandList.indexOf(value, false);
            if (index > -1) {
                this.myCommandList.remove(index);
            }
        }
    }

    /**
     * Appends to the caller's buffer rather than returning a string, so several elements can be
     * written into one buffer. Attributes appear in the fixed order class, count, index, type,
     * each only when set. For example, class "x" and count 3, with index -1 and no type, give
     * <item class="x" count="3">.
     */
    public final void toXML(StringBuffer retStringBuffer) {

        retStringBuffer.append("<item");

        if (null != this.myClassField) {
            retStringBuffer.append(" class=\"");
            XmlEscape.append(retStringBuffer, this.myClassField);
            retStringBuffer.append("\"");
        }
        // Count and index are written as plain decimal numbers without escaping, and the value -1
        // can never be written because it means absent.
        if (-1 != this.myCountField) {
            retStringBuffer.append(" count=\"");
            retStringBuffer.append(this.myCountField);
            retStringBuffer.append("\"");
        }
        if (-1 != this.myIndexField) {
            retStringBuffer.append(" index=\"");
            retStringBuffer.append(this.myIndexField);
            retStringBuffer.append("\"");
        }
        if (null != this.myTypeField) {
            retStringBuffer.append(" type=\"");
            XmlEscape.append(retStringBuffer, this.myTypeField);
            retStringBuffer.append("\"");
        }

        retStringBuffer.append(">");

        // The escaped text is placed before any child element, so mixed content always leads with
        // the text.
        if (this.text != null) {
            XmlEscape.append(retStringBuffer, this.text.toString());
        }

        // Children follow in a fixed order: update command, update request, then the I32, Bool,
        // String, Compound and Command lists. That order holds regardless of the order in which
        // children were added across lists.
        if (null != this.myUpdateCommand) {
            this.myUpdateCommand.toXML(retStringBuffer);
        }

        if (null != this.myUpdateRequest) {
            this.myUpdateRequest.toXML(retStringBuffer);
        }

        if (null != this.myI32List) {
            int boolListCount = this.myI32List.size();
            for (int i = 0; i < boolListCount; i++) {
                Object curObj = this.myI32List.get(i);
                // Entries that are not I32, such as ones put in through setAllI32, are skipped
                // rather than written.
                if (curObj instanceof I32) {
                    I32 value = (I32) curObj;

                    value.toXML(retStringBuffer);
                }
            }
        }

        if (null != this.myBoolList) {
            int boolListCount = this.myBoolList.size();
            for (int i = 0; i < boolListCount; i++) {
                Object curObj = this.myBoolList.get(i);
                if (curObj instanceof Bool) {
                    Bool value = (Bool) curObj;

                    value.toXML(retStringBuffer);
                }
            }
        }

        if (null != this.myStringList) {
            int stringListCount = this.myStringList.size();
            for (int i = 0; i < stringListCount; i++) {
                Object curObj = this.myStringList.get(i);
                if (curObj instanceof String) {
                    String value = (String) curObj;

                    value.toXML(retStringBuffer);
                }
            }
        }

        if (null != this.myCompoundList) {
            int compoundListCount = this.myCompoundList.size();
            for (int i = 0; i < compoundListCount; i++) {
                Object curObj = this.myCompoundList.get(i);
                if (curObj instanceof Compound) {
                    Compound value = (Compound) curObj;

                    value.toXML(retStringBuffer);
                }
            }
        }

        if (null != this.myCommandList) {
            int commandListCount = this.myCommandList.size();
            for (int i = 0; i < commandListCount; i++) {
                Object curObj = this.myCommandList.get(i);
                if (curObj instanceof Command) {
                    Command value = (Command) curObj;

                    value.toXML(retStringBuffer);
                }
            }
        }

        // The closing tag is always written, even with no text or children, so an empty item
        // appears as <item></item> rather than self-closed.
        retStringBuffer.append("</item>");
    }

}
