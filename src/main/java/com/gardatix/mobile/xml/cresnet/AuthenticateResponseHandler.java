/*
 * SAX content handler that fills a supplied AuthenticateResponse from the handle and accessLevel
 * child elements of an authenticateResponse element. startElement creates each child through
 * ObjectFactory and sets it on the response immediately, characters appends text into a char
 * array, and endElement writes that text into the child and sets it again. The closing
 * authenticateResponse tag makes end() store any trailing text and pass the response to the
 * value-change listener, after which the XMLReader is handed back to the parent handler. A
 * non-null response must be given through the constructor or init before events arrive.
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

/**
 *  Class AuthenticateResponseHandler handles parsing for type AuthenticateResponse.
 */
public class AuthenticateResponseHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{

	//
	// IValueChangeListener interface implementation.
	//

	@Override
	public final void onValueChange(Object newValue)
	{
		// The two independent type tests route a child object to its setter by runtime class; any
		// other value is ignored.
		if (newValue instanceof Handle)
		{
			updateHandle((Handle) newValue);
		}

		if (newValue instanceof AccessLevel)
		{
			updateAccessLevel((AccessLevel) newValue);
		}
	}

	//
	// Custom logic handling value changes
	//

	public final void updateHandle(Handle child)
	{
		curElement.setHandle(child);
	}

	public final void updateAccessLevel(AccessLevel child)
	{
		curElement.setAccessLevel(child);
	}

	//
	// IValueChangeNotifier interface implementation.
	//

	/**
	 * Registers a IValueChangeListener to listen for change events from this object.
	 *
	 * @param listener The IValueChangeListener to register.
	 */
	@Override
	public final void setValueChangeListener(IValueChangeListener listener)
	{
		valueChangeListener = listener;
	}

	//
	// Locator member variable and setter to gain access
	// to document location for exception information
	//

	private Locator mLocator;

	@Override
	public void setDocumentLocator(Locator locator)
	{
		// The locator is kept only so that wrapped exceptions can report a line number; if the
		// parser never sets it, errors are wrapped without a message.
		mLocator = locator;
	}

	//
	// Real class implementation
	//

	//
	// instance variables for creating object
	//
	private ObjectArrayList path;
	private Hashtable params;
	private DefaultHandler parent;
	private XMLReader parser;
	private InputSource inputSource;

	//
	// member variables
	//
	private AuthenticateResponse curElement;

	private Handle curHandle;
	private AccessLevel curAccessLevel;
	
	/**
	 * Shared by all elements this handler sees: startElement and the end methods for child
	 * elements reset textLen, so it holds text only from the latest such point.
	 */
	private char[] text;
	private int textLen;
	
	private java.lang.String chosenName = null;

	/**
	 * Value change listener for notifying parent of updated objects.
	 */
	private IValueChangeListener valueChangeListener;

	public AuthenticateResponseHandler(AuthenticateResponse authenticateresponse, final InputSource inputStreamToClose, ObjectArrayList ancestors, Hashtable handlerConfigTable, Attributes attributes, final XMLReader inputParser, final DefaultHandler parsingApplicationHandler) throws SAXException
	{
		super();
		// Rejecting null here matters because updateHandle, updateAccessLevel and end() all write
		// into curElement.
		if (authenticateresponse == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}

		path = ancestors;
		params = handlerConfigTable;
		parent = parsingApplicationHandler;
		parser = inputParser;
		inputSource = inputStreamToClose;

		curElement = authenticateresponse;
		
		text = new char[16];
		textLen = 0;
	}
	
	/**
	 * Lets one handler instance parse another response; the char array is reused and only textLen
	 * is cleared, while curHandle and curAccessLevel stay as they were until their next start tag.
	 */
	public final void init(AuthenticateResponse newElement, final InputSource inputStreamToClose, ObjectArrayList ancestors, Hashtable handlerConfigTable, Attributes attributes, final XMLReader inputParser, final DefaultHandler parsingApplicationHandler) throws SAXException
	{
		if (newElement == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}

		path = ancestors;
		params = handlerConfigTable;
		parent = parsingApplicationHandler;
		parser = inputParser;
		inputSource = inputStreamToClose;

		curElement = newElement;
		
		textLen = 0;
	}
	
	/**
	 * Starts a authenticateresponse element.
	 * 
	 * @param attributes Attribute list for the element.
	 */
	public final void start(Attributes attributes) throws SAXException
	{
	}

	/**
	 * Ends a authenticateresponse element.
	 */
	public final void end() throws SAXException
	{
		java.lang.String text = getText();

		if(curElement != null)
		{
			if(text != null && text.length()>0)
	   		 {
	   			 // Non-empty trailing text swaps the response for the object ObjectFactory
	   			 // returns, and everything below in end() acts on that object.
	   			 curElement = ObjectFactory.createAuthenticateResponse(curElement);    
	   		 }
		}
		
		// If setting the text raises NumberFormatException, it is turned into a SAXException
		// naming the element, value and line.
		try
		{
			curElement.setElementText(text);
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"authenticateResponse",null,text);
		}

	
		// Passes the response to the listener if one was registered through
		// setValueChangeListener.
		if(valueChangeListener != null){
			valueChangeListener.onValueChange(curElement);
		}
	}

	/**
	* Starts a handle element.
	* 
	* @param attributes Attribute list for the element.
	*/
	public final void startHandle(Attributes attributes) throws SAXException
	{
		// Attaches the empty Handle at its start tag; endHandle sets it again once its text is
		// filled.
		updateHandle(curHandle);
	}

	/**
	* Ends a handle element.
	* 
	*/
	public final void endHandle() throws SAXException
	{
		// For "<handle>h1</handle>" this is "h1", because startElement reset textLen at the
		// opening tag.
		java.lang.String temp = getText();

		try
		{
			curHandle.setElementText(temp);
		}
		catch(NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"handle",null,temp);
		}

		// Clearing the buffer here means only text after the last child's closing tag reaches
		// end() as the response's own text.
		textLen = 0;

		updateHandle(curHandle);
	}
	/**
	* Starts a accesslevel element.
	* 
	* @param attributes Attribute list for the element.
	*/
	public final void startAccessLevel(Attributes attributes) throws SAXException
	{
		updateAccessLevel(curAccessLevel);
	}

	/**
	* Ends a accesslevel element.
	* 
	*/
	public final void endAccessLevel() throws SAXException
	{
		java.lang.String temp = getText();

		try
		{
			curAccessLevel.setElementText(temp);
		}
		catch(NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"accessLevel",null,temp);
		}

		textLen = 0;

		updateAccessLevel(curAccessLevel);
	}

	/**
	 * Returns current text data for an element from array.
	 * 
	 * @return java.lang.String text for current element.
	 */
	public final java.lang.String getText() throws SAXException
	{
		// Returns a new String from the first textLen characters; it is empty, never null, when
		// nothing was collected.
		return new java.lang.String(text, 0, textLen);
	}

	//
	// DefaultHandler delegation methods
	//

	@Override
	public final void startElement(final java.lang.String uri, java.lang.String localName, java.lang.String qName, final Attributes attributes) throws SAXException
    {
		chosenName = null;

		// Falls back to qName when the parser supplies no localName, as happens without namespace
		// processing.
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		}

		else {
			chosenName = qName;
		}

		// Any start tag discards collected text, including one this handler does not recognise.
		textLen = 0;
		if(chosenName.equals("handle"))
		{
			curHandle = ObjectFactory.createHandle();
			startHandle(attributes);
		}
		if(chosenName.equals("accessLevel"))
		{
			curAccessLevel = ObjectFactory.createAccessLevel();
			startAccessLevel(attributes);
		}
	}

	@Override
	public final void endElement(final java.lang.String uri, java.lang.String localName, java.lang.String qName) throws SAXException
	{
		java.lang.String chosenName;

		if (localName != null && localName.length() > 0) {
			chosenName = localName;
	    }

	    else {
			chosenName = qName;
	    }

		// end() must run before setContentHandler, so the listener gets the response while this
		// handler still holds it; after the switch, parent receives all later events.
		if(chosenName.equals("authenticateResponse"))
		{
			end();
			parser.setContentHandler(parent);
		}
		if(chosenName.equals("handle"))
		{
			endHandle();
		}
		if(chosenName.equals("accessLevel"))
		{
			endAccessLevel();
		}
	}

	@Override
	public final void characters(final char[] ch, int start, int length) throws SAXException
	{
		// append the new characters to the text collected so far
		if(length > 0)
		{
			char[] tempText = text;

			// Each non-empty chunk allocates an array of exactly textLen plus length, then copies
			// old text and the new chunk in that order; for example, 2 existing characters plus 5
			// new give textLen 7.
			text = new char[textLen + length];
			System.arraycopy(tempText, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);

			textLen += length;
		}
	}

	private final void throwLocationWrappedSaxException(Exception e,java.lang.String elementName,java.lang.String attributeName,java.lang.String problemValue) throws SAXException
	{
	    // No locator means no line information, so the original exception is wrapped as the cause
	    // without a custom message.
	    if (mLocator == null)
	    {
	        throw new SAXException(e);
	    }

	    StringBuffer buffy = new StringBuffer(e.getClass().getSimpleName());

	    if (elementName != null)
	    {
	        buffy.append(" on element '");
	        buffy.append(elementName);
	        buffy.append("'");
	    }

	    if (attributeName != null)
	    {
	        buffy.append(" for attribute '");
	        buffy.append(attributeName);
	        buffy.append("'");
	    }

	    if (problemValue != null)
	    {
	        buffy.append(" with value '");
	        buffy.append(problemValue);
	        buffy.append("'");
	    }

	    buffy.append(" at line ");
	    buffy.append(mLocator.getLineNumber());

	    // Always reached when a locator exists, so this method never returns normally.
	    throw new SAXException(buffy.toString(), e);
	}
	
}
