package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/** A representation of the model object <b>File</b>.
  * <p>
  * Java class for anonymous complex type
  */
public class File implements Serializable
{
	/** Describes the allowed values for the element text. */
    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

    /** The message used when a null value is passed to the Copy Constructor. */
   private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
	
   /** A queue of objects that can be used without having to create new ones
    @exclude */
   static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

   /** Initialize all object references instance, to allow for new object creation behavior. */
   public final void initialize()
   {
      // The child references, the type and version attributes and the element text are all cleared.
      myInit = null;
      myLogic = null;
      myMacro = null;
      myTypeField = null;
      myVersionField = null;
      text.setLength(0);
   }
     
   /** Factory method to obtain File objects from a queue. This method is the preferred method of
    * obtaining instances of File objects. These objects, once unmarshalled, can be returned back to the pool
    * for re-use using the release method.
    * @exclude
    * @return The File object, or null if the queue is empty
    */
   public static File getInstance(){
     // Callers must handle null, which comes back whenever the pool is empty.
     File retVal = null;  
     
     if(instanceQueue.size() > 0){
        retVal = (File) instanceQueue.get(0);
        instanceQueue.remove(0);
     }
     return retVal;     
   }

   /** Release the File object back into the pool of usable
    * instances. Use of this method is optional, unless you are in need of lower
    * memory allocation overhead and performance. Calling this method indicates
    * that the object can be re-used; however, if you use this method and then
    * attempt to re-use the object without re-initializing it, unpredictable behavior 
    * may occur. That is, if you call release and then set or get a value, you should have called the initialize
    * method first.
    * @exclude
    **/
   public final void release(){
	   // Only objects whose class is exactly File are pooled, so subclass instances are never
	   // handed out by getInstance. The identity check keeps the same object from being queued
	   // twice.
	   if((instanceQueue.size() == 0 && this.getClass() == File.class) || ((false == instanceQueue.contains(this, false)) && this.getClass() == File.class)){
		  instanceQueue.add(this);
	   }
	   // Children are released together with their parent, but the references stay set until
	   // initialize or clear runs.
	   if ( myInit != null ) {
        myInit.release();
      }
      if ( myLogic != null ) {
        myLogic.release();
      }
      if ( myMacro != null ) {
        myMacro.release();
      }
   }


   /** Public default constructor. This type can be instantiated
    * using this constructor. For optimal performance when creating new instances, you can create new objects using the
    * ObjectFactory class which will take advantage of existing instances in the pool. Retrieve them with File.getInstance and return
    * them to the pool using File.release
    */
	public File()
	{
		super();
	}
    
/** Copy Constructor 
    @exception IllegalArgumentException
               The <code>IllegalArgumentException</code> will be thrown if <code>File</code> is null */	
	File(final File pCopyFrom)
	{
		super();
		if(pCopyFrom==null)
		{
		
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}
		// The text gets its own buffer, so later setElementText calls on either copy do not affect
		// the other.
		this.text = new StringBuffer((pCopyFrom.text).toString());
	
		// Attribute strings are shared, not copied.
		this.myTypeField = pCopyFrom.myTypeField;
  	                
		this.myVersionField = pCopyFrom.myVersionField;
  	                
 		// Children are copied through their own copy constructors. A missing child stays null in
 		// the copy.
 		if(pCopyFrom.myInit != null)
 		{
 			this.myInit = new Init(pCopyFrom.myInit);
 		}
 		if(pCopyFrom.myLogic != null)
 		{
 			this.myLogic = new Logic(pCopyFrom.myLogic);
 		}
 		if(pCopyFrom.myMacro != null)
 		{
 			this.myMacro = new Macro(pCopyFrom.myMacro);
 		}
		
	}
	
/* Compares this instance of <code>File</code> with another class based on its content for the purposes of equality.

	@param pOther   the instance to compare this one to
	@return true if they the two object are equal, otherwise false
*/
	public boolean equals(final File pOther)
	{
		// This overload takes a File, so a null argument fails the instanceof test and yields
		// false.
		boolean boolResultTypeField   = false;
		boolean boolResultVersionField   = false; 
		boolean boolResultInit   = false;
		boolean boolResultLogic   = false;
		boolean boolResultMacro   = false;
		boolean areEqual = true;
		if(this == pOther)
		{
			return true;
		} else if (!(pOther instanceof File))
		{
			areEqual = false;
		} else 
		{
			File val = (File)pOther;
			// Only the attributes and the three children are compared; element text is ignored.
			boolResultTypeField = EqualsUtil.areEqual(this.myTypeField, val.myTypeField);
			boolResultVersionField = EqualsUtil.areEqual(this.myVersionField, val.myVersionField);
			boolResultInit = EqualsUtil.areEqual(this.myInit, val.myInit);
			boolResultLogic = EqualsUtil.areEqual(this.myLogic, val.myLogic);
			boolResultMacro = EqualsUtil.areEqual(this.myMacro, val.myMacro);
			if(!( boolResultTypeField && boolResultVersionField && boolResultInit && boolResultLogic && boolResultMacro))
			{
				areEqual = false;
			}
		}
		return areEqual;		
	}

	/**
Generates a hash code for this instance of <code>File</code> based on its content.	
	  @return the hash code for this instance 	
	 */ 
	public int hashCode() 
	{
		// Folds in the same five fields as equals, and also leaves out element text, so equal
		// objects hash alike.
		int result = 23;
		//collect the contributions of various fields
		result = HashCodeUtil.hash( result, this.myTypeField);
		result = HashCodeUtil.hash( result, this.myVersionField);
		result = HashCodeUtil.hash( result, this.myInit);
		result = HashCodeUtil.hash( result, this.myLogic);
		result = HashCodeUtil.hash(result, this.myMacro);
		return result;
	}

   /** Clears the child element references
   
    @exclude */
   final void clear()
	{
		// Same effect as initialize, but visible only inside the package.
		myInit = null;
		myLogic = null;
		myMacro = null;  
	}
 /** A root element can contain text, this is the
    * container for it. This should only be modified via the
    * setElementText and getElementText APIs.
    @exclude */
	private StringBuffer text = new StringBuffer();

   /** Returns the current value of the <i>Element Text</i> property.
  * @return String containing the current <i>Element Text</i> value for this <code>File</code> instance
 */
 public final String getElementText()
 {
   return text.toString();
 }
  /** Sets a new value for the <i>Element Text</i> property.
  * @param pValue   the new value to set for the <i>Element Text</i> property of this <code>File</code> instance.
 */
 public final void setElementText(final String pValue)
 {
	// Clear out this item to keep from having multiple instances in the case
	// that setElementText was explicitly called after construction
	if(text.length() > 0)
	{
		// The new value replaces the old one rather than being added to it. A null argument is
		// appended by StringBuffer as the four characters "null".
		text.setLength(0);
	}
 	this.text.append(pValue);
 }
 /** Validates this element's text value. All values are allowed.
    * @return Always returns true
 */
 private final boolean validateElementText(){ /* Nothing to validate */ return true;}

/** Represents the xs:string <b>type</b> attribute for the <code>File</code> object.   */
    private String myTypeField;
/** Represents the xs:string <b>version</b> attribute for the <code>File</code> object.   */
    private String myVersionField;
/** Represents the local element <b>init</b> for <code>File</code>.   */
    private Init myInit;
/** Represents the local element <b>logic</b> for <code>File</code>.   */
    private Logic myLogic;
    /** Represents the local element <b>macro</b> for <code>File</code>.   */
    private Macro myMacro;

/** Returns the value of the SimpleContent of this element for the String attribute <code>type</code>
      * @return the value of this particular String attribute in the form of {@link String}.
  */
 public final String getTypeField()
 {
  return myTypeField;
 }

 /** Sets a value for the SimpleContent of this element for the String attribute <code>type</code>
  @param pTypeField   The new value to be set.   
  */
	public final void setTypeField(String pTypeField)
	{
		this.myTypeField = pTypeField;
	}

/** Returns the value of the SimpleContent of this element for the String attribute <code>version</code>
 * @return the value of this particular String attribute in the form of {@link String}.
 */
 public final String getVersionField()
 {
  return myVersionField;
 }

/** Sets a value for the SimpleContent of this element for the String attribute <code>version</code>
 @param pVersionField   The new value to be set.   
 */
	public final void setVersionField(String pVersionField)
	{
		this.myVersionField = pVersionField;
	}

 /** Returns the <code>init</code> instance reference that is managed by this complex type .
    * @return the <code>init</code> instance reference
 */
 public final Init getInit()
 {
  return myInit;
 }

/** Sets the <code>init</code> instance reference that is managed by this complex type. Note that this
    * is only intended to be used for internal processes in updating the Simple XML Model.
    @param pInit   the new instance that will be assigned to <code>init</code>
 */
 public final void setInit(Init pInit)
 {
  this.myInit = pInit;
 }

 /** Returns the <code>logic</code> instance reference that is managed by this complex type .
    * @return the <code>logic</code> instance reference
 */
 public final Logic getLogic()
 {
  return myLogic;
 }

/** Sets the <code>logic</code> instance reference that is managed by this complex type. Note that this
    * is only intended to be used for internal processes in updating the Simple XML Model.
    @param pLogic   the new instance that will be assigned to <code>logic</code>
 */
 public final void setLogic(Logic pLogic)
 {
  this.myLogic = pLogic;
 }

 /** Returns the <code>macro</code> instance reference that is managed by this complex type .
    * @return the <code>macro</code> instance reference
 */
 public final Macro getMacro()
 {
  return myMacro;
 }

/** Sets the <code>macro</code> instance reference that is managed by this complex type. Note that this
    * is only intended to be used for internal processes in updating the Simple XML Model.
    @param pMacro   the new instance that will be assigned to <code>macro</code>
 */
 public final void setMacro(Macro pMacro)
 {
  this.myMacro = pMacro;
 }

/** Utility method used to convert the various properties into an XML string.
	  Internal use only.
	  @param rStringBuffer  The string buffer to which to write
	  @exclude 
  */
	public final void toXML(final StringBuffer rStringBuffer)
	{
		// Output order is attributes, then text, then init, logic and macro. Null attributes and
		// null children are left out entirely.
		rStringBuffer.append("<File");
  	 
		if(myTypeField != null)
		{
			rStringBuffer.append(" Type=\"");
			XmlEscape.append(rStringBuffer, myTypeField);
			rStringBuffer.append("\"");
		}
  	 
		if(myVersionField != null)
		{
			rStringBuffer.append(" Version=\"");
			XmlEscape.append(rStringBuffer, myVersionField);
			rStringBuffer.append("\"");
		}
     	rStringBuffer.append(">");
		if(text != null){ XmlEscape.append(rStringBuffer, text.toString()); }
		if(myInit != null)
		{
			myInit.toXML(rStringBuffer);
		}
		if(myLogic != null)
		{
			myLogic.toXML(rStringBuffer);
		}
		if(myMacro != null)
		{
			myMacro.toXML(rStringBuffer);
		}
		rStringBuffer.append("</File>");
   }
}
