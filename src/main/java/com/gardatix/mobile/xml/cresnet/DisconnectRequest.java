package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * This is the schema disconnectRequest element.
 */
public class DisconnectRequest  implements Serializable
{

    /**
    * String to use for a null value passed to the copy constructor.
    */
    private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";


    /**
    * Indicates what kind of text values are allowed for this element.
    */
    private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

    /**
    * Cache this objects for reuse without the gc overhead
    */
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

    /**
    * Used to store element text for this node.
    */
    private StringBuffer text = new StringBuffer();

    /**
     * Used as Initializer
     */
    public final void initialize( )
    {

        // The children and the element text are reset here.
        text.setLength(0);
        myHandle = null;
        myReason = null;

    }

    /**
    * Returns an instance of this class from the cache. Use this static method
    * if you want to reuse objects to save on garbage collection overhead.
    * It returns null if there are no cached instances.
    * @return Object
    */
    public static DisconnectRequest getInstance( )
    {
        // Takes the oldest pooled instance from the front of the list. Returns null when the pool
        // is empty, so callers must be ready to construct one.
        DisconnectRequest retVal = null;
        if (instanceQueue.size() > 0)
        {
            retVal = (DisconnectRequest) instanceQueue.get(0);
            instanceQueue.remove(0);
        }
        return retVal;
    }

    /**
    * Returns an instance of this class to the cache. Use this method
    *  if you want to reuse objects to save on garbage collection overhead
    */
    public final void release()
    {
        
        // Pools only exact DisconnectRequest instances, never subclasses. An object is never added
        // twice, because contains with false compares by identity.
        if ((instanceQueue.size() == 0 && DisconnectRequest.class == getClass()) ||
            (instanceQueue.contains(this, false) == false && DisconnectRequest.class == getClass()))
        {
            instanceQueue.add(this);
        }
        
        // The Handle and Reason children are released along with this object, and the fields still
        // refer to them afterwards.
        if (myHandle != null)
        {
        
            myHandle.release();
        
        }
        if (myReason != null)
        {
        
            myReason.release();
        
        }
        
        
    }
    

    /**
    * Creates a new instance of DisconnectRequest.
    * Validation only occurs when <code>toXML</code> is called.  It will be possible to
    * generate a DisconnectRequest that will be unable to produce valid XML with regard to an existing schema.
    */
public DisconnectRequest(
)
{
}

    /**
    * Copies a DisconnectRequest and populates it with the values from another.
    * The original values will be maintained after this new instance is altered through the
    * hierarchy of the element.
    * Validation only occurs when <code>toXML</code> is called.  It will be possible to
    * generate a DisconnectRequest that will be unable to produce valid XML with regard to an existing schema.
    * @param copyFrom The object from which to copy data.
    */
DisconnectRequest(DisconnectRequest copyFrom)
{
    if (copyFrom==null)
    {
        throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }

   // Text and both children are rebuilt rather than shared, so the copy holds its own
   // StringBuffer, Handle and Reason.
   this.text = new StringBuffer(copyFrom.text.toString());
    if (copyFrom.myHandle != null)
    {
        this.myHandle = new Handle(copyFrom.myHandle);
    }
    if (copyFrom.myReason != null)
    {
        this.myReason = new Reason(copyFrom.myReason);
    }

}

    /**
    * Compares this object against another and returns <code>true</code> if the two represent the same data.
    * @param obj The object against which to compare.
    */
     public boolean equals(DisconnectRequest obj)
    {
        boolean retVal;

        if (this == obj)
        {
            retVal = true;
        }
        else if (!(obj instanceof DisconnectRequest))
        {
            retVal = false;
        }
        else
        {
            DisconnectRequest objNotNull = (DisconnectRequest)obj;
            // Assume that the objects are equal unless we've found otherwise
            boolean elementMeq = true;
            // Only Handle and Reason are compared. Element text plays no part, the same as in
            // hashCode.
            boolean boolResultHandle = EqualsUtil.areEqual(myHandle, objNotNull.myHandle);
            boolean boolResultReason = EqualsUtil.areEqual(myReason, objNotNull.myReason);
            elementMeq = boolResultHandle && boolResultReason;
            retVal = elementMeq;
        }
        return retVal;
    }

    /**
    * Compares this object against another and returns <code>true</code> if the two represent the same data.
    * @param obj The object against which to compare.
    */
    @Override
    public boolean equals(Object obj)
    {
        return (obj instanceof DisconnectRequest) && equals((DisconnectRequest) obj);
    }

    /**
    * Returns a hashcode for this object.
    */
    @Override
    public int hashCode()
    {
        // Seeded with 23 and folded over the same two fields as equals, Handle first and then
        // Reason, so equal objects hash alike.
        int result = 23;
        //collect the contributions of various fields
        result = HashCodeUtil.hash( result, myHandle );
        result = HashCodeUtil.hash( result, myReason );
        return result;
    }


    /**
    * Clears all of the element values for this object.
    */
    final void clear()
    {


        //Clear out all the element values
        myHandle = null;
        myReason = null;

    }

    /**
    * Returns value of the element text.
    */
    public final java.lang.String getElementText( )
    {
        return text.toString( );
    }

    /**
    * Sets value of the element text.
    */
    public final void setElementText( java.lang.String val )
    {
        // Replaces the text rather than appending to it. A null val is appended by StringBuffer as
        // the four characters "null".
        if (text.length() > 0)
        {
            text.setLength(0);
        }
        text.append(val);
    }

    /**
    * Validates the element text for this object.
    */
    private final boolean validateElementText( )
    {
        boolean isValid = true;

        return isValid;
    }



    // Element: Handle

    /**
    * Used to store the value of the element Handle
    */
    private Handle myHandle;

    /**
    * Used to retrieve the value of the element Handle
    */
    public final Handle getHandle( )
    {
        return myHandle;
    }

    /**
    * Used to set the value of the element Handle
    */
    public final void setHandle( Handle val ) 
    {
        myHandle = val; 
    }

    // Element: Reason

    /**
    * Used to store the value of the element Reason
    */
    private Reason myReason;

    /**
    * Used to retrieve the value of the element Reason
    */
    public final Reason getReason( )
    {
        return myReason;
    }

    /**
    * Used to set the value of the element Reason
    */
    public final void setReason( Reason val ) 
    {
        myReason = val; 
    }


    /**
    * Converts this object to a well-formed XML representation of the element it represents.
    * @param retStringBuffer  The StringBuffer to store the XML
    */
    public final void toXML( StringBuffer retStringBuffer )
    {
        // Writes no attributes. The result is "<disconnectRequest>", then the stored text, then
        // Handle, then Reason, then the closing tag.
        retStringBuffer.append("<disconnectRequest");

        retStringBuffer.append(">");
        if (text != null)
        {
            XmlEscape.append(retStringBuffer, text.toString());
        }

            if (myHandle != null)
        {
            myHandle.toXML( retStringBuffer );
        }
        if (myReason != null)
        {
            myReason.toXML( retStringBuffer );
        }
        retStringBuffer.append("</disconnectRequest>");
    }


}
