package com.gardatix.mobile.xml.cresnet;

/**
 * Password
 * 
 */
public class Password implements java.io.Serializable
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
  public static Password getInstance()
  {
    // Returns null when the pool is empty, and the caller must then construct an instance. A
    // reused instance still carries its old text until setElementText runs.
    Password retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Password) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Only exact Password instances are pooled. When the pool is empty the membership scan is
    // skipped.
    if ((instanceQueue.size() == 0) && (getClass() == Password.class))
    {
      instanceQueue.add(this);
      return;
    }
    // Passing false makes contains compare by identity, so releasing the same instance twice adds
    // it once.
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Password.class)
        instanceQueue.add(this);
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public Password()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  Password(
    Password fromPassword)
  {
    if (fromPassword == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    // The text is copied into a new buffer, so the copy and the source do not share state.
    this.text = new java.lang.StringBuffer(fromPassword.text.toString());
  } // Copy Constructor
  /**
   * Test testPassword for equality against this instance.
   * The element text is not compared.
   * @return <code>true</code> testPassword is a non-null Password<br>
   *         <code>false</code> otherwise
   */
  public boolean equals(
    final Password testPassword)
  {
    boolean isEqual = true;
    isEqual = (this == testPassword);
    if (!isEqual)
    {
      isEqual = testPassword instanceof Password;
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
    // Empty text yields <password></password>.
    retStringBuffer.append("<password");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text);
    retStringBuffer.append("</password>");
  } // toXML


} // Password
