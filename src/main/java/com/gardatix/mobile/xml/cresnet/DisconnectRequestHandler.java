/*
 * Fills a DisconnectRequest with its handle and reason children while the parser is inside a
 * disconnectRequest element. A start tag named handle or reason creates the child through
 * ObjectFactory and attaches it to curElement right away, and the closing tag stores the collected
 * text in it and attaches it again. Characters are gathered in a growing char buffer that each
 * start tag and each child end tag empties. At the closing disconnectRequest tag, end() stores the
 * request's own text, notifies the listener and gives the parser back to the parent handler.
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

public class DisconnectRequestHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier 
{
	/**
	 * Given the finished request in end(); while no listener is set, end() only updates
	 * curElement.
	 */
	private IValueChangeListener valueChangeListener;
	/**
	 * Fresh children from ObjectFactory, set on each matching start tag and used again by the
	 * matching end method.
	 */
	private Handle curHandle;
  	private Reason curReason;
  	private java.lang.String chosenName = null;
  	private ObjectArrayList path;
  	private Hashtable params;
  	private DefaultHandler parent;
  	private XMLReader parser;
  	private InputSource inputSource;
  	private DisconnectRequest curElement;
  	/**
  	 * Only text[0..textLen) holds data; the array keeps its size between elements.
  	 */
  	private char[] text;
  	private int textLen;
	private Locator mLocator;
	
	 /**
	  * Stored for error messages; the line number is read only when a NumberFormatException is
	  * wrapped.
	  */
	 public void setDocumentLocator(final Locator locator)
     {
         mLocator = locator;
     }
  	
  	public DisconnectRequestHandler(DisconnectRequest curElement,
               InputSource inputSource,
               ObjectArrayList path,
               Hashtable params,
               Attributes attributes,
               XMLReader parser,
               DefaultHandler parent)
    	throws SAXException
  	{
    	// Null is refused because the update methods call setHandle and setReason on curElement
    	// without a check.
    	if (curElement==null)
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
  	 * Lets a parent reuse one handler for successive disconnectRequest elements; textLen is
  	 * cleared so no text from the last element carries over.
  	 */
  	public final void init(DisconnectRequest curElement,
                 InputSource inputSource,
                 ObjectArrayList path,
                 Hashtable params,
                 Attributes attributes,
                 XMLReader parser,
                 DefaultHandler parent)
    	throws SAXException
  	{
    	if (curElement==null)
      	throw new IllegalArgumentException("curElement is null");
    	this.path = path;
    	this.params = params;
    	this.parent = parent;
    	this.parser = parser;
    	this.inputSource = inputSource;
    	this.curElement = curElement;
    	// the text buffer is kept when the handler is reused
    	this.textLen = 0;
  	}
	  
  	/**
   	* Allows the parent handler to register a listener to be notified when the Handler
   	* determines that the value is changed
   	*/
  	public final void setValueChangeListener(final IValueChangeListener listener)
  	{
      valueChangeListener = listener;
  	}

  	/**
  	* This method should be listened for by any owning SchemaHandler to be notified on a change of sub elements.
  	*/
  	public final void onValueChange(Object value)
  	{
    	// Only Handle and Reason values change curElement; any other value is ignored.
    	if (value instanceof Handle)
        	updateHandle((Handle)value);
    	if (value instanceof Reason)
        	updateReason((Reason)value);
  	}

  	public final void start(Attributes attrs)
   		 throws SAXException
  	{

  	}
  
  	public final void end() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	if ( curElement != null && str != null && str.length() > 0 )
    	{
      		// With text present, curElement becomes the object
      		// ObjectFactory.createDisconnectRequest returns for it, and that object gets the text
      		// and is sent to the listener.
      		curElement = ObjectFactory.createDisconnectRequest(curElement);
    	}
    	try
    	{
      		curElement.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		// This always throws, so the listener is not told about a request whose text failed.
      		throwLocationWrappedSaxException(nfe, "disconnectRequest", null, str);
    	}

    	// Notify listener that I'm changed
    	if (valueChangeListener != null)
      	valueChangeListener.onValueChange(curElement);
  	}

  	public final void startHandle(Attributes attrs)
    	throws SAXException
  	{
  		// Attaching the empty child at its start tag means curElement refers to it before its
  		// content is known.
  		updateHandle(this.curHandle);
  	}
  
  	public final void updateHandle(Handle child) 
  	{
  		this.curElement.setHandle(child);
  	} 
	    
  	public final void endHandle() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	try
    	{
      		this.curHandle.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		throwLocationWrappedSaxException(nfe, "disconnectRequest", null, str);
    	}
    	// Resetting here stops the handle's text from leaking into the request text collected
    	// after this tag.
    	textLen = 0;
    	
    	updateHandle(this.curHandle);
  	}
  
  	public final void startReason(Attributes attrs)
    	throws SAXException
  	{
  		updateReason(this.curReason);
  	}
  
  	public final void updateReason(Reason child) 
  	{
    	this.curElement.setReason(child);
  	} 
	    
  	public final void endReason() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	try
    	{
      		this.curReason.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		throwLocationWrappedSaxException(nfe, "disconnectRequest", null, str);
    	}
    	textLen = 0;
    	updateReason(this.curReason);
  	}
  
  	public final java.lang.String getText() 
    	throws SAXException
  	{
    	// Example: after chunks "ab" and "c", textLen is 3 and this returns "abc"; the buffer
    	// itself is not cleared.
    	return new java.lang.String(text, 0, textLen);
  	}
  
  	public final void startElement(java.lang.String urn, 
                java.lang.String localName, 
                java.lang.String qName, 
                Attributes attrs)
    	throws SAXException
  	{
    	chosenName = null;
    	// An empty localName, which a parser without namespace support may give, falls back to
    	// qName.
    	if (localName==null || localName.length() <= 0)
      	chosenName = qName;
    	else
      	chosenName = localName;

    	// Clearing here means each child's text starts at its own start tag.
    	textLen=0;
    
    	if (chosenName.equals("handle"))
    	{
      		this.curHandle = ObjectFactory.createHandle();
      		startHandle(attrs);
    	}
	    
    	if (chosenName.equals("reason"))
    	{
      		this.curReason = ObjectFactory.createReason();
      		startReason(attrs);
    	}
	    
  	}

  	public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) 
    	throws SAXException
  	{ 
    	java.lang.String chosenName = (localName==null||localName.length()<=0)?qName:localName;
    	// After the closing disconnectRequest tag the element is finished, and every later event
    	// goes to parent.
    	if (chosenName.equals("disconnectRequest"))
    	{
      		end();
      		parser.setContentHandler(parent);
    	}

    	// Tag names other than these three are ignored here, as they are in startElement.
    	if (chosenName.equals("handle"))
    	{
      		endHandle();
    	}
    	if (chosenName.equals("reason"))
    	{
      		endReason();
    	}

  	}
  
  	public final void characters(char[] ch, 
                	int start, 
                	int length)
    	throws SAXException
  	{
        // Zero-length chunks are skipped; otherwise the array is reallocated to the exact new size
        // on every call, e.g. 5 held chars plus a 2-char chunk make a 7-char array.
        if(length > 0){
            final char[] existingText = text;
         	text = new char[textLen + length];
          	System.arraycopy(existingText, 0, text, 0, textLen);
          	System.arraycopy(ch, start, text, textLen, length);
          	textLen = textLen + length;
        }
  	
  	}
	
	private final void throwLocationWrappedSaxException(final Exception wrappedException, final java.lang.String elementName, final java.lang.String attributeName, final java.lang.String targetValue)
        throws SAXException
    { 
        // Always throws: a bare wrapper when there is no locator, otherwise a message naming the
        // exception type, element, value and the parser's current line.
        if (mLocator == null)
        {
            throw new SAXException(wrappedException);
        }
        else
        {
            StringBuffer strBuff = new StringBuffer(wrappedException.getClass().getSimpleName());
            if (elementName != null)
            {
                strBuff.append(" on element '");
                strBuff.append(elementName);
                strBuff.append("'");
            }
            if (attributeName != null)
            {
                strBuff.append(" for attribute '");
                strBuff.append(attributeName);
                strBuff.append("'");
            }
            if (targetValue != null)
            {
                strBuff.append(" with value '");
                strBuff.append(targetValue);
                strBuff.append("'");
            }
            strBuff.append(" at line ");
            strBuff.append(mLocator.getLineNumber());
            
            throw new SAXException(strBuff.toString(), wrappedException);
        } 
    }

}
