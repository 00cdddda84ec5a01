/*
 * Holds the data for a macro element: its text plus three child lists of analog, digital and
 * serial macros, written back out by toXML. The lists stay null until an add, clear or copy
 * creates them, so every reader checks for null. release() gives the object and its children back
 * and puts it into a static queue that getInstance hands out first-in, first-out. The copy
 * constructor builds a deep copy by copying each child, while equals and hashCode look only at the
 * lists.
 */
package com.gardatix.mobile.xml.simulation;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Macro implements Serializable
{
  private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  
  /**
   * The add methods put only the matching type in these lists, but the setAll methods accept any
   * list, which is why toXML checks each element's type.
   */
  private ObjectArrayList myAnalogMacroList;
  private ObjectArrayList myDigitalMacroList;
  private ObjectArrayList mySerialMacroList;
  private StringBuffer text = new StringBuffer();
  
  /**
   * Empties the lists that exist but keeps them; null lists stay null and the text is not touched.
   */
  public final void initialize() {
    if ( myAnalogMacroList != null )
      myAnalogMacroList.clear();
    if ( myDigitalMacroList != null )
      myDigitalMacroList.clear();
    if ( mySerialMacroList != null )
      mySerialMacroList.clear();        
  }
  
  /**
   * A pool shared by all instances, holding Macros given back through release().
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
  /**
   * Takes the oldest pooled object, or returns null when the pool is empty, so callers must be
   * ready to construct one. A pooled object has null lists but still holds its old text.
   */
  public static Macro getInstance() {
    Macro retVal = null;
    if (instanceQueue.size()>0) {
      retVal = (Macro)instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  }
    
  public final void release() {
    // Only exact Macro objects are pooled, never subclasses, and Colt's contains with false
    // compares by identity, so one object is never queued twice.
    if (instanceQueue.size()== 0 && getClass() == Macro.class)
      instanceQueue.add(this);
    else if (!instanceQueue.contains( this, false) && getClass() == Macro.class)
      instanceQueue.add(this);
    
    // Children are released before the list is dropped, so the whole subtree goes back to the
    // pools.
    if (myAnalogMacroList != null) {
      int size = myAnalogMacroList.size();
      for (int i = 0; i < size; i++) {
        AnalogMacro child = (AnalogMacro)myAnalogMacroList.get(i);
        if (child != null)
          child.release();
      }    
      myAnalogMacroList = null;
    }
            
    if (myDigitalMacroList != null) {
      int size = myDigitalMacroList.size();
      for (int i = 0; i < size; i++) {
        ((DigitalMacro)myDigitalMacroList.get(i)).release();
      }    
      myDigitalMacroList = null;
    }
            
    if (mySerialMacroList != null) {
      int size = mySerialMacroList.size();
      for (int i = 0; i < size; i++) {
        ((SerialMacro)mySerialMacroList.get(i)).release();
      }    
      mySerialMacroList = null;
    }
            
  }
  

  
  /**
   * Leaves all three lists null and the text empty.
   */
  public Macro() {
    
    super();
    
    return;
  }
  

  
  
  /**
   * The result always has non-null lists: a source list that is null becomes an empty list, and
   * each child is copied through its own copy constructor.
   */
  Macro(Macro value) {
    
    super();
    
    if(value == null) { throw new IllegalArgumentException("A null value was passed to the copy constructor"); }
    
    this.text = new StringBuffer(value.text.toString());
    
    this.myAnalogMacroList = new ObjectArrayList();
    if (value.myAnalogMacroList != null)
    {
      int size = value.myAnalogMacroList.size();
      for (int i = 0; i < size; i++)
      {
        this.myAnalogMacroList.add(new AnalogMacro((AnalogMacro)value.myAnalogMacroList.get(i)));
      }
    }
    
    this.myDigitalMacroList = new ObjectArrayList();
    if (value.myDigitalMacroList != null)
    {
      int size = value.myDigitalMacroList.size();
      for (int i = 0; i < size; i++)
      {
        this.myDigitalMacroList.add(new DigitalMacro((DigitalMacro)value.myDigitalMacroList.get(i)));
      }
    }
    
    this.mySerialMacroList = new ObjectArrayList();
    if (value.mySerialMacroList != null)
    {
      int size = value.mySerialMacroList.size();
      for (int i = 0; i < size; i++)
      {
        this.mySerialMacroList.add(new SerialMacro((SerialMacro)value.mySerialMacroList.get(i)));
      }
    }
    
    return;
  }
  

  
  /**
   * Same reference gives true; null or another type gives false. Each list pair matches only if
   * both exist, have the same size and hold equal elements in order, so two null lists compare
   * unequal. The text is not compared.
   */
  public boolean equals(Macro inObject) {
    
    boolean equals = true;
    
    if(!(this == inObject)) {
      
      if ( !( inObject instanceof Macro ) )
      {
        equals = false;
      }
      else
      {
        Macro other = ( Macro )inObject;
        
        
        boolean boolResultAnalogMacroList = true;
        
        if (myAnalogMacroList != null && other.myAnalogMacroList != null) {
          
          if (!(myAnalogMacroList != null && other.myAnalogMacroList != null)
              || myAnalogMacroList.size() == other.myAnalogMacroList.size())
          {
            
            int size = other.myAnalogMacroList.size();
            for (int i = 0; i < size; i++)
            {
              if (!EqualsUtil.areEqual(myAnalogMacroList.get(i), other.myAnalogMacroList.get(i)))
              {
                boolResultAnalogMacroList = false;
                break;
              }
            }         
          }
          else
          {
            boolResultAnalogMacroList = false;
          }
          
        }
        else
        {
          boolResultAnalogMacroList = false;
        }
        
        
        
        boolean boolResultDigitalMacroList = true;
        
        if (myDigitalMacroList != null && other.myDigitalMacroList != null) {
          
          if (!(myDigitalMacroList != null && other.myDigitalMacroList != null)
              || myDigitalMacroList.size() == other.myDigitalMacroList.size())
          {
            
            int size = other.myDigitalMacroList.size();
            for (int i = 0; i < size; i++)
            {
              if (!EqualsUtil.areEqual(myDigitalMacroList.get(i), other.myDigitalMacroList.get(i)))
              {
                boolResultDigitalMacroList = false;
                break;
              }
            }         
          }
          else
          {
            boolResultDigitalMacroList = false;
          }
          
        }
        else
        {
          boolResultDigitalMacroList = false;
        }
        
        
        
        boolean boolResultSerialMacroList = true;
        
        if (mySerialMacroList != null && other.mySerialMacroList != null) {
          
          if (!(mySerialMacroList != null && other.mySerialMacroList != null)
              || mySerialMacroList.size() == other.mySerialMacroList.size())
          {
            
            int size = other.mySerialMacroList.size();
            for (int i = 0; i < size; i++)
            {
              if (!EqualsUtil.areEqual(mySerialMacroList.get(i), other.mySerialMacroList.get(i)))
              {
                boolResultSerialMacroList = false;
                break;
              }
            }         
          }
          else
          {
            boolResultSerialMacroList = false;
          }
          
        }
        else
        {
          boolResultSerialMacroList = false;
        }
        
        
        equals =  boolResultAnalogMacroList &&  boolResultDigitalMacroList &&  boolResultSerialMacroList;
      }
      
    }
    
    return equals;
  }
  
  public int hashCode() {
    
    // Starts at 23 and folds in each child of the analog, digital and serial lists in that order.
    // Null lists add nothing, and the text is ignored, in line with equals.
    int result = 23;
    
    if (myAnalogMacroList != null) {
      
      int size = myAnalogMacroList.size();
      for (int i = 0; i < size; i++) {
        result = HashCodeUtil.hash(result, myAnalogMacroList.get(i));
      }    
    }        
    if (myDigitalMacroList != null) {
      
      int size = myDigitalMacroList.size();
      for (int i = 0; i < size; i++) {
        result = HashCodeUtil.hash(result, myDigitalMacroList.get(i));
      }    
    }        
    if (mySerialMacroList != null) {
      
      int size = mySerialMacroList.size();
      for (int i = 0; i < size; i++) {
        result = HashCodeUtil.hash(result, mySerialMacroList.get(i));
      }    
    }        

    return result;
  }
  
  /**
   * Unlike initialize(), this installs new empty lists, so any list a caller got earlier from
   * getAll keeps its contents.
   */
  final void clear() {
    
    
    myAnalogMacroList = new ObjectArrayList();
    
    
    
    myDigitalMacroList = new ObjectArrayList();
    
    
    
    mySerialMacroList = new ObjectArrayList();
    
    
    return;
  }
  
  
  
  public final String getElementText() {
    return text.toString();
  }
  
  public final void setElementText(String s) {
    // Replaces the text rather than appending to it; passing null stores the text "null", as
    // StringBuffer.append does.
    if (text.length()>0) text.setLength(0);
    text.append(s);
  }

  private final boolean validateElementText() {
    return true;
  }
  
  
  
  /**
   * Returns the live list, not a copy, and may return null.
   */
  public final ObjectArrayList getAllAnalogMacro() {
    
    ObjectArrayList ret;
    ret = myAnalogMacroList;
    return ret;
  }
  
  /**
   * Stores the caller's list itself, so the caller's later changes show up here.
   */
  public final void setAllAnalogMacro( ObjectArrayList input ) {
    
    
    myAnalogMacroList = input;
    
    return;
  }
  
  /**
   * Creates the list on first use; duplicates are allowed.
   */
  public final void addAnalogMacro( AnalogMacro value ) {
    
    
    if (myAnalogMacroList == null) {
      myAnalogMacroList = new ObjectArrayList(); 
    }
    myAnalogMacroList.add(value);
    
    return;
  }
  
  public final void removeAnalogMacro( AnalogMacro value ) {
    
    
    if (myAnalogMacroList != null) {
      // Colt's indexOf with false matches by identity, so only the first entry that is this exact
      // object is removed. A missing object or a null list does nothing.
      int index = myAnalogMacroList.indexOf(value, false);
      if (index > -1) {
        myAnalogMacroList.remove(index);
      }
    }
    
    return;
  }
  
  
  
  public final ObjectArrayList getAllDigitalMacro() {
    
    ObjectArrayList ret;
    ret = myDigitalMacroList;
    return ret;
  }
  
  public final void setAllDigitalMacro( ObjectArrayList input ) {
    
    
    myDigitalMacroList = input;
    
    return;
  }
  
  public final void addDigitalMacro( DigitalMacro value ) {
    
    
    if (myDigitalMacroList == null) {
      myDigitalMacroList = new ObjectArrayList(); 
    }
    myDigitalMacroList.add(value);
    
    return;
  }
  
  public final void removeDigitalMacro( DigitalMacro value ) {
    
    
    if (myDigitalMacroList != null) {
      int index = myDigitalMacroList.indexOf(value, false);
      if (index > -1) {
        myDigitalMacroList.remove(index);
      }
    }
    
    return;
  }
  
  
  
  public final ObjectArrayList getAllSerialMacro() {
    
    ObjectArrayList ret;
    ret = mySerialMacroList;
    return ret;
  }
  
  public final void setAllSerialMacro( ObjectArrayList input ) {
    
    
    mySerialMacroList = input;
    
    return;
  }
  
  public final void addSerialMacro( SerialMacro value ) {
    
    
    if (mySerialMacroList == null) {
      mySerialMacroList = new ObjectArrayList(); 
    }
    mySerialMacroList.add(value);
    
    return;
  }
  
  public final void removeSerialMacro( SerialMacro value ) {
    
    
    if (mySerialMacroList != null) {
      int index = mySerialMacroList.indexOf(value, false);
      if (index > -1) {
        mySerialMacroList.remove(index);
      }
    }
    
    return;
  }
  
  
  /**
   * Writes "<macro>" with no attributes, the escaped text, then the analog, digital and serial
   * children in that order, and "</macro>". For example, text "a" with one digital child gives
   * "<macro>a", that child's XML and then "</macro>". Entries that are null or of the wrong type
   * are skipped.
   */
  public final void toXML(StringBuffer retStringBuffer) {
    
    
    retStringBuffer.append("<macro");
    
    
    retStringBuffer.append(">");
    
    if (text != null)
    {
      XmlEscape.append(retStringBuffer, text.toString());
    }
        
    if (myAnalogMacroList != null) {
      int size = myAnalogMacroList.size();
      for (int i = 0; i < size; i++) {
        Object curObj = myAnalogMacroList.get(i);
        if (curObj instanceof AnalogMacro)
          ((AnalogMacro)curObj).toXML(retStringBuffer);
      }
    }
            
    if (myDigitalMacroList != null) {
      int size = myDigitalMacroList.size();
      for (int i = 0; i < size; i++) {
        Object curObj = myDigitalMacroList.get(i);
        if (curObj instanceof DigitalMacro)
          ((DigitalMacro)curObj).toXML(retStringBuffer);
      }
    }
            
    if (mySerialMacroList != null) {
      int size = mySerialMacroList.size();
      for (int i = 0; i < size; i++) {
        Object curObj = mySerialMacroList.get(i);
        if (curObj instanceof SerialMacro)
          ((SerialMacro)curObj).toXML(retStringBuffer);
      }
    }
            
    retStringBuffer.append("</macro>");
    
  }
  
}
