/*
 * Models an analog element with integer id and value attributes plus text, and writes it back as
 * XML. The value -1 marks an attribute as unset: the constructor, initialize and clear all set it,
 * and toXML leaves such attributes out. Instances can be recycled through a static first-in,
 * first-out pool that release fills and getInstance drains, returning null when nothing is pooled.
 * equals and hashCode are built from the two attributes only, so the text plays no part in
 * equality.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Analog implements Serializable {
  private final static String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  private final static String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

  /**
   * Shared pool of spare instances; index 0 is always the next one handed out.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  private StringBuffer text;
  private int myIdField;
  private int myValueField;

  /**
   * Resets both attributes to the unset marker but keeps the text, so a reused instance carries
   * its old text until setElementText is called.
   */
  public final void initialize() {
    this.myIdField = -1;
    this.myValueField = -1;
  }

  public static Analog getInstance() {
          Analog retVal = null;

          if (instanceQueue.size() > 0) {
                  retVal = (Analog) instanceQueue.get(0);
                  instanceQueue.remove(0);
          }

          return retVal;
  }

  /**
   * Only an object whose runtime class is exactly Analog is pooled; the reference comparison in
   * contains keeps one object from being queued twice.
   */
  public final void release() {
          if (instanceQueue.size() == 0) {
                  Class currentClass = this.getClass();

                  if (Analog.class == currentClass) {
                          instanceQueue.add(this);
                          return;
                  }
          }
          
          if (!instanceQueue.contains(this, false)) {
                  Class currentClass = this.getClass();
                          
                  if (Analog.class == currentClass) {
                  instanceQueue.add(this);
                  }
          };;
  }


  
  public Analog() {
          this.text = new StringBuffer();
    this.myIdField = -1;
    this.myValueField = -1;
  }
  
  /**
   * The text is copied into a new buffer, so the copy and the source never share one; a null
   * source throws IllegalArgumentException.
   */
  Analog(Analog copyFromMe) {
          if (copyFromMe == null) {
                  throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
          }
          text = new StringBuffer(copyFromMe.text.toString());
          this.myIdField = copyFromMe.myIdField;
      this.myValueField = copyFromMe.myValueField;
  }

  /**
   * Compares the id and value attributes only; two analogs with different text but the same
   * attributes are equal.
   */
  public boolean equals(Analog toCompare) {
          if (this == toCompare)
                  return true;
          if (!(toCompare instanceof Analog))
                  return false;

          boolean boolResultIdField = true;
      boolean boolResultValueField = true;

    Analog toCompareAnalog = (Analog) toCompare;

    boolResultIdField = EqualsUtil.areEqual(this.myIdField, toCompareAnalog.myIdField);
    boolResultValueField = EqualsUtil.areEqual(this.myValueField, toCompareAnalog.myValueField);

    return boolResultIdField && boolResultValueField;
  }

  /**
   * Overrides Object.equals so hashed collections use the attribute comparison; a null or
   * non-Analog argument gives false before the cast.
   */
  @Override
  public boolean equals(Object myObject) {
    return (myObject instanceof Analog) && equals((Analog) myObject);
  }

  /**
   * Returns a hash code for this object.
   *@return A hash code value for this object;
   */
  public int hashCode() {
          // Starts from 23 and folds in the id and then the value through HashCodeUtil, the same
          // fields that equals compares.
          int result = 23;
        
          result = HashCodeUtil.hash(result, myIdField);
      result = HashCodeUtil.hash(result, myValueField);
        
          return result;
          
  }
  
  final void clear() {
          this.myIdField = -1;
      this.myValueField = -1;
  }

  public final String getElementText() {
          return text.toString();
  }

  /** Set the element text value. */
  public final void setElementText(String newText) {
          if ( text.length() > 0 )
                  text.setLength(0);
          text.append(newText);
  }

  /**
   * Parses the whole text as a decimal int; for example "42" gives 42, while empty text or " 42"
   * throws NumberFormatException.
   */
  public final int getElementTextAsInt() {
          return Integer.parseInt(text.toString());
  }

  /** Set the element text value. */
  public final void setElementTextAsInt(int newText) {
          // Replaces the text with the decimal form of the number, so -7 becomes "-7".
          if ( text.length() > 0 )
                  text.setLength(0);
          text.append(newText);
  }

  private final boolean validateElementText() {
          return true;
  }
  
  public final int getIdField() {
          return this.myIdField;
      }

  /** Set the node attribute value */
  public final void setIdField(int newValue) {
          this.myIdField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setIdField(String newValue) {
        if (newValue != null) {
            this.myIdField = Integer.parseInt(newValue);
        }
    }



  public final int getValueField() {
          return this.myValueField;
      }

  /** Set the node attribute value */
  public final void setValueField(int newValue) {
          this.myValueField = newValue;
      }

  /** Set the node value; a null value is ignored */
    public final void setValueField(String newValue) {
        // Same parsing rule as the id setter: the value changes only after a successful parse.
        if (newValue != null) {
            this.myValueField = Integer.parseInt(newValue);
        }
    }


   /**
    * With id 5 and value unset, this writes <analog id="5"> followed by the escaped text and
    * </analog>; an attribute set to -1 is omitted exactly like an unset one.
    */
   public final void toXML(StringBuffer retStringBuffer) {
          // Write out the element name.
          retStringBuffer.append("<analog");
            
          if(this.myIdField != -1){
              retStringBuffer.append(" id=\"");
              retStringBuffer.append(this.myIdField);
              retStringBuffer.append("\"");
          }
          if(this.myValueField != -1){
              retStringBuffer.append(" value=\"");
              retStringBuffer.append(this.myValueField);
              retStringBuffer.append("\"");
          }
          
          retStringBuffer.append(">");

          if ( text != null ) {
                  XmlEscape.append(retStringBuffer, text.toString());
          }
          
          retStringBuffer.append("</analog>");
  }
}
