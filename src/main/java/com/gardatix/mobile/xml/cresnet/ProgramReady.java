package com.gardatix.mobile.xml.cresnet;

/**
 * ProgramReady
 * 
 */
public class ProgramReady implements java.io.Serializable
{


  private final static java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";


  /**
   * Optional child element. While it is null, no status is written by toXML or released by
   * release.
   */
  private Status myStatus;


  final public void initialize()
  {
    myStatus = null;
  }
  /**
   * Pool of released instances, shared by every caller. getInstance takes from the front.
   */
  static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
  /**
   * Get an instance of this element
   */
  public static ProgramReady getInstance()
  {
    // Returns null on an empty pool. A reused instance keeps its text; its status was cleared
    // by release.
    ProgramReady retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (ProgramReady) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Unlike the leaf classes there is no early return here. The status is therefore released
    // whichever branch pools this object.
    if ((instanceQueue.size() == 0) && (getClass() == ProgramReady.class))
    {
      instanceQueue.add(this);
    }
    else
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == ProgramReady.class)
        instanceQueue.add(this);
    }
    // The child goes back to its own pool as well. Neither the status nor this element should be
    // used after release.
    if (myStatus != null)
    {
      myStatus.release();
      myStatus = null;
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public ProgramReady()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  ProgramReady(
    ProgramReady fromProgramReady)
  {
    if (fromProgramReady == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    this.text = new java.lang.StringBuffer(fromProgramReady.text.toString());
    // Deep copy: the new element gets its own Status rather than sharing the source's child.
    this.myStatus = (fromProgramReady.myStatus == null) ? null : new Status(fromProgramReady.myStatus);
  } // Copy Constructor
  /**
   * Test testProgramReady for equality against this instance.
   * The element text is not compared.
   * @return <code>true</code> testProgramReady has the same status as this instance<br>
   *         <code>false</code> testProgramReady has <b>not</b> the same status as
   *         this instance
   */
  public boolean equals(
    final ProgramReady testProgramReady)
  {
    boolean isEqual = true;
    isEqual = (this == testProgramReady);
    if (!isEqual)
    {
      isEqual = testProgramReady instanceof ProgramReady;
      if (isEqual)
      {

        final ProgramReady otherProgramReady = (ProgramReady) testProgramReady;
        boolean boolResultStatus = true;
        {
        boolResultStatus =
          EqualsUtil.areEqual(myStatus, otherProgramReady.myStatus);
        }
        isEqual = boolResultStatus;
      } // isEqual
    } // isEqual
    return isEqual;
  } // equals
  /**
   * @return hash of the status of this object
   */
  public int hashCode()
  {
    int __result = 23;
    // Only the status feeds the hash, matching equals, which ignores the text.
    __result = HashCodeUtil.hash(__result, myStatus);
    return __result;
  } // hashCode
  final void clear()
  {
    // Only the status is reset. The element text stays as it was.
    myStatus = null;
  }

  /**
   * Element Text
   */
  final public java.lang.String getElementText()
  {
    return text.toString();
  }


  /**
   * setElementText - Assigns new element text for this object.
   * @param value - new text value to be assigned to the element's text section
   */
  final public void setElementText(
    final java.lang.String value)
  {
    if (text.length() > 0) text.setLength(0);
    text.append(value);
  } // setElementText
  private boolean validateElementText()
  {
    return true;
  } // validateElementText


  /**
   * Status (status)
   * 
   */
  final public Status getStatus()
  {
    return myStatus;
  } // getStatus


  /**
   * Status (status)
   * 
   */
  final public void setStatus(
    Status value)
  {
    // Stored by reference, with no copy made.
    myStatus = value;
  } // setStatus


  /**
   * To XML
   * @param retStringBuffer the buffer to store the XML document in
   */
  final public void toXML(
    java.lang.StringBuffer retStringBuffer)
  {
    retStringBuffer.append("<programReady");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text.toString());
    // The text is written ahead of the status child element.
    if (myStatus != null)
    {
      myStatus.toXML(retStringBuffer);
    }
    retStringBuffer.append("</programReady>");
  } // toXML


} // ProgramReady
