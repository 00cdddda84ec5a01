/*
 * Collects the character data of a nativeSupport element with SAX after a parent handler makes it
 * the parser's content handler. characters appends into a buffer, every start tag empties it, and
 * the closing nativeSupport tag runs end, which stores the text in the current element, notifies
 * the listener and gives the parser back to the parent. Nested elements get no objects of their
 * own; their tags only reset the buffer. init rebinds the handler to a new element so it can be
 * reused.
 */
package com.gardatix.mobile.xml.cresnet;

import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class NativeSupportHandler extends org.xml.sax.helpers.DefaultHandler implements IValueChangeListener, IValueChangeNotifier {
    private java.lang.String chosenName = null;
    private cern.colt.list.ObjectArrayList path;
    private Hashtable params;
    private org.xml.sax.helpers.DefaultHandler parent;
    private org.xml.sax.XMLReader parser;
    private InputSource inputSource;
    private NativeSupport curElement;
    private char[] text;
    private int textLen;
    private IValueChangeListener valueChangeListener;
    private org.xml.sax.Locator mLocator;
    public void setDocumentLocator(org.xml.sax.Locator locator) {
        this.mLocator = locator;
    }

    public NativeSupportHandler(NativeSupport curElement,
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
     * Keeps the existing text array but sets textLen to 0, so text from the previous element is
     * not carried over.
     */
    public final void init(NativeSupport curElement,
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
     * This handler creates no child handlers, so incoming values are ignored.
     */
    public final void onValueChange(Object value)
    { 
    }

    public final void start(org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {
    }
    /**
     * Non-empty text swaps curElement for whatever ObjectFactory.createNativeSupport returns for
     * it; an empty element keeps the current object. The text, possibly empty, is then stored and
     * the listener receives the element.
     */
    public final void end() throws org.xml.sax.SAXException {
        java.lang.String value = getText();
        //Treat empty tags as non-existent - don't initialize a new nativeSupport
        if ((curElement != null) 
                && (value != null)
                && (value.length() > 0))
        {
            curElement = ObjectFactory.createNativeSupport(curElement); 
        }

        try {
            curElement.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "nativeSupport", null, value);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(curElement);
        }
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

        // Resetting here means only text after the latest start tag survives: for
        // <nativeSupport>a<x>b</x>c</nativeSupport>, a is dropped at <x>, b and c accumulate, and
        // end stores bc.
        textLen=0;

    }
    public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {
        java.lang.String chosenName = null;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        // Other end tags are ignored and leave the buffer alone; only the nativeSupport close tag
        // finishes the element and returns the parser to the parent.
        if(chosenName.equals("nativeSupport")) {
            this.end();
            parser.setContentHandler(this.parent);
        }
    }

    /**
     * Each call allocates an array of exactly textLen plus length and copies both parts, so the
     * starting 16-char array is replaced on the first non-empty chunk.
     */
    public final void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
        if (length > 0) {
            char[] old=text; 
            text=new char[textLen+length];
            System.arraycopy(old, 0, text, 0, textLen);
            System.arraycopy(ch, start, text, textLen, length);
            textLen = textLen + length;
        }
    }

    /**
     * Always throws; with a locator the message lists the exception class and, where non-null, the
     * element, attribute and value, followed by the current line.
     */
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
