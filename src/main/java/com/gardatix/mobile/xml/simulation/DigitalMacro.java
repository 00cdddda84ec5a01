package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * Holds an id plus optional onRising and onFalling children. Each child is null when absent.
 */
public class DigitalMacro implements Serializable {

  private int myIdField;
  private OnRising myOnRising;
  private OnFalling myOnFalling;
  private StringBuffer text;
  private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

  public final void initialize() {
    this.myIdField = -1;
    this.myOnRising = null;
    this.myOnFalling = null;
  }

  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  static public DigitalMacro getInstance() {
    DigitalMacro retVal = null;
    if (DigitalMacro.instanceQueue.size() > 0) {
      retVal = (DigitalMacro)DigitalMacro.instanceQueue.get(0);
      DigitalMacro.instanceQueue.remove(0);
    }
    return retVal;
  }

  /**
   * The children are released even when this object itself is not queued, whether because it is a
   * subclass instance or because it is already in the pool.
   */
  public final void release() {
    if (0 == DigitalMacro.instanceQueue.size() && DigitalMacro.class == this.getClass()) {
      DigitalMacro.instanceQueue.add(this);
    }
    else {
      if (!DigitalMacro.instanceQueue.contains(this, false)) {
        if (DigitalMacro.class == this.getClass()) {
          DigitalMacro.instanceQueue.add(this);
        }
      }
    }
    if (null != this.myOnRising) {
      this.myOnRising.release();
    }
    if (null != this.myOnFalling) {
      this.myOnFalling.release();
    }
  }

  /**
   * Both children start out null, so toXML writes no child elements until they are set.
   */
  public DigitalMacro() {
    super();
    this.text = new StringBuffer();
    this.myIdField = -1;
  } //DigitalMacro

  /**
   * Deep-copies the children, so changes to the copy's children do not reach the source.
   */
  DigitalMacro(DigitalMacro copySource) {
    super();
    if (null == copySource) {
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }
    this.text = new StringBuffer(copySource.text.toString());
    this.myIdField = copySource.myIdField;
    if (null != copySource.myOnRising) {
      this.myOnRising = new OnRising(copySource.myOnRising);
    }
    if (null != copySource.myOnFalling) {
      this.myOnFalling = new OnFalling(copySource.myOnFalling);
    }
  } //DigitalMacro

  /**
   * Compares the id and both children through EqualsUtil; element text is ignored. hashCode uses
   * the same three fields.
   */
  public boolean equals(DigitalMacro myObject) {
    boolean retVal = false;
    if (this == myObject) {
      retVal = true;
    } else if (!(myObject instanceof DigitalMacro)) {
      retVal = false;
    } else {
      DigitalMacro myTypedObject = (DigitalMacro) myObject;
      boolean boolResultIdField = EqualsUtil.areEqual(this.myIdField, myTypedObject.myIdField);
      boolean boolResultOnRising = EqualsUtil.areEqual(this.myOnRising, myTypedObject.myOnRising);
      boolean boolResultOnFalling = EqualsUtil.areEqual(this.myOnFalling, myTypedObject.myOnFalling);
      retVal = boolResultIdField && boolResultOnRising && boolResultOnFalling;
    }
    return retVal;
  } //equals

  @Override
  public boolean equals(Object myObject) {
    return myObject instanceof DigitalMacro && equals((DigitalMacro) myObject);
  } //equals

  @Override
  public int hashCode() {
    int retVal = 23;
    retVal = HashCodeUtil.hash(retVal, this.myIdField);
    retVal = HashCodeUtil.hash(retVal, this.myOnRising);
    retVal = HashCodeUtil.hash(retVal, this.myOnFalling);
    return retVal;
  } //End hashCode[]

  /**
   * Drops the child references without releasing the children to their pools.
   */
  final void clear() {
    this.myIdField = -1;
    this.myOnRising = null;
    this.myOnFalling = null;
  } //clear

  public final String getElementText() {
    return this.text.toString();
  }//getElementText

  public final void setElementText(String value) {

    if (this.text.length() > 0) {
      this.text.setLength(0);
    }
    this.text.append(value);
    return;
  } //setElementText

  private final boolean validateElementText() {
    return true;
  } //validateElementText

  /**
   * id.
   */
  public final int getIdField() {
    return this.myIdField;
  }//getIdField

  /**
   * id.
   */
  public final void setIdField(int value) {
    this.myIdField = value;
    return;
  } //setIdField

  /**
   * id.
   */
  public final void setIdField(String value) {
    if (null != value) {
      this.myIdField = Integer.parseInt(value);
    }
    return;
  } //setIdField

  /**
   * The first child element of this complex type is the 'onRising' element.
   * The data type of this first child element is OnRising.
   */
  public final OnRising getOnRising() {
    return this.myOnRising;
  }//getOnRising

  /**
   * The first child element of this complex type is the 'onRising' element.
   * The data type of this first child element is OnRising.
   */
  public final void setOnRising(OnRising value) {
    this.myOnRising = value;
    return;
  } //setOnRising

  /**
   * The second child element of this complex type is the 'onFalling' element.
   * The data type of this second child element is OnFalling.
   */
  public final OnFalling getOnFalling() {
    return this.myOnFalling;
  }//getOnFalling

  /**
   * The second child element of this complex type is the 'onFalling' element.
   * The data type of this second child element is OnFalling.
   */
  public final void setOnFalling(OnFalling value) {
    this.myOnFalling = value;
    return;
  } //setOnFalling

  /**
   * Writes the text first, then onRising, then onFalling. With id 3, no children and empty text,
   * this gives <digitalMacro id="3"></digitalMacro>.
   */
  public final void toXML(StringBuffer retStringBuffer) {
    retStringBuffer.append("<digitalMacro");
    if (-1 != this.myIdField) {
      retStringBuffer.append(" id=\"");
      retStringBuffer.append(this.myIdField);
      retStringBuffer.append("\"");
    }
      retStringBuffer.append(">");

      if (null != this.text) XmlEscape.append(retStringBuffer, this.text.toString());

      if (null != this.myOnRising) this.myOnRising.toXML(retStringBuffer);

      if (null != this.myOnFalling) this.myOnFalling.toXML(retStringBuffer);

      retStringBuffer.append("</digitalMacro>");
      return;
  } //toXML
} //DigitalMacro
