package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Implementation of XSD ElementDeclaration xml->clearAll
*
*&lt;xs:element name="clearAll"&gt;
*   &lt;xs:annotation&gt;
*       &lt;xs:documentation&gt;Removes all child entities below the target parent entity and
*           replaces them with the contents of this entity and its children.&lt;/xs:documentation&gt;
*   &lt;/xs:annotation&gt;
*   &lt;xs:complexType&gt;
*       &lt;xs:sequence minOccurs="0"&gt;
*           &lt;!--     Needed because of mixed=”true”. This choice should not be used.     --&gt;
*           &lt;xs:choice&gt;
*               &lt;xs:element name="target" maxOccurs="0" minOccurs="0"/&gt;
*               &lt;xs:element name="action" maxOccurs="0" minOccurs="0"/&gt;
*           &lt;/xs:choice&gt;
*       &lt;/xs:sequence&gt;
*       &lt;xs:attribute name="index" type="xs:unsignedShort" use="optional"&gt;
*           &lt;xs:annotation&gt;
*               &lt;xs:documentation&gt;Indicates all list items should be cleared.&lt;/xs:documentation&gt;
*           &lt;/xs:annotation&gt;
*       &lt;/xs:attribute&gt;
*       &lt;xs:anyAttribute namespace="##other" processContents="lax"&gt;
*           &lt;xs:annotation&gt;
*               &lt;xs:documentation&gt;Used for custom control properties. Elements or attributes of another XML
*                   namespace are resolved and validated. This schema does not define the content, but the
*                   schema instance has to resolve the schema definition; otherwise, the validation fails.&lt;/xs:documentation&gt;
*           &lt;/xs:annotation&gt;
*       &lt;/xs:anyAttribute&gt;
*   &lt;/xs:complexType&gt;
*&lt;/xs:element&gt;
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
public class ClearAll implements Serializable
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
   public static ClearAll getInstance()
   {
       // Returns null when the pool is empty, so callers must be ready to construct their own
       // instance. The oldest pooled instance, at index 0, is handed out first.
       ClearAll retVal = null;
       if (instanceQueue.size() > 0)
       {
           retVal = (ClearAll)instanceQueue.get(0);
           instanceQueue.remove(0);
       }
       return retVal;
   }

   /**
    * Return this to a pool of instances to be used at a later date.
    */
   public final void release()
   {
       // Only exact ClearAll instances are pooled; subclasses are never queued. The contains call
       // with false compares by identity, so a repeated release adds the object only once.
       if (instanceQueue.size() == 0 && this.getClass() == ClearAll.class)
       {
           instanceQueue.add(this);
       }
       else if (!instanceQueue.contains(this, false) && this.getClass() == ClearAll.class)
       {
           instanceQueue.add(this);
       }
   }

   /**
   * Empty constructor. No initialization of attributes.
   */
   public ClearAll()
   {
   }

   /**
    * Copy Constructor.
    * Performs a Deep Copy of the passed in object.
    * @param otherObj the object to Deep Copy
    */
   ClearAll(ClearAll otherObj)
   {
       // A null source is rejected with IllegalArgumentException rather than yielding an empty
       // copy.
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
     public boolean equals(ClearAll other)
     {
     // Two ClearAll objects compare equal when their text matches. A null argument gives false.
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
         // Every instance hashes to the same constant, which stays consistent with equals.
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
         // The existing buffer is reused rather than reallocated. No validation is done, and a
         // null value appends the four characters "null".
         if (text.length() > 0)
         {
             text.setLength(0);
         }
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
    * Only the element name and text are written. The tag carries no attributes, so the serialized
    * form of every ClearAll differs only in its text.
    */
   public final void toXML(StringBuffer retStringBuffer)
   {
       // First write out the start of the element.
       retStringBuffer.append("<");
       retStringBuffer.append("clearAll");

       // Close tag.
       retStringBuffer.append(">");

       // Now write text version values (if there are any) of the element.
       if (text != null)
       {
           // The stored text goes between the tags, escaped. An empty buffer gives
           // "<clearAll></clearAll>".
           XmlEscape.append(retStringBuffer, text.toString());
       }

       retStringBuffer.append("</clearAll>");

   }
}// ClearAll
