/*
 * Parses one macro element with SAX by taking over the parser's content handler and gathering the
 * element's text and its analogMacro, digitalMacro and serialMacro children into the Macro it was
 * given. When a child starts, a pooled child object is created through ObjectFactory, its id is
 * set, and it is put into the macro. Parsing is then handed to a matching sub-handler, which is
 * built once and reused through init. Sub-handlers get this handler as their value listener, so
 * their results come back through onValueChange and replace the child's entry. At the macro end
 * tag, end() applies the text and notifies this handler's own listener, and then the parent
 * handler takes over again.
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

public class MacroHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
  /**
   * The handler the parser is switched back to once the macro end tag is seen.
   */
  private DefaultHandler parent;
  private IValueChangeListener valueChangeListener;
  /**
   * path and params are only passed through unchanged to the sub-handlers; this class does not
   * read them otherwise.
   */
  private ObjectArrayList path;
  private Hashtable params;
  private XMLReader parser;
  private String chosenName = null;
  /**
   * Only the first textLen chars are valid; textLen is reset at every start tag this handler
   * receives.
   */
  private char[] text;
  private int textLen;
  /**
   * The macro being filled; end() may replace it with a copy before setting its text.
   */
  private Macro curElement;
  private SerialMacroHandler serialMacroHandler;
  /**
   * Each cur field holds the child of that kind started most recently; the matching update method
   * removes the entry this field refers to before adding its replacement.
   */
  private SerialMacro curSerialMacro;
  private DigitalMacroHandler digitalMacroHandler;
  private DigitalMacro curDigitalMacro;
  private AnalogMacroHandler analogMacroHandler;
  private AnalogMacro curAnalogMacro;
  private InputSource inputSource;
  /**
   * Used only for line numbers in error messages; when it is null, errors are wrapped without a
   * location.
   */
  private Locator mLocator;

  public void setDocumentLocator(Locator locator)
  {
    this.mLocator = locator;
  }

  /**
   * A null macro is rejected up front because every later step writes into it; the 16-char buffer
   * is allocated only here, and init reuses it.
   */
  public MacroHandler(Macro inValue, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException
  {
    if (inValue == null) {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = params;
    this.parent = parent;
    this.parser = parser;
    this.inputSource = inputSource;
    this.curElement = inValue;
    this.text = new char[16];
    this.textLen = 0;
  }

  /**
   * Re-targets a reused handler to a new macro without reallocating; the sub-handlers, the current
   * child fields and the listener from the previous use are kept.
   */
  public final void init(Macro inValue, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException
  {
    if (inValue == null) {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = params;
    this.parent = parent;
    this.parser = parser;
    this.inputSource = inputSource;
    this.curElement = inValue;
    this.textLen = 0;
  }

  public final void setValueChangeListener(IValueChangeListener valueListener)
  {
    this.valueChangeListener = valueListener;
  }
  /**
   * Receives finished children from the sub-handlers; the three type tests are independent, so an
   * object of none of these kinds is ignored.
   */
  public final void onValueChange(Object value) {
    if ((value instanceof AnalogMacro)) {
      updateAnalogMacro((AnalogMacro)value);
    }
    if ((value instanceof DigitalMacro)) {
      updateDigitalMacro((DigitalMacro)value);
    }
    if ((value instanceof SerialMacro))
      updateSerialMacro((SerialMacro)value);
  }

  public final void start(Attributes attributes) throws SAXException
  {
  }

  public final void end() throws SAXException {
    String value = getText();

    // With non-empty text the macro is swapped for a copy made through ObjectFactory and the text
    // is set on that copy; with no text the original instance is kept and given a zero-length
    // string.
    if ((this.curElement != null) && (value != null) && (value.length() > 0)) {
      this.curElement = ObjectFactory.createMacro(this.curElement);
    }
    try
    {
      this.curElement.setElementText(value);
    } catch (NumberFormatException e) {
      throwLocationWrappedSaxException(e, "macro", null, value);
    }

    // The listener receives whichever instance curElement now holds, which is the copy when text
    // was present.
    if (this.valueChangeListener != null)
      this.valueChangeListener.onValueChange(this.curElement);
  }

  /**
   * Expects startElement to have set curAnalogMacro first; the id attribute is parsed into it, and
   * the object is then placed in the macro.
   */
  public final void startAnalogMacro(Attributes attributes)
    throws SAXException
  {
    try
    {
      this.curAnalogMacro.setIdField(attributes.getValue("id"));
    } catch (NumberFormatException e) {
      throwLocationWrappedSaxException(e, "macro", "id", attributes.getValue("id"));
    }

    updateAnalogMacro(this.curAnalogMacro);
  }

  /**
   * Removes the entry curAnalogMacro refers to and adds child, so a copy reported by the
   * sub-handler takes the place of the object startAnalogMacro first inserted.
   */
  public final void updateAnalogMacro(AnalogMacro child) {
    this.curElement.removeAnalogMacro(this.curAnalogMacro);
    this.curElement.addAnalogMacro(child);
  }

  public final void startDigitalMacro(Attributes attributes)
    throws SAXException
  {
    try
    {
      this.curDigitalMacro.setIdField(attributes.getValue("id"));
    } catch (NumberFormatException e) {
      throwLocationWrappedSaxException(e, "macro", "id", attributes.getValue("id"));
    }

    updateDigitalMacro(this.curDigitalMacro);
  }

  /**
   * Same remove-then-add replacement as updateAnalogMacro, for digital children.
   */
  public final void updateDigitalMacro(DigitalMacro child) {
    this.curElement.removeDigitalMacro(this.curDigitalMacro);
    this.curElement.addDigitalMacro(child);
  }

  public final void startSerialMacro(Attributes attributes)
    throws SAXException
  {
    try
    {
      this.curSerialMacro.setIdField(attributes.getValue("id"));
    } catch (NumberFormatException e) {
      throwLocationWrappedSaxException(e, "macro", "id", attributes.getValue("id"));
    }

    updateSerialMacro(this.curSerialMacro);
  }

  /**
   * Same remove-then-add replacement, for serial children.
   */
  public final void updateSerialMacro(SerialMacro child) {
    this.curElement.removeSerialMacro(this.curSerialMacro);
    this.curElement.addSerialMacro(child);
  }

  public final String getText() throws SAXException {
    return new String(this.text, 0, this.textLen);
  }
  /**
   * Prefers localName and falls back to qName, because a SAX parser may leave localName empty when
   * namespace processing is off.
   */
  public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    this.chosenName = null;
    if ((localName != null) && (localName.length() > 0))
      this.chosenName = localName;
    else {
      this.chosenName = qName;
    }
    // Because of this reset, text read before a child element is dropped: for ab<analogMacro/>cd
    // only cd remains when end() runs, once the child handler has handed control back.
    this.textLen = 0;

    // Child elements are handed to a reusable sub-handler until they end
    if (this.chosenName.equals("analogMacro")) {
      // The child is created and put into the macro before parsing passes to the sub-handler.
      this.curAnalogMacro = ObjectFactory.createAnalogMacro();
      startAnalogMacro(attributes);
      if (this.analogMacroHandler == null)
        this.analogMacroHandler = new AnalogMacroHandler(this.curAnalogMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      else {
        this.analogMacroHandler.init(this.curAnalogMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      }
      this.analogMacroHandler.setValueChangeListener(this);
      // The locator is handed over explicitly because SAX delivers it only once, to the handler
      // that is active at the start of the document.
      this.analogMacroHandler.setDocumentLocator(this.mLocator);
      // From here on, events go to the sub-handler until it sets the content handler again.
      this.parser.setContentHandler(this.analogMacroHandler);
    }
    if (this.chosenName.equals("digitalMacro")) {
      this.curDigitalMacro = ObjectFactory.createDigitalMacro();
      startDigitalMacro(attributes);
      if (this.digitalMacroHandler == null)
        this.digitalMacroHandler = new DigitalMacroHandler(this.curDigitalMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      else {
        this.digitalMacroHandler.init(this.curDigitalMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      }
      this.digitalMacroHandler.setValueChangeListener(this);
      this.digitalMacroHandler.setDocumentLocator(this.mLocator);
      this.parser.setContentHandler(this.digitalMacroHandler);
    }
    if (this.chosenName.equals("serialMacro")) {
      this.curSerialMacro = ObjectFactory.createSerialMacro();
      startSerialMacro(attributes);
      if (this.serialMacroHandler == null)
        this.serialMacroHandler = new SerialMacroHandler(this.curSerialMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      else {
        this.serialMacroHandler.init(this.curSerialMacro, this.inputSource, this.path, this.params, attributes, this.parser, this);
      }
      this.serialMacroHandler.setValueChangeListener(this);
      this.serialMacroHandler.setDocumentLocator(this.mLocator);
      this.parser.setContentHandler(this.serialMacroHandler);
    }
  }

  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    String chosenName = null;
    if ((localName != null) && (localName.length() > 0))
      chosenName = localName;
    else {
      chosenName = qName;
    }
    // Only the macro end tag is acted on; child end tags are consumed by the sub-handlers, and any
    // other end tag is ignored.
    if (chosenName.equals("macro")) {
      end();
      // The parent is restored after end(), so the parent's next events already see the finished
      // macro.
      this.parser.setContentHandler(this.parent);
    }
  }

  public final void characters(char[] ch, int start, int length) throws SAXException {
    if (length > 0) {
      char[] existingText = this.text;
      // Each call allocates an array of exactly textLen + length chars and copies both parts in;
      // for example, 5 buffered chars plus a chunk of 3 give an 8-char array with textLen 8.
      this.text = new char[this.textLen + length];
      System.arraycopy(existingText, 0, this.text, 0, this.textLen);
      System.arraycopy(ch, start, this.text, this.textLen, length);
      this.textLen += length;
    }
  }

  private final void throwLocationWrappedSaxException(Exception e, String elementName, String attributeName, String problemValue) throws SAXException
  {
    if (this.mLocator == null) {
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
    location.append(this.mLocator.getLineNumber());
    throw new SAXException(location.toString(), e);
  }
}
