package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Model of the connectRequest element: element text plus up to four optional children (Cid,
 * Passcode, Mode, Device). Instances can be recycled through a static pool.
 */
public class ConnectRequest implements Serializable {
    /**
     * Shared pool that release() fills and getInstance() drains.
     */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    /**
     * Local member variable of StringBuffer type, holds the text data of the element
     */
    private StringBuffer text = new StringBuffer();
    /**
     * Member variable of the class type.
     */
    private Cid myCid;
    /**
     * Member variable of the class type.
     */
    private Passcode myPasscode;
    /**
     * Member variable of the class type.
     */
    private Mode myMode;
    /**
     * Member variable of the class type.
     */
    private Device myDevice;
    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

    /**
     * Drops the four child references but keeps the element text.
     */
    public final void initialize() {
        this.myCid = null;
        this.myPasscode = null;
        this.myMode = null;
        this.myDevice = null;
    }

    /**
     * Takes the oldest pooled instance, or returns null when the pool is empty, in which case
     * callers must construct one. A pooled instance still holds its earlier children and text
     * until they are reset.
     */
    public static ConnectRequest getInstance() {
        ConnectRequest retVal = null;
        if (instanceQueue.size() > 0) {
            retVal = ((ConnectRequest)instanceQueue.get(0));
            instanceQueue.remove(0);
        }
        return retVal;
    }

    public final void release() {
        // contains(this, false) tests identity, so releasing twice queues only one entry. Subclass
        // instances are never pooled, so getInstance only returns plain ConnectRequest objects.
        if (!instanceQueue.contains(this, false) && this.getClass() == ConnectRequest.class) {
            instanceQueue.add(this);
        }
        // Children are released but their references are kept, so call initialize() before reusing
        // an instance.
        if (myCid != null)
            myCid.release();
        if (myPasscode != null)
            myPasscode.release();
        if (myMode != null)
            myMode.release();
        if (myDevice != null)
            myDevice.release();
    }

    public ConnectRequest() {
    }

    /**
     * Deep copy: the text goes into a new buffer and each present child is copied with its own
     * copy constructor. Absent children stay null.
     */
    ConnectRequest(
        ConnectRequest other
    ) {
        if (other == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        this.text = new StringBuffer(other.text.toString()); 
        if (other.myCid != null) {   
            this.myCid = new Cid(other.myCid); 
        }
        if (other.myPasscode != null) {   
            this.myPasscode = new Passcode(other.myPasscode); 
        }
        if (other.myMode != null) {   
            this.myMode = new Mode(other.myMode); 
        }
        if (other.myDevice != null) {   
            this.myDevice = new Device(other.myDevice); 
        }
    }

    public boolean equals(
        Object other
    ) {
        return other instanceof ConnectRequest && equals((ConnectRequest) other);
    }

    public boolean equals(
        ConnectRequest other
    ) {
        boolean equal = true;
        if (this == other) {
            equal = true;
        } else {
            // The parameter is already a ConnectRequest, so this is false only for null.
            if (!(other instanceof ConnectRequest)) {
                equal = false;
            } else {
                final ConnectRequest other_aCastedConnectRequest = (ConnectRequest) other;
                // Element text is not compared. equals and hashCode both look only at the four
                // children.
                boolean boolResultCid = com.gardatix.mobile.xml.cresnet.EqualsUtil.areEqual(myCid, other_aCastedConnectRequest.myCid);
                boolean boolResultPasscode = com.gardatix.mobile.xml.cresnet.EqualsUtil.areEqual(myPasscode, other_aCastedConnectRequest.myPasscode);
                boolean boolResultMode = com.gardatix.mobile.xml.cresnet.EqualsUtil.areEqual(myMode, other_aCastedConnectRequest.myMode);
                boolean boolResultDevice = com.gardatix.mobile.xml.cresnet.EqualsUtil.areEqual(myDevice, other_aCastedConnectRequest.myDevice);
                equal = boolResultCid && boolResultPasscode && boolResultMode && boolResultDevice;
            }
        }

        return equal;
    }

    public int hashCode() {
        // Starts from 23 and folds in each child in a fixed order. The text is left out, matching
        // equals.
        int result = 23;
        result = com.gardatix.mobile.xml.cresnet.HashCodeUtil.hash(result, myCid);
        result = com.gardatix.mobile.xml.cresnet.HashCodeUtil.hash(result, myPasscode);
        result = com.gardatix.mobile.xml.cresnet.HashCodeUtil.hash(result, myMode);
        result = com.gardatix.mobile.xml.cresnet.HashCodeUtil.hash(result, myDevice);

        return result;
    }

    /**
    * Clear out the member variables of this class that are not attributes or elements
    */
    final void clear(
    ) {
        myCid = null;
        myPasscode = null;
        myMode = null;
        myDevice = null;
    }
    /**
    * Get the value of the text value of the element 
    * @return java.lang.String 
    */
    public final java.lang.String getElementText(
    ) {
        return text.toString();
    }

    /**
    * Set the value of the text value of the element 
    * @param value : java.lang.String value that gets set
    */
    public final void setElementText(
        java.lang.String value
    ) {
        // Replaces the previous text rather than adding to it. Passing null stores the four
        // characters "null", since StringBuffer appends null that way.
        if (this.text.length() > 0)
            this.text.setLength(0);
        this.text.append(value);
    }

    /**
    * Validate the text of the element
    * @return boolean : TRUE if the text is valid
    */
    private final boolean validateElementText(
    ) {
        boolean retVal = true;
        return retVal;
    }

    /**
    * Get the Cid Object
    * @return Cid: myCid 
    */
    public final Cid getCid(
    ) {
        return myCid;
    }

    /**
    * Set the Cid Object in the myCid member variable 
    * @param  Cid value : the object
    */
    public final void setCid(
        Cid value
    ) {
        this.myCid = value;
    }

    /**
    * Get the Passcode Object
    * @return Passcode : myPasscode 
    */
    public final Passcode getPasscode(
    ) {
        return myPasscode;
    }

    /**
    * Set the Passcode Object in the myPasscode member variable 
    * @param  Passcode value : the object
    */
    public final void setPasscode(
        Passcode value
    ) {
        this.myPasscode = value;
    }

    /**
    * Get the Mode Object
    * @return Mode : myMode 
    */
    public final Mode getMode(
    ) {
        return myMode;
    }

    /**
    * Set the Mode Object in the myMode member variable 
    * @param  Mode value : the object
    */
    public final void setMode(
        Mode value
    ) {
        this.myMode = value;
    }

    /**
    * Get the Device Object
    * @return Device : myDevice 
    */
    public final Device getDevice(
    ) {
        return myDevice;
    }

    /**
    * Set the Device Object in the myDevice member variable 
    * @param  Device value : the object
    */
    public final void setDevice(
        Device value
    ) {
        this.myDevice = value;
    }

    /**
     * This method returns the xml element for the instance of this object
     * @param retStringBuffer the StringBuffer that the element values and text will be appended to
    */
    public final void toXML(
        StringBuffer retStringBuffer
    ) {
        // No attributes are written. The text goes out escaped and before the children, which
        // always follow in the order Cid, Passcode, Mode, Device.
        retStringBuffer.append("<" + "connectRequest");
        retStringBuffer.append(">");
        // print out the element value
        if (text != null) {
            XmlEscape.append(retStringBuffer, text.toString()); 
        }
        // call the toXML method on the Cid object
        if (myCid != null)
            myCid.toXML(retStringBuffer);
        // call the toXML method on the Passcode object
        if (myPasscode != null)
            myPasscode.toXML(retStringBuffer);
        // call the toXML method on the Mode object
        if (myMode != null)
            myMode.toXML(retStringBuffer);
        // call the toXML method on the Device object
        if (myDevice != null)
            myDevice.toXML(retStringBuffer);
        retStringBuffer.append("</" + "connectRequest" + ">");
    }
}
