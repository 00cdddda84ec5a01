/*
 * Parses one analogMacro element through SAX and fills an AnalogMacro from it. While active it is
 * the reader's content handler. On an onAnalogMatch start tag it builds the child, reads the
 * child's value attribute, attaches the child, and hands control to an OnAnalogMatchHandler, which
 * reports the finished child back through onValueChange. On the analogMacro end tag it stores the
 * collected text, passes the element to its own listener, and makes the parent handler current
 * again.
 */
package com.gardatix.mobile.xml.simulation;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AnalogMacroHandler extends DefaultHandler implements IValueChangeListener,IValueChangeNotifier {
   private ObjectArrayList path;
   private XMLReader parser;
   private InputSource inputSource;
   private DefaultHandler parent;
   private IValueChangeListener valueChangeListener;
   private Hashtable params;
   private Locator mLocator;
   /**
    * Only the first textLen characters of text are valid; the array can be longer after reuse.
    */
   private char[] text;
   private int textLen;
   private String chosenName = null;
   private AnalogMacro curElement;
   private OnAnalogMatch curOnAnalogMatch;
   /**
    * Created on the first onAnalogMatch and reused through init for each later one.
    */
   private OnAnalogMatchHandler onAnalogMatchHandler;
   public void setDocumentLocator(Locator l) {
      mLocator = l;
   }

   public AnalogMacroHandler(AnalogMacro curElement,InputSource inputSource,ObjectArrayList path,Hashtable params,Attributes attributes,XMLReader parser,DefaultHandler parent) 
      throws SAXException {
      super();
         if(curElement == null)
            throw new IllegalArgumentException("curElement is null");
         this.path = path;
         this.params = params;
         this.parent = parent;
         this.parser = parser;
         this.inputSource = inputSource;
         this.curElement = curElement;
         this.text = new char[16];
         this.textLen = 0;
   }

   /**
    * Prepares the handler for reuse; the text array is kept and only textLen is zeroed, so the
    * next characters call starts over.
    */
   public final void init(AnalogMacro curElement,InputSource inputSource,ObjectArrayList path,Hashtable params,Attributes attributes,XMLReader parser,DefaultHandler parent) 
         throws SAXException {
         if(curElement == null)
            throw new IllegalArgumentException("curElement is null");
         this.path = path;
         this.params = params;
         this.parent = parent;
         this.parser = parser;
         this.inputSource = inputSource;
         this.curElement = curElement;
         this.textLen = 0;
   }
   public final void setValueChangeListener(IValueChangeListener v) {
      valueChangeListener = v;
   }
   /**
    * Called back by the child handler; any value that is not an OnAnalogMatch is ignored.
    */
   public final void onValueChange(Object value) {
      if(value instanceof OnAnalogMatch){
      updateOnAnalogMatch((OnAnalogMatch)value);
      }
   }
   public final void start(Attributes attributes) throws SAXException {
   }

   /**
    * The text is whatever characters arrived since the most recent startElement. When it is
    * non-empty, the handler first switches to the object that ObjectFactory.createAnalogMacro
    * returns for the current element, and that object receives the text and goes to the listener.
    */
   public final void end() throws SAXException {
      String value = getText();
      if (curElement != null && value != null && value.length() > 0) {
         curElement = ObjectFactory.createAnalogMacro( curElement );
      }
      try{
         curElement.setElementText(value);
      } catch(java.lang.NumberFormatException e){
         throwLocationWrappedSaxException(e,"analogMacro",null,value);
      } 
      if(valueChangeListener != null)
         valueChangeListener.onValueChange(curElement);
   }



   public final void startOnAnalogMatch(Attributes attributes) throws SAXException {
       try{

      // A missing value attribute gives null, which the String setter ignores; a non-numeric value
      // becomes a SAXException that names the attribute.
      curOnAnalogMatch.setValueField(attributes.getValue( "value" ));

       } catch(java.lang.NumberFormatException e){
         throwLocationWrappedSaxException(e,"analogMacro","value", attributes.getValue( "value" ));
      } 

      // The child is attached before its contents are parsed; the child handler's later
      // onValueChange call attaches it again.
      updateOnAnalogMatch(curOnAnalogMatch);
   }


   public final void updateOnAnalogMatch(OnAnalogMatch child){
      curElement.setOnAnalogMatch(child);
   }


   public final String getText() throws SAXException {
      return new String(text, 0, textLen);
   }

   public final void startElement (String namespaceURI, String localName,String qName, Attributes atts)
      throws SAXException
      {
         this.chosenName = null;
         if ((localName != null) && (localName.length() > 0)) {
            this.chosenName = localName;
         } else {
            this.chosenName = qName;
         }
         // Resetting textLen here drops any text collected before a start tag.
         this.textLen = 0;
         if(chosenName.equals("onAnalogMatch")){
            curOnAnalogMatch = ObjectFactory.createOnAnalogMatch();
            startOnAnalogMatch(atts);
            // The child handler must be current before the parser reads on, because the next
            // events belong to onAnalogMatch; passing this as its parent lets it hand control back
            // when that element ends.
            if(onAnalogMatchHandler == null)
               onAnalogMatchHandler = new OnAnalogMatchHandler(curOnAnalogMatch,inputSource,path,params,atts,parser,this);
            else
               onAnalogMatchHandler.init(curOnAnalogMatch,inputSource,path,params,atts,parser,this);
            onAnalogMatchHandler.setValueChangeListener(this);
            onAnalogMatchHandler.setDocumentLocator(mLocator);
            parser.setContentHandler(onAnalogMatchHandler);
         }
      }


      public final void endElement(String namespaceURI, String localName,
         String qName) throws SAXException {
         String chosenName;
         
         if ((localName != null) && (localName.length() > 0)) {
            chosenName = localName;
         } else {
            chosenName = qName;
         }
         
         // Only the element's own end tag finishes it; any other end tag that reaches this handler
         // is ignored.
         if(chosenName.equals("analogMacro")){
            end();
            parser.setContentHandler(parent);
         }
      }

      public final void characters(char[] ch, int start, int length)
         throws SAXException
         {
            // Each call allocates an array of exactly the combined length: 3 stored characters
            // plus 4 new ones give 7, with the old characters first and the new ones copied in at
            // offset 3.
            if(length > 0) {
               char[] existingText = text;
               text = new char[textLen + length];
               System.arraycopy(existingText, 0, text, 0, textLen);
               System.arraycopy(ch, start, text, textLen, length);
               textLen += length;
            }
         }
   private final void throwLocationWrappedSaxException(Exception e, String fName, String aName, String str) throws SAXException {
      if (mLocator == null) {
         throw new SAXException(e);
      } else {
         StringBuffer msg = new StringBuffer(e.getClass().getSimpleName());
         if(fName != null) {
            msg.append(" on element '");
            msg.append(fName);
            msg.append("'");
         }
         if(aName != null){
            msg.append(" for attribute '");
            msg.append(aName);
            msg.append("'");
         }
         if(str != null){
            msg.append(" with value '");
            msg.append(str);
            msg.append("'");
         }
         msg.append(" at line ");
         msg.append(mLocator.getLineNumber());
         throw new SAXException(msg.toString(),e);
      }
   }
}
