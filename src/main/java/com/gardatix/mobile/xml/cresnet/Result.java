package com.gardatix.mobile.xml.cresnet;

/**
 * Result
 * 
 */
public class Result implements java.io.Serializable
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
  public static Result getInstance()
  {
    // Returns null on an empty pool. A reused instance keeps its previous text.
    Result retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Result) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Only exact Result instances are pooled. Passing false to contains below compares by
    // identity, so no instance is added twice.
    if ((instanceQueue.size() == 0) && (getClass() == Result.class))
    {
      instanceQueue.add(this);
      return;
    }
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Result.class)
        instanceQueue.add(this);
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public Result()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  Result(
    Result fromResult)
  {
    if (fromResult == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    // The text is copied into a new buffer, so the two objects stay independent.
    this.text = new java.lang.StringBuffer(fromResult.text.toString());
  } // Copy Constructor
  /**
   * Test testResult for equality against this instance.
   * The element text is not compared.
   * @return <code>true</code> testResult is a non-null Result<br>
   *         <code>false</code> otherwise
   */
  public boolean equals(
    final Result testResult)
  {
    boolean isEqual = true;
    isEqual = (this == testResult);
    if (!isEqual)
    {
      isEqual = testResult instanceof Result;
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
    final java.lang.String previousText = text.toString();
    if (text.length() > 0) text.setLength(0);
    text.append(value);
    // The text is replaced before validation. After a throw, the previous text is put back.
    try
    {
      validateElementText();
    }
    catch (RuntimeException e)
    {
      text.setLength(0);
      text.append(previousText);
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
    // For example, setElementTextAsLong(6) stores "6" and then throws InvalidElementTextException.
    validateElementText();
  } // setElementTextAsLong


  private boolean validateElementText()
  {
    // Accepts only 0 to 5. Every operand parses the text, so non-numeric text throws
    // NumberFormatException here rather than InvalidElementTextException. Text such as "05" parses
    // to 5 and passes.
    if (
      ((Long.parseLong("3") != Long.parseLong(text.toString())) &&
      (Long.parseLong("2") != Long.parseLong(text.toString())) &&
      (Long.parseLong("1") != Long.parseLong(text.toString())) &&
      (Long.parseLong("0") != Long.parseLong(text.toString())) &&
      (Long.parseLong("5") != Long.parseLong(text.toString())) &&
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
    // Writes the stored text, e.g. "05", as is; it is not normalised to "5".
    retStringBuffer.append("<result");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text.toString());
    retStringBuffer.append("</result>");
  } // toXML


  /**
   * Builds "Only the following values are allowed: 3 2 1 0 5 4 ", with a trailing space.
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
    allowedValuesBuffer.append("5");
    allowedValuesBuffer.append(" ");
    allowedValuesBuffer.append("4");
    allowedValuesBuffer.append(" ");
    ALLOWED_ELEMENT_TEXT_VALUES = allowedValuesBuffer.toString();
  }

} // Result
