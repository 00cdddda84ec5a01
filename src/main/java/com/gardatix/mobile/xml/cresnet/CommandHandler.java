/*
 * Builds a Command object from the content of a "command" element for a SAX parser. startElement
 * creates a child object through ObjectFactory for each recognised tag, fills it from the tag's
 * attributes and attaches it to curElement. For updateCommand, compound, command and item tags, it
 * switches the parser's content handler to a nested handler, which reports the finished child back
 * through onValueChange. Character data collects in a growable buffer that is reset at every start
 * tag and after each leaf end. On the closing "command" tag, end() sets the element text, notifies
 * the listener and restores the parent handler.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CommandHandler extends DefaultHandler implements
		IValueChangeListener, IValueChangeNotifier {

	/**
	 * Set to the local name when the parser supplies one, otherwise to the qualified name, so tag
	 * matching works whether or not namespace processing is on.
	 */
	private java.lang.String chosenName = null;
	private ObjectArrayList path = null;
	private Hashtable params = null;
	private DefaultHandler parent = null;
	private XMLReader parser = null;
	/**
	 * The Command being filled. The child-handling methods mutate it, and end() may replace it
	 * with the object ObjectFactory.createCommand returns for it.
	 */
	private Command curElement = null;
	private InputSource inputSource = null;
	/**
	 * Each cur* field holds the child most recently created in startElement. The matching update
	 * method removes that object before adding its argument, so re-adding the same child does not
	 * duplicate it.
	 */
	private UpdateCommand curUpdateCommand = null;
	/**
	 * Nested handlers are created on first use and re-targeted with init for later sibling tags of
	 * the same kind, so one instance serves each tag kind at this level.
	 */
	private UpdateCommandHandler updateCommandHandler = null;
	private UpdateRequest curUpdateRequest = null;
	private I32 curI32 = null;
	private Bool curBool = null;
	private String curString = null;
	private Compound curCompound = null;
	private CompoundHandler compoundHandler = null;
	private Command curCommand = null;
	private CommandHandler commandHandler = null;
	private Item curItem = null;
	private ItemHandler itemHandler = null;
	/**
	 * Receives the finished curElement at the end of end(); may be null, in which case nothing is
	 * reported.
	 */
	private IValueChangeListener valueChangeListener = null;

	/**
	 * Kept so error messages can carry a line number, and handed to each nested handler before
	 * control passes to it.
	 */
	private Locator mLocator;

	public void setDocumentLocator (Locator locator)
	{
		mLocator = locator;
	}

	/**
	 * The attributes argument is not read. The text buffer starts with 16 chars and zero valid
	 * length.
	 */
	public CommandHandler(Command curElement, InputSource inputSource,
			ObjectArrayList path, Hashtable params, Attributes attributes,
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

		this.text = new char[16];
		this.textLen = 0;
	}

	/**
	 * Re-targets a reused handler at a new Command. The listener, nested handlers and buffer array
	 * stay; only the valid text length is reset.
	 */
	public final void init(Command curElement, InputSource inputSource,
			ObjectArrayList path, Hashtable params, Attributes attributes,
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

		this.textLen = 0;
	}

	public final void setValueChangeListener(IValueChangeListener listener) {
		this.valueChangeListener = listener;
	}

	/**
	 * Dispatches a finished child from a nested handler by its runtime type; a value matching none
	 * of the checks is ignored. String here is this package's String type, not java.lang.String.
	 */
	public final void onValueChange(Object value) {

		if (value instanceof UpdateCommand)
			updateUpdateCommand((UpdateCommand) value);

		if (value instanceof UpdateRequest)
			updateUpdateRequest((UpdateRequest) value);

		if (value instanceof I32)
			updateI32((I32) value);

		if (value instanceof Bool)
			updateBool((Bool) value);

		if (value instanceof String) 
			updateString((String) value);

		if (value instanceof Compound)
			updateCompound((Compound) value);

		if (value instanceof Command)
			updateCommand((Command) value);

		if (value instanceof Item)
			updateItem((Item) value);
	}

	public final void start(Attributes attributes) throws SAXException {
	}

	/**
	 * When text was collected, curElement is first replaced by the factory result, and the text is
	 * then set on that object. A NumberFormatException from the setter becomes a SAXException, so
	 * the listener is not called.
	 */
	public final void end() throws SAXException {
		java.lang.String value = getText();
		if (curElement != null && value != null && value.length() > 0) {
			curElement = ObjectFactory.createCommand(curElement);

		}
		try {
			curElement.setElementText(value);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", null, value);
		}

		// Report the finished object if anyone is listening
		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}

	}

	/**
	 * Attaches the new child before its content is parsed. The nested handler later reports the
	 * completed object through onValueChange, which sets it again.
	 */
	public final void startUpdateCommand(Attributes attributes)
			throws SAXException {
		updateUpdateCommand(curUpdateCommand);
	}

	/**
	 * A plain setter, so a later updateCommand tag replaces an earlier one rather than adding to
	 * it.
	 */
	public final void updateUpdateCommand(UpdateCommand child) {
		curElement.setUpdateCommand(child);
	}

	public final void startUpdateRequest(Attributes attributes)
			throws SAXException {

		updateUpdateRequest(curUpdateRequest);

	}

	public final void updateUpdateRequest(UpdateRequest child) {
		curElement.setUpdateRequest(child);
	}

	/**
	 * updateRequest has no nested handler, so its character data arrives here. The buffer is reset
	 * afterwards so the parent command's text does not include it.
	 */
	public final void endUpdateRequest() throws SAXException {
		java.lang.String value = getText();
		try {
			curUpdateRequest.setElementText(value);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", null, value);
		}
		// we're done, trash the text for next time
		this.textLen = 0;

		updateUpdateRequest(curUpdateRequest);

	}

	/**
	 * Each attribute is set in its own try, so an error report names the exact attribute; an
	 * absent attribute passes null to the setter. All messages name element 'command'.
	 */
	public final void startI32(Attributes attributes) throws SAXException {

		try {
			curI32.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "id", attributes
					.getValue("id"));
		}
		try {
			curI32.setMaxField(attributes.getValue("max"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "max", attributes
					.getValue("max"));
		}
		try {
			curI32.setMinField(attributes.getValue("min"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "min", attributes
					.getValue("min"));
		}
		try {
			curI32.setSlotField(attributes.getValue("slot"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "slot", attributes
					.getValue("slot"));
		}
		try {
			curI32.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "value", attributes
					.getValue("value"));
		}

		updateI32(curI32);
	}

	/**
	 * Called with curI32 itself from startI32 and endI32: the first call adds it, and the second
	 * removes and re-adds it, leaving one entry rather than two.
	 */
	public final void updateI32(I32 child) {
		curElement.removeI32(curI32);
		curElement.addI32(child);
	}

	/**
	 * Sets the i32's own text, then clears the buffer and refreshes its entry in curElement.
	 */
	public final void endI32() throws SAXException {
		java.lang.String value = getText();
		try {
			curI32.setElementText(value);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", null, value);
		}
		// we're done, trash the text for next time
		this.textLen = 0;

		updateI32(curI32);
	}

	public final void startBool(Attributes attributes) throws SAXException {

		try {
			curBool.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "id", attributes
					.getValue("id"));
		}
		try {
			curBool.setRepeatingField(attributes.getValue("repeating"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "repeating",
					attributes.getValue("repeating"));
		}
		try {
			curBool.setSlotField(attributes.getValue("slot"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "slot", attributes
					.getValue("slot"));
		}
		try {
			curBool.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "value", attributes
					.getValue("value"));
		}

		updateBool(curBool);
	}

	public final void updateBool(Bool child) {
		curElement.removeBool(curBool);
		curElement.addBool(child);
	}

	public final void endBool() throws SAXException {
		java.lang.String value = getText();
		try {
			curBool.setElementText(value);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", null, value);
		}
		// we're done, trash the text for next time
		this.textLen = 0;

		updateBool(curBool);
	}

	public final void startString(Attributes attributes) throws SAXException {

		try {
			curString.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "id", attributes
					.getValue("id"));
		}
		try {
			curString.setSlotField(attributes.getValue("slot"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "slot", attributes
					.getValue("slot"));
		}
		try {
			curString.setValueField(attributes.getValue("value"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "value", attributes
					.getValue("value"));
		}

		updateString(curString);
	}

	/**
	 * The remove uses curString, not child, so a string reported through onValueChange replaces
	 * the one created at the start tag.
	 */
	public final void updateString(String child) {
		curElement.removeString(curString);
		curElement.addString(child);
	}

	public final void endString() throws SAXException {
		java.lang.String value = getText();
		try {
			curString.setElementText(value);
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", null, value);
		}
		// we're done, trash the text for next time
		this.textLen = 0;

		updateString(curString);
	}

	public final void startCompound(Attributes attributes) throws SAXException {

		try {
			curCompound.setClassField(attributes.getValue("class"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "class",
					attributes.getValue("class"));
		}
		try {
			curCompound.setIdField(attributes.getValue("id"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "id", attributes
					.getValue("id"));
		}
		try {
			curCompound.setSlotField(attributes.getValue("slot"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "slot", attributes
					.getValue("slot"));
		}
		try {
			curCompound.setTypeField(attributes.getValue("type"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "type", attributes
					.getValue("type"));
		}

		updateCompound(curCompound);
	}

	/**
	 * First called from startCompound with the fresh object, then again when the nested
	 * CompoundHandler reports. Removing curCompound keeps one entry per compound.
	 */
	public final void updateCompound(Compound child) {
		curElement.removeCompound(curCompound);
		curElement.addCompound(child);
	}

	public final void startCommand(Attributes attributes) throws SAXException {

		try {
			curCommand.setTypeField(attributes.getValue("type"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "type", attributes
					.getValue("type"));
		}

		updateCommand(curCommand);
	}

	/**
	 * Same replace step for a nested command, which a nested CommandHandler fills and then reports
	 * back here.
	 */
	public final void updateCommand(Command child) {
		curElement.removeCommand(curCommand);
		curElement.addCommand(child);
	}

	public final void startItem(Attributes attributes) throws SAXException {

		try {
			curItem.setClassField(attributes.getValue("class"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "class",
					attributes.getValue("class"));
		}
		try {
			curItem.setCountField(attributes.getValue("count"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "count",
					attributes.getValue("count"));
		}
		try {
			curItem.setIndexField(attributes.getValue("index"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "index",
					attributes.getValue("index"));
		}
		try {
			curItem.setTypeField(attributes.getValue("type"));
		} catch (NumberFormatException nfe) {
			throwLocationWrappedSaxException(nfe, "command", "type", attributes
					.getValue("type"));
		}

		updateItem(curItem);
	}

	public final void updateItem(Item child) {
		curElement.removeItem(curItem);
		curElement.addItem(child);
	}

	/*
	 * Builds a string from the characters collected so far in the text
	 * buffer.
	 */
	public final java.lang.String getText() throws SAXException {
		// Builds a new string from the first textLen chars and leaves the buffer untouched;
		// callers reset textLen themselves.
		return new java.lang.String(this.text, 0, this.textLen);
	}

	/*
	 * This callback is fired when an element is initially found. We create the
	 * new child object, set its parsable attributes from the attributes
	 * supplied and add it to the tree.
	 * 
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
	 * java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public final void startElement(java.lang.String uri,
			java.lang.String localName, java.lang.String qName,
			Attributes attributes) throws SAXException {

		this.chosenName = null;
		if (localName != null && localName.length() > 0) {
			this.chosenName = localName;
		} else {
			this.chosenName = qName;
		}

		// Clearing here means an element's text keeps only what follows its last child start. For
		// "<command>ab<i32/>cd</command>", "ab" is dropped at the i32 start, endI32 clears again,
		// and end() sees "cd".
		this.textLen = 0;
		if (this.chosenName.equals("updateCommand")) {
			curUpdateCommand = ObjectFactory.createUpdateCommand();

			// set all the values for the current entity from the parser
			// attributes
			startUpdateCommand(attributes);

			// The handler is built only after startUpdateCommand has attached the child, so
			// curElement already holds it when nested parsing begins.
			if (updateCommandHandler == null) {
				updateCommandHandler = new UpdateCommandHandler(
						curUpdateCommand, inputSource, path, params,
						attributes, parser, this);
			}
			// we have one already allocated, so just re-init it
			else {
				updateCommandHandler.init(curUpdateCommand, inputSource, path,
						params, attributes, parser, this);
			}

			updateCommandHandler.setValueChangeListener(this);
			updateCommandHandler.setDocumentLocator(mLocator);
			// From here, parse events go to the nested handler until it restores this handler as
			// its parent.
			parser.setContentHandler(updateCommandHandler);
		}

		// updateRequest is parsed in place; its text is handled by endUpdateRequest.
		if (this.chosenName.equals("updateRequest")) {
			curUpdateRequest = ObjectFactory.createUpdateRequest();

			// set all the values for the current entity from the parser
			// attributes
			startUpdateRequest(attributes);

		}

		if (this.chosenName.equals("i32")) {
			curI32 = ObjectFactory.createI32();

			// set all the values for the current entity from the parser
			// attributes
			startI32(attributes);

		}

		if (this.chosenName.equals("bool")) {
			curBool = ObjectFactory.createBool();

			// set all the values for the current entity from the parser
			// attributes
			startBool(attributes);

		}

		if (this.chosenName.equals("string")) {
			curString = ObjectFactory.createString();

			// set all the values for the current entity from the parser
			// attributes
			startString(attributes);

		}

		if (this.chosenName.equals("compound")) {
			curCompound = ObjectFactory.createCompound();

			// set all the values for the current entity from the parser
			// attributes
			startCompound(attributes);

			if (compoundHandler == null) {
				compoundHandler = new CompoundHandler(curCompound, inputSource,
						path, params, attributes, parser, this);
			}
			// we have one already allocated, so just re-init it
			else {
				compoundHandler.init(curCompound, inputSource, path, params,
						attributes, parser, this);
			}

			compoundHandler.setValueChangeListener(this);
			compoundHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(compoundHandler);
		}

		// A nested command gets its own CommandHandler with this as parent, so nesting depth is
		// limited only by the document; each level reuses one nested instance.
		if (this.chosenName.equals("command")) {
			curCommand = ObjectFactory.createCommand();

			// set all the values for the current entity from the parser
			// attributes
			startCommand(attributes);

			if (commandHandler == null) {
				commandHandler = new CommandHandler(curCommand, inputSource,
						path, params, attributes, parser, this);
			}
			// we have one already allocated, so just re-init it
			else {
				commandHandler.init(curCommand, inputSource, path, params,
						attributes, parser, this);
			}

			commandHandler.setValueChangeListener(this);
			commandHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(commandHandler);
		}

		if (this.chosenName.equals("item")) {
			curItem = ObjectFactory.createItem();

			// set all the values for the current entity from the parser
			// attributes
			startItem(attributes);

			if (itemHandler == null) {
				itemHandler = new ItemHandler(curItem, inputSource, path,
						params, attributes, parser, this);
			}
			// we have one already allocated, so just re-init it
			else {
				itemHandler.init(curItem, inputSource, path, params, attributes,
						parser, this);
			}

			itemHandler.setValueChangeListener(this);
			itemHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(itemHandler);
		}

	}

	/**
	 * Handles the end of an entity.
	 */
	public final void endElement(java.lang.String uri,
			java.lang.String localName, java.lang.String qName)
			throws SAXException {

		java.lang.String chosenName;
		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qName;
		}

		// After end() finishes the Command, events go back to the parent handler, which this
		// handler then no longer receives.
		if (chosenName.equals("command")) {
			this.end();
			// after we're done with reading this element out, hand control
			// back to the parent handler
			parser.setContentHandler(parent);
		}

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
	 * Buffer collecting the character data of the current element.
	 */
	private char[] text;
	/**
	 * Count of valid chars in text; the array may be longer, for example the initial 16-char array
	 * before any data arrives.
	 */
	private int textLen;

	/**
	 * Each non-empty chunk reallocates to exactly textLen plus length and copies both parts. With
	 * textLen 3 and a 5-char chunk, the new array holds 8 chars and textLen becomes 8.
	 */
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		if (length > 0) {
			char[] existingText = this.text;
			// allocate a buffer large enough for the old and the new text
			this.text = new char[this.textLen + length];
			// copy the existing text back over
			System.arraycopy(existingText, 0, this.text, 0, this.textLen);
			// copy in the new text
			System.arraycopy(ch, start, this.text, this.textLen, length);
			// adjust the text length to reflect the change
			this.textLen += length;
		}
	}

	private final void throwLocationWrappedSaxException (Exception e, java.lang.String elementName,
			java.lang.String attributeName, java.lang.String problemValue) throws SAXException
	{
		if (mLocator == null)
		{
			throw new SAXException (e);
		}
                
		StringBuffer location = new StringBuffer (e.getClass().getSimpleName());

		if (elementName != null)
		{
			location.append (" on element '");
			location.append (elementName);
			location.append ("'");
		}

		if (attributeName != null)
		{
			location.append (" for attribute '");
			location.append (attributeName);
			location.append ("'");
		}

		if (problemValue != null)
		{
			location.append (" with value '");
			location.append (problemValue);
			location.append ("'");
		}

		location.append (" at line ");
		location.append (mLocator.getLineNumber());

		throw new SAXException (location.toString(), e);
	}
}
