/*
 * Holds a mode element's five boolean capability flags, its optional Code and Activation children
 * and its element text, and writes them back out as a <mode> XML fragment. Instances can be
 * recycled through a static queue: release queues an exact Mode and releases both children, and
 * getInstance hands back the oldest queued one or null. Each boolean flag has two setters, one
 * taking a boolean and one taking the strings true and false, which are the attribute values toXML
 * writes. equals and hashCode cover the flags and children but not the text.
 */
package com.gardatix.mobile.xml.cresnet;

public class Mode implements java.io.Serializable {
    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
    /**
     * Resets the five flags to false and drops both child references; the element text is left as
     * it is, so a reused instance keeps its old text until setElementText is called.
     */
    public final void initialize() {
        this.myIsAuthenticationRequiredField = false;
        this.myIsDigitalRepeatSupportedField = false;
        this.myIsHeartbeatSupportedField = false;
        this.myIsProgramReadySupportedField = false;
        this.myIsUnicodeSupportedField = false;
        this.myCode = null;
        this.myActivation = null;
    }

    /**
     * Pool shared by every Mode: getInstance takes from the front and release appends to the back,
     * so reuse is first-in, first-out.
     */
    static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
    /**
     * Returns null when the queue is empty, so callers must be ready to construct a new Mode
     * instead. Removing index 0 shifts the remaining entries forward, and the instance comes back
     * with whatever state it had when released.
     */
    public static Mode getInstance() {
        Mode retVal = null;
        if (instanceQueue.size() > 0)
        {
            retVal = ((Mode)(instanceQueue.get(0)));
            instanceQueue.remove(0);
        }
        return retVal;   
    }

    public final void release() {
        // The size check lets the first release skip the identity scan; both branches admit only
        // objects whose runtime class is exactly Mode, so subclasses are never pooled.
        if (this.instanceQueue.size() == 0 &&
                (Mode.class == (this.getClass()))) {
            instanceQueue.add(this);
        } else if (!(this.instanceQueue.contains(this, false))) {
            Class c = this.getClass();
            if (com.gardatix.mobile.xml.cresnet.Mode.class == c) {
                instanceQueue.add(this);
            }
        }
        // Each child is handed to its own release, while this object's references stay set until
        // initialize or clear drops them.
        if (myCode != null) {
            myCode.release();
        }
        if (myActivation != null) {
            myActivation.release();
        }
    }

    private StringBuffer text;
    private boolean myIsAuthenticationRequiredField;
    private boolean myIsDigitalRepeatSupportedField;
    private boolean myIsHeartbeatSupportedField;
    private boolean myIsProgramReadySupportedField;
    private boolean myIsUnicodeSupportedField;
    private com.gardatix.mobile.xml.cresnet.Code myCode;
    private com.gardatix.mobile.xml.cresnet.Activation myActivation;

    public Mode () {
        text = new StringBuffer();
        myIsAuthenticationRequiredField = false;
        myIsDigitalRepeatSupportedField = false;
        myIsHeartbeatSupportedField = false;
        myIsProgramReadySupportedField = false;
        myIsUnicodeSupportedField = false;
    }

    /**
     * Package-private deep copy: the text goes through a new String and each non-null child
     * through its own copy constructor, so the copy shares no child objects with the original.
     */
    Mode (Mode original) {
        if (original == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        text = new StringBuffer (original.text.toString ());
        myIsAuthenticationRequiredField = original.myIsAuthenticationRequiredField;
        myIsDigitalRepeatSupportedField = original.myIsDigitalRepeatSupportedField;
        myIsHeartbeatSupportedField = original.myIsHeartbeatSupportedField;
        myIsProgramReadySupportedField = original.myIsProgramReadySupportedField;
        myIsUnicodeSupportedField = original.myIsUnicodeSupportedField;
        if (original.myCode != null) {
            myCode = new com.gardatix.mobile.xml.cresnet.Code (original.myCode);
        }
        if (original.myActivation != null) {
            myActivation = new com.gardatix.mobile.xml.cresnet.Activation (original.myActivation);
        }
    }

    /**
     * Null fails the instanceof test and returns false. Text is not compared, so two modes
     * differing only in text are equal; each flag and child goes through EqualsUtil.areEqual and
     * all seven must match.
     */
    public boolean equals (Mode instance) {
        if (this == instance) {
            return true;
        }
        if (!(instance instanceof Mode)) {
            return false;
        }
        Mode that = instance;
        boolean boolResultIsAuthenticationRequiredField = EqualsUtil.areEqual (this.myIsAuthenticationRequiredField, that.myIsAuthenticationRequiredField);
        boolean boolResultIsDigitalRepeatSupportedField = EqualsUtil.areEqual (this.myIsDigitalRepeatSupportedField, that.myIsDigitalRepeatSupportedField);
        boolean boolResultIsHeartbeatSupportedField = EqualsUtil.areEqual (this.myIsHeartbeatSupportedField, that.myIsHeartbeatSupportedField);
        boolean boolResultIsProgramReadySupportedField = EqualsUtil.areEqual (this.myIsProgramReadySupportedField, that.myIsProgramReadySupportedField);
        boolean boolResultIsUnicodeSupportedField = EqualsUtil.areEqual (this.myIsUnicodeSupportedField, that.myIsUnicodeSupportedField);
        boolean boolResultCode = EqualsUtil.areEqual (this.myCode, that.myCode);
        boolean boolResultActivation = EqualsUtil.areEqual (this.myActivation, that.myActivation);
        if (boolResultIsAuthenticationRequiredField &&
            boolResultIsDigitalRepeatSupportedField &&
            boolResultIsHeartbeatSupportedField &&
            boolResultIsProgramReadySupportedField &&
            boolResultIsUnicodeSupportedField &&
            boolResultCode &&
            boolResultActivation) {
            return true;
        }
        return false;
   }

    public int hashCode () {
        // Seeds with 23 and folds in the same seven fields that equals compares, leaving out the
        // text, so equal modes get equal hashes.
        int result = 23;
        result = HashCodeUtil.hash (result, myIsAuthenticationRequiredField);
        result = HashCodeUtil.hash (result, myIsDigitalRepeatSupportedField);
        result = HashCodeUtil.hash (result, myIsHeartbeatSupportedField);
        result = HashCodeUtil.hash (result, myIsProgramReadySupportedField);
        result = HashCodeUtil.hash (result, myIsUnicodeSupportedField);
        result = HashCodeUtil.hash (result, myCode);
        result = HashCodeUtil.hash (result, myActivation);
        return result;
    }

    /**
     * Package-private counterpart of initialize with the same effect: flags back to false,
     * children dropped, text kept.
     */
    final void clear () {
        myIsAuthenticationRequiredField = false;
        myIsDigitalRepeatSupportedField = false;
        myIsHeartbeatSupportedField = false;
        myIsProgramReadySupportedField = false;
        myIsUnicodeSupportedField = false;
        myCode = null;
        myActivation = null;
    }

    public final java.lang.String getElementText() {
        return text.toString();
    }

    public final void setElementText(java.lang.String instance) {
        // The buffer is emptied and refilled in place rather than replaced; a null argument is
        // appended by StringBuffer as the four characters null.
        if (text.length() > 0) {
            text.setLength (0);
        }
        text.append (instance);
    }

    private final boolean validateElementText() {
        return true;
    }
    public final boolean getIsAuthenticationRequiredField() {
        return myIsAuthenticationRequiredField;
    }
     
    public final void setIsAuthenticationRequiredField(boolean instance) {
        this.myIsAuthenticationRequiredField = instance;
    }
     
    /**
     * Case-insensitive parse: TRUE or False set the flag, while null or any other string such as
     * yes or 1 leaves the current value unchanged instead of failing.
     */
    public final void setIsAuthenticationRequiredField(java.lang.String instance) {
        if (instance != null) {
            if (instance.equalsIgnoreCase("true")) {
                this.myIsAuthenticationRequiredField = true;
            } else if (instance.equalsIgnoreCase("false")) {
                this.myIsAuthenticationRequiredField = false;
            }
        }
    }

    public final boolean getIsDigitalRepeatSupportedField() {
        return myIsDigitalRepeatSupportedField;
    }
     
    public final void setIsDigitalRepeatSupportedField(boolean instance) {
        this.myIsDigitalRepeatSupportedField = instance;
    }
     
    /**
     * Same lenient parse as the other string setters; only true or false in any case change the
     * flag.
     */
    public final void setIsDigitalRepeatSupportedField(java.lang.String instance) {
        if (instance != null) {
            if (instance.equalsIgnoreCase("true")) {
                this.myIsDigitalRepeatSupportedField = true;
            } else if (instance.equalsIgnoreCase("false")) {
                this.myIsDigitalRepeatSupportedField = false;
            }
        }
    }

    public final boolean getIsHeartbeatSupportedField() {
        return myIsHeartbeatSupportedField;
    }
     
    public final void setIsHeartbeatSupportedField(boolean instance) {
        this.myIsHeartbeatSupportedField = instance;
    }
     
    public final void setIsHeartbeatSupportedField(java.lang.String instance) {
        if (instance != null) {
            if (instance.equalsIgnoreCase("true")) {
                this.myIsHeartbeatSupportedField = true;
            } else if (instance.equalsIgnoreCase("false")) {
                this.myIsHeartbeatSupportedField = false;
            }
        }
    }

    public final boolean getIsProgramReadySupportedField() {
        return myIsProgramReadySupportedField;
    }
     
    public final void setIsProgramReadySupportedField(boolean instance) {
        this.myIsProgramReadySupportedField = instance;
    }
     
    public final void setIsProgramReadySupportedField(java.lang.String instance) {
        if (instance != null) {
            if (instance.equalsIgnoreCase("true")) {
                this.myIsProgramReadySupportedField = true;
            } else if (instance.equalsIgnoreCase("false")) {
                this.myIsProgramReadySupportedField = false;
            }
        }
    }

    public final boolean getIsUnicodeSupportedField() {
        return myIsUnicodeSupportedField;
    }
     
    public final void setIsUnicodeSupportedField(boolean instance) {
        this.myIsUnicodeSupportedField = instance;
    }
     
    public final void setIsUnicodeSupportedField(java.lang.String instance) {
        if (instance != null) {
            if (instance.equalsIgnoreCase("true")) {
                this.myIsUnicodeSupportedField = true;
            } else if (instance.equalsIgnoreCase("false")) {
                this.myIsUnicodeSupportedField = false;
            }
        }
    }

    public final com.gardatix.mobile.xml.cresnet.Code getCode() {
        return myCode;
    }
     
    public final void setCode(com.gardatix.mobile.xml.cresnet.Code instance) {
        this.myCode = instance;
    }

    public final com.gardatix.mobile.xml.cresnet.Activation getActivation() {
        return myActivation;
    }
     
    public final void setActivation(com.gardatix.mobile.xml.cresnet.Activation instance) {
        this.myActivation = instance;
    }

    /**
     * Appends to the caller's buffer without clearing it. All five attributes are always written
     * as true or false, then the escaped text, then the code child before the activation child.
     * With every flag false and nothing else set, the output is <mode
     * isAuthenticationRequired="false" isDigitalRepeatSupported="false"
     * isHeartbeatSupported="false" isProgramReadySupported="false"
     * isUnicodeSupported="false"></mode>.
     */
    public final void toXML(StringBuffer retStringBuffer) {
        retStringBuffer.append("<mode");
        retStringBuffer.append(" isAuthenticationRequired=\"");
        retStringBuffer.append(myIsAuthenticationRequiredField);
        retStringBuffer.append("\"");
        retStringBuffer.append(" isDigitalRepeatSupported=\"");
        retStringBuffer.append(myIsDigitalRepeatSupportedField);
        retStringBuffer.append("\"");
        retStringBuffer.append(" isHeartbeatSupported=\"");
        retStringBuffer.append(myIsHeartbeatSupportedField);
        retStringBuffer.append("\"");
        retStringBuffer.append(" isProgramReadySupported=\"");
        retStringBuffer.append(myIsProgramReadySupportedField);
        retStringBuffer.append("\"");
        retStringBuffer.append(" isUnicodeSupported=\"");
        retStringBuffer.append(myIsUnicodeSupportedField);
        retStringBuffer.append("\"");
        retStringBuffer.append(">");
        if (text != null) {
            XmlEscape.append(retStringBuffer, text.toString());
        }
        if (myCode != null) {
            myCode.toXML(retStringBuffer);
        }
        if (myActivation != null) {
            myActivation.toXML(retStringBuffer);
        }
        retStringBuffer.append("</mode>");

    }

}
