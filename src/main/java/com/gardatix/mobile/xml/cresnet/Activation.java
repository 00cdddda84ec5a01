package com.gardatix.mobile.xml.cresnet;

/**
 * Activation: the optional child of mode, with the isTemporaryActivation flag as an attribute and
 * an optional daysRemaining child.
 */
public class Activation implements java.io.Serializable
{

  private final static java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

  private boolean myIsTemporaryActivationField;

  /**
   * Optional child element. While it is null, no daysRemaining is written by toXML or released by
   * release.
   */
  private DaysRemaining myDaysRemaining;

  final public void initialize()
  {
    myIsTemporaryActivationField = false;
    myDaysRemaining = null;
  }
  /**
   * Pool of released instances, shared by every caller. getInstance takes from the front.
   */
  static volatile cern.colt.list.ObjectArrayList instanceQueue = new cern.colt.list.ObjectArrayList();
  /**
   * Get an instance of this element, or null on an empty pool.
   */
  public static Activation getInstance()
  {
    Activation retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Activation) instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  } // getInstance
  /**
   * Release this element and its child
   */
  final public void release()
  {
    if ((instanceQueue.size() == 0) && (getClass() == Activation.class))
    {
      instanceQueue.add(this);
    }
    else
    if (!instanceQueue.contains(this, false))
    {
      if (getClass() == Activation.class)
        instanceQueue.add(this);
    }
    if (myDaysRemaining != null)
    {
      myDaysRemaining.release();
    }
  } // release

  /**
   * Constructor
   */
  public Activation()
  {
  }
  /**
   * Copy Constructor
   */
  Activation(
    Activation fromActivation)
  {
    if (fromActivation == null)
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    this.myIsTemporaryActivationField = fromActivation.myIsTemporaryActivationField;
    this.myDaysRemaining = (fromActivation.myDaysRemaining == null) ? null : new DaysRemaining(fromActivation.myDaysRemaining);
  } // Copy Constructor

  final public boolean getIsTemporaryActivationField()
  {
    return myIsTemporaryActivationField;
  }

  /**
   * Accepts "true" or "false" in any letter case, as Mode's flags do. Null or any other string
   * leaves the flag unchanged.
   */
  final public void setIsTemporaryActivationField(java.lang.String value)
  {
    if (value != null)
    {
      if (value.equalsIgnoreCase("true"))
        myIsTemporaryActivationField = true;
      else if (value.equalsIgnoreCase("false"))
        myIsTemporaryActivationField = false;
    }
  }

  final public DaysRemaining getDaysRemaining()
  {
    return myDaysRemaining;
  }

  final public void setDaysRemaining(DaysRemaining value)
  {
    myDaysRemaining = value;
  }

  /**
   * To XML
   * @param retStringBuffer the buffer to store the XML document in
   */
  final public void toXML(
    java.lang.StringBuffer retStringBuffer)
  {
    retStringBuffer.append("<activation isTemporaryActivation=\"");
    retStringBuffer.append(myIsTemporaryActivationField);
    retStringBuffer.append("\">");
    if (myDaysRemaining != null)
    {
      myDaysRemaining.toXML(retStringBuffer);
    }
    retStringBuffer.append("</activation>");
  } // toXML

} // Activation
