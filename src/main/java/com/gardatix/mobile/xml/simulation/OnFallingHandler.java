/*
 * SAX content handler that fills one OnFalling while the parser is inside an onFalling element and
 * then hands parsing back to the parent handler. Each analog, digital, serial or analogRateLimiter
 * start tag creates a child through ObjectFactory, copies its attributes onto it and attaches it
 * to the OnFalling, and the matching end tag sets the child's text. Character data collects in a
 * char buffer that every start tag and every child end tag resets. At the onFalling end tag the
 * element text is set, the value change listener is told if one is set, and the parser's content
 * handler is switched back to parent. NumberFormatExceptions thrown by attribute and text setters
 * are rethrown as SAXExceptions that name the line when a Locator was supplied.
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

public class OnFallingHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

    private OnFalling curElement;

    /**
     * Characters seen since the last reset; only the first textLen entries are valid.
     */
    private char[] text;
    private int textLen;
    /**
     * Set by the parser through setDocumentLocator; while it is null, error messages carry no line
     * number.
     */
    private org.xml.sax.Locator mLocator;

    public void setDocumentLocator(org.xml.sax.Locator l) {
        mLocator = l;
    }

    private ObjectArrayList path;

    private java.util.Hashtable params;

    /**
     * Handler that is restored as the parser's content handler once onFalling ends; parser is the
     * reader whose handler gets switched.
     */
    private DefaultHandler parent;
    private XMLReader parser;
    private InputSource inputSource;

    private IValueChangeListener valueChangeListener;

    /**
     * Requires a non-null OnFalling to fill, and starts with a 16-char text buffer.
     */
    public OnFallingHandler( OnFalling curElement,  InputSource inputSource, ObjectArrayList path,  Hashtable params,  Attributes attributes, XMLReader parser, DefaultHandler parent ) throws SAXException {
        if (curElement == null) {
            throw new IllegalArgumentException( "curElement is null" );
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
     * Prepares this handler for another element: the same checks and assignments as the
     * constructor, but the existing text array is kept and only textLen is reset, so no new buffer
     * is allocated.
     */
    public final void init( OnFalling curElement,  InputSource inputSource, ObjectArrayList path,  Hashtable params,  Attributes attributes, XMLReader parser, DefaultHandler parent ) throws SAXException {
        if (curElement == null) {
            throw new IllegalArgumentException( "curElement is null" );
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
        valueChangeListener = listener;
    }

    /**
     * Lets this handler listen to child handlers: a changed child is matched by its runtime type
     * and passed to the matching updateX, which removes the current child of that type by identity
     * and appends the new one. An object of none of the four types is ignored.
     */
    public final void onValueChange(Object value) {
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

    public final void start(Attributes attributes) throws SAXException {
    }

    /**
     * The collected text holds only what came after the last child's end tag. Example: for
     * <onFalling>abc<analog/>def</onFalling> the analog start tag resets the buffer, endAnalog
     * resets it again, and end reads "def". Non-empty text first makes curElement the object
     * ObjectFactory.createOnFalling(curElement) returns, and the listener then receives whichever
     * object curElement now refers to.
     */
    public final void end() throws SAXException {
        String value = getText();
         if (curElement != null && value != null && value.length() > 0) {
            curElement = ObjectFactory.createOnFalling( curElement );
        }
        try {
        curElement.setElementText(value);
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling",null,value);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(curElement);
        }
    }

    /**
     * Copies id and value onto the newly created curAnalog, then attaches it through updateAnalog,
     * which removes this same object by identity before appending it, so it appears in the list
     * once.
     */
    public final void startAnalog(Attributes hAttributes) throws SAXException {
        try {
            curAnalog.setIdField(hAttributes.getValue("id"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","id",hAttributes.getValue("id"));
        }
        try {
            curAnalog.setValueField(hAttributes.getValue("value"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","value",hAttributes.getValue("value"));
        }
        updateAnalog(curAnalog);
    }
    /**
     * Child being built between an analog start tag and its end tag; it is replaced at each analog
     * start.
     */
    private com.gardatix.mobile.xml.simulation.Analog curAnalog;
    public final void updateAnalog(com.gardatix.mobile.xml.simulation.Analog child) {
        curElement.removeAnalog(curAnalog);
        curElement.addAnalog(child);
    }

    /**
     * Sets the child's text to the characters since its start tag, then resets the buffer so they
     * do not end up in the onFalling text. It then re-attaches the child by removing it by
     * identity and appending it.
     */
    public final void endAnalog() throws SAXException {
        String value = getText();
        try {
            curAnalog.setElementText(value); 
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling",null,value);
        }
          textLen = 0;
          updateAnalog(curAnalog);
    }

    /**
     * Follows the pattern of startAnalog, with the attributes id and value.
     */
    public final void startDigital(Attributes hAttributes) throws SAXException {
        try {
            curDigital.setIdField(hAttributes.getValue("id"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","id",hAttributes.getValue("id"));
        }
        try {
            curDigital.setValueField(hAttributes.getValue("value"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","value",hAttributes.getValue("value"));
        }
        updateDigital(curDigital);
    }
    private com.gardatix.mobile.xml.simulation.Digital curDigital;
    public final void updateDigital(com.gardatix.mobile.xml.simulation.Digital child) {
        curElement.removeDigital(curDigital);
        curElement.addDigital(child);
    }

    public final void endDigital() throws SAXException {
        String value = getText();
        try {
            curDigital.setElementText(value); 
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling",null,value);
        }
          textLen = 0;
          updateDigital(curDigital);
    }

    /**
     * Follows the pattern of startAnalog, with the attributes eom, id, som and value.
     */
    public final void startSerial(Attributes hAttributes) throws SAXException {
        try {
            curSerial.setEomField(hAttributes.getValue("eom"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","eom",hAttributes.getValue("eom"));
        }
        try {
            curSerial.setIdField(hAttributes.getValue("id"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","id",hAttributes.getValue("id"));
        }
        try {
            curSerial.setSomField(hAttributes.getValue("som"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","som",hAttributes.getValue("som"));
        }
        try {
            curSerial.setValueField(hAttributes.getValue("value"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","value",hAttributes.getValue("value"));
        }
        updateSerial(curSerial);
    }
    private com.gardatix.mobile.xml.simulation.Serial curSerial;
    public final void updateSerial(com.gardatix.mobile.xml.simulation.Serial child) {
        curElement.removeSerial(curSerial);
        curElement.addSerial(child);
    }

    public final void endSerial() throws SAXException {
        String value = getText();
        try {
            curSerial.setElementText(value); 
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling",null,value);
        }
          textLen = 0;
          updateSerial(curSerial);
    }

    /**
     * Follows the pattern of startAnalog, with the attributes inputAnalogJoin, outputAnalogJoin,
     * rampTime and targetValue.
     */
    public final void startAnalogRateLimiter(Attributes hAttributes) throws SAXException {
        try {
            curAnalogRateLimiter.setInputAnalogJoinField(hAttributes.getValue("inputAnalogJoin"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","inputAnalogJoin",hAttributes.getValue("inputAnalogJoin"));
        }
        try {
            curAnalogRateLimiter.setOutputAnalogJoinField(hAttributes.getValue("outputAnalogJoin"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","outputAnalogJoin",hAttributes.getValue("outputAnalogJoin"));
        }
        try {
            curAnalogRateLimiter.setRampTimeField(hAttributes.getValue("rampTime"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","rampTime",hAttributes.getValue("rampTime"));
        }
        try {
            curAnalogRateLimiter.setTargetValueField(hAttributes.getValue("targetValue"));
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling","targetValue",hAttributes.getValue("targetValue"));
        }
        updateAnalogRateLimiter(curAnalogRateLimiter);
    }
    private com.gardatix.mobile.xml.simulation.AnalogRateLimiter curAnalogRateLimiter;
    public final void updateAnalogRateLimiter(com.gardatix.mobile.xml.simulation.AnalogRateLimiter child) {
        curElement.removeAnalogRateLimiter(curAnalogRateLimiter);
        curElement.addAnalogRateLimiter(child);
    }

    public final void endAnalogRateLimiter() throws SAXException {
        String value = getText();
        try {
            curAnalogRateLimiter.setElementText(value); 
        } catch(NumberFormatException e) {
            throwLocationWrappedSaxException(e,"onFalling",null,value);
        }
          textLen = 0;
          updateAnalogRateLimiter(curAnalogRateLimiter);
    }

    private String chosenName = null;

    /**
     * Builds a new String from the first textLen chars; an empty buffer gives an empty string,
     * never null.
     */
    public final String getText() throws SAXException {
        return new String(text, 0, textLen);
    }

    /**
     * Uses localName when the parser supplies a non-empty one, otherwise qName. Every start tag
     * resets the text buffer, even for names this handler does not know, which are otherwise
     * ignored. Names are matched exactly and case-sensitively.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes ) throws SAXException {
        chosenName = null;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }
        textLen = 0;

        if (chosenName.equals("analog")) {
            curAnalog = ObjectFactory.createAnalog();
            startAnalog( attributes );
        }

        if (chosenName.equals("digital")) {
            curDigital = ObjectFactory.createDigital();
            startDigital( attributes );
        }

        if (chosenName.equals("serial")) {
            curSerial = ObjectFactory.createSerial();
            startSerial( attributes );
        }

        if (chosenName.equals("analogRateLimiter")) {
            curAnalogRateLimiter = ObjectFactory.createAnalogRateLimiter();
            startAnalogRateLimiter( attributes );
        }

    }

    /**
     * At the onFalling end tag the element is finished and the parent handler is reinstated, so
     * the parser sends the events that follow to parent. Child end tags go to the matching endX
     * method.
     */
    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        String chosenName;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }
        if (chosenName.equals("onFalling")) {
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
     * Grows the buffer on each chunk by allocating an array of exactly textLen + length chars and
     * copying the old and new characters, because SAX may split one text run across several calls.
     * Example: after a reset, chunks "ab" then "c" give arrays of 2 and then 3 chars, ending with
     * textLen 3. Zero-length calls change nothing.
     */
    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        if (length > 0) {
            char[] existingText = text;
            text = new char[textLen + length];
            System.arraycopy(existingText, 0, text, 0, textLen);
            System.arraycopy(ch, start, text, textLen, length);
            textLen += length;
         }
    }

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
        throw new SAXException(location.toString(),e);
    }
}
