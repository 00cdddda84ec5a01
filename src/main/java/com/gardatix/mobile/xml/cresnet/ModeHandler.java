/*
 * Parses the inside of a mode element with SAX after a parent handler makes it the parser's
 * content handler. Character data is gathered into a char buffer that every start tag empties. A
 * code child is built here and filled from that buffer at its end tag; an activation child is
 * passed to a cached ActivationHandler that gets this handler as parent and value listener and
 * reports back through onValueChange. On the closing mode tag, end stores the text, notifies the
 * listener and gives the parser back to the parent, and init lets one handler serve a later mode
 * element.
 */
package com.gardatix.mobile.xml.cresnet;

import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ModeHandler extends org.xml.sax.helpers.DefaultHandler implements IValueChangeListener, IValueChangeNotifier {
    private java.lang.String chosenName = null;
    private cern.colt.list.ObjectArrayList path;
    private Hashtable params;
    private org.xml.sax.helpers.DefaultHandler parent;
    private org.xml.sax.XMLReader parser;
    private Code curCode;
    private Activation curActivation;
    private InputSource inputSource;
    private Mode curElement;
    /**
     * Growable text buffer; only the first textLen chars are meaningful.
     */
    private char[] text;
    private int textLen;
    private IValueChangeListener valueChangeListener;
    private org.xml.sax.Locator mLocator;
    public void setDocumentLocator(org.xml.sax.Locator locator) {
        this.mLocator = locator;
    }

    private ActivationHandler activationHandler;

    public ModeHandler(Mode curElement,
            InputSource inputSource,
            cern.colt.list.ObjectArrayList path, Hashtable params,
            org.xml.sax.Attributes attributes,
            org.xml.sax.XMLReader parser,
            org.xml.sax.helpers.DefaultHandler parent) throws org.xml.sax.SAXException {
        if (curElement == null) {
            throw new IllegalArgumentException("curElement is null");
        }
        this.path = path;
        this.params = params;
        this.parent=parent;
        this.parser=parser;
        this.inputSource=inputSource;
        this.curElement = curElement;
        text=new char[16];
        this.textLen = 0;
    }

    /**
     * Rebinds the handler for reuse: the text array is kept but textLen goes to 0 so earlier text
     * is discarded, and the cached activationHandler stays as well.
     */
    public final void init(Mode curElement,
            InputSource inputSource,
            cern.colt.list.ObjectArrayList path, Hashtable params,
            org.xml.sax.Attributes attributes,
            org.xml.sax.XMLReader parser,
            org.xml.sax.helpers.DefaultHandler parent) throws org.xml.sax.SAXException
    {
        if (curElement == null) {
            throw new IllegalArgumentException("curElement is null");
        }
        this.path = path;
        this.params = params;
        this.parent=parent;
        this.parser=parser;
        this.inputSource=inputSource;
        this.curElement = curElement;
        this.textLen = 0;
    }

    public final void setValueChangeListener(IValueChangeListener listener)
    {
        this.valueChangeListener = listener;
    }

    /**
     * Callback from child handlers: a Code or an Activation is attached to the current mode, and
     * any other value is ignored.
     */
    public final void onValueChange(Object value)
    { 
        if (value instanceof Code) {
            updateCode((Code)value);
        }
        if (value instanceof Activation) {
            updateActivation((Activation)value);
        }
    }

    public final void start(org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {
    }
    /**
     * Non-empty text first swaps curElement for whatever ObjectFactory.createMode returns for it;
     * empty text keeps the element as is. The text is then stored either way and the listener gets
     * the final element. Example: for <mode>ab<code>12</code></mode> the buffer is empty here
     * because the code tags reset it, so createMode is skipped.
     */
    public final void end() throws org.xml.sax.SAXException {
        java.lang.String value = getText();
        //Treat empty tags as non-existent - don't initialize a new mode
        if ((curElement != null) 
                && (value != null)
                && (value.length() > 0))
        {
            curElement = ObjectFactory.createMode(curElement); 
        }

        try {
            curElement.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "mode", null, value);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(curElement);
        }
    }

    /**
     * Attaches the freshly created code at its start tag, so the mode references it before its
     * text arrives.
     */
    public final void startCode(org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {
        this.updateCode(curCode);
    }

    public final void updateCode(Code child) {
        curElement.setCode(child);
    }

    /**
     * Stores the text gathered since <code>, then empties the buffer so it is not counted as mode
     * text; a NumberFormatException is reported under element name mode.
     */
    public final void endCode() throws org.xml.sax.SAXException {
        
        java.lang.String value = getText();
        try {
            curCode.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "mode", null, value);
        }

        textLen=0;
        this.updateCode(curCode);
    }

    /**
     * The raw attribute value, null when absent, goes to the activation before the
     * ActivationHandler takes over; a NumberFormatException from it is reported with the attribute
     * name and value.
     */
    public final void startActivation(org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {

        try {
            curActivation.setIsTemporaryActivationField(attributes.getValue("isTemporaryActivation"));
        } catch (NumberFormatException e)
        {
            throwLocationWrappedSaxException(e, "mode", "isTemporaryActivation", attributes.getValue("isTemporaryActivation"));
        }
        this.updateActivation(curActivation);
    }

    public final void updateActivation(Activation child) {
        curElement.setActivation(child);
    }

    public final java.lang.String getText() throws org.xml.sax.SAXException {
        return new java.lang.String(text, 0, textLen);
    }

    public final void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {
        chosenName = null;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        // Each start tag discards text collected so far, so text inside mode before a child
        // element is not kept as the mode's own text.
        textLen=0;

        if(chosenName.equals("code")) {
            curCode = ObjectFactory.createCode();
            startCode(attributes);
        }
        if(chosenName.equals("activation")) {
            curActivation = ObjectFactory.createActivation();
            startActivation(attributes);
            // One ActivationHandler is created on first use and reinitialised for each later
            // activation element.
            if (activationHandler == null) {
                activationHandler = new ActivationHandler(curActivation, inputSource, path, params, attributes, parser,
                        this);
            } else {
                activationHandler.init(curActivation, inputSource, path, params, attributes, parser, this);
            }
            activationHandler.setValueChangeListener(this);
            activationHandler.setDocumentLocator(this.mLocator);
            // From here the parser delivers events to the activation handler instead of this one.
            parser.setContentHandler(activationHandler);
        }
    }
    public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {
        java.lang.String chosenName = null;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        // end runs before the switch, so the mode is complete and the listener notified before the
        // parent receives further events.
        if(chosenName.equals("mode")) {
            this.end();
            parser.setContentHandler(this.parent);
        }
        if(chosenName.equals("code")) {
            this.endCode();
        }
    }

    public final void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
        // Reallocates to the exact new size on every call: with 3 chars held and a 4-char chunk, a
        // 7-char array is made and both parts copied in. Zero-length chunks are skipped.
        if (length > 0) {
            char[] old=text; 
            text=new char[textLen+length];
            System.arraycopy(old, 0, text, 0, textLen);
            System.arraycopy(ch, start, text, textLen, length);
            textLen = textLen + length;
        }
    }

    private final void throwLocationWrappedSaxException(Exception e, java.lang.String elementName, java.lang.String attributeName, java.lang.String problemValue) throws SAXException
    {
        if (this.mLocator == null) {
            throw new SAXException(e);
        } else {
            StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
            if (elementName != null)
            {
                location.append(" on element '");
                location.append(elementName);
                location.append("'");
            }
            if (attributeName != null)
            {
                location.append(" for attribute '");
                location.append(attributeName);
                location.append("'");
            }
            if (problemValue != null)
            {
                location.append(" with value '");
                location.append(problemValue);
                location.append("'");
            }
            location.append(" at line ");
            location.append(this.mLocator. getLineNumber());
            
            throw new SAXException(location.toString(), e);
        }
    }

}
