/*
 * A SAX handler that takes over content events inside one onAnalogMatch element and fills the
 * given OnAnalogMatch with analog, digital, serial and analogRateLimiter children. startElement
 * creates each child through ObjectFactory, copies its attributes and adds it to the element at
 * once, and endElement later sets the child's collected text and puts it back through the matching
 * update method. Character data gathers in a shared char buffer that is emptied at every start tag
 * and after every child's end tag. When the closing onAnalogMatch tag arrives, end() finishes the
 * element, tells the optional listener and hands the reader back to the parent handler.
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

public class OnAnalogMatchHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

	/**
	 * The listener receives the finished element once, from end().
	 */
	public final void setValueChangeListener(IValueChangeListener listener) {
		this.valueChangeListener = listener;
	}

	/**
	 * Class Constructor that is given an 'advance notice'
	 * of the given root element.
	 */
	public OnAnalogMatchHandler(OnAnalogMatch curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent ) throws SAXException {
		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		// Only textLen marks valid content; characters() replaces this array on its first
		// non-empty chunk.
		this.text = new char[16];
		this.textLen = 0;
	}

	/**
	 * Reuses this handler for a new element and keeps the current text array, so only textLen
	 * needs resetting.
	 */
	public final void init(OnAnalogMatch curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent ) throws SAXException {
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

	/**
	 * Routes a finished child to the matching update method, which removes the child currently
	 * being built and adds the given value in its place.
	 */
	public final void onValueChange(Object value) {
		if (value instanceof Analog) {
			updateAnalog((Analog)value);
		}
		if (value instanceof Digital) {
			updateDigital((Digital)value);
		}
		if (value instanceof Serial) {
			updateSerial((Serial)value);
		}
		if (value instanceof AnalogRateLimiter) {
			updateAnalogRateLimiter((AnalogRateLimiter)value);
		}
	}

	public final void start(Attributes attributes) throws SAXException {
	}

	/**
	 * text here is only what followed the last child end tag or start tag, since both reset
	 * textLen.
	 */
	public final void end() throws SAXException {
		String text = getText();
		// Instantiate a child element to override the default
		// instance if text is given for this complexType.
		if (curElement != null && text != null && text.length() > 0) {
			// Non-empty text swaps curElement for the object that ObjectFactory builds from it,
			// and that object is the one passed to the listener.
			curElement = ObjectFactory.createOnAnalogMatch(curElement); 
		}
		try {
			curElement.setElementText(text);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", null, text);
		}
		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}
	}

	/**
	 * Relies on startElement having just set curAnalog; the child joins the element now, before
	 * its text is known.
	 */
	public final void startAnalog(Attributes attributes) throws SAXException {
		try {
			this.curAnalog.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "id", attributes.getValue("id"));
		}
		try {
			this.curAnalog.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "value", attributes.getValue("value"));
		}
		updateAnalog(this.curAnalog);
	}

	/**
	 * Removal matches by identity, because indexOf gets false for equality testing. For a list
	 * [a1], starting a2 finds nothing to remove and gives [a1, a2]; ending a2 removes index 1 and
	 * appends it again, so the order stays the same.
	 */
	final public void updateAnalog(Analog child) {
		this.curElement.removeAnalog(this.curAnalog);
		this.curElement.addAnalog(child);
	}

	public final void endAnalog() throws SAXException {
		String text = getText();
		try {
			this.curAnalog.setElementText(text);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", null, text);
		}
		// Clears the child's text so it does not leak into the parent's text. For onAnalogMatch
		// holding "ab", then an analog child holding "x", then "cd", the child gets "x" and end()
		// sees only "cd".
		textLen = 0;
		updateAnalog(this.curAnalog);
	}

	public final void startDigital(Attributes attributes) throws SAXException {
		try {
			this.curDigital.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "id", attributes.getValue("id"));
		}
		try {
			this.curDigital.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "value", attributes.getValue("value"));
		}
		updateDigital(this.curDigital);
	}

	final public void updateDigital(Digital child) {
		this.curElement.removeDigital(this.curDigital);
		this.curElement.addDigital(child);
	}

	public final void endDigital() throws SAXException {
		String text = getText();
		try {
			this.curDigital.setElementText(text);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", null, text);
		}
		textLen = 0;
		updateDigital(this.curDigital);
	}

	/**
	 * Each attribute is set in its own try, so a failure names the attribute that caused it; a
	 * missing attribute is passed on as null.
	 */
	public final void startSerial(Attributes attributes) throws SAXException {
		try {
			this.curSerial.setEomField(attributes.getValue("eom"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "eom", attributes.getValue("eom"));
		}
		try {
			this.curSerial.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "id", attributes.getValue("id"));
		}
		try {
			this.curSerial.setSomField(attributes.getValue("som"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "som", attributes.getValue("som"));
		}
		try {
			this.curSerial.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "value", attributes.getValue("value"));
		}
		updateSerial(this.curSerial);
	}

	final public void updateSerial(Serial child) {
		this.curElement.removeSerial(this.curSerial);
		this.curElement.addSerial(child);
	}

	public final void endSerial() throws SAXException {
		String text = getText();
		try {
			this.curSerial.setElementText(text);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", null, text);
		}
		textLen = 0;
		updateSerial(this.curSerial);
	}

	public final void startAnalogRateLimiter(Attributes attributes) throws SAXException {
		try {
			this.curAnalogRateLimiter.setInputAnalogJoinField(attributes.getValue("inputAnalogJoin"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "inputAnalogJoin", attributes.getValue("inputAnalogJoin"));
		}
		try {
			this.curAnalogRateLimiter.setOutputAnalogJoinField(attributes.getValue("outputAnalogJoin"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "outputAnalogJoin", attributes.getValue("outputAnalogJoin"));
		}
		try {
			this.curAnalogRateLimiter.setRampTimeField(attributes.getValue("rampTime"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "rampTime", attributes.getValue("rampTime"));
		}
		try {
			this.curAnalogRateLimiter.setTargetValueField(attributes.getValue("targetValue"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", "targetValue", attributes.getValue("targetValue"));
		}
		updateAnalogRateLimiter(this.curAnalogRateLimiter);
	}

	final public void updateAnalogRateLimiter(AnalogRateLimiter child) {
		this.curElement.removeAnalogRateLimiter(this.curAnalogRateLimiter);
		this.curElement.addAnalogRateLimiter(child);
	}

	/**
	 * An analogRateLimiter child is finished the same way as the other children: text set, buffer
	 * cleared, child put back in place.
	 */
	public final void endAnalogRateLimiter() throws SAXException {
		String text = getText();
		try {
			this.curAnalogRateLimiter.setElementText(text);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "onAnalogMatch", null, text);
		}
		textLen = 0;
		updateAnalogRateLimiter(this.curAnalogRateLimiter);
	}

	private OnAnalogMatch curElement;
	private DefaultHandler parent;
	private ObjectArrayList path;
	private Hashtable params;
	private Locator mLocator;
	private IValueChangeListener valueChangeListener;
	private String chosenName = null;

	// the reader whose content handler is handed back to the parent when our element ends
	private XMLReader parser;
	// the source from which elements are being read
	private InputSource inputSource;

	private char[] text;
	private int textLen;

	/**
	 * Builds a new String from the first textLen chars; the buffer itself is not cleared.
	 */
	public final String getText() throws SAXException {
		return new String(text, 0, textLen);
	}

	/**
	 * Without a locator, error messages carry no element, attribute or line details.
	 */
	final public void setDocumentLocator(Locator locator) {
		mLocator = locator;
	}

	/**
	 * Both localName and qName are checked, because a parser without namespace support may leave
	 * localName empty.
	 */
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException { 
		this.chosenName = null;
		if (localName != null && localName.length() > 0) {
			this.chosenName = localName;
		} else {
			this.chosenName = qName;
		}

		// The buffer is cleared at every start tag, the onAnalogMatch start tag included.
		textLen = 0;
		if (chosenName.equals("analog")) {
			this.curAnalog = ObjectFactory.createAnalog();
			startAnalog(attributes);	  
		}
		if (chosenName.equals("digital")) {
			this.curDigital = ObjectFactory.createDigital();
			startDigital(attributes);	  
		}
		if (chosenName.equals("serial")) {
			this.curSerial = ObjectFactory.createSerial();
			startSerial(attributes);	  
		}
		if (chosenName.equals("analogRateLimiter")) {
			this.curAnalogRateLimiter = ObjectFactory.createAnalogRateLimiter();
			startAnalogRateLimiter(attributes);	  
		}
	}

	public final void endElement(String uri, String localName, String qName) throws SAXException {
		String chosenName;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}
		if (chosenName.equals("onAnalogMatch")) {
			end();
			// end() must run before control is handed back, so the element is complete before the
			// parent handler gets any more events.
			parser.setContentHandler(this.parent);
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
	 * Each chunk grows the array to exactly the size needed. With textLen 3 and a chunk of 4, a
	 * new array of 7 gets the old 3 chars and then the 4 new ones.
	 */
	public final void characters(char ch[], int start, int length) throws SAXException  { 
		if (length > 0) {
			char[] container = text;
			text = new char[textLen + length];
			System.arraycopy(container, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}

	/**
	 * This method always throws, so the code after a catch that calls it does not run.
	 */
	private final void throwLocationWrappedSaxException(Exception e, String elementName, String attributeName, String problemValue) throws SAXException {
		if (mLocator == null) {
			throw new SAXException(e);
		}
		StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
		if (elementName != null) {
			location.append(" on element '");
			location.append(elementName);
			location.append("'");
		}
		if (attributeName != null) {
			location.append(" for attribute '");
			location.append(attributeName);
			location.append("'");
		}
		if (problemValue != null) {
			location.append(" with value '");
			location.append(problemValue);
			location.append("'");
		}
		location.append(" at line ");
		location.append(mLocator.getLineNumber());
		throw new SAXException(location.toString(), e);
	}

	/**
	 * Each field holds the child being built. It is replaced at that child's start tag and read by
	 * its end and update methods.
	 */
	private Analog curAnalog;
	private Digital curDigital;
	private Serial curSerial;
	private AnalogRateLimiter curAnalogRateLimiter;
}
