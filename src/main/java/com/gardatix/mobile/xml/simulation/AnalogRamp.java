/*
 * Models an analogRamp element: four integer join attributes, an integer ramp value and a float
 * ramp time, plus text, and writes it back as XML through toXML. Each attribute uses -1 as its
 * unset marker, set by the constructor, initialize and clear, and an attribute holding -1 is left
 * out of the output. equals and hashCode cover the five attributes and not the text. Spare
 * instances go through a static first-in, first-out pool, and getInstance returns null when the
 * pool is empty.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class AnalogRamp implements Serializable {
  private final static String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  private final static String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

  /**
   * Shared pool of spare instances; release appends and getInstance removes from index 0.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  private StringBuffer text;
  private int myDownDigitalJoinField;
  private int myOutputAnalogJoinField;
  private float myRampTimeField;
  private int myRampValueField;
  private int myUpDigitalJoinField;

  /**
   * Resets all five attributes to -1 but leaves the text untouched.
   */
  public final void initialize() {
    this.myDownDigitalJoinField = -1;
    this.myOutputAnalogJoinField = -1;
    // The int -1 is widened to -1.0f, so the float ramp time shares the same unset marker.
    this.myRampTimeField = -1;
    this.myRampValueField = -1;
    this.myUpDigitalJoinField = -1;
  }

  public static AnalogRamp getInstance() {
          AnalogRamp retVal = null;

          if (instanceQueue.size() > 0) {
                  retVal = (AnalogRamp) instanceQueue.get(0);
                  instanceQueue.remove(0);
          }

          return retVal;
  }

  /**
   * Only an object whose runtime class is exactly AnalogRamp is pooled; contains with false
   * compares by reference, so one object is not queued twice.
   */
  public final void release() {
          if (instanceQueue.size() == 0) {
                  Class currentClass = this.getClass();

                  if (AnalogRamp.class == currentClass) {
                          instanceQueue.add(this);
                          return;
                  }
          }
          
          if (!instanceQueue.contains(this, false)) {
                  Class currentClass = this.getClass();
                          
                  if (AnalogRamp.class == currentClass) {
                  instanceQueue.add(this);
                  }
          };;
  }


  
  public AnalogRamp() {
          this.text = new StringBuffer();
    this.myDownDigitalJoinField = -1;
    this.myOutputAnalogJoinField = -1;
    this.myRampTimeField = -1;
    this.myRampValueField = -1;
    this.myUpDigitalJoinField = -1;
  }
  
  /**
   * Copies each attribute, and copies the text into a fresh buffer; a null source throws
   * IllegalArgumentException.
   */
  AnalogRamp(AnalogRamp copyFromMe) {
          if (copyFromMe == null) {
                  throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
          }
          text = new StringBuffer(copyFromMe.text.toString());
          this.myDownDigitalJoinField = copyFromMe.myDownDigitalJoinField;
      this.myOutputAnalogJoinField = copyFromMe.myOutputAnalogJoinField;
      this.myRampTimeField = copyFromMe.myRampTimeField;
      this.myRampValueField = copyFromMe.myRampValueField;
      this.myUpDigitalJoinField = copyFromMe.myUpDigitalJoinField;
  }

  /**
   * Two ramps are equal only when all five attributes match; the text is ignored.
   */
  public boolean equals(AnalogRamp toCompare) {
          if (this == toCompare)
                  return true;
          if (!(toCompare instanceof AnalogRamp))
                  return false;

          boolean boolResultDownDigitalJoinField = true;
      boolean boolResultOutputAnalogJoinField = true;
      boolean boolResultRampTimeField = true;
      boolean boolResultRampValueField = true;
      boolean boolResultUpDigitalJoinField = true;

    AnalogRamp toCompareAnalogRamp = (AnalogRamp) toCompare;

    boolResultDownDigitalJoinField = EqualsUtil.areEqual(this.myDownDigitalJoinField, toCompareAnalogRamp.myDownDigitalJoinField);
    boolResultOutputAnalogJoinField = EqualsUtil.areEqual(this.myOutputAnalogJoinField, toCompareAnalogRamp.myOutputAnalogJoinField);
    boolResultRampTimeField = EqualsUtil.areEqual(this.myRampTimeField, toCompareAnalogRamp.myRampTimeField);
    boolResultRampValueField = EqualsUtil.areEqual(this.myRampValueField, toCompareAnalogRamp.myRampValueField);
    boolResultUpDigitalJoinField = EqualsUtil.areEqual(this.myUpDigitalJoinField, toCompareAnalogRamp.myUpDigitalJoinField);

    return boolResultDownDigitalJoinField && boolResultOutputAnalogJoinField && boolResultRampTimeField && boolResultRampValueField && boolResultUpDigitalJoinField;
  }

  /**
   * Overrides Object.equals; a null or non-AnalogRamp argument gives false before the cast.
   */
  public boolean equals(Object toCompare) {
          return toCompare instanceof AnalogRamp && equals((AnalogRamp) toCompare);
  }

  /**
   * Returns a hash code for this object.
   *@return A hash code value for this object;
   */
  public int hashCode() {
          // Starts from 23 and folds in the attributes in the same order that equals lists them.
          int result = 23;
        
          result = HashCodeUtil.hash(result, myDownDigitalJoinField);
      result = HashCodeUtil.hash(result, myOutputAnalogJoinField);
      result = HashCodeUtil.hash(result, myRampTimeField);
      result = HashCodeUtil.hash(result, myRampValueField);
      result = HashCodeUtil.hash(result, myUpDigitalJoinField);
        
          return result;
          
  }
  
  /**
   * Resets the attributes to -1 without touching the text.
   */
  final void clear() {
          this.myDownDigitalJoinField = -1;
      this.myOutputAnalogJoinField = -1;
      this.myRampTimeField = -1;
      this.myRampValueField = -1;
      this.myUpDigitalJoinField = -1;
  }

  public final String getElementText() {
          return text.toString();
  }

  /** Set the element text value. */
  public final void setElementText(String newText) {
          // Emptying the buffer first makes this a replacement; null appends the characters null.
          if ( text.length() > 0 )
                  text.setLength(0);
          text.append(newText);
  }

  private final boolean validateElementText() {
          return true;
  }
  
  public final int getDownDigitalJoinField() {
          return this.myDownDigitalJoinField;
      }

  /** Set the node attribute value */
  public final void setDownDigitalJoinField(int newValue) {
          this.myDownDigitalJoinField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setDownDigitalJoinField(String newValue) {
        if (newValue != null) {
            this.myDownDigitalJoinField = Integer.parseInt(newValue);
        }
    }


 
  public final int getOutputAnalogJoinField() {
          return this.myOutputAnalogJoinField;
      }

  /** Set the node attribute value */
  public final void setOutputAnalogJoinField(int newValue) {
          this.myOutputAnalogJoinField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setOutputAnalogJoinField(String newValue) {
        if (newValue != null) {
            this.myOutputAnalogJoinField = Integer.parseInt(newValue);
        }
    }


 
  public final float getRampTimeField() {
          return this.myRampTimeField;
      }

  /** Set the node attribute value */
  public final void setRampTimeField(float newValue) {
          this.myRampTimeField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setRampTimeField(String newValue) {
        if (newValue != null) {
            this.myRampTimeField = Float.parseFloat(newValue);
        }
    }


 
  public final int getRampValueField() {
          return this.myRampValueField;
      }

  /** Set the node attribute value */
  public final void setRampValueField(int newValue) {
          this.myRampValueField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setRampValueField(String newValue) {
        // Same rule as the other integer setters: null is skipped and unparsable text throws
        // before the field changes.
        if (newValue != null) {
            this.myRampValueField = Integer.parseInt(newValue);
        }
    }


 
  public final int getUpDigitalJoinField() {
          return this.myUpDigitalJoinField;
      }

  /** Set the node attribute value */
  public final void setUpDigitalJoinField(int newValue) {
          this.myUpDigitalJoinField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setUpDigitalJoinField(String newValue) {
        if (newValue != null) {
            this.myUpDigitalJoinField = Integer.parseInt(newValue);
        }
    }


 


   /**
    * Attributes are written in a fixed order, downDigitalJoin, outputAnalogJoin, rampTime,
    * rampValue, upDigitalJoin, each only when it is not -1.
    */
   public final void toXML(StringBuffer retStringBuffer) {
          // Write out the element name.
          retStringBuffer.append("<analogRamp");
            
          if(this.myDownDigitalJoinField != -1){
              retStringBuffer.append(" downDigitalJoin=\"");
              retStringBuffer.append(this.myDownDigitalJoinField);
              retStringBuffer.append("\"");
          }
          if(this.myOutputAnalogJoinField != -1){
              retStringBuffer.append(" outputAnalogJoin=\"");
              retStringBuffer.append(this.myOutputAnalogJoinField);
              retStringBuffer.append("\"");
          }
          // The comparison is done as a float, so -1.0 counts as unset; a time of 2.5 is written
          // as rampTime="2.5" through StringBuffer's float formatting.
          if(this.myRampTimeField != -1){
              retStringBuffer.append(" rampTime=\"");
              retStringBuffer.append(this.myRampTimeField);
              retStringBuffer.append("\"");
          }
          if(this.myRampValueField != -1){
              retStringBuffer.append(" rampValue=\"");
              retStringBuffer.append(this.myRampValueField);
              retStringBuffer.append("\"");
          }
          if(this.myUpDigitalJoinField != -1){
              retStringBuffer.append(" upDigitalJoin=\"");
              retStringBuffer.append(this.myUpDigitalJoinField);
              retStringBuffer.append("\"");
          }
          
          retStringBuffer.append(">");

          // Text is written between the tags with markup characters escaped.
          if ( text != null ) {
                  XmlEscape.append(retStringBuffer, text.toString());
          }
          
          retStringBuffer.append("</analogRamp>");
  }
}
