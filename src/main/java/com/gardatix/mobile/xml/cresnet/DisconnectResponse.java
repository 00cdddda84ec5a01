package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * This is the schema disconnectResponse element.
 */
public class DisconnectResponse  implements Serializable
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

        // Clears only the children. The element text stays as it was.
        myHandle = null;
        myResult = null;

    }

    /**
    * Returns an instance of this class from the cache. Use this static method
    * if you want to reuse objects to save on garbage collection overhead.
    * It returns null if there are no cached instances.
    * @return Object
    */
    public static DisconnectResponse getInstance( )
    {
        // Pops the first cached instance. Returns null when none is cached, so callers need a
        // fallback.
        DisconnectResponse retVal = null;
        if (instanceQueue.size() > 0)
        {
            retVal = (DisconnectResponse) instanceQueue.get(0);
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
        
        // Caches only objects whose class is exactly DisconnectResponse. The identity check
        // (contains with false) keeps one object from being queued twice.
        if ((instanceQueue.size() == 0 && DisconnectResponse.class == getClass()) ||
            (instanceQueue.contains(this, false) == false && DisconnectResponse.class == getClass()))
        {
            instanceQueue.add(this);
        }
        
        // The Handle and Result children are released with this object, while the fields keep
        // referring to them.
        if (myHandle != null)
        {
        
            myHandle.release();
        
        }
        if (myResult != null)
        {
        
            myResult.release();
        
        }
        
        
    }
    

    /**
    * Creates a new instance of DisconnectResponse.
    * Validation only occurs when <code>toXML</code> is called.  It will be possible to
    * generate a DisconnectResponse that will be unable to produce valid XML with regard to an existing schema.
    */
public DisconnectResponse(
)
{
}

    /**
    * Copies a DisconnectResponse and populates it with the values from another.
    * The original values will be maintained after this new instance is altered through the
    * hierarchy of the element.
    * Validation only occurs when <code>toXML</code> is called.  It will be possible to
    * generate a DisconnectResponse that will be unable to produce valid XML with regard to an existing schema.
    * @param copyFrom The object from which to copy data.
    */
DisconnectResponse(DisconnectResponse copyFrom)
{
    if (copyFrom==null)
    {
        throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }

   // The text and both children are rebuilt, so the copy shares no StringBuffer, Handle or Result
   // with copyFrom.
   this.text = new StringBuffer(copyFrom.text.toString());
    if (copyFrom.myHandle != null)
    {
        this.myHandle = new Handle(copyFrom.myHandle);
    }
    if (copyFrom.myResult != null)
    {
        this.myResult = new Result(copyFrom.myResult);
    }

}

    /**
    * Compares this object against another and returns <code>true</code> if the two represent the same data.
    * @param obj The object against which to compare.
    */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof DisconnectResponse && equals((DisconnectResponse) obj);
    }

    /**
    * Compares this object against another and returns <code>true</code> if the two represent the same data.
    * @param obj The object against which to compare.
    */
     public boolean equals(DisconnectResponse obj)
    {
        boolean retVal;

        if (this == obj)
        {
            retVal = true;
        }
        else if (!(obj instanceof DisconnectResponse))
        {
            retVal = false;
        }
        else
        {
            DisconnectResponse objNotNull = (DisconnectResponse)obj;
            // Assume that the objects are equal unless we've found otherwise
            boolean elementMeq = true;
            // Equality rests on Handle and Result alone. Element text is not compared, the same as
            // in hashCode.
            boolean boolResultHandle = EqualsUtil.areEqual(myHandle, objNotNull.myHandle);
            boolean boolResultResult = EqualsUtil.areEqual(myResult, objNotNull.myResult);
            elementMeq = boolResultHandle && boolResultResult;
            retVal = elementMeq;
        }
        return retVal;
    }

    /**
    * Returns a hashcode for this object.
    */
    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in the same fields as equals, Handle then Result, so objects
        // that compare equal hash alike.
        int result = 23;
        //collect the contributions of various fields
        result = HashCodeUtil.hash( result, myHandle );
        result = HashCodeUtil.hash( result, myResult );
        return result;
    }


    /**
    * Clears all of the element values for this object.
    */
    final void clear()
    {


        //Clear out all the element values
        myHandle = null;
        myResult = null;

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
        // Clears any previous text before appending. A null val is stored by StringBuffer as the
        // text "null".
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

    // Element: Result

    /**
    * Used to store the value of the element Result
    */
    private Result myResult;

    /**
    * Used to retrieve the value of the element Result
    */
    public final Result getResult( )
    {
        return myResult;
    }

    /**
    * Used to set the value of the element Result
    */
    public final void setResult( Result val ) 
    {
        myResult = val; 
    }


    /**
    * Converts this object to a well-formed XML representation of the element it represents.
    * @param retStringBuffer  The StringBuffer to store the XML
    */
    public final void toXML( StringBuffer retStringBuffer )
    {
        // No attributes are written. The output is "<disconnectResponse>", then the stored text,
        // then Handle, then Result, then the closing tag.
        retStringBuffer.append("<disconnectResponse");

        retStringBuffer.append(">");
        if (text != null)
        {
            XmlEscape.append(retStringBuffer, text.toString());
        }

            if (myHandle != null)
        {
            myHandle.toXML( retStringBuffer );
        }
        if (myResult != null)
        {
            myResult.toXML( retStringBuffer );
        }
        retStringBuffer.append("</disconnectResponse>");
    }


}
