/*
 * Models an analogMacro element: an integer id attribute, text, and at most one OnAnalogMatch
 * child. It uses -1 for an unset id and a static first-in, first-out pool of spare instances, and
 * release also hands the child to the child's own release. The copy constructor duplicates the
 * child as well. toXML writes the id, then the escaped text, then the child's XML inside the
 * element.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class AnalogMacro implements Serializable {
  private final static String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  private final static String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  private StringBuffer text;
  private int myIdField;
  private OnAnalogMatch myOnAnalogMatch;

  /**
   * Clears the id and drops the child reference without releasing the child; the text is kept.
   */
  public final void initialize() {
    this.myIdField = -1;
    this.myOnAnalogMatch = null;
  }

  public static AnalogMacro getInstance() {
          AnalogMacro retVal = null;

          if (instanceQueue.size() > 0) {
                  retVal = (AnalogMacro) instanceQueue.get(0);
                  instanceQueue.remove(0);
          }

          return retVal;
  }

  public final void release() {
          // The child is released even when this instance was queued by the first branch.
          queued: {
          if (instanceQueue.size() == 0) {
                  Class currentClass = this.getClass();

                  if (AnalogMacro.class == currentClass) {
                          instanceQueue.add(this);
                          break queued;
                  }
          }
          
          if (!instanceQueue.contains(this, false)) {
                  Class currentClass = this.getClass();
                          
                  if (AnalogMacro.class == currentClass) {
                  instanceQueue.add(this);
                  }
          }
          }
          if (this.myOnAnalogMatch != null) {
               
               this.myOnAnalogMatch.release();
          }
            
  }


  
  public AnalogMacro() {
          this.text = new StringBuffer();
    this.myIdField = -1;
  }
  
  AnalogMacro(AnalogMacro copyFromMe) {
          if (copyFromMe == null) {
                  throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
          }
          text = new StringBuffer(copyFromMe.text.toString());
          this.myIdField = copyFromMe.myIdField;
      this.myOnAnalogMatch = null;
      // The child goes through its own copy constructor, so the two macros never share one
      // OnAnalogMatch object.
      if (copyFromMe.myOnAnalogMatch != null) {

          this.myOnAnalogMatch = new OnAnalogMatch(copyFromMe.myOnAnalogMatch);
      }
  }

  /**
   * Only the id and the child are compared, through EqualsUtil.areEqual; the text is ignored.
   */
  public boolean equals(AnalogMacro toCompare) {
          if (this == toCompare)
                  return true;
          if (!(toCompare instanceof AnalogMacro))
                  return false;

          boolean boolResultIdField = true;
      boolean boolResultOnAnalogMatch = true;

    AnalogMacro toCompareAnalogMacro = (AnalogMacro) toCompare;

    boolResultIdField = EqualsUtil.areEqual(this.myIdField, toCompareAnalogMacro.myIdField);
    boolResultOnAnalogMatch = EqualsUtil.areEqual(this.myOnAnalogMatch, toCompareAnalogMacro.myOnAnalogMatch);

    return boolResultIdField && boolResultOnAnalogMatch;
  }

  /**
   * Returns a hash code for this object.
   *@return A hash code value for this object;
   */
  public int hashCode() {
          // Starts from 23 and folds in the id and then the child, the same two fields that equals
          // compares.
          int result = 23;
        
          result = HashCodeUtil.hash(result, myIdField);
      result = HashCodeUtil.hash(result, myOnAnalogMatch);
        
          return result;
          
  }
  
  /**
   * Resets the id to -1 and detaches the child without releasing it.
   */
  final void clear() {
          this.myIdField = -1;
      this.myOnAnalogMatch = null;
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


      public final OnAnalogMatch getOnAnalogMatch() {
          return this.myOnAnalogMatch;
      }

      /**
       * Stores the reference as given; passing null removes the child, and toXML then writes no
       * child element.
       */
      public final void setOnAnalogMatch(OnAnalogMatch newValue) {
          this.myOnAnalogMatch = newValue;
      }


   /**
    * With id 3, text x and a child, the output is <analogMacro id="3"> and x, then the child's
    * XML, then </analogMacro>; the child always follows the text.
    */
   public final void toXML(StringBuffer retStringBuffer) {
          // Write out the element name.
          retStringBuffer.append("<analogMacro");
            
          if(this.myIdField != -1){
              retStringBuffer.append(" id=\"");
              retStringBuffer.append(this.myIdField);
              retStringBuffer.append("\"");
          }
          
          retStringBuffer.append(">");
            
            if ( text != null ) {
                    XmlEscape.append(retStringBuffer, text.toString());
            }        if ( myOnAnalogMatch!= null ) {
                     this.myOnAnalogMatch.toXML(retStringBuffer);
                  }
  retStringBuffer.append("</analogMacro>");
  }
}
