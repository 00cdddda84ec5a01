package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Implementation of XSD ElementDeclaration xml->cid
*
* Information:
*
* Element Text Validation: None
* Element Text Value Caching: No
* Pooling: Yes
* Boolean Equals: Yes
* Hashcode: Yes
*
*/
public class Cid implements Serializable
{
   /**
    * Error message when an invalid element value was encountered for this element.
    */
   private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

   /**
    * Error message when copy is attempted on null object.
    */
   private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

   /**
    * Pool for instances of this class, and subtypes when applicable.
    */
   static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

   /**
   * Text for this element.
   */
   private StringBuffer text = new StringBuffer();

   /**
    * Resets the attributes to their default values; this element has none.
    */
   public final void initialize()
   {
   }

   /**
    * Obtain an instance of this from the pool.
    * @return An instance for immediate use.
    */
   public static Cid getInstance()
   {
       // Returns null when the pool is empty; callers then construct their own instance. Instances
       // come from the front of the pool.
       Cid retVal = null;
       if (instanceQueue.size() > 0)
       {
           retVal = (Cid)instanceQueue.get(0);
           instanceQueue.remove(0);
       }
       return retVal;
   }

   /**
    * Return this to a pool of instances to be used at a later date.
    */
   public final void release()
   {
       // Only exact Cid instances are pooled, never subclasses. The identity check on contains
       // keeps a twice-released object from being queued twice.
       if (instanceQueue.size() == 0 && this.getClass() == Cid.class)
       {
           instanceQueue.add(this);
       }
       else if (!instanceQueue.contains(this, false) && this.getClass() == Cid.class)
       {
           instanceQueue.add(this);
       }
   }

   /**
   * Empty constructor. No initialization of attributes.
   */
   public Cid()
   {
   }

   /**
    * Copy Constructor.
    * Performs a Deep Copy of the passed in object.
    * @param otherObj the object to Deep Copy
    */
   Cid(Cid otherObj)
   {
       // A null source is rejected rather than producing an empty copy.
       if (otherObj == null)
       {
           throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
       }
       // Attribute Copy for element text

       this.text = new StringBuffer(otherObj.text.toString());
   }

     /**
      * Deep equals comparison.
      * Returns true if the other object contains the same attributes and values.
      * @param other the other object to compare to
      * @return true if equal objects
      */
     public boolean equals(Cid other)
     {
     // Two Cid objects are equal when their text is equal. A null
     // argument gives false.
     return this == other ? true :
     (other != null && this.text.toString().equals(other.text.toString())) ? true :
     false;
     }

     /**
      * Return copy of the Java hashcode contract for this object.
      * Returns the same integer if the attribute values of this object are equal to those
      * of the passed in object.
      * @return int representing the hashcode of this object.
      */
     public int hashCode()
     {
     // initial nonzero odd number, used in order to avoid hash collision for this type with other types
     final int result =  23;
         // A constant hash for every instance. This stays consistent with equals, since equal
         // instances always share it.
         return result;
     }

     /**
      * Clear all non-readonly attributes from this object.
      */
     final void clear()
     {
     }

     /**
    * Return the text for this string type.
    * @return The text for this string type.
    */
     public final java.lang.String getElementText()
     {
         return this.text.toString();
     }

     /**
    * Set the text for this string type.
    * @param value The text for this string type.
    */
     public final void setElementText(java.lang.String value)
     {
         // The buffer is reused. No validation runs, so any text, including non-numeric text, is
         // accepted.
         if (text.length() > 0)
         {
             text.setLength(0);
         }
         text.append(value);
     }

     /**
    * Return the text for this XSI type for use as an int.
    * @return The text for this XSI type as an int value.
    */
     public final int getElementTextAsInt()
     {
         // Throws NumberFormatException for empty or non-numeric text or a value outside int
         // range. For example, "2147483648" fails.
         return Integer.parseInt(text.toString());
     }

     /**
    * Set the text for this XSI type. for use as an int.
    * @param value The int value to set as the text for this XSI type.
    */
     public final void setElementTextAsInt(int value)
     {
         if (text.length() > 0)
         {
             text.setLength(0);
         }
         // Writes the decimal form, so -5 becomes "-5".
         text.append(value);
     }

   /**
   * Returns true if the text value of this element is valid, according to its datatype and bounds.
   * @return true if the text value for this element is valid.
   */
   private final boolean validateElementText()
   {
       // No validation is performed for this element
       return true;
   }

   /**
    * Writes start tag, text, end tag with no attributes. The text is appended as stored.
    */
   public final void toXML(StringBuffer retStringBuffer)
   {
       // First write out the start of the element.
       retStringBuffer.append("<");
       retStringBuffer.append("cid");

       // Close tag.
       retStringBuffer.append(">");

       // Now write text version values (if there are any) of the element.
       if (text != null)
       {
           XmlEscape.append(retStringBuffer, text.toString());
       }

       retStringBuffer.append("</cid>");

   }
}// Cid
