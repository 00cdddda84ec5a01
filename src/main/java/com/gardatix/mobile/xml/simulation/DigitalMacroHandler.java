/*
 * SAX handler that takes over parsing while inside a digitalMacro element and fills a
 * DigitalMacro. Character data is collected into a growing buffer. When an onRising or onFalling
 * child starts, it builds the child object through ObjectFactory, applies its value attribute,
 * attaches it to the current DigitalMacro and passes the parser to a child handler, registering
 * itself as that handler's listener so the finished child returns through onValueChange. On the
 * closing digitalMacro tag it stores the text, notifies its own listener and hands the parser back
 * to the parent handler. Child handlers are built once and reused through init.
 */
package com.gardatix.mobile.xml.simulation;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DigitalMacroHandler extends org.xml.sax.helpers.DefaultHandler implements IValueChangeListener,IValueChangeNotifier {
  private XMLReader parser;
  private InputSource inputSource;
  private org.xml.sax.helpers.DefaultHandler parent;
  private DigitalMacro curElement;
  private String chosenName = null;
  private org.xml.sax.Locator mLocator;
  private Hashtable params;
  /**
   * Holds collected characters; only the first textLen entries are valid, and textLen is reset at
   * every start tag.
   */
  private char[] text;
  private int textLen;
  private OnRisingHandler onRisingHandler = null;
  private OnFallingHandler onFallingHandler = null;
  private OnRising curOnRising = null;
  private OnFalling curOnFalling = null;
  private IValueChangeListener valueChangeListener;
  private ObjectArrayList path;

  public void setDocumentLocator(org.xml.sax.Locator value) {
    mLocator = value;
    return;
  } //setDocumentLocator

  /**
   * Null newInstance throws IllegalArgumentException. The buffer starts at 16 chars only here;
   * init keeps the existing one.
   */
  public DigitalMacroHandler(DigitalMacro newInstance, InputSource in, ObjectArrayList path,java.util.Hashtable par, org.xml.sax.Attributes atts, XMLReader reader, org.xml.sax.helpers.DefaultHandler def) throws SAXException {
    if (null == newInstance) {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = par;
    this.parent = def;
    this.parser = reader;
    this.inputSource = in;
    this.curElement = newInstance;
    this.text = new char[16];
    this.textLen = 0;
  } //DigitalMacroHandler

  /**
   * Rebinds a reused handler to a new element and resets the text length; the listener set earlier
   * stays in place until setValueChangeListener replaces it.
   */
  public final void init(DigitalMacro newInstance, InputSource in, ObjectArrayList path,java.util.Hashtable par, org.xml.sax.Attributes atts, XMLReader reader, org.xml.sax.helpers.DefaultHandler def) throws SAXException {
    if (null == newInstance) {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = par;
    this.parent = def;
    this.parser = reader;
    this.inputSource = in;
    this.curElement = newInstance;
    this.textLen = 0;
  } //init

  public final void setValueChangeListener(IValueChangeListener listener) {
    this.valueChangeListener = listener;
    return;
  } //setValueChangeListener

  /**
   *
   * Handle an object value change event.
   *
   * @param value The object value which the event is for, or if it is not an object a
   *              null value will be passed.
   */
  public final void onValueChange(Object value) {
    // Child handlers report their finished object here; the type decides which slot of curElement
    // it replaces, and objects of other types are ignored.
    if (value instanceof OnRising) {
		updateOnRising((OnRising) value);
	}
	if (value instanceof OnFalling) {
		updateOnFalling((OnFalling) value);
	}
    return;
  } //onValueChange

  public final void start(org.xml.sax.Attributes atts) throws SAXException {

    return;
  } //start

  /**
   * When text was collected, curElement is replaced by what ObjectFactory.createDigitalMacro
   * returns for it before the text is stored. A NumberFormatException is rethrown as a
   * SAXException with the line number, and the listener then receives the final curElement.
   */
  public final void end() throws SAXException {
    String value = getText();

    if (null != this.curElement && value != null && value.length() > 0) {
      this.curElement = ObjectFactory.createDigitalMacro(curElement);
    }
    try {
      curElement.setElementText(value);
    }
    catch(NumberFormatException exc) {
      throwLocationWrappedSaxException(exc, "digitalMacro", null, value);
    }
    if (null != this.valueChangeListener) {
      this.valueChangeListener.onValueChange(curElement);
    }
    return;
  } //end

  /**
   * curOnRising must already exist, which startElement ensures by creating it just before this
   * call. A bad value attribute is reported against element 'digitalMacro' with the attribute name
   * and text.
   */
  public final void startOnRising(org.xml.sax.Attributes atts) throws SAXException {
    try {
      curOnRising.setValueField(atts.getValue("value"));
    }
    catch(NumberFormatException exc) {
      throwLocationWrappedSaxException(exc, "digitalMacro", "value", atts.getValue("value"));
    }

    updateOnRising(curOnRising);

    return;
  }//startOnRising

  public final void updateOnRising(OnRising newInstance) {
    curElement.setOnRising(newInstance);
    return;
  } //updateOnRising

  /**
   * Same steps as startOnRising for the onFalling child; curOnFalling is created by startElement
   * just before.
   */
  public final void startOnFalling(org.xml.sax.Attributes atts) throws SAXException {
    try {
      curOnFalling.setValueField(atts.getValue("value"));
    }
    catch(NumberFormatException exc) {
      throwLocationWrappedSaxException(exc, "digitalMacro", "value", atts.getValue("value"));
    }

    updateOnFalling(curOnFalling);

    return;
  }//startOnFalling

  public final void updateOnFalling(OnFalling newInstance) {
    curElement.setOnFalling(newInstance);
    return;
  } //updateOnFalling

  /**
   * Copies only the valid prefix, so stale characters past textLen never appear.
   */
  public final String getText() throws SAXException {
    return new String(this.text, 0, textLen);
  } //getText

  /**
   * Uses localName when the reader supplies one and falls back to qName when namespace processing
   * leaves it empty.
   */
  public final void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attributes) throws SAXException {

    chosenName = null;

    if (null != localName && localName.length() > 0) {
      chosenName = localName;
    }
    else {
      chosenName = qName;
    }

    // Any start tag discards text collected so far, so only character data after the last child is
    // kept for end().
    this.textLen = 0;
    // Order matters: the object is created and its attributes applied before the child handler
    // gets it, and setContentHandler comes last so the child's remaining events reach the child
    // handler; passing this as parent lets it restore us.
    if (chosenName.equals("onRising")) {
      this.curOnRising = ObjectFactory.createOnRising();
      startOnRising(attributes);

      if (onRisingHandler == null) {
        onRisingHandler = new OnRisingHandler(curOnRising, inputSource, path, params, attributes, parser, this);
      }
      else {
        onRisingHandler.init(curOnRising, inputSource, path, params, attributes, parser, this);
      }
      onRisingHandler.setValueChangeListener(this);
      onRisingHandler.setDocumentLocator(mLocator);
      parser.setContentHandler(onRisingHandler);
    }

    // Other element names fall through both checks and only reset the text.
    if (chosenName.equals("onFalling")) {
      this.curOnFalling = ObjectFactory.createOnFalling();
      startOnFalling(attributes);

      if (onFallingHandler == null) {
        onFallingHandler = new OnFallingHandler(curOnFalling, inputSource, path, params, attributes, parser, this);
      }
      else {
        onFallingHandler.init(curOnFalling, inputSource, path, params, attributes, parser, this);
      }
      onFallingHandler.setValueChangeListener(this);
      onFallingHandler.setDocumentLocator(mLocator);
      parser.setContentHandler(onFallingHandler);
    }
  }//startElement

  /**
   * Child end tags go to the child handlers, so only the closing digitalMacro tag arrives here
   * with work to do.
   */
  public final void endElement(String uri, String localName, String qName) throws SAXException {
    String chosenName = null;
    if (null != localName && localName.length() > 0) {
      chosenName = localName;
    }
    else {
      chosenName = qName;
    }

    if (chosenName.equals("digitalMacro")) {
      // end() runs before the parser is handed back so the parent is notified before it receives
      // further events.
      end();
      parser.setContentHandler(parent);
    }
  } //endElement

  public final void characters(char[] ch, int start, int length) throws SAXException {

    // SAX may split text over several calls, so each call appends. Example: textLen 3 and length 4
    // give a new 7-char array with the old 3 chars then the new 4; the array is sized exactly, so
    // every call reallocates.
    if (length > 0) {
      // grow the buffer and append the new characters
      char[] existingText = text;
      text = new char[textLen + length];
      System.arraycopy(existingText, 0, text, 0, textLen);
      System.arraycopy(ch, start, text, textLen, length);
      textLen = textLen + length;
    }
    return;
  } //characters

  /**
   * A helper method to add the line number to all cases of an SAXException.
   * Since a Locator object is not required to be passed into the XML Reader,
   * the Locator could be null.
   *
   * @exception SAXException
   */
  private final void throwLocationWrappedSaxException(Exception origException,
                                                      String elementName,
                                                      String attributeName,
                                                      String problemValue) throws SAXException {

    // A Locator is optional in SAX, so without one the exception is wrapped with no line
    // information.
    if (null == mLocator) {
      // if there's no Locator object, there's nothing else to do but wrap
      // the original exception as a SAXException
      throw new SAXException(origException);
    }

    StringBuffer detailMessage = new StringBuffer(origException.getClass().getSimpleName());

    if (null != elementName) {
      detailMessage.append(" on element '");
      detailMessage.append(elementName);
      detailMessage.append("'");
    }

    if (null != attributeName) {
      detailMessage.append(" for attribute '");
      detailMessage.append(attributeName);
      detailMessage.append("'");
    }

    if (null != problemValue) {
      detailMessage.append(" with value '");
      detailMessage.append(problemValue);
      detailMessage.append("'");
    }
    detailMessage.append(" at line ");
    detailMessage.append(mLocator.getLineNumber());
    throw new SAXException(detailMessage.toString(), origException);
  } //throwLocationWrappedSaxException
}
