package com.gardatix.mobile.xml.cresnet;

/**
 * Reason
 * 
 */
public class Reason implements java.io.Serializable
{


  private final static java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  /**
   * Assigned once, in the static block at the end of the class, and used in the rejection message.
   */
  private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES;


  final public void initialize()
  {
  }
  /**
   * Pool of released instances, shared by every caller. getInstance takes from the front.
   */
  static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
  /**
   * Get an instance of this element
   */
  public static Reason getInstance()
  {
    // Returns null on an empty pool. A reused instance keeps its previous text.
    Reason retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Reason) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Only exact Reason instances are pooled. Passing false to contains below compares by
    // identity, so no instance is added twice.
    if ((instanceQueue.size() == 0) && (getClass() == Reason.class))
    {
      instanceQueue.add(this);
      return;
    }
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Reason.class)
        instanceQueue.add(this);
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public Reason()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  Reason(
    Reason fromReason)
  {
    if (fromReason == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    // The text is copied into a new buffer, so the two objects stay independent.
    this.text = new java.lang.StringBuffer(fromReason.text.toString());
  } // Copy Constructor
  /**
   * Test testReason for equality against this instance.
   * The element text is compared.
   * @return <code>true</code> testReason is a non-null Reason with the same element text<br>
   *         <code>false</code> otherwise
   */
  public boolean equals(
    final Reason testReason)
  {
    boolean isEqual = true;
    isEqual = (this == testReason);
    if (!isEqual)
    {
      isEqual = (testReason != null) && getElementText().equals(testReason.getElementText());
    } // isEqual
    return isEqual;
  } // equals
  public boolean equals(
    final java.lang.Object testObject)
  {
    return (testObject instanceof Reason) && equals((Reason) testObject);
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
    final java.lang.String oldText = text.toString();
    if (text.length() > 0) text.setLength(0);
    text.append(value);
    // The text is replaced before validation. After a throw, the previous text is restored.
    try
    {
      validateElementText();
    }
    catch (RuntimeException e)
    {
      text.setLength(0);
      text.append(oldText);
      throw e;
    }
  } // setElementText
  /**
   * getElementTextAsLong
   */
  final public long getElementTextAsLong()
  {
    // Throws NumberFormatException on empty or non-numeric text, including the empty text of a new
    // instance.
    return Long.parseLong(text.toString());
  } // getElementTextAsLong
  /**
   * setElementTextAsLong - set the value of the element.
   * @param value - the <code>long</code> value of the element
   * @throws Parser.InvalidElementTextException when the value is not one of the allowed values
   */
  final public void setElementTextAsLong(
    final long value)
  {
    if (text.length() > 0)
      text.setLength(0);
    text.append(value);
    // For example, setElementTextAsLong(7) stores "7" and then throws InvalidElementTextException.
    validateElementText();
  } // setElementTextAsLong


  private boolean validateElementText()
  {
    // Accepts only 0 to 4. Every operand parses the text, so non-numeric text throws
    // NumberFormatException here rather than InvalidElementTextException. Text such as "04" parses
    // to 4 and passes.
    if (
      ((Long.parseLong("3") != Long.parseLong(text.toString())) &&
      (Long.parseLong("2") != Long.parseLong(text.toString())) &&
      (Long.parseLong("1") != Long.parseLong(text.toString())) &&
      (Long.parseLong("0") != Long.parseLong(text.toString())) &&
      (Long.parseLong("4") != Long.parseLong(text.toString()))))
      throw new Parser.InvalidElementTextException(
        "Invalid element text '" + text.toString() + "' " + ALLOWED_ELEMENT_TEXT_VALUES);
    return true;
  } // validateElementText


  /**
   * To XML
   * @param retStringBuffer the buffer to store the XML document in
   */
  final public void toXML(
    java.lang.StringBuffer retStringBuffer)
  {
    // Writes the stored text, e.g. "04", as is; it is not normalised to "4".
    retStringBuffer.append("<reason");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text.toString());
    retStringBuffer.append("</reason>");
  } // toXML


  /**
   * Builds "Only the following values are allowed: 3 2 1 0 4 ", with a trailing space.
   */
  static
  {
    StringBuffer allowedValuesBuffer = new StringBuffer();
    allowedValuesBuffer.append("Only the following values are allowed: ");
    allowedValuesBuffer.append("3");
    allowedValuesBuffer.append(" ");
    allowedValuesBuffer.append("2");
    allowedValuesBuffer.append(" ");
    allowedValuesBuffer.append("1");
    allowedValuesBuffer.append(" ");
    allowedValuesBuffer.append("0");
    allowedValuesBuffer.append(" ");
    allowedValuesBuffer.append("4");
    allowedValuesBuffer.append(" ");
    ALLOWED_ELEMENT_TEXT_VALUES = allowedValuesBuffer.toString();
  }

} // Reason
