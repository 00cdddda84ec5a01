package com.gardatix.mobile.xml.cresnet;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ProgramReadyHandler
 * 
 */
public class ProgramReadyHandler extends org.xml.sax.helpers.DefaultHandler
  implements IValueChangeListener, IValueChangeNotifier
{


  /**
   * SAX calls this before parsing starts. Without a locator, error messages carry no line number.
   */
  public void setDocumentLocator(
    final org.xml.sax.Locator locator)
  {
    mLocator = locator;
  }  // setDocumentLocator


  private org.xml.sax.Locator mLocator;
  private java.lang.String chosenName = null;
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
  public ProgramReadyHandler(
    final ProgramReady curElement, 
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
    // Starting buffer of 16 chars. characters replaces it as text arrives.
    text = new char [16];
    textLen = 0;
    
  } // constructor
  /**
   * init
   * @param curElement - the current element
   * @param inputSource - source of input data
   * @param path - the element's path in the object tree
   * @param params - parameters set and passed by the parent
   * @param attributes - the element's attributes set
   * @param parser - the XMLReader in use
   * @param parent - the handler that gets control back when the element ends
   */
  final public void init(
    final ProgramReady curElement, 
    final org.xml.sax.InputSource inputSource, 
    final cern.colt.list.ObjectArrayList path, 
    final java.util.Hashtable params, 
    final Attributes attributes, 
    final org.xml.sax.XMLReader parser,
    final org.xml.sax.helpers.DefaultHandler parent)
    throws org.xml.sax.SAXException
    {
    // Reinitialises a reused handler for a new element. The existing text buffer is kept and only
    // its length is reset.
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
  private Status curStatus;
  private ProgramReady curElement;
  private IValueChangeListener valueChangeListener;
  private char [] text;
  private int textLen;
  private cern.colt.list.ObjectArrayList path;
  private Hashtable params;
  private DefaultHandler parent;
  private XMLReader parser;
  private InputSource  inputSource;
  /**
   * setValueChangeListener - Assigns a ValueChangeListener to this handler.
   * @param listener - listener notified when the element has been parsed
   */
  final public void setValueChangeListener(
    final IValueChangeListener listener)
  {
    valueChangeListener = listener;
  }
  /**
   * onValueChange - Called when a value changes in a child handler. Uses
   * instanceof to determine which child element of this primary element has
   * changed
   * @param value - the value that has changed.
   */
  final public void onValueChange(
    Object value)
  {
    // A finished status from a child handler replaces the current one. Other value types are
    // ignored.
    if (value instanceof com.gardatix.mobile.xml.cresnet.Status)
    {
      updateStatus((com.gardatix.mobile.xml.cresnet.Status)value);
    }
  } // onValueChange
  final public void start(Attributes attributes)
  throws org.xml.sax.SAXException
  {
  } // start
  final public void end()
  throws org.xml.sax.SAXException
  {
    java.lang.String value = getText();
    // With non-empty text, the element is replaced by the factory result built from it before the
    // text is set. The listener then receives that replacement.
    if (curElement != null && value != null && value.length() > 0)
      curElement = com.gardatix.mobile.xml.cresnet.ObjectFactory.createProgramReady(curElement);
    // Only NumberFormatException is wrapped with location details. Other exceptions pass through
    // unchanged.
    try
    {
      curElement.setElementText(value);
    } // try
    catch (NumberFormatException ex)
    {
      throwLocationWrappedSaxException(ex, "programReady", null, value);
    } // catch
    if (null != valueChangeListener)
      valueChangeListener.onValueChange(curElement);
    return;
  } // end
  final public void startStatus(Attributes attributes)
  throws org.xml.sax.SAXException
  {
    // The status is attached at its start tag, before its text is read. endStatus attaches it
    // again once the text is set.
    updateStatus(curStatus);
  } // startStatus
  final public void updateStatus(Status child)
  {
    curElement.setStatus(child);
  }
  final public void endStatus()
  throws org.xml.sax.SAXException
  {
    java.lang.String value = getText();
    try
    {
      curStatus.setElementText(value);
    } // try
    catch (NumberFormatException ex)
    {
      throwLocationWrappedSaxException(ex, "programReady", null, value);
    } // catch
    // Resetting here keeps the status text out of the programReady text read in end().
    textLen = 0;
    updateStatus(curStatus);
  } // endStatus
  final public java.lang.String getText()
  throws org.xml.sax.SAXException
  {
    // Only the first textLen characters are valid, because an array kept by init may be longer.
    return new java.lang.String(text, 0, textLen);
  }
  final public void startElement(
    java.lang.String uri,
    java.lang.String localName,
    java.lang.String qName,
    Attributes attributes)
    throws org.xml.sax.SAXException
  {
    chosenName = null;
    // SAX leaves localName empty when namespace processing is off, so qName is the fallback.
    if (null != localName && localName.length() > 0)
    {
      // use only localName
      chosenName = localName;
    } // use only localName
    else
    {
      // use only qName
      chosenName = qName;
    } // use only qName
    // Text gathered before a child start tag is discarded.
    textLen = 0;
    if (chosenName.equals("status"))
    {
      curStatus = com.gardatix.mobile.xml.cresnet.ObjectFactory.createStatus();
      startStatus(attributes);
    }
  } // startElement
  
  
  
  final public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
      throws org.xml.sax.SAXException
  {
    java.lang.String chosenName = null;
    if (null != localName && localName.length() > 0)
    {
      // use only localName
      chosenName = localName;
    } // use only localName
    else
    {
      // use only qName
      chosenName = qName;
    } // use only qName
    // After end(), the parent handler is restored and receives the remaining events.
    if (chosenName.equals("programReady"))
    {
      end();
      parser.setContentHandler(parent);
    }
    if (chosenName.equals("status"))
    {
      endStatus();
    }
  } // endElement
  
  
  
  
  final public void characters(char[] ch, int start, int length)
    throws org.xml.sax.SAXException
  {
    // SAX may split one text run across several calls, so each call appends to the text rather
    // than replacing it.
    if (length > 0)
    {
      char[] existingText = text;
      // The array grows to the exact new size on every call. For example, with 3 chars held and 4
      // arriving, a 7-char array receives both parts.
      text = new char[textLen + length];
      System.arraycopy(existingText, 0, text, 0, textLen);
      System.arraycopy(ch, start, text, textLen, length);
      textLen +=length;
    }
  } // characters


  /**
   * Always throws. A sample message is "NumberFormatException on element 'programReady' with value
   * 'x' at line 12".
   */
  private final void throwLocationWrappedSaxException(
    final Exception wrappedException,
    final java.lang.String elementName,
    final java.lang.String attributeName,
    final java.lang.String problemValue)
    throws org.xml.sax.SAXException
  {
    // Without a locator, the cause is wrapped with no location text.
    if (null == mLocator)
    {
      throw new org.xml.sax.SAXException(wrappedException);
    }
    else
    {
      StringBuffer locationErrorMessageBuffer = new StringBuffer(wrappedException.getClass().getSimpleName());
      if (null != elementName)
      {
        locationErrorMessageBuffer.append(" on element '");
        locationErrorMessageBuffer.append(elementName);
        locationErrorMessageBuffer.append("'");
      } // append value
      if (null != attributeName)
      {
        locationErrorMessageBuffer.append(" for attribute '");
        locationErrorMessageBuffer.append(attributeName);
        locationErrorMessageBuffer.append("'");
      } // append value
      if (null != problemValue)
      {
        locationErrorMessageBuffer.append(" with value '");
        locationErrorMessageBuffer.append(problemValue);
        locationErrorMessageBuffer.append("'");
      } // append value
      locationErrorMessageBuffer.append(" at line ");
      locationErrorMessageBuffer.append(mLocator.getLineNumber());
      throw new org.xml.sax.SAXException(locationErrorMessageBuffer.toString(), wrappedException);
    }
  } // throwLocationWrappedSaxException


} // ProgramReadyHandler
