/*
 * Parses the contents of one onSerialMatch element from a SAX stream into an OnSerialMatch object,
 * acting as the parser's content handler until the closing tag and then handing control back to
 * the parent handler. Each analog, digital, serial or analogRateLimiter start tag creates a child
 * through ObjectFactory, copies its attributes onto it and adds it to the current element; the
 * matching end tag stores the text gathered by characters. At the closing onSerialMatch tag, end
 * sets the element text and passes the finished element to the registered listener, which is how
 * the result leaves this handler.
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

public class OnSerialMatchHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {
	/**
	 * The element being filled. end may swap it for the object ObjectFactory.createOnSerialMatch
	 * returns, and that object is the one the listener receives.
	 */
	private OnSerialMatch curElement;
	private IValueChangeListener valueChangeListener;
	private String chosenName = null;
	private ObjectArrayList path;
	private Hashtable params;
	private DefaultHandler parent;
	private XMLReader parser;
	private InputSource inputSource;
	/**
	 * Characters received since the last reset; only the first textLen entries are valid.
	 */
	private char[] text;
	private int textLen;
	/**
	 * The most recently started child of each kind; the update methods use it to find and replace
	 * that child's entry in curElement.
	 */
	private Analog curAnalog;
	private Digital curDigital;
	private Serial curSerial;
	private AnalogRateLimiter curAnalogRateLimiter;
	private Locator mLocator;

	@Override
	public void setDocumentLocator(Locator locator) {
		mLocator = locator;
	}

	/**
	 * Keeps the parser and parent so endElement can reinstall the parent; the attributes argument
	 * is not read. A null element throws IllegalArgumentException before any field is set.
	 */
	public OnSerialMatchHandler(OnSerialMatch element, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException {
		if(element == null) {
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		curElement = element;
		text = new char[16];
		textLen = 0;
	}
	/**
	 * Points an existing handler at a new element without allocating. It resets textLen but keeps
	 * the text array, the listener, the locator and the last child of each kind from earlier use.
	 */
	public final void init(OnSerialMatch element, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException {
		if(element == null) {
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		curElement = element;
		textLen = 0;
	}
	
	public final void setValueChangeListener(IValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
	}
 
	/**
	 * Accepts a finished child from elsewhere and files it through the matching update method; an
	 * object of none of the four kinds is ignored. For example, a Serial S2 arriving while
	 * curSerial is S1 removes S1 from the element and appends S2.
	 */
	public final void onValueChange(Object ovjValue) {
		if(ovjValue instanceof Analog) {
			updateAnalog((Analog)ovjValue);
		}
		if(ovjValue instanceof Digital) {
			updateDigital((Digital)ovjValue);
		}
		if(ovjValue instanceof Serial) {
			updateSerial((Serial)ovjValue);
		}
		if(ovjValue instanceof AnalogRateLimiter) {
			updateAnalogRateLimiter((AnalogRateLimiter)ovjValue);
		}
	}
	
	public final void start(Attributes attributes) throws SAXException {
	}
	
	/**
	 * The element text is whatever arrived since the last reset, that is, after the last child's
	 * end tag or start tag; text that came before a child was dropped when that child started.
	 * Non-empty text first replaces curElement with the result of createOnSerialMatch and then
	 * sets the text. Empty text keeps the original element and sets its text to empty.
	 */
	public final void end() throws SAXException {
		String value = getText();
		if(curElement != null && value != null && value.length() > 0) {
			curElement = ObjectFactory.createOnSerialMatch(curElement);
		}
		try {
			curElement.setElementText(value);
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", null, value);
		}
		
		if(valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}
	}
	
	/**
	 * Runs inside startElement after curAnalog has been set to a fresh object, so updateAnalog
	 * below adds it to the element straight away; the end tag then only fills in its text.
	 */
	public final void startAnalog(Attributes attributes) throws SAXException {
		try {
			curAnalog.setIdField(attributes.getValue("id"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "id", attributes.getValue("id"));
		}
		try {
			curAnalog.setValueField(attributes.getValue("value"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "value", attributes.getValue("value"));
		}
		updateAnalog(curAnalog);
	}
	 	
	/**
	 * Removes the entry that is the same object as the field curAnalog, then appends the argument,
	 * which is why the parameter shadows the field. Trace: the start of analog A sets the field to
	 * A, the remove finds nothing and the list becomes [A]; the end of A removes and re-appends A,
	 * leaving [A]; a second analog B then gives [A, B].
	 */
	public final void updateAnalog(Analog curAnalog) {
		curElement.removeAnalog(this.curAnalog);
		curElement.addAnalog(curAnalog);
	}
	
	public final void endAnalog() throws SAXException {
		String value = getText();
		try {
 			curAnalog.setElementText(value);
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", null, value);
		}
		// Resets the buffer after the text is read, so characters after this end tag start a fresh
		// run for the element's own text.
		textLen = 0;
		
		updateAnalog(curAnalog);
	}
		
	public final void startDigital(Attributes attributes) throws SAXException {
		try {
			curDigital.setIdField(attributes.getValue("id"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "id", attributes.getValue("id"));
		}
		try {
			curDigital.setValueField(attributes.getValue("value"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "value", attributes.getValue("value"));
		}
		updateDigital(curDigital);
	}
	 	
	public final void updateDigital(Digital curDigital) {
		curElement.removeDigital(this.curDigital);
		curElement.addDigital(curDigital);
	}
	
	public final void endDigital() throws SAXException {
		String value = getText();
		try {
 			curDigital.setElementText(value);
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", null, value);
		}
		textLen = 0;
		
		updateDigital(curDigital);
	}
		
	public final void startSerial(Attributes attributes) throws SAXException {
		try {
			curSerial.setEomField(attributes.getValue("eom"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "eom", attributes.getValue("eom"));
		}
		try {
			curSerial.setIdField(attributes.getValue("id"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "id", attributes.getValue("id"));
		}
		try {
			curSerial.setSomField(attributes.getValue("som"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "som", attributes.getValue("som"));
		}
		try {
			curSerial.setValueField(attributes.getValue("value"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "value", attributes.getValue("value"));
		}
		updateSerial(curSerial);
	}
	 	
	public final void updateSerial(Serial curSerial) {
		curElement.removeSerial(this.curSerial);
		curElement.addSerial(curSerial);
	}
	
	public final void endSerial() throws SAXException {
		String value = getText();
		try {
 			curSerial.setElementText(value);
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", null, value);
		}
		textLen = 0;
		
		updateSerial(curSerial);
	}
		
	public final void startAnalogRateLimiter(Attributes attributes) throws SAXException {
		try {
			curAnalogRateLimiter.setInputAnalogJoinField(attributes.getValue("inputAnalogJoin"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "inputAnalogJoin", attributes.getValue("inputAnalogJoin"));
		}
		try {
			curAnalogRateLimiter.setOutputAnalogJoinField(attributes.getValue("outputAnalogJoin"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "outputAnalogJoin", attributes.getValue("outputAnalogJoin"));
		}
		try {
			curAnalogRateLimiter.setRampTimeField(attributes.getValue("rampTime"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "rampTime", attributes.getValue("rampTime"));
		}
		try {
			curAnalogRateLimiter.setTargetValueField(attributes.getValue("targetValue"));
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", "targetValue", attributes.getValue("targetValue"));
		}
		updateAnalogRateLimiter(curAnalogRateLimiter);
	}
	 	
	public final void updateAnalogRateLimiter(AnalogRateLimiter curAnalogRateLimiter) {
		curElement.removeAnalogRateLimiter(this.curAnalogRateLimiter);
		curElement.addAnalogRateLimiter(curAnalogRateLimiter);
	}
	
	public final void endAnalogRateLimiter() throws SAXException {
		String value = getText();
		try {
 			curAnalogRateLimiter.setElementText(value);
		} catch(NumberFormatException e) {
			throwLocationWrappedSaxException(e, "onSerialMatch", null, value);
		}
		textLen = 0;
		
		updateAnalogRateLimiter(curAnalogRateLimiter);
	}
		
	/**
	 * Returns a new string over the valid range; it is never null and is empty when no characters
	 * have arrived.
	 */
	public final String getText() throws SAXException {
		return new String(text,0,textLen);
		
	} 
	/**
	 * Prefers the local name when the parser supplies one and falls back to the qualified name
	 * otherwise, so matching works with and without namespace processing. Every start tag resets
	 * the text buffer; apart from that, names other than the four child kinds are ignored.
	 */
	public final void startElement(String namespaceUri, String localName , String qName , Attributes attributes) throws SAXException {
		chosenName = null;
		if(localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}
		textLen = 0;
		if(chosenName.equals("analog")) {
			curAnalog = ObjectFactory.createAnalog();
			startAnalog(attributes);
		}
		if(chosenName.equals("digital")) {
			curDigital = ObjectFactory.createDigital();
			startDigital(attributes);
		}
		if(chosenName.equals("serial")) {
			curSerial = ObjectFactory.createSerial();
			startSerial(attributes);
		}
		if(chosenName.equals("analogRateLimiter")) {
			curAnalogRateLimiter = ObjectFactory.createAnalogRateLimiter();
			startAnalogRateLimiter(attributes);
		}
	}

	/**
	 * The onSerialMatch closing tag finishes the element and passes later events to the parent
	 * handler; child end tags only update their own child.
	 */
	public final void endElement(String namespaceUri, String localName , String qName) throws SAXException {
		String chosenName;
		if(localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}
		if(chosenName.equals("onSerialMatch")) {
			end();
			parser.setContentHandler(parent);
		}
		if(chosenName.equals("analog")) {
			endAnalog();
		}
		if(chosenName.equals("digital")) {
			endDigital();
		}
		if(chosenName.equals("serial")) {
			endSerial();
		}
		if(chosenName.equals("analogRateLimiter")) {
			endAnalogRateLimiter();
		}
	}
  
	/**
	 * Appends the chunk, because SAX may split one run of text over several calls. Each call
	 * allocates an array of exactly textLen plus length and copies the old contents into it, so
	 * the first non-empty call replaces the initial 16-character array.
	 */
	public final void characters(char[] ch, int start, int length) throws SAXException {
		if(length > 0) {
			char[] existingText = text;
    		text = new char[textLen + length];
			System.arraycopy(existingText, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}
	private final void throwLocationWrappedSaxException(Exception problemException, String elementName, String attributeName, String problemValue) throws SAXException {
		if(mLocator == null) {
			throw new SAXException(problemException);
		}
		StringBuffer description = new StringBuffer(problemException.getClass().getSimpleName());
		if(elementName != null) {
			description.append(" on element '");
			description.append(elementName);
			description.append("'");
		}
		if(attributeName != null) {
			description.append(" for attribute '");
			description.append(attributeName);
			description.append("'");
		}
		if(problemValue != null) {
			description.append(" with value '");
			description.append(problemValue);
			description.append("'");
		}
		description.append(" at line ");
		description.append(mLocator.getLineNumber());
		throw new SAXException(description.toString(), problemException);
	}
}
