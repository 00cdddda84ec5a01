/*
 * Holds the attributes of an analogRateLimiter XML element (input join, output join, ramp time,
 * target value) plus its element text, and writes them back out as XML. Every numeric field uses
 * -1 to mean "unset": the constructor, initialize and clear all reset to it, and toXML leaves out
 * any attribute still at -1. The String setters parse attribute text and ignore null, so a missing
 * attribute keeps its earlier value. A static queue lets instances be recycled: release puts one
 * back and getInstance takes the oldest out. equals and hashCode use the four fields only, never
 * the element text.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class AnalogRateLimiter implements Serializable {

  private int myInputAnalogJoinField;
  private int myOutputAnalogJoinField;
  /**
   * Float, unlike the other fields, so its -1F sentinel is compared against int -1 in toXML; after
   * widening, only exactly -1.0 counts as unset.
   */
  private float myRampTimeField;
  private int myTargetValueField;
  /**
   * Created in each constructor and reused by setElementText; the copy constructor gives the copy
   * its own buffer with the same contents.
   */
  private StringBuffer text;
  private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

  /**
   * Resets the four fields but not the text buffer, so a recycled instance keeps its old element
   * text until setElementText replaces it.
   */
  public final void initialize() {
    this.myInputAnalogJoinField = -1;
    this.myOutputAnalogJoinField = -1;
    this.myRampTimeField = -1F;
    this.myTargetValueField = -1;
  }

  /**
   * Shared by every AnalogRateLimiter; index 0 is the oldest released instance.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  /**
   * Returns null when the queue is empty, so callers must then construct one themselves; removing
   * index 0 makes the pool first-in first-out, and the returned object keeps whatever values it
   * had when released.
   */
  static public AnalogRateLimiter getInstance() {
    AnalogRateLimiter retVal = null;
    if (AnalogRateLimiter.instanceQueue.size() > 0) {
      retVal = (AnalogRateLimiter)AnalogRateLimiter.instanceQueue.get(0);
      AnalogRateLimiter.instanceQueue.remove(0);
    }
    return retVal;
  }

  /**
   * Only exact AnalogRateLimiter instances are queued, never subclasses. The false flag makes the
   * duplicate check compare by identity, so releasing the same object twice queues it once, while
   * two equal but distinct objects are both queued.
   */
  public final void release() {
    if (0 == AnalogRateLimiter.instanceQueue.size() && AnalogRateLimiter.class == this.getClass()) {
      AnalogRateLimiter.instanceQueue.add(this);
    }
    else {
      if (!AnalogRateLimiter.instanceQueue.contains(this, false)) {
        if (AnalogRateLimiter.class == this.getClass()) {
          AnalogRateLimiter.instanceQueue.add(this);
        }
      }
    }
  }

  public AnalogRateLimiter() {
    super();
    this.text = new StringBuffer();
    this.myInputAnalogJoinField = -1;
    this.myOutputAnalogJoinField = -1;
    this.myRampTimeField = -1F;
    this.myTargetValueField = -1;
  } //AnalogRateLimiter

  /**
   * Throws IllegalArgumentException on null instead of failing later on copySource.text.
   */
  AnalogRateLimiter(AnalogRateLimiter copySource) {
    super();
    if (null == copySource) {
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }
    this.text = new StringBuffer(copySource.text.toString());
    this.myInputAnalogJoinField = copySource.myInputAnalogJoinField;
    this.myOutputAnalogJoinField = copySource.myOutputAnalogJoinField;
    this.myRampTimeField = copySource.myRampTimeField;
    this.myTargetValueField = copySource.myTargetValueField;
  } //AnalogRateLimiter

  /**
   * Since the parameter is already typed, the instanceof branch is taken only for null. Two
   * objects that differ only in element text still compare equal.
   */
  public boolean equals(AnalogRateLimiter myObject) {
    boolean retVal = false;
    if (this == myObject) {
      retVal = true;
    }
    else if (!(myObject instanceof AnalogRateLimiter)) {
      retVal = false;
    }
    else {
      AnalogRateLimiter myTypedObject = (AnalogRateLimiter)myObject;
      boolean boolResultInputAnalogJoinField = EqualsUtil.areEqual(this.myInputAnalogJoinField, myTypedObject.myInputAnalogJoinField);
      boolean boolResultOutputAnalogJoinField = EqualsUtil.areEqual(this.myOutputAnalogJoinField, myTypedObject.myOutputAnalogJoinField);
      boolean boolResultRampTimeField = EqualsUtil.areEqual(this.myRampTimeField, myTypedObject.myRampTimeField);
      boolean boolResultTargetValueField = EqualsUtil.areEqual(this.myTargetValueField, myTypedObject.myTargetValueField);
      retVal = boolResultInputAnalogJoinField && boolResultOutputAnalogJoinField && boolResultRampTimeField && boolResultTargetValueField;
    }
    return retVal;
  } //equals

  @Override
  public boolean equals(Object myObject) {
    // The cast routes to the typed overload above; null and other types give false.
    return (myObject instanceof AnalogRateLimiter) && equals((AnalogRateLimiter)myObject);
  } //equals

  @Override
  public int hashCode() {
    // Starts from 23 and folds the fields in a fixed order; it covers the same fields as equals,
    // so equal objects hash alike.
    int retVal = 23;
    retVal = HashCodeUtil.hash(retVal, this.myInputAnalogJoinField);
    retVal = HashCodeUtil.hash(retVal, this.myOutputAnalogJoinField);
    retVal = HashCodeUtil.hash(retVal, this.myRampTimeField);
    retVal = HashCodeUtil.hash(retVal, this.myTargetValueField);
    return retVal;
  } //End hashCode[]

  final void clear() {
    this.myInputAnalogJoinField = -1;
    this.myOutputAnalogJoinField = -1;
    this.myRampTimeField = -1F;
    this.myTargetValueField = -1;
  } //clear

  public final String getElementText() {
    return this.text.toString();
  }//getElementText

  /**
   * Empties then refills the buffer; a null value is appended by StringBuffer as the four letters
   * "null".
   */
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
   * inputAnalogJoin.
   */
  public final int getInputAnalogJoinField() {
    return this.myInputAnalogJoinField;
  }//getInputAnalogJoinField

  /**
   * inputAnalogJoin.
   */
  public final void setInputAnalogJoinField(int value) {
    this.myInputAnalogJoinField = value;
    return;
  } //setInputAnalogJoinField

  /**
   * inputAnalogJoin.
   */
  public final void setInputAnalogJoinField(String value) {
    // Null leaves the field unchanged; non-numeric text throws NumberFormatException to the
    // caller, and "-1" restores the unset state so the attribute is dropped from toXML.
    if (null != value) {
      this.myInputAnalogJoinField = Integer.parseInt(value);
    }
    return;
  } //setInputAnalogJoinField

  /**
   * outputAnalogJoin.
   */
  public final int getOutputAnalogJoinField() {
    return this.myOutputAnalogJoinField;
  }//getOutputAnalogJoinField

  /**
   * outputAnalogJoin.
   */
  public final void setOutputAnalogJoinField(int value) {
    this.myOutputAnalogJoinField = value;
    return;
  } //setOutputAnalogJoinField

  /**
   * outputAnalogJoin.
   */
  public final void setOutputAnalogJoinField(String value) {
    if (null != value) {
      this.myOutputAnalogJoinField = Integer.parseInt(value);
    }
    return;
  } //setOutputAnalogJoinField

  /**
   * rampTime.
   */
  public final float getRampTimeField() {
    return this.myRampTimeField;
  }//getRampTimeField

  /**
   * rampTime.
   */
  public final void setRampTimeField(float value) {
    this.myRampTimeField = value;
    return;
  } //setRampTimeField

  /**
   * rampTime.
   */
  public final void setRampTimeField(String value) {
    if (null != value) {
      // Accepts decimal text such as "2.5"; like the int setters, null is ignored and bad text
      // throws NumberFormatException.
      this.myRampTimeField = Float.parseFloat(value);
    }
    return;
  } //setRampTimeField

  /**
   * targetValue.
   */
  public final int getTargetValueField() {
    return this.myTargetValueField;
  }//getTargetValueField

  /**
   * targetValue.
   */
  public final void setTargetValueField(int value) {
    this.myTargetValueField = value;
    return;
  } //setTargetValueField

  /**
   * targetValue.
   */
  public final void setTargetValueField(String value) {
    if (null != value) {
      this.myTargetValueField = Integer.parseInt(value);
    }
    return;
  } //setTargetValueField

  /**
   * Appends to the caller's buffer rather than returning a string. Example: input join 3, ramp
   * time 2.5, the rest -1 and text "x" give <analogRateLimiter inputAnalogJoin="3"
   * rampTime="2.5">x</analogRateLimiter>.
   */
  public final void toXML(StringBuffer retStringBuffer) {
    retStringBuffer.append("<analogRateLimiter");
    if (-1 != this.myInputAnalogJoinField) {
      retStringBuffer.append(" inputAnalogJoin=\"");
      retStringBuffer.append(this.myInputAnalogJoinField);
      retStringBuffer.append("\"");
    }
    if (-1 != this.myOutputAnalogJoinField) {
      retStringBuffer.append(" outputAnalogJoin=\"");
      retStringBuffer.append(this.myOutputAnalogJoinField);
      retStringBuffer.append("\"");
    }
    if (-1 != this.myRampTimeField) {
      retStringBuffer.append(" rampTime=\"");
      retStringBuffer.append(this.myRampTimeField);
      retStringBuffer.append("\"");
    }
    if (-1 != this.myTargetValueField) {
      retStringBuffer.append(" targetValue=\"");
      retStringBuffer.append(this.myTargetValueField);
      retStringBuffer.append("\"");
    }
      retStringBuffer.append(">");

      // Numbers need no escaping, but the free-form element text goes through XmlEscape so it
      // cannot break the markup.
      if (null != this.text) XmlEscape.append(retStringBuffer, this.text.toString());

      retStringBuffer.append("</analogRateLimiter>");
      return;
  } //toXML
} //AnalogRateLimiter
