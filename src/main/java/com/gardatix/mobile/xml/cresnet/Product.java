package com.gardatix.mobile.xml.cresnet;

/**
 * Product
 * 
 */
public class Product implements java.io.Serializable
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
  public static Product getInstance()
  {
    // Returns null on an empty pool. A reused instance keeps the text it had when it was released.
    Product retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Product) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element
   */
  final public void release()
  {
    // Only exact Product instances are pooled. When the pool is empty the membership scan is
    // skipped.
    if ((instanceQueue.size() == 0) && (getClass() == Product.class))
    {
      instanceQueue.add(this);
      return;
    }
    // Passing false makes contains compare by identity, which keeps duplicates out of the pool.
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Product.class)
        instanceQueue.add(this);
    }
  } // release
  private java.lang.StringBuffer text = new java.lang.StringBuffer();

  /**
   * Constructor
   */
  public Product()
  {
  }
  /**
   * Copy Constructor
   * 
   */
  Product(
    Product fromProduct)
  {
    if (fromProduct == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    // The text is copied into a new buffer, so edits to either object stay separate.
    this.text = new java.lang.StringBuffer(fromProduct.text.toString());
  } // Copy Constructor
  /**
   * Test testProduct for equality against this instance.
   * The element text is not compared.
   * @return <code>true</code> testProduct is a non-null Product<br>
   *         <code>false</code> otherwise
   */
  public boolean equals(
    final Product testProduct)
  {
    boolean isEqual = true;
    isEqual = (this == testProduct);
    if (!isEqual)
    {
      isEqual = testProduct instanceof Product;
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
    // Empty text yields <product></product>.
    retStringBuffer.append("<product");
    retStringBuffer.append(">");
    if (text != null)
      XmlEscape.append(retStringBuffer, text.toString());
    retStringBuffer.append("</product>");
  } // toXML


} // Product
