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
 * SAX handler for one compound element. Simple children (updateRequest, i32, bool, string) are
 * parsed here. updateCommand, compound, command and item are handed to child handlers by swapping
 * the parser's content handler. Control goes back to the parent handler at this element's closing
 * tag.
 */
public class CompoundHandler extends org.xml.sax.helpers.DefaultHandler
    implements IValueChangeListener, IValueChangeNotifier {
    /**
     * The children being parsed right now. Each is replaced by a fresh factory object at its start
     * tag, and the remove-then-add update methods below look for these objects.
     */
    private UpdateCommand curUpdateCommand;
    private UpdateRequest curUpdateRequest;
    private I32 curI32;
    private Bool curBool;
    /**
     * String here is the package's own element class, not java.lang.String, which this file always
     * writes out in full.
     */
    private String curString;
    private Compound curCompound;
    private Command curCommand;
    private Item curItem;

    /**
     * The compound being filled. end() may swap it for a new object built from it, and that new
     * object is the one reported to the listener.
     */
    private Compound curElement;
    /**
     * Member variable that holds the value of the Value Changed Listener
     */
    private IValueChangeListener valueChangeListener; 
    private java.lang.String chosenName = null;
    private ObjectArrayList path;
    private Hashtable params;
    private DefaultHandler parent;
    private XMLReader parser;
    private InputSource inputSource;
    /**
     * Collected character data. Only the first textLen chars are valid, because resets just zero
     * textLen and keep the array.
     */
    private char[] text;
    private int textLen;
    private UpdateCommandHandler updateCommandHandler;
    /**
     * Child handlers are created once and reused through init(). Each nesting level owns its own
     * instances, so a nested compound gets a separate CompoundHandler and reuse never overwrites a
     * handler that is still in use.
     */
    private CompoundHandler compoundHandler;
    private CommandHandler commandHandler;
    private ItemHandler itemHandler;
    private Locator mLocator;

    /**
     * The parser gives the locator only to the handler registered when parsing starts.
     * startElement passes it on to each child handler so their errors can still report line
     * numbers.
     */
    public void setDocumentLocator(Locator locator) {
        mLocator = locator;
    }

    /**
    * Creates a handler for the given compound element.
    * @throws SAXException 
    */        
    public CompoundHandler(
        Compound curElement, InputSource inputSource,
        ObjectArrayList path, Hashtable params,
        Attributes attributes, org.xml.sax.XMLReader parser,
        org.xml.sax.helpers.DefaultHandler parent
    ) throws SAXException {
        if (curElement == null) {
            throw new IllegalArgumentException("curElement is null");
        }
        this.path = path;
        this.params = params;
        this.parent = parent;
        this.parser = parser;
        this.inputSource = inputSource;
        this.curElement = curElement;
        this.text = new char[16];
        this.textLen = 0;
    }

    /**
     * Reuses this handler for another compound. The text array is kept and only textLen is reset.
     * The listener and locator are left as they were, so the caller must set them again after
     * init, as startElement does.
     */
    public final void init(
        Compound curElement, InputSource inputSource,
        ObjectArrayList path, Hashtable params,
        Attributes attributes, org.xml.sax.XMLReader parser,
        org.xml.sax.helpers.DefaultHandler parent
    ) throws SAXException {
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
    * Value Changed Listener setup and behavior.
    * Once something has changed, allow the upper classes to handle any changes 
    * @param listener : the listener to notify
    */
    public final void setValueChangeListener(IValueChangeListener listener)
    {
        valueChangeListener = listener;
    }

    /**
    * Value Changed Listener setup and behavior.
    * Once something has changed, allow the upper classes to handle any changes 
    * @param value : Object value 
    */
    public final void onValueChange(Object value)
    {
        // Child handlers report finished objects here. Each type is checked on its own and routed
        // to the matching update method, which swaps the object into curElement.
        if (value instanceof UpdateCommand)
            this.updateUpdateCommand((UpdateCommand)value);
        if (value instanceof UpdateRequest)
            this.updateUpdateRequest((UpdateRequest)value);
        if (value instanceof I32)
            this.updateI32((I32)value);
        if (value instanceof Bool)
            this.updateBool((Bool)value);
        if (value instanceof String)
            this.updateString((String)value);
        if (value instanceof Compound)
            this.updateCompound((Compound)value);
        if (value instanceof Command)
            this.updateCommand((Command)value);
        if (value instanceof Item)
            this.updateItem((Item)value);
    }

    /**
    * This method will be called each time a start tag for this class has been received.
    * @param attributes : the attribute list
    */
    public final void start(
        Attributes attributes
    ) throws SAXException {
    }

    /**
    * This method will be called each time a end tag for this class has been received.
    */
    public final void end(
    ) throws SAXException {
        // The text here is only what came after the last child element, because startElement and
        // the inline end methods reset textLen. Whitespace between child tags counts as text.
        java.lang.String value = getText();
        if (this.curElement != null && (value != null && value.length() > 0)) {
            // With non-empty text, the element is replaced by a factory object built from it. The
            // parent still holds the old object, but its updateCompound removes that entry and
            // adds the one reported below, so the parent ends with the replacement.
            this.curElement = ObjectFactory.createCompound(this.curElement);
        }
        try {
            this.curElement.setElementText(value);
        } catch (NumberFormatException e) {
            // Always throws, so the listener is not notified after a bad value.
            throwLocationWrappedSaxException(e, "compound", null, value);
        }

        // Passes the finished compound up; the parent's onValueChange puts it into its own
        // element.
        if (valueChangeListener != null)
            valueChangeListener.onValueChange(this.curElement);
    }

    public final void startUpdateCommand(
        Attributes attributes
    ) throws SAXException {
        // Attaches the new update command before its handler fills it, so the compound already
        // holds the object the child handler populates.
        this.updateUpdateCommand(this.curUpdateCommand);
    }

    /**
    * This method will be called when the entire UpdateCommand object has been read in
    * @param child : the given child object
    */
    public final void updateUpdateCommand(
        UpdateCommand child
    ) {
        this.curElement.setUpdateCommand(child);
    }

    public final void startUpdateRequest(
        Attributes attributes
    ) throws SAXException {
        this.updateUpdateRequest(this.curUpdateRequest);
    }

    /**
    * This method will be called when the entire UpdateRequest object has been read in
    * @param child : the given child object
    */
    public final void updateUpdateRequest(
        UpdateRequest child
    ) {
        this.curElement.setUpdateRequest(child);
    }

    public final void endUpdateRequest(
    ) throws SAXException {
        java.lang.String value = getText();
        try {
            this.curUpdateRequest.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", null, value);
        }
        this.textLen = 0;
        this.updateUpdateRequest(this.curUpdateRequest);
    }

    public final void startI32(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curI32.setIdField(attributes.getValue("id"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "id", attributes.getValue("id"));
        }
        try {
            this.curI32.setMaxField(attributes.getValue("max"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "max", attributes.getValue("max"));
        }
        try {
            this.curI32.setMinField(attributes.getValue("min"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "min", attributes.getValue("min"));
        }
        try {
            this.curI32.setSlotField(attributes.getValue("slot"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "slot", attributes.getValue("slot"));
        }
        try {
            this.curI32.setValueField(attributes.getValue("value"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "value", attributes.getValue("value"));
        }
        this.updateI32(this.curI32);
    }

    /**
    * This method will be called when the entire I32 object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateI32(
        I32 child
    ) {
        // Start and end both call this for the same child. The start call adds curI32; the end
        // call removes and re-adds it, leaving one entry instead of two.
        this.curElement.removeI32(this.curI32); 
        this.curElement.addI32(child);
    }

    public final void endI32(
    ) throws SAXException {
        java.lang.String value = getText();
        try {
            this.curI32.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", null, value);
        }
        this.textLen = 0;
        this.updateI32(this.curI32);
    }

    public final void startBool(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curBool.setIdField(attributes.getValue("id"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "id", attributes.getValue("id"));
        }
        try {
            this.curBool.setRepeatingField(attributes.getValue("repeating"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "repeating", attributes.getValue("repeating"));
        }
        try {
            this.curBool.setSlotField(attributes.getValue("slot"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "slot", attributes.getValue("slot"));
        }
        try {
            this.curBool.setValueField(attributes.getValue("value"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "value", attributes.getValue("value"));
        }
        this.updateBool(this.curBool);
    }

    /**
    * This method will be called when the entire Bool object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateBool(
        Bool child
    ) {
        this.curElement.removeBool(this.curBool); 
        this.curElement.addBool(child);
    }

    public final void endBool(
    ) throws SAXException {
        java.lang.String value = getText();
        try {
            this.curBool.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", null, value);
        }
        this.textLen = 0;
        this.updateBool(this.curBool);
    }

    public final void startString(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curString.setIdField(attributes.getValue("id"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "id", attributes.getValue("id"));
        }
        try {
            this.curString.setSlotField(attributes.getValue("slot"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "slot", attributes.getValue("slot"));
        }
        try {
            this.curString.setValueField(attributes.getValue("value"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "value", attributes.getValue("value"));
        }
        this.updateString(this.curString);
    }

    /**
    * This method will be called when the entire String object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateString(
        String child
    ) {
        this.curElement.removeString(this.curString); 
        this.curElement.addString(child);
    }

    public final void endString(
    ) throws SAXException {
        java.lang.String value = getText();
        try {
            this.curString.setElementText(value);
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", null, value);
        }
        this.textLen = 0;
        this.updateString(this.curString);
    }

    public final void startCompound(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curCompound.setClassField(attributes.getValue("class"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "class", attributes.getValue("class"));
        }
        try {
            this.curCompound.setIdField(attributes.getValue("id"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "id", attributes.getValue("id"));
        }
        try {
            this.curCompound.setSlotField(attributes.getValue("slot"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "slot", attributes.getValue("slot"));
        }
        try {
            this.curCompound.setTypeField(attributes.getValue("type"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "type", attributes.getValue("type"));
        }
        this.updateCompound(this.curCompound);
    }

    /**
    * This method will be called when the entire Compound object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateCompound(
        Compound child
    ) {
        // Here child may differ from curCompound. The nested handler can report a new object from
        // its end(), and this call removes the one added at the start tag so only the replacement
        // stays.
        this.curElement.removeCompound(this.curCompound); 
        this.curElement.addCompound(child);
    }

    public final void startCommand(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curCommand.setTypeField(attributes.getValue("type"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "type", attributes.getValue("type"));
        }
        this.updateCommand(this.curCommand);
    }

    /**
    * This method will be called when the entire Command object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateCommand(
        Command child
    ) {
        this.curElement.removeCommand(this.curCommand); 
        this.curElement.addCommand(child);
    }

    public final void startItem(
        Attributes attributes
    ) throws SAXException {
        try {
            this.curItem.setClassField(attributes.getValue("class"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "class", attributes.getValue("class"));
        }
        try {
            this.curItem.setCountField(attributes.getValue("count"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "count", attributes.getValue("count"));
        }
        try {
            this.curItem.setIndexField(attributes.getValue("index"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "index", attributes.getValue("index"));
        }
        try {
            this.curItem.setTypeField(attributes.getValue("type"));
        } catch (NumberFormatException e) {
            throwLocationWrappedSaxException(e, "compound", "type", attributes.getValue("type"));
        }
        this.updateItem(this.curItem);
    }

    /**
    * This method will be called when the entire Item object has been read in
    * Need to do a remove before the add, because we do not know if this is a new sub-element
    * or is a change to the base that we already have
    * @param child : the given child object
    */
    public final void updateItem(
        Item child
    ) {
        this.curElement.removeItem(this.curItem); 
        this.curElement.addItem(child);
    }

    /**
    * Returns the text collected so far
    * @return java.lang.String : the text as a String
    */
    public final java.lang.String getText(
    ) throws SAXException {
        // Builds a new string from the valid prefix only. Returns "" rather than null when no text
        // arrived.
        return new java.lang.String(this.text, 0, this.textLen);
    }

    public final void startElement(
        java.lang.String uri,
        java.lang.String localName,
        java.lang.String qName,
        Attributes attributes
    ) throws SAXException {
        // Namespace-aware parsers give localName; others may leave it empty and supply only qName.
        this.chosenName = null;
        if (localName != null && localName.length() > 0) {
            this.chosenName = localName;
        } else {
            this.chosenName = qName;
        } 

        // Character data before a child start tag is discarded, so a compound's text is only what
        // follows its last child.
        this.textLen = 0;
        if (this.chosenName.equals("updateCommand")) {
            // Order matters. The object is created here and attached with its attributes parsed.
            // The child handler is then pointed at that same object. Only after that does the
            // parser switch, so later events for this element go to the child handler.
            this.curUpdateCommand = ObjectFactory.createUpdateCommand();
            this.startUpdateCommand(attributes);

            if (this.updateCommandHandler == null) {
                this.updateCommandHandler = new UpdateCommandHandler(
                    this.curUpdateCommand, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            } else {
                this.updateCommandHandler.init(
                    this.curUpdateCommand, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            }
            this.updateCommandHandler.setValueChangeListener(this);
            this.updateCommandHandler.setDocumentLocator(mLocator);
            // From here until the child's closing tag, the parser sends events to the child
            // handler. It was given this handler as parent so it can restore it afterwards.
            this.parser.setContentHandler(this.updateCommandHandler);
        }

        // updateRequest, i32, bool and string have no handler of their own; their text and end
        // tags are handled in this class.
        if (this.chosenName.equals("updateRequest")) {
            this.curUpdateRequest = ObjectFactory.createUpdateRequest();
            this.startUpdateRequest(attributes);
        }

        if (this.chosenName.equals("i32")) {
            this.curI32 = ObjectFactory.createI32();
            this.startI32(attributes);
        }

        if (this.chosenName.equals("bool")) {
            this.curBool = ObjectFactory.createBool();
            this.startBool(attributes);
        }

        if (this.chosenName.equals("string")) {
            this.curString = ObjectFactory.createString();
            this.startString(attributes);
        }

        if (this.chosenName.equals("compound")) {
            this.curCompound = ObjectFactory.createCompound();
            this.startCompound(attributes);

            if (this.compoundHandler == null) {
                this.compoundHandler = new CompoundHandler(
                    this.curCompound, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            } else {
                this.compoundHandler.init(
                    this.curCompound, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            }
            this.compoundHandler.setValueChangeListener(this);
            this.compoundHandler.setDocumentLocator(mLocator);
            this.parser.setContentHandler(this.compoundHandler);
        }

        if (this.chosenName.equals("command")) {
            this.curCommand = ObjectFactory.createCommand();
            this.startCommand(attributes);

            if (this.commandHandler == null) {
                this.commandHandler = new CommandHandler(
                    this.curCommand, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            } else {
                this.commandHandler.init(
                    this.curCommand, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            }
            this.commandHandler.setValueChangeListener(this);
            this.commandHandler.setDocumentLocator(mLocator);
            this.parser.setContentHandler(this.commandHandler);
        }

        if (this.chosenName.equals("item")) {
            this.curItem = ObjectFactory.createItem();
            this.startItem(attributes);

            if (this.itemHandler == null) {
                this.itemHandler = new ItemHandler(
                    this.curItem, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            } else {
                this.itemHandler.init(
                    this.curItem, this.inputSource,
                    this.path, this.params, attributes,
                    this.parser, this
                );
            }
            this.itemHandler.setValueChangeListener(this);
            this.itemHandler.setDocumentLocator(mLocator);
            this.parser.setContentHandler(this.itemHandler);
        }

    }

    public final void endElement(
        java.lang.String uri,
        java.lang.String localName,
        java.lang.String qName
    ) throws SAXException {
        java.lang.String chosenName = null;
        if (localName != null && localName.length() > 0) {
            chosenName = localName;
        } else {
            chosenName = qName;
        } 

        // A nested compound's closing tag is consumed by its own handler, so a "compound" end tag
        // seen here always closes this handler's element. end() must run before control returns to
        // the parent, since it notifies the parent.
        if (chosenName.equals("compound")) {
            this.end();
            this.parser.setContentHandler(this.parent);
        }
        // End tags of command, item and updateCommand never arrive here, because their own
        // handlers receive them.
        if (chosenName.equals("updateRequest")) {
            this.endUpdateRequest();
        }
        if (chosenName.equals("i32")) {
            this.endI32();
        }
        if (chosenName.equals("bool")) {
            this.endBool();
        }
        if (chosenName.equals("string")) {
            this.endString();
        }

    }

    /**
     * Always throws. Without a locator, the cause is wrapped with no message. Example: a "max" of
     * "abc" at line 12 yields "NumberFormatException on element 'compound' for attribute 'max'
     * with value 'abc' at line 12". Null parts are left out.
     */
    private final void throwLocationWrappedSaxException(Exception e, java.lang.String elementName, java.lang.String attributeName, java.lang.String problemValue) throws SAXException {
        if (mLocator == null) {
            throw new SAXException(e);
        }

        StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
        if (elementName != null ) {
            location.append(" on element '");
            location.append(elementName);
            location.append("'");
        }
        if (attributeName != null ) {
            location.append(" for attribute '");
            location.append(attributeName);
            location.append("'");
        }
        if (problemValue != null ) {
            location.append(" with value '");
            location.append(problemValue);
            location.append("'");
        }
        location.append(" at line ");
        location.append(mLocator.getLineNumber());

        throw new SAXException(location.toString(), e);
    }

    public final void characters(
        char[] ch,
        int start,
        int length
    ) throws SAXException {
        // SAX may split one text run over several calls. Each call grows the array to exactly
        // textLen + length and appends; for example, 3 chars held plus 4 new gives an array of 7.
        // Zero-length calls change nothing.
        if (length > 0) {
            //save out the old text
            char[] existingText = this.text;

            //create a place to hold the totally text to date
            this.text = new char[this.textLen + length];

            //copy over the text that made it into memory
            System.arraycopy(existingText, 0, this.text, 0, this.textLen);
            System.arraycopy(ch, start, this.text, this.textLen, length);

            this.textLen += length;
        }
    }
}
