/*
 * Holds a digital XML element: an integer id, a boolean value and element text, which can also be
 * read and written as an int. The id uses -1 for "unset" and is left out of the XML then, while
 * the value attribute is always written. Instances are recycled through a static queue exactly as
 * in AnalogRateLimiter: release puts one back and getInstance takes the oldest out or gives null.
 * equals and hashCode cover id and value only.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Digital implements Serializable {
  private int myIdField;
  private boolean myValueField;
  private StringBuffer text;
  private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

  public final void initialize() {
    this.myIdField = -1;
    this.myValueField = false;
  }

  /**
   * Shared by every Digital; index 0 is the oldest released instance.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  /**
   * Returns null when nothing is pooled; fields are not reset here, so callers get the values the
   * object had when released.
   */
  static public Digital getInstance() {
    Digital retVal = null;
    if (Digital.instanceQueue.size() > 0) {
      retVal = (Digital)Digital.instanceQueue.get(0);
      Digital.instanceQueue.remove(0);
    }
    return retVal;
  }

  /**
   * Queues only exact Digital instances, and the identity check keeps one object from being queued
   * twice.
   */
  public final void release() {
    if (0 == Digital.instanceQueue.size() && Digital.class == this.getClass()) {
      Digital.instanceQueue.add(this);
    }
    else {
      if (!Digital.instanceQueue.contains(this, false)) {
        if (Digital.class == this.getClass()) {
          Digital.instanceQueue.add(this);
        }
      }
    }
  }

  public Digital() {
    super();
    this.text = new StringBuffer();
    this.myIdField = -1;
    this.myValueField = false;
  } //Digital

  /**
   * Null input throws IllegalArgumentException; the copy gets its own text buffer.
   */
  Digital(Digital copySource) {
    super();
    if (null == copySource) {
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }
    this.text = new StringBuffer(copySource.text.toString());
    this.myIdField = copySource.myIdField;
    this.myValueField = copySource.myValueField;
  } //Digital

  @Override
  public boolean equals(Object myObject) {
    return (myObject instanceof Digital) && equals((Digital)myObject);
  } //equals

  /**
   * Element text is not compared, so two digitals differing only in text are equal.
   */
  public boolean equals(Digital myObject) {
    boolean retVal = false;
    if (this == myObject) {
      retVal = true;
    }
    else if (!(myObject instanceof Digital)) {
      retVal = false;
    }
    else {
      Digital myTypedObject = (Digital)myObject;
      boolean boolResultIdField = EqualsUtil.areEqual(this.myIdField, myTypedObject.myIdField);
      boolean boolResultValueField = EqualsUtil.areEqual(this.myValueField, myTypedObject.myValueField);
      retVal = boolResultIdField && boolResultValueField;
    }
    return retVal;
  } //equals

  @Override
  public int hashCode() {
    // Seed 23, then id and value in that order, matching the fields equals compares.
    int retVal = 23;
    retVal = HashCodeUtil.hash(retVal, this.myIdField);
    retVal = HashCodeUtil.hash(retVal, this.myValueField);
    return retVal;
  } //End hashCode[]

  /**
   * Leaves the text buffer as it is.
   */
  final void clear() {
    this.myIdField = -1;
    this.myValueField = false;
  } //clear

  public final String getElementText() {
    return this.text.toString();
  } //getElementText

  public final void setElementText(String value) {

    if (this.text.length() > 0) {
      this.text.setLength(0);
    }
    this.text.append(value);
    return;
  } //setElementText

  /**
   * Throws NumberFormatException on empty or non-numeric text, e.g. on a freshly built Digital
   * whose text is "".
   */
  public final int getElementTextAsInt() {
    return Integer.parseInt(this.text.toString());
  } //getElementTextAsInt

  /**
   * Replaces the text with the decimal form of value, so 42 becomes "42".
   */
  public final void setElementTextAsInt(int value) {

    if (this.text.length() > 0) {
      this.text.setLength(0);
    }
    this.text.append(value);
    return;
  } //setElementTextAsInt

  private final boolean validateElementText() {
    return true;
  } //validateElementText

  /**
   * id.
   */
  public final int getIdField() {
    return this.myIdField;
  } //getIdField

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
   * value.
   */
  public final boolean getValueField() {
    return this.myValueField;
  } //getValueField

  /**
   * value.
   */
  public final void setValueField(boolean value) {
    this.myValueField = value;
    return;
  } //setValueField

  /**
   * value.
   */
  public final void setValueField(String value) {
    // Only "true" or "false" in any letter case change the field; null or any other text such as
    // "1" or "yes" keeps the current value.
    if (null != value) {
      if (value.equalsIgnoreCase("true")) {
        this.myValueField = true;
      }
      else if (value.equalsIgnoreCase("false")) {
        this.myValueField = false;
      }
    }
    return;
  } //setValueField

  /**
   * Example: id 5, value true and empty text give <digital id="5" value="true"></digital>; with id
   * -1 the id attribute is omitted but value is still written.
   */
  public final void toXML(StringBuffer retStringBuffer) {
    retStringBuffer.append("<digital");
    if (-1 != this.myIdField) {
      retStringBuffer.append(" id=\"");
      retStringBuffer.append(this.myIdField);
      retStringBuffer.append("\"");
    }
    retStringBuffer.append(" value=\"");
    retStringBuffer.append(this.myValueField);
    retStringBuffer.append("\"");
    retStringBuffer.append(">");

    if (null != this.text) {
      XmlEscape.append(retStringBuffer, this.text.toString());
    }

    retStringBuffer.append("</digital>");
    return;
  } //toXML
} //Digital
