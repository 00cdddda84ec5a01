package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Implementation of XSD ElementDeclaration xml->code
*
*&lt;xs:element name="code"&gt;
*    &lt;xs:simpleType&gt;
*        &lt;xs:restriction base="xs:unsignedByte"&gt;
*            &lt;xs:enumeration value="11"/&gt;
*            &lt;xs:enumeration value="12"/&gt;
*            &lt;xs:enumeration value="3"/&gt;
*            &lt;xs:enumeration value="2"/&gt;
*            &lt;xs:enumeration value="1"/&gt;
*            &lt;xs:enumeration value="10"/&gt;
*            &lt;xs:enumeration value="0"/&gt;
*            &lt;xs:enumeration value="7"/&gt;
*            &lt;xs:enumeration value="6"/&gt;
*            &lt;xs:enumeration value="5"/&gt;
*            &lt;xs:enumeration value="4"/&gt;
*            &lt;xs:enumeration value="9"/&gt;
*            &lt;xs:enumeration value="8"/&gt;
*        &lt;/xs:restriction&gt;
*    &lt;/xs:simpleType&gt;
*&lt;/xs:element&gt;
*
* Information:
*
* Element Text Validation: Yes
* Element Text Value Caching: No
* Pooling: Yes
* Boolean Equals: Yes
* Hashcode: Yes
*
*/
public class Code implements Serializable
{
   /**
    * Error message when an invalid element value was encountered for this element.
    */
   private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES;
   /**
    * Lists the allowed values in schema order, each followed by a space. The result is "Only the
    * following values are allowed: 11 12 3 2 1 10 0 7 6 5 4 9 8 ", with a trailing space.
    */
   static
   {
       StringBuffer allowedValuesBuffer = new StringBuffer("Only the following values are allowed: ");
       allowedValuesBuffer.append(11);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(12);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(3);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(2);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(1);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(10);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(0);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(7);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(6);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(5);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(4);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(9);
       allowedValuesBuffer.append(" ");
       allowedValuesBuffer.append(8);
       allowedValuesBuffer.append(" ");

       ALLOWED_ELEMENT_TEXT_VALUES = allowedValuesBuffer.toString();
   }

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
   public static Code getInstance()
   {
       // Returns null when the pool is empty, so callers must construct their own instance. Pooled
       // instances are handed out oldest first.
       Code retVal = null;
       if (instanceQueue.size() > 0)
       {
           retVal = (Code)instanceQueue.get(0);
           instanceQueue.remove(0);
       }
       return retVal;
   }

   /**
    * Return this to a pool of instances to be used at a later date.
    */
   public final void release()
   {
       // Only exact Code instances are pooled, never subclasses. The identity-based contains check
       // keeps a repeated release from queuing the object twice.
       if (instanceQueue.size() == 0 && this.getClass() == Code.class)
       {
           instanceQueue.add(this);
       }
       else if (!instanceQueue.contains(this, false) && this.getClass() == Code.class)
       {
           instanceQueue.add(this);
       }
   }

   /**
   * Empty constructor. No initialization of attributes.
   */
   public Code()
   {
   }

   /**
    * Copy Constructor.
    * Performs a Deep Copy of the passed in object.
    * @param otherObj the object to Deep Copy
    */
   Code(Code otherObj)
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
     public boolean equals(Code other)
     {
     // Two Code objects are equal when their stored text is equal. A null argument gives false.
     return this == other ? true :
     (other instanceof Code) ? this.text.toString().equals(other.text.toString()) :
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
         // A constant hash for every instance, which stays consistent with equals.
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
         java.lang.String previous = text.toString();
         if (text.length() > 0)
         {
             text.setLength(0);
         }
         // The text is stored before it is checked; when validation throws, the previous value
         // is restored.
         text.append(value);
         this.validateOrRestore(previous);
     }

     /**
    * Return the text for this XSI type for use as an long.
    * @return The text for this XSI type as a long value.
    */
     public final long getElementTextAsLong()
     {
         // Throws NumberFormatException for empty or non-numeric text.
         return Long.parseLong(text.toString());
     }

     /**
    * Set the text for this XSI type. for use as an long.
    * @param value The long value to set as the text for this XSI type.
    */
     public final void setElementTextAsLong(long value)
     {
         java.lang.String previous = text.toString();
         if (text.length() > 0)
         {
             text.setLength(0);
         }
         // Validated like the string setter: 7 is accepted, 13 is rejected, and the previous
         // value is restored.
         text.append(value);
         this.validateOrRestore(previous);
     }

     /**
    * Validates the text, putting back the previous text if validation throws.
    * @param previous The text held before the change.
    */
     private void validateOrRestore(java.lang.String previous)
     {
         try
         {
             this.validateElementText();
         }
         catch (RuntimeException e)
         {
             text.setLength(0);
             text.append(previous);
             throw e;
         }
     }

   /**
   * Returns true if the text value of this element is valid, according to its datatype and bounds.
   * @return true if the text value for this element is valid.
   */
   private final boolean validateElementText()
   {
       // Accepts exactly the numbers 0 through 12, compared as numbers, so "07" passes. Empty or
       // non-numeric text, or text with surrounding spaces, makes Long.parseLong throw
       // NumberFormatException before any comparison. A number outside the set throws
       // Parser.InvalidElementTextException.
       if ( Long.parseLong("11") != Long.parseLong(text.toString()) &&
               Long.parseLong("12") != Long.parseLong(text.toString()) &&
               Long.parseLong("3") != Long.parseLong(text.toString()) &&
               Long.parseLong("2") != Long.parseLong(text.toString()) &&
               Long.parseLong("1") != Long.parseLong(text.toString()) &&
               Long.parseLong("10") != Long.parseLong(text.toString()) &&
               Long.parseLong("0") != Long.parseLong(text.toString()) &&
               Long.parseLong("7") != Long.parseLong(text.toString()) &&
               Long.parseLong("6") != Long.parseLong(text.toString()) &&
               Long.parseLong("5") != Long.parseLong(text.toString()) &&
               Long.parseLong("4") != Long.parseLong(text.toString()) &&
               Long.parseLong("9") != Long.parseLong(text.toString()) &&
               Long.parseLong("8") != Long.parseLong(text.toString()) )
       {
           throw new Parser.InvalidElementTextException("Invalid element text '" + text.toString() + "' " + ALLOWED_ELEMENT_TEXT_VALUES);
       }

       // Reached only for a value in the allowed set; this method never returns false.
       return true;

   }

   /**
    * Writes start tag, stored text, end tag with no attributes. The text is not revalidated here.
    */
   public final void toXML(StringBuffer retStringBuffer)
   {
       // First write out the start of the element.
       retStringBuffer.append("<");
       retStringBuffer.append("code");

       // Close tag.
       retStringBuffer.append(">");

       // Now write text version values (if there are any) of the element.
       if (text != null)
       {
           XmlEscape.append(retStringBuffer, text.toString());
       }

       retStringBuffer.append("</code>");

   }
}// Code
