package com.gardatix.mobile.xml.cresnet;

/**
 * Passcode
 * 
 */
public class Passcode implements java.io.Serializable
{


  private final static java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";


  final public void initialize()
  {
  }
  /**
   * Pool of released instances, shared by every caller of the class. getInstance takes from the
   * front and release adds at the end.
   */
  static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
  /**
   * Get an instance of this element
   */
  public static Passcode getInstance()
  {
    // Returns null when the pool is empty, and callers must then construct their own instance. A
    // reused instance keeps the text it held when it was released.
    Passcode retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Passcode) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Only exact Passcode instances are pooled and subclass instances are dropped. When the pool
    // is empty the membership scan is skipped.
    if ((instanceQueue.size() == 0) && (getClass() == Passcode.class))
    {
      instanceQueue.add(this);
      return;
    }
    // Passing false makes contains compare by identity. This keeps one instance from being pooled
    // twice and handed to two callers.
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Passcode.class)
        instanceQueue.add(this);
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public Passcode()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  Passcode(
    Passcode fromPasscode)
  {
    if (fromPasscode == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    // A fresh buffer is made here so that later edits to either object do not reach the other.
    this.text = new java.lang.StringBuffer(fromPasscode.text.toString());
  } // Copy Constructor
  /**
   * Test testPasscode for equality against this instance.
   * The element text is not compared.
   * @return <code>true</code> testPasscode is a non-null Passcode<br>
   *         <code>false</code> otherwise
   */
  public boolean equals(
    final Passcode testPasscode)
  {
    boolean isEqual = true;
    isEqual = (this == testPasscode);
    if (!isEqual)
    {
      isEqual = testPasscode instanceof Passcode;
    } // isEqual
    return isEqual;
  } // equals
  /**
   * @return constant hash; the element text is not included
   */
  public int hashCode()
  {
    int __result = 23;
    return __result;
  } // hashCode
  final void clear()
  {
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
    // A null value is appended as the four characters "null".
    if (text.length() > 0) text.setLength(0);
    text.append(value);
  } // setElementText
  private boolean validateElementText()
  {
    return true;
  } // validateElementText


  /**
   * To XML
   * @param retStringBuffer the buffer to store the XML document in
   */
  final public void toXML(
    java.lang.StringBuffer retStringBuffer)
  {
    // Empty text yields <passcode></passcode>.
    retStringBuffer.append("<passcode");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text.toString());
    retStringBuffer.append("</passcode>");
  } // toXML


} // Passcode
