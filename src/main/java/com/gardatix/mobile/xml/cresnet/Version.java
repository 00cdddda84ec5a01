/*
 * Holds the text of a version element, writes it out as a version element with the text escaped,
 * and keeps a static first-in, first-out pool of spare instances. A caller takes an instance from
 * getInstance, or constructs one when that returns null, sets the text, and gives the object back
 * with release. A pooled object keeps the text it last held, because initialize and clear change
 * nothing here.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Version implements Serializable {
  private final static java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  private final static java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

  /**
   * Pool of released instances; getInstance takes from index 0 and release appends at the end, so
   * the oldest released object is handed out first.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

  private StringBuffer text;

  public final void initialize() {
  }

  public static Version getInstance() {
          Version retVal = null;

          // An empty pool yields null, so callers must construct a new instance themselves in that
          // case.
          if (instanceQueue.size() > 0) {
                  retVal = (Version) instanceQueue.get(0);
                  instanceQueue.remove(0);
          }

          return retVal;
  }

  public final void release() {
          // When the pool is empty, the object is queued at once, but only when its runtime class
          // is exactly Version; a subclass is never pooled.
          if (instanceQueue.size() == 0) {
                  Class currentClass = this.getClass();

                  if (Version.class == currentClass) {
                          instanceQueue.add(this);
                          return;
                  }
          }
          
          // Passing false to contains makes the list compare by reference, so the same object is
          // not queued twice, while an equal but distinct object still is.
          if (!instanceQueue.contains(this, false)) {
                  Class currentClass = this.getClass();
                          
                  if (Version.class == currentClass) {
                  instanceQueue.add(this);
                  }
          };;
  }


  
  public Version() {
          this.text = new StringBuffer();
        
  }
  
  Version(Version copyFromMe) {
          if (copyFromMe == null) {
                  throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
          }
          text = new StringBuffer(copyFromMe.text.toString());
        
  }

  /**
   * No field is compared, so any two non-null Version objects are equal; a null argument fails the
   * instanceof test and gives false.
   */
  public boolean equals(Version toCompare) {
          if (this == toCompare)
                  return true;
          if (!(toCompare instanceof Version))
                  return false;

          return true;
  }

  /**
   * Returns a hash code for this object.
   *@return A hash code value for this object;
   */
  public int hashCode() {
          // The hash is a constant, which matches equals treating every instance as equal.
          int result = 23;
        
          return result;
          
  }
  
  final void clear() {
          
  }

  public final java.lang.String getElementText() {
          return text.toString();
  }

  /** Set the element text value. */
  public final void setElementText(java.lang.String newText) {
          // Emptying the buffer before the append replaces the text instead of extending it; a
          // null argument appends the four characters null.
          if ( text.length() > 0 )
                  text.setLength(0);
          text.append(newText);
  }

  private final boolean validateElementText() {
          return true;
  }
  
  /**
   * No attributes are written; the text goes through XmlEscape.append, so markup characters in it
   * do not break the element.
   */
  public final void toXML(StringBuffer retStringBuffer) {
          // Write out the element name.
          retStringBuffer.append("<version");
            
          retStringBuffer.append(">");

          if ( text != null ) {
                  XmlEscape.append(retStringBuffer, text.toString());
          }
          
          retStringBuffer.append("</version>");
  }
}
