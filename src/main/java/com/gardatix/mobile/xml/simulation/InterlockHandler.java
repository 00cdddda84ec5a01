/*
 * SAX content handler that fills one Interlock while the parser is inside an interlock element,
 * then hands parsing back to the parent handler. Character data collects in a char buffer. Each
 * digital start tag creates a Digital through ObjectFactory, sets its id and value attributes and
 * puts it into the Interlock; its end tag sets the Digital's text. At the closing interlock tag,
 * end() stores the collected text, notifies the registered listener with the Interlock and
 * restores the parent as the parser's content handler. A NumberFormatException from a setter is
 * rethrown as a SAXException, which carries the line number when a Locator was supplied.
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

public  class InterlockHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

	private IValueChangeListener valueChangeListener;
	/**
	 * Holds characters collected since textLen was last reset; only the first textLen chars are
	 * meaningful.
	 */
	private char[] text;
	private int textLen;
	private Interlock curElement;
	private Digital curDigital;
	private InputSource inputSource;
	private XMLReader parser;
	private DefaultHandler parent;
	private Hashtable params;
	private ObjectArrayList path;

	public    void setDocumentLocator(Locator locator) {
        	mLocator = locator;
    	}
	

	public InterlockHandler(Interlock curElement, 
        			InputSource inputSource, 
        			ObjectArrayList path,
        			Hashtable params,
				Attributes attributes,
				XMLReader parser,
				DefaultHandler parent) throws SAXException {
	    if (curElement == null) {
        			throw new IllegalArgumentException("curElement is null");
    		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		text = new char[16];
		textLen = 0;
	}


    	/**
    	 * Reuses this handler for a new element; unlike the constructor, it keeps the old char
    	 * array and only resets the length.
    	 */
    	public final void init(Interlock curElement, 
        			InputSource inputSource, 
        			ObjectArrayList path,
        			Hashtable params,
				Attributes attributes,
				XMLReader parser,
				DefaultHandler parent) throws SAXException {
	    if (curElement == null) {
        			throw new IllegalArgumentException("curElement is null");
    		}

			this.path = path;
			this.params = params;
			this.parent = parent;
			this.parser = parser;
			this.inputSource = inputSource;
			this.curElement = curElement;
			textLen = 0;
	}


	public final void setValueChangeListener(IValueChangeListener listener) {
		this.valueChangeListener = listener;
	}

	/**
	 * Only Digital values are acted on; anything else is ignored.
	 */
	public final void onValueChange(Object value) {
		
		if (value instanceof Digital) {
			updateDigital((Digital) value);
		}	
		

	}

	public final void start(Attributes attributes) throws SAXException {
		
	}

	public final void end() throws SAXException {
		
        		String value = getText();
			
        		// When text is present, curElement is replaced by whatever
        		// ObjectFactory.createInterlock returns for it, so the text and the listener
        		// notification apply to that returned object.
        		if (curElement != null && value != null && value.length() > 0) {
            		curElement = ObjectFactory.createInterlock(curElement);
        		}
        		try {
            		curElement.setElementText(value);
        		} catch (NumberFormatException e) {
            		throwLocationWrappedSaxException(e, "interlock", null, (value));
        		}
        		if (valueChangeListener != null) {
            		valueChangeListener.onValueChange(curElement);
        		}
	}


	/**
	 * Relies on startElement having just created curDigital; a missing attribute makes getValue
	 * return null, which is passed to the setter unchanged.
	 */
	public final void startDigital(Attributes attributes) throws SAXException {

		final String attrVal0 = attributes.getValue("id");
		try {
			curDigital.setIdField(attrVal0);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException(e, "interlock", "id", attrVal0);
		}

		final String attrVal1 = attributes.getValue("value");
		try {
			curDigital.setValueField(attrVal1);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException(e, "interlock", "value", attrVal1);
		}

		updateDigital(curDigital);
	}
	/**
	 * Removes the Digital being parsed, matched by identity, and then appends child. Calling it
	 * repeatedly with the same object, as startDigital and endDigital do, therefore leaves a
	 * single entry, which moves to the end of the list.
	 */
	public final void updateDigital(Digital child) {
		
		curElement.removeDigital(curDigital);
		curElement.addDigital(child);
	}

	public final void endDigital() throws SAXException {
		
        		String value = getText();
        		try {
            			curDigital.setElementText(value);
        		} catch (NumberFormatException e) {
            			throwLocationWrappedSaxException(e, "interlock", null, value);
        		}
		// Together with the reset in startElement, this means end() sees only the characters that
		// follow the last digital child.
		textLen = 0;
		
		updateDigital(curDigital);
	}


	
	public final String getText() throws SAXException {
		return new String(text, 0, textLen);
	}

	private String chosenName = null;
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        		chosenName = null;
        		if (localName != null && localName.length() > 0) {
            			chosenName = localName;
        		} else {
            			chosenName = qName;
        		}
		// Every start tag discards the collected text, so text from before a child element is not
		// kept.
		textLen = 0;
		 if (chosenName.equals("digital")) 
         		{
                		curDigital =  ObjectFactory.createDigital();
                		startDigital(attributes);
				return;
			}

                	
	}

	public final void endElement(String uri, String localName, String qName) throws SAXException {
	
		String chosenName;
        		if (localName != null && localName.length() > 0) {
            			chosenName = localName;
        		} else {
            			chosenName = qName;
        		}
		if (chosenName.equals("interlock")) 
			 {
				end();
				// Hands later SAX events back to the parent; without this, the parent would not
				// receive events after the interlock closes.
				parser.setContentHandler(parent);
			}


		 if (chosenName.equals("digital")) 
             	{
				endDigital();
				return;
			}

		
	   
	}

	/**
	 * Each call allocates an array of exactly textLen + length and copies both parts into it; for
	 * example, 3 collected chars plus a 4-char chunk gives a 7-char array and textLen 7.
	 */
	public final void characters(char[] ch, int start, int length) throws SAXException {
		
		if (length > 0) {
			char[] t = text;
			text = new char[textLen + length];
			System.arraycopy(t,0,text,0,textLen);
			System.arraycopy(ch,start,text,textLen,length);
			textLen += length;
		}
	}

	private    Locator mLocator;
    
	private    void throwLocationWrappedSaxException(Exception e,
            							  String element,
            							  String attribute,
            							  String attributeValue) throws SAXException {
		// Without a Locator there is no line number, so only the original exception is wrapped.
		if (mLocator == null)
		{
		    throw new SAXException(e);
		}
		StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
		if (element != null)
		{
			location.append(" on element '");
			location.append(element);
		    location.append("'");
		}
		if (attribute != null)
		{
		    location.append(" for attribute '");
		    location.append(attribute);
		    location.append("'");
		}
		if (attributeValue != null)
		{
		    location.append(" with value '");
		    location.append(attributeValue);
			location.append("'");
		}
		location.append(" at line ");
		location.append(mLocator.getLineNumber());
		
		throw new SAXException(location.toString(), e);
    }

}
