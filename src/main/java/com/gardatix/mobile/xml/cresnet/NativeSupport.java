/*
 * Holds the text of a nativeSupport element, which has no attributes or children, and writes it
 * back as a <nativeSupport> fragment. Instances can be recycled through a static first-in,
 * first-out queue: release queues an exact NativeSupport once and getInstance returns the oldest
 * or null.
 */
package com.gardatix.mobile.xml.cresnet;

public class NativeSupport implements java.io.Serializable {
    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
    /**
     * There is nothing to reset besides the text, which this and clear both leave unchanged.
     */
    public final void initialize() {
    
    }

    static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
    /**
     * Returns null when the queue is empty, so callers must be ready to construct a new instance.
     */
    public static NativeSupport getInstance() {
        NativeSupport retVal = null;
        if (instanceQueue.size() > 0)
        {
            retVal = ((NativeSupport)(instanceQueue.get(0)));
            instanceQueue.remove(0);
        }
        return retVal;   
    }

    /**
     * Only objects whose runtime class is exactly NativeSupport are queued, and the identity check
     * in contains keeps one instance from being queued twice.
     */
    public final void release() {
        if (this.instanceQueue.size() == 0 &&
                (NativeSupport.class == (this.getClass()))) {
            instanceQueue.add(this);
        } else if (!(this.instanceQueue.contains(this, false))) {
            Class c = this.getClass();
            if (com.gardatix.mobile.xml.cresnet.NativeSupport.class == c) {
                instanceQueue.add(this);
            }
        }

    }

    private StringBuffer text;
    public NativeSupport () {
        text = new StringBuffer();
    }

    NativeSupport (NativeSupport original) {
        if (original == null) {
            throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
        }
        text = new StringBuffer (original.text.toString ());
    }

    /**
     * With no fields compared, any non-null NativeSupport equals any other whatever its text; the
     * constant hash of 23 agrees with that.
     */
    public boolean equals (NativeSupport instance) {
        if (this == instance) {
            return true;
        }
        if (!(instance instanceof NativeSupport)) {
            return false;
        }
        return true;
   }

    public int hashCode () {
        int result = 23;
        return result;
    }

    final void clear () {
    }

    public final java.lang.String getElementText() {
        return text.toString();
    }

    public final void setElementText(java.lang.String instance) {
        if (text.length() > 0) {
            text.setLength (0);
        }
        text.append (instance);
    }

    private final boolean validateElementText() {
        return true;
    }
    /**
     * Appends to the caller's buffer: the open tag, the text passed through XmlEscape, then the
     * close tag.
     */
    public final void toXML(StringBuffer retStringBuffer) {
        retStringBuffer.append("<nativeSupport");
        retStringBuffer.append(">");
        if (text != null) {
            XmlEscape.append(retStringBuffer, text.toString());
        }
        retStringBuffer.append("</nativeSupport>");

    }

}
