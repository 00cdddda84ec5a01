package com.gardatix.mobile.xml.simulation;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the init element.<br>
 * It populates an Init object and its Analog, Digital, Serial and
 * AnalogRateLimiter children from the SAX events, and hands control back to
 * the parent handler when the init element ends.
 * 
 */
public class InitHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {
	private Analog curAnalog;


	private Digital curDigital;


	private Serial curSerial;


	private AnalogRateLimiter curAnalogRateLimiter;

	
	/**
     * The local name or qName of the element currently being started.
     */
    private String chosenName = null;
    
   	/**
     * Notified with the parsed element when the init element ends
     */
    private IValueChangeListener valueChangeListener;

	private ObjectArrayList path;

	private Hashtable params;

	private DefaultHandler parent;

	private XMLReader parser;

	private InputSource inputSource;

	private Init curElement;

	private char[] text;

	private int textLen;


	private Locator mLocator;

	@Override
	public void setDocumentLocator(Locator locator) {
		mLocator = locator;
		
	}
	
	/**
	 * Creates a handler that populates the given element.
	 * 
	 * @param curElement - object that will be populated with the XML data and
	 *                   attribute values
	 * @param attributes - Optional Attributes object that is the current event and
	 *                   may contain attribute values
	 * 
	 * 
	 */
 	public InitHandler(Init curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes,
			XMLReader parser, DefaultHandler parent) throws SAXException {
		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		// This is only a starting array, which characters() replaces on the first chunk.
		text = new char[16];
		textLen = 0;
	}

	/**
	 * 
	 * Reinitializes this handler so it can be reused for another element.
	 * 
	 * @param curElement - object that will be populated with the XML data and
	 *                   attribute values
	 * @param attributes - Optional Attributes object that is the current event and
	 *                   may contain attribute values
	 * 
	 * 
	 */
	public final void init(final Init curElement, InputSource inputSource, final ObjectArrayList path,
			final Hashtable params, final Attributes attributes, final XMLReader parser, final DefaultHandler parent)
			throws SAXException {

		// Reuse keeps the text array, the listener, the locator and the current children from the
		// previous run. Only the collected length is reset.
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

	/**
	 * Sets the listener that is notified with the parsed element when the init
	 * element ends.
	 * 
	 * @param listener - that will be notified
	 */
	@Override
	public final void setValueChangeListener(final IValueChangeListener listener) {
		valueChangeListener = listener;
	}

	/**
	 * 
	 * Stores an updated child (Analog, Digital, Serial or AnalogRateLimiter) in
	 * the current element.
	 * 
	 * @param value - the updated child object; other types are ignored
	 */
	@Override
	public final void onValueChange(final Object value) {
		// Each type is tested on its own. A null value matches none of them and is ignored.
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
	 * 
	 * Called when the init element starts; the element has no attributes to
	 * parse here.
	 * 
	 * @param attributes the current attributes to parse for
	 * 
	 */
	public final void start(Attributes attributes) throws SAXException {
	}

	/**
	 * 
	 * This method is invoked on the completion of the parsing.
	 * 
	 */
	public final void end() throws SAXException {
		String value = getText();
		// When the collected text is non-empty, the element that receives the text and is passed
		// to the listener is the one returned by ObjectFactory.createInit. It is not the one
		// handed to the constructor or to init.
		if (this.curElement != null && value != null && value.length() > 0) {
				this.curElement = ObjectFactory.createInit(this.curElement);
		}
		try {
			this.curElement.setElementText(value);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", null , value);
		}
		// perform post processing if listening for updates from children
		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}
	}
	

	/**
	 * Reads the attributes of a starting analog child and stores it in the
	 * current element.
	 * 
	 * @param attributes the Attributes associated with the element that has been found
	 * 
	 */
	public final void startAnalog(Attributes attributes) throws SAXException {
		
		try {
			// A NumberFormatException from a setter is turned into a SAXException naming the
			// attribute and its value.
			this.curAnalog.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "id", attributes.getValue("id"));
		}

		try {
			this.curAnalog.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "value", attributes.getValue("value"));
		}

		updateAnalog(curAnalog);
	}

	/**
	 * Replaces the current Analog child of the element with the given one.<br>
	 */
	public final void updateAnalog(Analog child) {
		// The current child is removed by identity and the given child is then appended. The start
		// and end of one child element therefore leave a single entry for it rather than two.
		// Called from onValueChange with a different object, it replaces the current child, and
		// the replacement moves to the end of the list.
		curElement.removeAnalog(this.curAnalog);
		curElement.addAnalog(child);
	}

	/**
	 * Stores the collected text in the current analog child when it ends.
	 */
	public final void endAnalog() throws SAXException {
		String value = getText();
	
		try {
			this.curAnalog.setElementText(value);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", null, value);
		}
		textLen = 0;

		updateAnalog(curAnalog);
	}

	/**
	 * Reads the attributes of a starting digital child and stores it in the
	 * current element.
	 * 
	 * @param attributes the Attributes associated with the element that has been found
	 * 
	 */
	public final void startDigital(Attributes attributes) throws SAXException {
		
		try {
			this.curDigital.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "id", attributes.getValue("id"));
		}

		try {
			this.curDigital.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "value", attributes.getValue("value"));
		}

		updateDigital(curDigital);
	}

	/**
	 * Replaces the current Digital child of the element with the given one.<br>
	 */
	public final void updateDigital(Digital child) {
		curElement.removeDigital(this.curDigital);
		curElement.addDigital(child);
	}

	/**
	 * Stores the collected text in the current digital child when it ends.
	 */
	public final void endDigital() throws SAXException {
		String value = getText();
	
		try {
			this.curDigital.setElementText(value);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", null, value);
		}
		textLen = 0;

		updateDigital(curDigital);
	}

	/**
	 * Reads the attributes of a starting serial child and stores it in the
	 * current element.
	 * 
	 * @param attributes the Attributes associated with the element that has been found
	 * 
	 */
	public final void startSerial(Attributes attributes) throws SAXException {
		
		try {
			this.curSerial.setEomField(attributes.getValue("eom"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "eom", attributes.getValue("eom"));
		}

		try {
			this.curSerial.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "id", attributes.getValue("id"));
		}

		try {
			this.curSerial.setSomField(attributes.getValue("som"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "som", attributes.getValue("som"));
		}

		try {
			this.curSerial.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "value", attributes.getValue("value"));
		}

		updateSerial(curSerial);
	}

	/**
	 * Replaces the current Serial child of the element with the given one.<br>
	 */
	public final void updateSerial(Serial child) {
		curElement.removeSerial(this.curSerial);
		curElement.addSerial(child);
	}

	/**
	 * Stores the collected text in the current serial child when it ends.
	 */
	public final void endSerial() throws SAXException {
		String value = getText();
	
		try {
			this.curSerial.setElementText(value);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", null, value);
		}
		textLen = 0;

		updateSerial(curSerial);
	}

	/**
	 * Reads the attributes of a starting analogRateLimiter child and stores it in
	 * the current element.
	 * 
	 * @param attributes the Attributes associated with the element that has been found
	 * 
	 */
	public final void startAnalogRateLimiter(Attributes attributes) throws SAXException {
		
		try {
			this.curAnalogRateLimiter.setInputAnalogJoinField(attributes.getValue("inputAnalogJoin"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "inputAnalogJoin", attributes.getValue("inputAnalogJoin"));
		}

		try {
			this.curAnalogRateLimiter.setOutputAnalogJoinField(attributes.getValue("outputAnalogJoin"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "outputAnalogJoin", attributes.getValue("outputAnalogJoin"));
		}

		try {
			this.curAnalogRateLimiter.setRampTimeField(attributes.getValue("rampTime"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "rampTime", attributes.getValue("rampTime"));
		}

		try {
			this.curAnalogRateLimiter.setTargetValueField(attributes.getValue("targetValue"));
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", "targetValue", attributes.getValue("targetValue"));
		}

		updateAnalogRateLimiter(curAnalogRateLimiter);
	}

	/**
	 * Replaces the current AnalogRateLimiter child of the element with the given
	 * one.<br>
	 */
	public final void updateAnalogRateLimiter(AnalogRateLimiter child) {
		curElement.removeAnalogRateLimiter(this.curAnalogRateLimiter);
		curElement.addAnalogRateLimiter(child);
	}

	/**
	 * Stores the collected text in the current analogRateLimiter child when it
	 * ends.
	 */
	public final void endAnalogRateLimiter() throws SAXException {
		String value = getText();
	
		try {
			this.curAnalogRateLimiter.setElementText(value);
		} catch (NumberFormatException e) {
			throwLocationWrappedSaxException( e, "init", null, value);
		}
		textLen = 0;

		updateAnalogRateLimiter(curAnalogRateLimiter);
	}


	/**
	 * Returns the characters collected since the last reset as a String.
	 * 
	 * @return a string with all of the characters that were stored
	 */
	public final String getText() throws SAXException {
		return (new String(text, 0, textLen));
	}

	
	/**
	 * Resets the collected text and, for a known child element, creates the child
	 * and reads its attributes. The local name is used when present, otherwise
	 * the qName.
	 * 
	 * @param namespaceURI
	 * @param localName
	 * @param qName
	 * @param attributes
	 */
	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
			throws SAXException {
		chosenName = null;
		// SAX gives an empty local name when namespace processing is off, so the qName is used
		// then.
		if ((localName != null) && (localName.length() > 0)) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}

		// The collected text is reset at every start tag, and each child's end method resets it
		// again. The text that end() gives the init element is therefore only what follows its
		// last child end tag, or all of its text when it has no children.
		textLen = 0;

		if (chosenName.equals("analog")) {
			// A fresh child is created for every start tag. It must be set before its start method
			// runs, since that method writes the attributes straight into it.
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

	/**
	 * Finishes the matching child element; when the init element itself ends,
	 * the element is completed and the parser is handed back to the parent
	 * handler.
	 * 
	 * @param uri
	 * @param localName
	 * @param qName
	 */
	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {

		String chosenName;
		if ((localName != null) && (localName.length() > 0)) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}
		// end() runs before control returns to the parent, so the listener sees the finished
		// element before the parent receives further events.
		if (chosenName.equals("init")) {
			end();
			this.parser.setContentHandler(this.parent);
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
	 * Appends the characters between the start and end elements to the
	 * collected text.
	 */
	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {

		// SAX may deliver one run of text in several calls, so each chunk is appended to what is
		// already collected. The array is reallocated to the exact new length each time. With "ab"
		// held (textLen 2) and a chunk "cd", a new array of 4 is made and both parts are copied
		// in. A call with zero length changes nothing.
		if (length > 0) {
			char[] existingText = this.text;
			text = new char[textLen + length];
			System.arraycopy(existingText, 0, text, 0, textLen);
			System.arraycopy(ch, start, this.text, textLen, length);
			textLen += length;
		}

	}

	/**
	 * Without a document locator only the cause is wrapped. Otherwise the message reads, for
	 * example, NumberFormatException on element 'init' for attribute 'id' with value 'x' at line
	 * 12. Element, attribute or value parts that are null are left out.
	 */
	private final void throwLocationWrappedSaxException(final Exception e, final String elementName, final String attributeName, final String problemValue)
			throws SAXException {
		if (mLocator == null) {
			throw new SAXException(e);
		}
		StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
		if(elementName != null) {
			location.append(" on element '");
			location.append(elementName);
			location.append("'");
		}
		if(attributeName != null) {
			location.append(" for attribute '");
			location.append(attributeName);
			location.append("'");
		}
		if(problemValue != null) {
			location.append(" with value '");
			location.append(problemValue);
			location.append("'");
		}
		location.append(" at line ");
		location.append(mLocator.getLineNumber());
		throw new SAXException(location.toString(), e);
	}

}
