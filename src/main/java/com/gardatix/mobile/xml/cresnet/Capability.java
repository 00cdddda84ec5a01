package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
* Implementation of XSD ElementDeclaration xml->capability
* <pre>
*&lt;xs:element name="capability"&gt;
*   &lt;xs:annotation&gt;
*       &lt;xs:documentation&gt;Represents all capabilities that the product supports.&lt;/xs:documentation&gt;
*   &lt;/xs:annotation&gt;
*   &lt;xs:complexType&gt;
*       &lt;xs:sequence&gt;
*           &lt;xs:element name="nativeSupport" type="NativeSupport" minOccurs="0" maxOccurs="unbounded"&gt;
*               &lt;xs:annotation&gt;
*                   &lt;xs:documentation&gt;Protocol specific messaging&lt;/xs:documentation&gt;
*               &lt;/xs:annotation&gt;
*           &lt;/xs:element&gt;
*       &lt;/xs:sequence&gt;
*   &lt;/xs:complexType&gt;
*&lt;/xs:element&gt;
* </pre>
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
public class Capability implements Serializable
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
    * attribute nativeSupport: XS Element: Provides support for IP command messaging
    */
   private NativeSupport myNativeSupport;

   /**
    * Resets the attributes to their default values.
    */
   public final void initialize()
   {
   // The child and the element text are both reset here.
   this.myNativeSupport = null; // Set to the default value specified here;
   this.text.setLength(0);
   }

   /**
    * Obtain an instance of this from the pool.
    * @return An instance for immediate use.
    */
   public static Capability getInstance()
   {
       // Returns null when the pool is empty, so callers must be ready to construct their own
       // instance. Pooled instances are handed out oldest first, from index 0.
       Capability retVal = null;
       if (instanceQueue.size() > 0)
       {
           retVal = (Capability)instanceQueue.get(0);
           instanceQueue.remove(0);
       }
       return retVal;
   }

   /**
    * Return this to a pool of instances to be used at a later date.
    */
   public final void release()
   {
       // Only exact Capability instances are pooled, never subclasses. The contains call with
       // false compares by identity, so releasing the same object twice adds it only once. The
       // empty-pool branch just skips that scan.
       if (instanceQueue.size() == 0 && this.getClass() == Capability.class)
       {
           instanceQueue.add(this);
       }
       else if (!instanceQueue.contains(this, false) && this.getClass() == Capability.class)
       {
           instanceQueue.add(this);
       }
       // Releasing cascades to the child NativeSupport. The field itself is left set, and only
       // initialize or clear resets it.
       if (myNativeSupport != null)
       {
           myNativeSupport.release();
       }
   }

   /**
   * Empty constructor. No initialization of attributes.
   */
   public Capability()
   {
   }

   /**
    * Copy Constructor.
    * Performs a Deep Copy of the passed in object.
    * @param otherObj the object to Deep Copy
    */
   Capability(Capability otherObj)
   {
       // A null source is rejected rather than producing an empty copy.
       if (otherObj == null)
       {
           throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
       }
       // Attribute Copy for element text

       this.text = new StringBuffer(otherObj.text.toString());

       // Copy each attribute which is an XS Element.
       if (otherObj.myNativeSupport != null)
       {
           // The child is copied through its own copy constructor, so the two objects share no
           // mutable state. A null child stays null.
           this.myNativeSupport = new NativeSupport(otherObj.myNativeSupport);
       }
   }

     /**
      * Deep equals comparison.
      * Returns true if the other object contains the same attributes and values.
      * @param other the other object to compare to
      * @return true if equal objects
      */
     public boolean equals(Capability other)
     {
     // This overloads rather than overrides Object.equals. Code calling equals(Object) still
     // compares by identity.
     if (this == other)
     {
         return true;
     }
     // Also returns false for null, since instanceof is false for null.
     if (!(other instanceof Capability))
     {
         return false;
     }
     // Only the child is compared; the element text plays no part in equality.
     return EqualsUtil.areEqual(myNativeSupport, other.myNativeSupport);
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
         // Hashes only the child, seeded with 23. This matches equals, which also ignores the
         // text.
         return HashCodeUtil.hash(result, myNativeSupport);
     }

     /**
      * Clear all non-readonly attributes from this object.
      */
     final void clear()
     {
     this.myNativeSupport = null; // Set to the default value specified here;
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
         // The buffer is reused rather than reallocated. A null value appends the four characters
         // "null".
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
    * Returns the XS Attribute Declaration accessed by this method.
    * @return the XS Attribute Declaration accessed by this method.
    */
   public final NativeSupport getNativeSupport()
   {
   return myNativeSupport;
   }

   /**
    * Sets the XS Attribute Declaration accessed by this method.
    * @param value  the XS Attribute Declaration accessed by this method.
    */
   public final void setNativeSupport(NativeSupport value)
   {
   myNativeSupport = value;
   }

   /**
    * Output order is start tag, element text, the child's own XML, then end tag. No attributes are
    * written.
    */
   public final void toXML(StringBuffer retStringBuffer)
   {
       // First write out the start of the element.
       retStringBuffer.append("<");
       retStringBuffer.append("capability");

       // Close tag.
       retStringBuffer.append(">");

       // Now write text version values (if there are any) of the element.
       if (text != null)
       {
           XmlEscape.append(retStringBuffer, text.toString());
       }

       // A null child is omitted entirely rather than written as an empty element.
       if (myNativeSupport != null)
       {
           this.myNativeSupport.toXML(retStringBuffer);
       }
       retStringBuffer.append("</capability>");

   }
}// Capability
