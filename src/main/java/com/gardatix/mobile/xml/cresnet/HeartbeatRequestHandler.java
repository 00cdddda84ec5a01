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
 * SAX handler that takes over while a heartbeatRequest element is read. It builds the handle and
 * data children and hands control back to the parent at the closing tag.
 */
public class HeartbeatRequestHandler extends DefaultHandler implements
		IValueChangeListener, IValueChangeNotifier {

	/** The XML Data value we are populating. */
	private HeartbeatRequest curElement;

	/** A buffer to continually collect element text. */
	private char[] text;

	/** The length of the currently collected element text. */
	private int textLen;

	/** A handy cache of the current element name. */
	private java.lang.String chosenName = null;

	/** The DefaultHandler which gets control back after this element ends. */
	private DefaultHandler parent;

	/** A list of parent elements. */
	@SuppressWarnings("unused")
	private ObjectArrayList path;

	/** The XMLReader who will hold this as the current Handler. */
	private XMLReader parser;

	/** The InputSource being read. */
	@SuppressWarnings("unused")
	private InputSource inputSource;

	/** Receives this element once it has been fully read. */
	private IValueChangeListener valueChangeListener;

	/** Parameters passed in by the caller. */
	@SuppressWarnings("unused")
	private Hashtable params;

	private Handle curHandle;

	private Data curData;

	private Locator mLocator;

	/**
	 * Stores the Locator supplied by the XML reader, used for error locations.
	 */
	public void setDocumentLocator(Locator locator) {
		// Stays null unless this is called, and then wrapped errors report no line.
		mLocator = locator;
	}

	/**
	 * Creates a handler that fills the given heartbeatRequest.
	 * 
	 * @param curElement
	 *            the element we are building
	 * @param inputSource
	 *            the InputSource being read
	 * @param path
	 *            an ordered list of parent elements
	 * @param params
	 *            parameters passed in by the caller
	 * @param attributes
	 *            element attributes should they exist
	 * @param parser
	 *            this is the handle to the XMLReader we will use to pass
	 *            control back to the parent
	 * @param parent
	 *            this is the handle to our caller we pass control to when we
	 *            hand back control
	 * @throws SAXException
	 *             declared for handler construction
	 */
	public HeartbeatRequestHandler(HeartbeatRequest curElement,
			InputSource inputSource, ObjectArrayList path, Hashtable params,
			Attributes attributes, XMLReader parser, DefaultHandler parent)
			throws SAXException {
		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;

		// Only a placeholder. characters() replaces the array with one of exact size whenever text
		// arrives.
		text = new char[16];
		textLen = 0;
	}

	/**
	 * Used to reinitialize a new object after a release()
	 * 
	 * @param curElement
	 *            the element we are building
	 * @param inputSource
	 *            the InputSource being read
	 * @param path
	 *            an ordered list of parent elements
	 * @param params
	 *            parameters passed in by the caller
	 * @param attributes
	 *            element attributes should they exist
	 * @param parser
	 *            this is the handle to the XMLReader we will use to pass
	 *            control back to the parent
	 * @param parent
	 *            this is the handle to our caller we pass control to when we
	 *            hand back control
	 * @throws SAXException
	 */
	public final void init(HeartbeatRequest curElement,
			InputSource inputSource, ObjectArrayList path, Hashtable params,
			Attributes attributes, XMLReader parser, DefaultHandler parent)
			throws SAXException {
		if (curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;

		// The previous array is reused. Resetting the length is enough since getText reads only
		// textLen chars.
		textLen = 0;
	}

	/**
	 * Sets the listener notified when this element has been fully read.
	 */
	public final void setValueChangeListener(IValueChangeListener listener) {
		valueChangeListener = listener;
	}

	/**
	 * This value change listener is a callback used to set child parameters by
	 * the parent element.
	 * 
	 * @param value
	 *            the new object for the child parameter
	 */
	public final void onValueChange(Object value) {
		if (value instanceof Handle) {
			updateHandle((Handle) value);
		}

		if (value instanceof Data) {
			updateData((Data) value);
		}

	}

	/**
	 * Hook for the attributes of this element; this element has none.
	 * 
	 * @param attributes
	 *            the attributes available when the current element was
	 *            encountered
	 * @throws SAXException
	 *             if the attributes cannot be set
	 */
	public final void start(Attributes attributes) throws SAXException {
	}

	/**
	 * Called when the reader exits this element and final values for this
	 * element should be set.
	 * 
	 * @throws SAXException
	 *             if the element text cannot be set
	 */
	public final void end() throws SAXException {
		java.lang.String value = getText();

		// When the element has its own text, curElement is replaced by the factory's result. That
		// object then receives the text and goes to the listener.
		if (curElement != null && value != null && value.length() > 0) {
			curElement = ObjectFactory.createHeartbeatRequest(curElement);
		}

		/* Update my value! */
		try {
			curElement.setElementText(value);
		} catch (java.lang.NumberFormatException mfe) {
			throwLocationWrappedSaxException(mfe, "heartbeatRequest", null,
					value);
		}

		// Set it!
		if (valueChangeListener != null) valueChangeListener.onValueChange(curElement);

	}

	/**
	 * Attaches the newly created Handle to the current element.
	 * 
	 * @throws SAXException
	 */

	public final void startHandle(Attributes attributes) throws SAXException {
		// Attaches the empty Handle at once. endHandle attaches the same object again after its
		// text is set.
		updateHandle(curHandle);
	}

	/**
	 * Sets the Handle on the current element.
	 * 
	 * @param child
	 */
	public final void updateHandle(Handle child) {
		curElement.setHandle(child);
	}

	/**
	 * Stores the collected text in the Handle and attaches it to the current
	 * element.
	 * 
	 * @throws SAXException
	 */
	public final void endHandle() throws SAXException {
		java.lang.String value = getText();

		try {
			curHandle.setElementText(value);
		} catch (java.lang.NumberFormatException mfe) {
			throwLocationWrappedSaxException(mfe, "heartbeatRequest", null,
					value);
		}

		// Clearing keeps a child's text out of the parent. For
		// <heartbeatRequest><data>x</data></heartbeatRequest>, end() sees "".
		textLen = 0;
		updateHandle(curHandle);
	}

	/**
	 * Attaches the newly created Data to the current element.
	 * 
	 * @throws SAXException
	 */

	public final void startData(Attributes attributes) throws SAXException {
		// Attaches the empty Data at its start tag. endData attaches the same object again once
		// filled.
		updateData(curData);
	}

	/**
	 * Sets the Data on the current element.
	 * 
	 * @param child
	 */
	public final void updateData(Data child) {
		curElement.setData(child);
	}

	/**
	 * Stores the collected text in the Data and attaches it to the current
	 * element.
	 * 
	 * @throws SAXException
	 */
	public final void endData() throws SAXException {
		java.lang.String value = getText();

		try {
			curData.setElementText(value);
		} catch (java.lang.NumberFormatException mfe) {
			throwLocationWrappedSaxException(mfe, "heartbeatRequest", null,
					value);
		}

		// Same reset as endHandle, so only text after the last child reaches end().
		textLen = 0;
		updateData(curData);
	}

	/**
	 * Called by the SAX parser when an element starts; creates the child
	 * objects for known child elements.
	 * 
	 * @param uri
	 *            the URI (may be null) for the next element to process
	 * @param localName
	 *            the localname which can be expected to always be the Type or
	 *            Element Name to parse
	 * @param qName
	 *            the qName is the localName prefixed with a namespace alias
	 * @param attributes
	 *            the attributes to store
	 * @throws SAXException
	 *             if the element cannot be handled
	 */
	public final void startElement(java.lang.String uri, java.lang.String localName,
			java.lang.String qName, Attributes attributes) throws SAXException {

		// Uses localName when present, otherwise qName. If both are null the equals calls below
		// throw.
		chosenName = null;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}

		// Each start tag discards earlier text, including for unrecognised elements.
		textLen = 0;

		if (chosenName.equals("handle")) {
			curHandle = ObjectFactory.createHandle();
			startHandle(attributes);
		}

		if (chosenName.equals("data")) {
			curData = ObjectFactory.createData();
			startData(attributes);
		}

	}

	/**
	 * Called by the Java SAX parser as the element reaches it's closing angle
	 * brackets.
	 * 
	 * @param uri
	 *            the URI (may be null) for the next element to process
	 * @param localName
	 *            the localname which can be expected to always be the Type or
	 *            Element Name to parse
	 * @param qName
	 *            the qName is the localName prefixed with a namespace alias
	 * @throws SAXException
	 *             if the element text cannot be set
	 */
	public final void endElement(java.lang.String uri, java.lang.String localName,
			java.lang.String qName) throws SAXException {
		java.lang.String chosenName;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}

		if (chosenName.equals("heartbeatRequest")) {
			// end() runs before control moves. Once the parent is set, this handler gets no
			// further events.
			end();
			parser.setContentHandler(parent);
		}

		if (chosenName.equals("handle")) {
			endHandle();
		}

		if (chosenName.equals("data")) {
			endData();
		}

	}

	/**
	 * Used to collect character data as it is incrementally reported via this
	 * callback as there is no method for when the element is 100% fully
	 * reported.
	 * 
	 * @param ch
	 *            the character data as char[]
	 * @param start
	 *            the start position within ch to start collecting the string
	 * @param length
	 *            the length to use from within ch
	 * @throws SAXException
	 *             declared by the SAX interface
	 */
	public final void characters(char ch[], int start, int length)
			throws SAXException {
		// Empty chunks are skipped. Each chunk grows the array to exactly textLen + length, e.g.
		// "ab" then "cd" gives 2 then 4 chars.
		if (length > 0) {
			char[] existingText = this.text;
			this.text = new char[this.textLen + length];
			System.arraycopy(existingText, 0, this.text, 0, this.textLen);
			System.arraycopy(ch, start, this.text, this.textLen, length);
			this.textLen += length;
		}

	}

	/**
	 * Returns the element text collected so far.
	 * 
	 * @return the collected element text
	 * 
	 * @throws SAXException
	 *             declared for subclasses of the parsing flow
	 */
	public final java.lang.String getText() throws SAXException {
		// Does not reset textLen. Callers clear it when a child ends or a new element starts.
		return new java.lang.String(this.text, 0, this.textLen);
	}

	/**
	 * Throws a SAXException only after wrapping it with extra information
	 * 
	 * @param e
	 *            the underlying Exception
	 * @param elementName
	 *            the element this error is for
	 * @param attributeName
	 *            a possible attribute name this error is for
	 * @param problemValue
	 *            the value assumed to be problematic
	 * @throws SAXException
	 *             as a wrapper around the original thrown exception
	 */
	private final void throwLocationWrappedSaxException(Exception e,
			java.lang.String elementName, java.lang.String attributeName,
			java.lang.String problemValue) throws SAXException {
		if (mLocator == null) {
			throw new SAXException(e);
		}

		// With a locator the message reads like "NumberFormatException on element
		// 'heartbeatRequest' with value 'x' at line 5".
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
}
