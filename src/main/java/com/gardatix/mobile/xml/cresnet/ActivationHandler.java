package com.gardatix.mobile.xml.cresnet;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ActivationHandler: fills an Activation from its daysRemaining child. ModeHandler reads the
 * isTemporaryActivation attribute before it hands over.
 */
public class ActivationHandler extends org.xml.sax.helpers.DefaultHandler
  implements IValueChangeListener, IValueChangeNotifier
{

  public void setDocumentLocator(
    final org.xml.sax.Locator locator)
  {
    mLocator = locator;
  }  // setDocumentLocator

  private org.xml.sax.Locator mLocator;
  /**
   * Constructor
   * @param curElement - the current element
   * @param inputSource - source of input data
   * @param path - the element's path in the object tree
   * @param params - parameters set and passed by the parent
   * @param attributes - the element's attributes set
   * @param parser - the XMLReader in use
   * @param parent - the handler that gets control back when the element ends
   */
  public ActivationHandler(
    final Activation curElement, 
    final org.xml.sax.InputSource inputSource, 
    final cern.colt.list.ObjectArrayList path, 
    final java.util.Hashtable params, 
    final Attributes attributes, 
    final org.xml.sax.XMLReader parser,
    final org.xml.sax.helpers.DefaultHandler parent)
    throws org.xml.sax.SAXException
    {
    text = new char [16];
    init(curElement, inputSource, path, params, attributes, parser, parent);
  } // constructor
  /**
   * init: reinitialises a reused handler for a new element.
   */
  final public void init(
    final Activation curElement, 
    final org.xml.sax.InputSource inputSource, 
    final cern.colt.list.ObjectArrayList path, 
    final java.util.Hashtable params, 
    final Attributes attributes, 
    final org.xml.sax.XMLReader parser,
    final org.xml.sax.helpers.DefaultHandler parent)
    throws org.xml.sax.SAXException
    {
    if (curElement == null)
      throw new IllegalArgumentException("curElement is null");
    this.path = path;
    this.params = params;
    this.parent = parent;
    this.parser = parser;
    this.inputSource  = inputSource;
    this.curElement = curElement;
    textLen = 0;
  } // init
  private DaysRemaining curDaysRemaining;
  private Activation curElement;
  private IValueChangeListener valueChangeListener;
  private char [] text;
  private int textLen;
  private cern.colt.list.ObjectArrayList path;
  private Hashtable params;
  private DefaultHandler parent;
  private XMLReader parser;
  private InputSource  inputSource;

  final public void setValueChangeListener(
    final IValueChangeListener listener)
  {
    valueChangeListener = listener;
  }

  final public void onValueChange(
    Object value)
  {
    if (value instanceof DaysRemaining)
    {
      curElement.setDaysRemaining((DaysRemaining)value);
    }
  } // onValueChange

  final public void startElement(
    java.lang.String uri,
    java.lang.String localName,
    java.lang.String qName,
    Attributes attributes)
    throws org.xml.sax.SAXException
  {
    java.lang.String chosenName = (null != localName && localName.length() > 0) ? localName : qName;
    textLen = 0;
    if (chosenName.equals("daysRemaining"))
    {
      curDaysRemaining = ObjectFactory.createDaysRemaining();
      curElement.setDaysRemaining(curDaysRemaining);
    }
  } // startElement

  final public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
      throws org.xml.sax.SAXException
  {
    java.lang.String chosenName = (null != localName && localName.length() > 0) ? localName : qName;
    if (chosenName.equals("activation"))
    {
      if (null != valueChangeListener)
        valueChangeListener.onValueChange(curElement);
      parser.setContentHandler(parent);
    }
    if (chosenName.equals("daysRemaining"))
    {
      curDaysRemaining.setElementText(new java.lang.String(text, 0, textLen));
      textLen = 0;
    }
  } // endElement

  final public void characters(char[] ch, int start, int length)
    throws org.xml.sax.SAXException
  {
    if (length > 0)
    {
      char[] existingText = text;
      text = new char[textLen + length];
      System.arraycopy(existingText, 0, text, 0, textLen);
      System.arraycopy(ch, start, text, textLen, length);
      textLen +=length;
    }
  } // characters

} // ActivationHandler
