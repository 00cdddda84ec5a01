/*
 * SAX content handler that fills a supplied AuthenticateRequest from the handle, username and
 * password child elements of an authenticateRequest element. While it is installed on the
 * XMLReader, startElement creates a fresh child through ObjectFactory and sets it on the request
 * at once. Meanwhile characters gathers text into a growing char array, and endElement writes that
 * text into the child and sets it again. When the closing authenticateRequest tag arrives, end()
 * stores any trailing text on the request and reports the request to the registered value-change
 * listener, and the reader's content handler is then switched back to the parent. A non-null
 * request must be supplied through the constructor or init before events arrive, because every
 * update method writes into it.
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
 *  Class AuthenticateRequestHandler handles parsing for type AuthenticateRequest.
 */
public class AuthenticateRequestHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{

	//
	// IValueChangeListener interface implementation.
	//

	@Override
	public final void onValueChange(Object newValue)
	{
		// Each type is tested on its own, not with else-if, so a value reaches the setter that
		// matches its runtime class; values of any other class are ignored.
		if (newValue instanceof Handle)
		{
			updateHandle((Handle) newValue);
		}

		if (newValue instanceof Username)
		{
			updateUsername((Username) newValue);
		}

		if (newValue instanceof Password)
		{
			updatePassword((Password) newValue);
		}
	}

	//
	// Custom logic handling value changes
	//

	public final void updateHandle(Handle child)
	{
		curElement.setHandle(child);
	}

	public final void updateUsername(Username child)
	{
		curElement.setUsername(child);
	}

	public final void updatePassword(Password child)
	{
		curElement.setPassword(child);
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
		// The parser calls this before sending element events. The stored locator supplies the
		// line number for wrapped exceptions and stays null if the parser never provides one.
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
	private AuthenticateRequest curElement;

	private Handle curHandle;
	private Username curUsername;
	private Password curPassword;
	
	/**
	 * Only the first textLen entries hold collected characters; characters() replaces the array
	 * with a new one on every append.
	 */
	private char[] text;
	private int textLen;
	
	/**
	 * Set in startElement from localName or qName; endElement uses its own local variable instead.
	 */
	private java.lang.String chosenName = null;

	/**
	 * Value change listener for notifying parent of updated objects.
	 */
	private IValueChangeListener valueChangeListener;

	public AuthenticateRequestHandler(AuthenticateRequest authenticaterequest, final InputSource inputStreamToClose, ObjectArrayList ancestors, Hashtable handlerConfigTable, Attributes attributes, final XMLReader inputParser, final DefaultHandler parsingApplicationHandler) throws SAXException
	{
		super();
		// A null request is rejected here because every update method and end() write into
		// curElement.
		if (authenticaterequest == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}

		path = ancestors;
		params = handlerConfigTable;
		parent = parsingApplicationHandler;
		parser = inputParser;
		inputSource = inputStreamToClose;

		curElement = authenticaterequest;
		
		// Starts with 16 slots, but the first non-empty characters() call reallocates the array to
		// the exact size it needs.
		text = new char[16];
		textLen = 0;
	}
	
	/**
	 * Rebinds this handler to a new request and parser context so the same instance can be reused.
	 * The text array is kept and only its length is reset, and curHandle, curUsername and
	 * curPassword keep their old objects until the next matching start tag.
	 */
	public final void init(AuthenticateRequest newElement, final InputSource inputStreamToClose, ObjectArrayList ancestors, Hashtable handlerConfigTable, Attributes attributes, final XMLReader inputParser, final DefaultHandler parsingApplicationHandler) throws SAXException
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
	 * Starts a authenticaterequest element.
	 * 
	 * @param attributes Attribute list for the element.
	 */
	public final void start(Attributes attributes) throws SAXException
	{
	}

	/**
	 * Ends a authenticaterequest element.
	 */
	public final void end() throws SAXException
	{
		java.lang.String text = getText();

		if(curElement != null)
		{
			if(text != null && text.length()>0)
	   		 {
	   			 // When there is non-empty trailing text, the request is replaced by the object
	   			 // ObjectFactory returns for it, and the text setter and listener call below act
	   			 // on that returned object.
	   			 curElement = ObjectFactory.createAuthenticateRequest(curElement);    
	   		 }
		}
		
		try
		{
			// A NumberFormatException from setting the text is rethrown as a SAXException that
			// carries the line number.
			curElement.setElementText(text);
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"authenticateRequest",null,text);
		}

	
		if(valueChangeListener != null){
			// The listener receives the request; with none registered, the result stays only in
			// curElement.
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
		// The new Handle is attached to the request as soon as its start tag is seen, before its
		// text is known; endHandle attaches it again after filling it.
		updateHandle(curHandle);
	}

	/**
	* Ends a handle element.
	* 
	*/
	public final void endHandle() throws SAXException
	{
		// Holds only what arrived since startElement reset textLen for this tag; for example,
		// "<handle>ab</handle>" gives "ab".
		java.lang.String temp = getText();

		try
		{
			curHandle.setElementText(temp);
		}
		catch(NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"authenticateRequest",null,temp);
		}

		// Resetting keeps the child's text out of the request's own text. For example,
		// "<handle>ab</handle>xy" leaves only "xy" for end().
		textLen = 0;

		updateHandle(curHandle);
	}
	/**
	* Starts a username element.
	* 
	* @param attributes Attribute list for the element.
	*/
	public final void startUsername(Attributes attributes) throws SAXException
	{
		updateUsername(curUsername);
	}

	/**
	* Ends a username element.
	* 
	*/
	public final void endUsername() throws SAXException
	{
		java.lang.String temp = getText();

		try
		{
			curUsername.setElementText(temp);
		}
		catch(NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"authenticateRequest",null,temp);
		}

		textLen = 0;

		updateUsername(curUsername);
	}
	/**
	* Starts a password element.
	* 
	* @param attributes Attribute list for the element.
	*/
	public final void startPassword(Attributes attributes) throws SAXException
	{
		updatePassword(curPassword);
	}

	/**
	* Ends a password element.
	* 
	*/
	public final void endPassword() throws SAXException
	{
		java.lang.String temp = getText();

		try
		{
			curPassword.setElementText(temp);
		}
		catch(NumberFormatException e)
		{
			throwLocationWrappedSaxException(e,"authenticateRequest",null,temp);
		}

		textLen = 0;

		updatePassword(curPassword);
	}

	/**
	 * Returns current text data for an element from array.
	 * 
	 * @return java.lang.String text for current element.
	 */
	public final java.lang.String getText() throws SAXException
	{
		// Copies just the first textLen characters into a new String, so textLen 0 gives an empty
		// string rather than null.
		return new java.lang.String(text, 0, textLen);
	}

	//
	// DefaultHandler delegation methods
	//

	@Override
	public final void startElement(final java.lang.String uri, java.lang.String localName, java.lang.String qName, final Attributes attributes) throws SAXException
    {
		chosenName = null;

		// SAX parsers without namespace processing may pass an empty localName, so the qualified
		// name is used in that case.
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		}

		else {
			chosenName = qName;
		}

		textLen = 0;
		// Only handle, username and password start tags create objects; any other name only clears
		// the text collected so far.
		if(chosenName.equals("handle"))
		{
			curHandle = ObjectFactory.createHandle();
			startHandle(attributes);
		}
		if(chosenName.equals("username"))
		{
			curUsername = ObjectFactory.createUsername();
			startUsername(attributes);
		}
		if(chosenName.equals("password"))
		{
			curPassword = ObjectFactory.createPassword();
			startPassword(attributes);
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

		if(chosenName.equals("authenticateRequest"))
		{
			// end() runs before the content handler is switched, so the listener gets the request
			// while this handler still holds it; after the switch, all later SAX events go to
			// parent.
			end();
			parser.setContentHandler(parent);
		}
		if(chosenName.equals("handle"))
		{
			endHandle();
		}
		if(chosenName.equals("username"))
		{
			endUsername();
		}
		if(chosenName.equals("password"))
		{
			endPassword();
		}
	}

	@Override
	public final void characters(final char[] ch, int start, int length) throws SAXException
	{
		// append the new characters to the text collected so far
		if(length > 0)
		{
			char[] tempText = text;

			// Grows to exactly the old length plus the new chunk, copying the old characters
			// first. For example, textLen 3 plus a chunk of 4 gives a 7-char array and textLen 7.
			text = new char[textLen + length];
			System.arraycopy(tempText, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);

			textLen += length;
		}
	}

	private final void throwLocationWrappedSaxException(Exception e,java.lang.String elementName,java.lang.String attributeName,java.lang.String problemValue) throws SAXException
	{
	    if (mLocator == null)
	    {
	        // Without a locator there is no line number to report, so the cause is wrapped without
	        // a custom message.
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

	    // Every path through this method throws, so callers never continue after it.
	    throw new SAXException(buffy.toString(), e);
	}
	
}
