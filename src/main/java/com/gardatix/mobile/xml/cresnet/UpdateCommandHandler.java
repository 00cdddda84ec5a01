/*
 * Handles SAX events while an updateCommand element is parsed, filling a given UpdateCommand and
 * its clearAll, endOfUpdate and updateRequest children. On each child start tag it creates the
 * child through ObjectFactory and attaches it at once. On the matching end tag it sets the child's
 * text from the collected characters and attaches it again. On the closing updateCommand tag, end
 * stores the remaining text, reports the result to any listener and gives the reader back to the
 * parent handler.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateCommandHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {
    private Locator mLocator;

    @Override
    public void setDocumentLocator(final Locator locator) {
        mLocator = locator;
    }

    private UpdateCommand curElement;
    /**
     * Characters collected since the last element boundary. Only the first textLen entries count,
     * and characters() reallocates the array to exactly that length.
     */
    private char[] text;
    private int textLen;
    private ClearAll curClearAll;
    private EndOfUpdate curEndOfUpdate;
    private UpdateRequest curUpdateRequest;
 
 private java.lang.String chosenName = null;
 private ObjectArrayList path;
 private Hashtable params;
 
 private DefaultHandler parent;
 private XMLReader parser;
 private InputSource inputSource;
 
 /**
  * Starts with a 16-char buffer. curElement must be non-null or IllegalArgumentException is
  * thrown.
  */
 public UpdateCommandHandler(final UpdateCommand curElement, final InputSource inputSource, final ObjectArrayList path, final Hashtable params, final Attributes attributes, final XMLReader parser, final DefaultHandler parent) throws SAXException {
  if (curElement == null) {
   throw new IllegalArgumentException("curElement is null");
  }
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
  * Rebinds the handler to a new element and parser for reuse. It keeps the old text array, the
  * child references and the value listener, and resets only the text length.
  */
 public final void init(final UpdateCommand curElement, final InputSource inputSource, final ObjectArrayList path, final Hashtable params, final Attributes attributes, final XMLReader parser, final DefaultHandler parent) throws SAXException {
  if (curElement == null) {
   throw new IllegalArgumentException("curElement is null");
  }
  this.path = path;
  this.params = params;
  this.parent = parent;
  this.parser = parser;
  this.inputSource = inputSource;
  this.curElement = curElement;
  this.textLen = 0;
 }
 
 
 private IValueChangeListener valueChangeListener;
 public final void setValueChangeListener(final IValueChangeListener valueChangeListener) {
  this.valueChangeListener = valueChangeListener;
 }
 
 /**
  * Attaches a child reported from elsewhere to curElement according to its runtime type. Objects
  * of other types are ignored.
  */
 public final void onValueChange(final Object value) {
  if(value instanceof ClearAll) {
   updateClearAll((ClearAll)value);
  }
  if(value instanceof EndOfUpdate) {
   updateEndOfUpdate((EndOfUpdate)value);
  }
  if(value instanceof UpdateRequest) {
   updateUpdateRequest((UpdateRequest)value);
  }
 
 }
 
 
 public final void start(final Attributes attributes) throws SAXException {
 }
 
 
 /**
  * Non-empty text replaces curElement with whatever ObjectFactory.createUpdateCommand returns for
  * it before the text is set, so the listener receives that object. With empty text the original
  * instance is kept and its text is set to the empty string.
  */
 public final void end() throws SAXException {
  final java.lang.String value;
  value = getText();
  
  if(curElement != null && value != null && value.length() > 0) {
    curElement = ObjectFactory.createUpdateCommand(curElement);
  }
  
  try {
   curElement.setElementText(value);
  } catch(final NumberFormatException e) {
   throwLocationWrappedSaxException(e, "updateCommand", null, value);
  }
  
  if(valueChangeListener != null) {
   valueChangeListener.onValueChange(curElement);
  }
  
 }
 
 
 /**
  * Attaches the new child before its text is known, so curElement holds it even if the end tag
  * never arrives.
  */
 public final void startClearAll(final Attributes attributes) throws SAXException {
  updateClearAll(curClearAll);
 }
 
 public final void updateClearAll(final ClearAll child) {
  curElement.setClearAll(child);
 }
 
 public final void endClearAll() throws SAXException {
  final java.lang.String value;
  value = getText();
  try {
   curClearAll.setElementText(value);
  } catch(final NumberFormatException e) {
   throwLocationWrappedSaxException(e, "updateCommand", null, value);
  }
  
  // Resetting the length here keeps this child's text from being counted again as updateCommand
  // text in end().
  textLen = 0;
  
  updateClearAll(curClearAll);
 }
 
 
 public final void startEndOfUpdate(final Attributes attributes) throws SAXException {
  updateEndOfUpdate(curEndOfUpdate);
 }
 
 public final void updateEndOfUpdate(final EndOfUpdate child) {
  curElement.setEndOfUpdate(child);
 }
 
 public final void endEndOfUpdate() throws SAXException {
  final java.lang.String value;
  value = getText();
  try {
   curEndOfUpdate.setElementText(value);
  } catch(final NumberFormatException e) {
   throwLocationWrappedSaxException(e, "updateCommand", null, value);
  }
  
  textLen = 0;
  
  updateEndOfUpdate(curEndOfUpdate);
 }
 
 
 public final void startUpdateRequest(final Attributes attributes) throws SAXException {
  updateUpdateRequest(curUpdateRequest);
 }
 
 public final void updateUpdateRequest(final UpdateRequest child) {
  curElement.setUpdateRequest(child);
 }
 
 public final void endUpdateRequest() throws SAXException {
  final java.lang.String value;
  value = getText();
  try {
   curUpdateRequest.setElementText(value);
  } catch(final NumberFormatException e) {
   throwLocationWrappedSaxException(e, "updateCommand", null, value);
  }
  
  textLen = 0;
  
  updateUpdateRequest(curUpdateRequest);
 }
 
 
 /**
  * Builds a new string from the first textLen characters, and returns an empty string when nothing
  * was collected.
  */
 public final java.lang.String getText() throws SAXException {
  return new java.lang.String(this.text, 0, this.textLen);
 }
 
 
 @Override
 public final void startElement(final java.lang.String uri, final java.lang.String localName, final java.lang.String qName, final Attributes attributes) throws SAXException {
  // Uses localName when the parser supplies one, as a namespace-aware reader does, and falls back
  // to qName otherwise. Resetting textLen discards text collected before a child's start tag.
  chosenName = null;
  
  if (localName != null && localName.length() > 0) {
   chosenName = localName;
  } else {
   chosenName = qName;
  }
  
  textLen = 0;
  
  if(chosenName.equals("clearAll")) {
   curClearAll = ObjectFactory.createClearAll();
   startClearAll(attributes);
  }
  if(chosenName.equals("endOfUpdate")) {
   curEndOfUpdate = ObjectFactory.createEndOfUpdate();
   startEndOfUpdate(attributes);
  }
  if(chosenName.equals("updateRequest")) {
   curUpdateRequest = ObjectFactory.createUpdateRequest();
   startUpdateRequest(attributes);
  }
 }
 
 
 @Override
 public final void endElement(final java.lang.String uri, final java.lang.String localName, final java.lang.String qName) throws SAXException {
  final java.lang.String chosenName;
  if (localName != null && localName.length() > 0) {
   chosenName = localName;
  } else {
   chosenName = qName;
  }
  
  if(chosenName.equals("updateCommand")) {
   end();
 
    // Hands later events back to the parent handler, which ends this handler's part in the parse.
    parser.setContentHandler(parent);
  }
  if(chosenName.equals("clearAll")) {
   endClearAll();
  }
  if(chosenName.equals("endOfUpdate")) {
   endEndOfUpdate();
  }
  if(chosenName.equals("updateRequest")) {
   endUpdateRequest();
  }
 }
 
 
 @Override
 public final void characters(final char[] ch, final int start, final int length) throws SAXException {
  if (length > 0) {
            final char[] existingText = this.text;
            // SAX may split one text run into several calls, so each call appends. For example,
            // textLen 3 plus a 4-char chunk gives a new 7-char array with the old 3 characters
            // copied first.
            this.text = new char[this.textLen + length];
            System.arraycopy(existingText, 0, this.text, 0, this.textLen);
            System.arraycopy(ch, start, this.text, this.textLen, length);
            
            textLen += length;
          }
 }
 
 
 private final void throwLocationWrappedSaxException(final Exception e, final java.lang.String elementName, final java.lang.String attributeName, final java.lang.String problemValue) throws SAXException {
 
     if (mLocator == null) {
          throw new SAXException(e);
     }
 
     final StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
 
     if(elementName != null) {
         location.append(" on element '");
         location.append(elementName);
         location.append("'");
     }
 
     if(attributeName != null) {
         location.append(" for attribute '");
         location.append(attributeName);
         location.append("'");
     }
 
     if(problemValue != null) {
         location.append(" with value '");
         location.append(problemValue);
         location.append("'");
     }
 
     location.append(" at line ");
     location.append(mLocator.getLineNumber());
 
     throw new SAXException(location.toString(), e);
 }
}
