/*
 * Holds a status element whose text must parse as the integer 2, 1 or 0, with a static pool of
 * reusable instances and XML output. Both setters overwrite the buffered text before validating
 * it, so a rejected value stays stored when the exception propagates. Pooled instances keep their
 * old text because initialize does nothing.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Status implements Serializable
{
 private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
 /**
  * Built once by the static block. Every validation failure message ends with this text, which
  * lists 2, 1 and 0.
  */
 private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES;
 
 private StringBuffer text;
 
 static {
  StringBuffer allowedValuesBuffer = new StringBuffer("Only the following values are allowed: ");
  allowedValuesBuffer.append("2");
  allowedValuesBuffer.append(" ");
  allowedValuesBuffer.append("1");
  allowedValuesBuffer.append(" ");
  allowedValuesBuffer.append("0");
  allowedValuesBuffer.append(" ");
  ALLOWED_ELEMENT_TEXT_VALUES = allowedValuesBuffer.toString();
 }
 
 
 public final void initialize() {
 }
 
 static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
 
 /**
  * Returns null when the pool is empty. Otherwise it removes and returns the oldest released
  * instance.
  */
 public static Status getInstance() {
  Status retVal = null;
         if (instanceQueue.size() > 0) {
             retVal = (Status) instanceQueue.get(0);
             instanceQueue.remove(0);
         }
         return retVal;
 }
 
 public final void release() {
  // Return this instance to the pool unless it is already queued
  if (instanceQueue.size() == 0) {
            if (Status.class == getClass()) {
                instanceQueue.add(this);
                return;
            }
       }
       // The false argument makes contains compare by identity. This matters because equals treats
       // every Status as equal to every other.
       if (!instanceQueue.contains(this, false)) {
        if (Status.class == getClass()) {
            instanceQueue.add(this);
        }
       }
 }
 public Status() {
  this.text = new StringBuffer();
 }
 
 Status(final Status copyFrom) {
  if (copyFrom == null) {
   throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
  }
  this.text = new StringBuffer(copyFrom.text.toString());
 }
 
    /**
     * Any two non-null Status objects are equal whatever their text, which is consistent with the
     * constant hashCode.
     */
    public boolean equals(Status otherObject) {
        if (this == otherObject) {
            return true;
        }
        
        return (otherObject instanceof Status) ;
    }
    
    public int hashCode() {
        int result = 23;
        return result;
    }
 
 final void clear() {
 }
 
 public final java.lang.String getElementText() {
  return text.toString();
 }
 public final void setElementText(final java.lang.String value) {
  if (text.length() > 0) {
   text.setLength(0);
  }
  
  text.append(value);
  
  validateElementText();
 }
 
 
 public final long getElementTextAsLong() {
   return Long.parseLong(text.toString());
 }

 public final void setElementTextAsLong(final long value) {
  if (text.length() > 0) {
   text.setLength(0);
  }
  
  text.append(value);
  
  validateElementText();
 }
 
 
 /**
  * Empty or non-numeric text makes Long.parseLong throw NumberFormatException before any
  * comparison. Numeric text other than 2, 1 or 0, such as "5", throws InvalidElementTextException
  * quoting '5'.
  */
 private final boolean validateElementText() {
  if(((Long.parseLong("2") != Long.parseLong(text.toString())) &&
    (Long.parseLong("1") != Long.parseLong(text.toString())) &&
    (Long.parseLong("0") != Long.parseLong(text.toString())))) {
   
   throw new Parser.InvalidElementTextException("Invalid element text '" + text.toString() + "' " + ALLOWED_ELEMENT_TEXT_VALUES);
  }
  
  return true;
 }
 
 public final void toXML(StringBuffer retStringBuffer) {
     
     retStringBuffer.append("<status");
     retStringBuffer.append(">");
     if (this.text != null) {
       XmlEscape.append(retStringBuffer, this.text.toString());
      }
     retStringBuffer.append("</status>");
     
 }
}
