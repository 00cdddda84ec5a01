/*
 * SAX handler that takes over while an onRising element is parsed, filling the OnRising it is
 * given with children and returning control to the parent handler at the closing tag. Each child
 * start tag creates a fresh child through ObjectFactory, copies its attributes and adds it to the
 * element at once; the child's end tag sets its text and files it again. Character data collects
 * in a char array that each start tag resets. NumberFormatException from setters is rethrown as
 * SAXException naming element, attribute, value and line.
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

public class OnRisingHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

	/**
	 * Told about the finished element in end(); when null, nobody is told.
	 */
	private IValueChangeListener valueChangeListener;

	/**
	 * Child being built; set in startElement and read by the start, end and update methods, so
	 * only one child of each type is tracked at a time.
	 */
	private Analog curAnalog;

	private Digital curDigital;

	private Serial curSerial;

	private AnalogRateLimiter curAnalogRateLimiter;

	/*
	 * Character data collected for the current element; grown on every characters() call
	 */
	private char[] text;


	/**
	 * Count of collected characters; only the first textLen entries of text count, so setting it
	 * to zero discards collected text without clearing the array.
	 */
	private int textLen;

	@Override
	public final void setValueChangeListener(IValueChangeListener value) {
		valueChangeListener = value;
	}


	@Override
	public final void onValueChange(Object value) {

		// Routes a changed child to the update method for its type, which puts it in the place of
		// the child currently being built.
		if (value instanceof Analog) {
			updateAnalog((Analog) value);
		}
		if (value instanceof Digital) {
			updateDigital((Digital) value);
		}
		if (value instanceof Serial) {
			updateSerial((Serial) value);
		}
		if (value instanceof AnalogRateLimiter) {
			updateAnalogRateLimiter((AnalogRateLimiter) value);
		}

	}

	/**
	 * Reader whose content handler is switched back to parent when onRising closes.
	 */
	private XMLReader parser;

	private Locator mLocator;

	/*
	 *Receives an object that can provide location information for any SAX event
	 */
	@Override
	public void setDocumentLocator(Locator locator) {
		mLocator = locator;
	}

	private Hashtable params;

	private ObjectArrayList path;

	private OnRising curElement;

	private DefaultHandler parent;

	private InputSource inputSource;

	/**
	 * The text buffer starts at 16 characters; the attributes argument is not read.
	 */
	public OnRisingHandler(OnRising curElement, InputSource parse, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException {

		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		inputSource = parse;
		this.curElement = curElement;
		text = new char[16];

		textLen = 0;
	}

	/**
	 * Re-points a reused handler at a new element and parent; the text array is kept and only its
	 * length is reset, so leftover characters are ignored.
	 */
	public final void init(OnRising curElement, InputSource parse, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException {

		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		inputSource = parse;
		this.curElement = curElement;
		textLen = 0;

	}

	public final void start(Attributes attributes) throws SAXException {

	}

	/**
	 * getText holds only characters seen since the last child start or end tag, since both reset
	 * the length. When that text is non-empty, curElement is replaced by what
	 * ObjectFactory.createOnRising returns, and the text and notification go to that object; with
	 * no text, the given element gets empty text.
	 */
	public final void end() throws SAXException {

		String value = getText();

		if (curElement != null && value != null && value.length() > 0) {
			curElement = ObjectFactory.createOnRising(curElement);
		}


		try {
			curElement.setElementText(value);
		} catch (NumberFormatException exception) {
			throwLocationWrappedSaxException(exception, "onRising", null, value);
		}

		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}

	}

	/**
	 * Attributes that are absent arrive as null. The child is added to the element immediately, so
	 * it is present even if its end tag never arrives.
	 */
	public final void startAnalog(Attributes attributes) throws SAXException {

		try {
			curAnalog.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "id", attributes.getValue("id"));
		}


		try {
			curAnalog.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "value", attributes.getValue("value"));
		}

		updateAnalog(curAnalog);

	}

	/**
	 * Removes curAnalog by identity, not child, then appends child. Example: list [a1, a2] with
	 * curAnalog a1 and child a1 becomes [a2, a1]; during parsing child is curAnalog and already
	 * last, so order is kept.
	 */
	public final void updateAnalog(Analog child) {
		curElement.removeAnalog(curAnalog);
		curElement.addAnalog(child);
	}

	public final void endAnalog() throws SAXException {

		String value = getText();


		try {
			curAnalog.setElementText(value);
		} catch (NumberFormatException exception) {
			throwLocationWrappedSaxException(exception, "onRising", null, value);
		}


		// Resetting the length keeps the child's text out of the text read by end() for onRising.
		textLen = 0;
		updateAnalog(curAnalog);

	}

	public final void startDigital(Attributes attributes) throws SAXException {

		try {
			curDigital.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "id", attributes.getValue("id"));
		}


		try {
			curDigital.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "value", attributes.getValue("value"));
		}

		updateDigital(curDigital);

	}

	public final void updateDigital(Digital child) {
		curElement.removeDigital(curDigital);
		curElement.addDigital(child);
	}

	public final void endDigital() throws SAXException {

		String value = getText();


		try {
			curDigital.setElementText(value);
		} catch (NumberFormatException exception) {
			throwLocationWrappedSaxException(exception, "onRising", null, value);
		}


		textLen = 0;
		updateDigital(curDigital);

	}

	/**
	 * Sets eom, id, som and value from attributes in that order; a failure on one stops the rest.
	 */
	public final void startSerial(Attributes attributes) throws SAXException {

		try {
			curSerial.setEomField(attributes.getValue("eom"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "eom", attributes.getValue("eom"));
		}


		try {
			curSerial.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "id", attributes.getValue("id"));
		}


		try {
			curSerial.setSomField(attributes.getValue("som"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "som", attributes.getValue("som"));
		}


		try {
			curSerial.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "value", attributes.getValue("value"));
		}

		updateSerial(curSerial);

	}

	public final void updateSerial(Serial child) {
		curElement.removeSerial(curSerial);
		curElement.addSerial(child);
	}

	public final void endSerial() throws SAXException {

		String value = getText();


		try {
			curSerial.setElementText(value);
		} catch (NumberFormatException exception) {
			throwLocationWrappedSaxException(exception, "onRising", null, value);
		}


		textLen = 0;
		updateSerial(curSerial);

	}

	public final void startAnalogRateLimiter(Attributes attributes) throws SAXException {

		try {
			curAnalogRateLimiter.setInputAnalogJoinField(attributes.getValue("inputAnalogJoin"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "inputAnalogJoin", attributes.getValue("inputAnalogJoin"));
		}


		try {
			curAnalogRateLimiter.setOutputAnalogJoinField(attributes.getValue("outputAnalogJoin"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "outputAnalogJoin", attributes.getValue("outputAnalogJoin"));
		}


		try {
			curAnalogRateLimiter.setRampTimeField(attributes.getValue("rampTime"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "rampTime", attributes.getValue("rampTime"));
		}


		try {
			curAnalogRateLimiter.setTargetValueField(attributes.getValue("targetValue"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onRising", "targetValue", attributes.getValue("targetValue"));
		}

		updateAnalogRateLimiter(curAnalogRateLimiter);

	}

	public final void updateAnalogRateLimiter(AnalogRateLimiter child) {
		curElement.removeAnalogRateLimiter(curAnalogRateLimiter);
		curElement.addAnalogRateLimiter(child);
	}

	public final void endAnalogRateLimiter() throws SAXException {

		String value = getText();


		try {
			curAnalogRateLimiter.setElementText(value);
		} catch (NumberFormatException exception) {
			throwLocationWrappedSaxException(exception, "onRising", null, value);
		}


		textLen = 0;
		updateAnalogRateLimiter(curAnalogRateLimiter);

	}

	/**
	 * Builds a new String from the first textLen characters; never null, and empty when nothing
	 * was collected.
	 */
	public final String getText() throws SAXException {

		String retVal = null;

		retVal = new String(text, 0, textLen);

		return retVal;
	}

	private String chosenName = null;

	/**
	 * Uses the local name when namespace processing supplies one, else the qualified name.
	 * Resetting textLen drops text gathered before this tag.
	 */
	@Override
	public final void startElement(String nameSpaceURI, String localName, String qName, Attributes attributes) throws SAXException {


		chosenName = null;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}
		textLen = 0;


		// The cur field must be set before the start method runs, because that method writes
		// attributes into it.
		if (chosenName.equals("analog")) {
			curAnalog = ObjectFactory.createAnalog();
			startAnalog(attributes);
		}

		if (chosenName.equals("digital")) {
			curDigital = ObjectFactory.createDigital();
			startDigital(attributes);
		}

		if (chosenName.equals("serial")) {
			curSerial = ObjectFactory.createSerial();
			startSerial(attributes);
		}

		if (chosenName.equals("analogRateLimiter")) {
			curAnalogRateLimiter = ObjectFactory.createAnalogRateLimiter();
			startAnalogRateLimiter(attributes);
		}

	}

	@Override
	public final void endElement(String nameSpaceURI, String localName, String qName) throws SAXException {

		String chosenName;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}

		// Finishes the element and hands later parse events back to the parent handler.
		if (chosenName.equals("onRising")) {
			end();
			parser.setContentHandler(parent);
		}

		if (chosenName.equals("analog")) {
			endAnalog();
		}

		if (chosenName.equals("digital")) {
			endDigital();
		}

		if (chosenName.equals("serial")) {
			endSerial();
		}

		if (chosenName.equals("analogRateLimiter")) {
			endAnalogRateLimiter();
		}

	}

	/**
	* Appends the received characters to the text collected so far.
	* @param	ch	contains the characters.
	* @param	start	index into char[] for when the characters start.
	* @param	length	the number of characters.
	 */
	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		// Reallocates the array to exactly textLen plus length and copies both parts on each call,
		// so chunks of one text run join in order. Example: chunks ab then cd give a 4-character
		// array with textLen 4.
		if (length > 0) {
			char[] temp = text;
			text = new char[textLen + length];
			System.arraycopy(temp, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}

	//-------------------------------------------------------------------------
	// This method wraps the exceptions with the locations
	//-------------------------------------------------------------------------
	private final void throwLocationWrappedSaxException(Exception exception, String elementName, String attributeName, String value) throws SAXException {

		if (mLocator == null) {
			throw new SAXException(exception);
		}
		StringBuffer errorBuf = new StringBuffer().append(exception.getClass().getSimpleName());
		if (elementName != null) {
			errorBuf.append(" on element '").append(elementName).append("'");
		}
		if (attributeName != null) {
			errorBuf.append(" for attribute '").append(attributeName).append("'");
		}
		if (value != null) {
			errorBuf.append(" with value '").append(value).append("'");
		}
		errorBuf.append(" at line ").append(mLocator.getLineNumber());
		throw new SAXException(errorBuf.toString(), exception);
	}
}
