/*
 * SAX content handler that fills one HeartbeatResponse while the parser is inside its element. On
 * a handle or data start tag, startElement gets a new child from ObjectFactory and attaches it at
 * once. characters collects text into a buffer that is reset at each start tag and after each
 * child ends. On the heartbeatResponse closing tag, end stores the leftover text, gives the
 * response to the listener and hands the parser back to the parent handler. Children finished by
 * other handlers can also arrive through onValueChange and are attached the same way.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;
import java.lang.String;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings({"all"})
public class HeartbeatResponseHandler extends org.xml.sax.helpers.DefaultHandler implements com.gardatix.mobile.xml.cresnet.IValueChangeListener, com.gardatix.mobile.xml.cresnet.IValueChangeNotifier
{
    private ObjectArrayList path;
    private Hashtable params;
    private DefaultHandler parent;
    private XMLReader parser;
    private InputSource inputSource;
    private HeartbeatResponse curElement;
    // Holds the characters received since the last start tag or child end tag; only the first
    // textLen entries count.
    private char[] text;
    private int textLen;

    private IValueChangeListener valueChangeListener;

    private String chosenName = null;
    private Locator mLocator;
    // child declarations
    private Handle curHandle;
    private Data curData;

    // The stored locator is used only to add a line number to errors raised by
    // throwLocationWrappedSaxException.
    public void setDocumentLocator(Locator locator)
    {
        this.mLocator = locator;
    }

    public HeartbeatResponseHandler(HeartbeatResponse curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException
    {
        if (curElement == null) {
            throw new IllegalArgumentException("curElement is null");
        }
        this.path = path;
        this.params = params;
        this.parent = parent;
        this.parser = parser;
        this.inputSource = inputSource;

        this.curElement = curElement;
        // This starting array is replaced on the first characters call, which always reallocates
        // to exactly textLen + length.
        text = new char[16];
        textLen = 0;
    } // constructor

    // Resets the constructor's state so a handler can be reused, but keeps the old text array and
    // leaves curHandle, curData, chosenName and the listener as they were.
    public final void init(HeartbeatResponse curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException
    {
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
    } // init()

    public final void setValueChangeListener(IValueChangeListener listener)
    {
        this.valueChangeListener = listener;
    } // setValueChangeListener()

    // Attaches Handle and Data values to the response through their update methods; values of any
    // other type are ignored.
    public final void onValueChange(Object value)
    {
        if (value instanceof Handle) {
            this.updateHandle((Handle) value);
        }
        if (value instanceof Data) {
            this.updateData((Data) value);
        }
    } // onValueChange()

    public final void start(Attributes attributes) throws SAXException
    {
    } // start()

    // Because child end tags reset textLen, value holds only text seen after the last child
    // closed. When that text is non-empty, curElement is first replaced by the object
    // ObjectFactory.createHeartbeatResponse returns, and the listener receives that object.
    public final void end() throws SAXException
    {
        String value = this.getText();
        // getText never returns null, so an empty value skips only the factory call;
        // setElementText still runs and clears any earlier text.
        if (this.curElement != null && value != null && value.length() > 0) {
            this.curElement = ObjectFactory.createHeartbeatResponse(this.curElement);
        }

        try {
            this.curElement.setElementText(value);
        }
        catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "heartbeatResponse", null, value);
        }

        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(curElement);
        }
    } // end()

    public final void startHandle(Attributes attributes) throws SAXException
    {
        // The child is attached at its start tag and again in endHandle once its text is filled
        // in.
        this.updateHandle(this.curHandle);
    } // Handle startElement()

    public final void updateHandle(Handle child)
    {
        this.curElement.setHandle(child);
    } // updateHandle()

    public final void endHandle() throws SAXException
    {
        String value = this.getText();

        try {
            this.curHandle.setElementText(value);
        }
        catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "heartbeatResponse", null, value);
        }
        // Clearing the buffer keeps the child's text out of the text the response receives when it
        // closes.
        textLen = 0;

        this.updateHandle(this.curHandle);
    } // Handle endElement()

    public final void startData(Attributes attributes) throws SAXException
    {
        this.updateData(this.curData);
    } // Data startElement()

    public final void updateData(Data child)
    {
        this.curElement.setData(child);
    } // updateData()

    public final void endData() throws SAXException
    {
        String value = this.getText();

        try {
            this.curData.setElementText(value);
        }
        catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "heartbeatResponse", null, value);
        }
        textLen = 0;

        this.updateData(this.curData);
    } // Data endElement()

    public final String getText() throws SAXException
    {
        // An element with no characters yields an empty string.
        return new String(text, 0, textLen);
    } // getText() method

    public final void startElement(String uri, String elementName, String qName, Attributes attributes) throws SAXException
    {
        chosenName = null;

        if (elementName != null && elementName.length() > 0) {
            chosenName = elementName;
        }
        else {
            chosenName = qName;
        }

        // Any start tag drops text gathered before it, so text before the first child never
        // reaches the response.
        textLen = 0;
        if (chosenName.equals("handle")) {
            this.curHandle = com.gardatix.mobile.xml.cresnet.ObjectFactory.createHandle();
            this.startHandle(attributes);
        }
        if (chosenName.equals("data")) {
            this.curData = com.gardatix.mobile.xml.cresnet.ObjectFactory.createData();
            this.startData(attributes);
        }
    } // startElement()

    public final void endElement(String uri, String elementName, String qName) throws SAXException
    {
        String chosenName;
        if (elementName != null && elementName.length() > 0) {
            chosenName = elementName;
        }
        else {
            chosenName = qName;
        }

        // The local name is preferred and qName is the fallback. After end, later SAX events go to
        // the parent handler; unknown names match no branch and are ignored.
        if (chosenName.equals("heartbeatResponse")) {
            this.end();
            // hand the parser back to the parent handler
            parser.setContentHandler(parent);
        }
        if (chosenName.equals("handle")) {
            this.endHandle();
        }
        if (chosenName.equals("data")) {
            this.endData();
        }
    } // endElement

    public final void characters(char[] ch, int start, int length) throws SAXException
    {
        if (length > 0) {
            // now grow the local buffer so it can hold the new data
            char[] existingText = text;
            // Each call grows the array to the exact new size; for example, textLen 5 plus length
            // 3 gives an 8-char array with the old chars first.
            text = new char[textLen + length];
            System.arraycopy(existingText, 0, text, 0, textLen);
            System.arraycopy(ch, start, text, textLen, length);
            textLen += length;
        }
    } // characters()

    private final void throwLocationWrappedSaxException(Exception xmlNonCompliantException, String element, String attribute, String value) throws SAXException {
        if (mLocator == null) {
            // must throw something
            throw new SAXException(xmlNonCompliantException);
        }

        // throw with exception class, element and attribute problem names and line number
        StringBuffer location = new StringBuffer(xmlNonCompliantException.getClass().getSimpleName());
        if (element != null) {
            location.append(" on element '");
            location.append(element);
            location.append("'");
        }
        if (attribute != null) {
            location.append(" for attribute '");
            location.append(attribute);
            location.append("'");
        }
        if (value != null) {
            location.append(" with value '");
            location.append(value);
            location.append("'");
        }
        location.append(" at line ");
        location.append(mLocator.getLineNumber());

        throw new SAXException(location.toString(), xmlNonCompliantException);
    } // throwLocationWrappedSaxException()
}
