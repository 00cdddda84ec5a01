/*
 * Builds one Data object from the SAX events of a data element. Start tags for updateRequest, i32,
 * bool and string create a fresh child through ObjectFactory, copy its attributes in and attach it
 * to curElement at once. The matching end tag stores the collected text and attaches it again. For
 * updateCommand, compound and command the parser is switched to a reused child handler that gets
 * this handler as listener and parent, and onValueChange routes each value it receives to the
 * matching update method. The closing data tag finishes curElement in end(), reports it to the
 * listener and gives the parser back to the parent handler.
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

/**
 * The SAX Handler class to correspond
 * with the Data Java class.
 */
public class DataHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
	/**
	 * Typed with the package's own String class, which shadows java.lang.String inside this
	 * package; that is why plain text values here are written java.lang.String.
	 */
	private String curString;
	private XMLReader parser;
	private IValueChangeListener valueChangeListener;
	private CompoundHandler compoundHandler;
	private CommandHandler commandHandler;
	/**
	 * These four are not used directly here; they are passed unchanged to each child handler that
	 * this one creates or re-initialises.
	 */
	private ObjectArrayList path;
	private Hashtable params;
	/**
	 * Handler the parser is switched back to when the data end tag is seen.
	 */
	private DefaultHandler parent;
	private InputSource inputSource;
	/**
	 * The Data being built; never null after construction or init, since both reject null.
	 */
	private Data curElement;
	/**
	 * The cur fields hold the child object of the element currently open; startElement creates
	 * each one fresh, and the matching end and update methods read it again.
	 */
	private UpdateCommand curUpdateCommand;
	private UpdateCommandHandler updateCommandHandler;
	private UpdateRequest curUpdateRequest;
	private I32 curI32;
	private Bool curBool;
	private Compound curCompound;
	private Command curCommand;
	/**
	 * Character data of the current element; only the first textLen chars count, and characters()
	 * replaces the array rather than growing it in place.
	 */
	private char text[];
	private int textLen;
	/**
	 * Kept so conversion errors can report a line number, and handed to each child handler as
	 * well.
	 */
	private Locator mLocator;
	private java.lang.String chosenName = null;

	@Override
	public void setDocumentLocator(Locator locator)
	{
		mLocator = locator;
	}

	/**
	 * Public constructor.
	 *
	 * @param curElement the first parameter of this element.
	 */
	public DataHandler(final Data curElement,
		 final InputSource inputSource,
		 final ObjectArrayList path,
		 final Hashtable params,
		 final Attributes commandAttributes,
		 final XMLReader parser,
		 final DefaultHandler parent) throws SAXException
	{
		// Null is rejected up front because every update and end method dereferences curElement.
		if(curElement == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		// Initial buffer only; characters() swaps in an exactly sized array as text arrives.
		text = new char[16];
		textLen = 0;
	}

	/**
	 * Initializes the instance when reused in a singleton fashion.
	 * @param curElement the first parameter of this element.
	 */
	public final void init(final Data curElement,
		 final InputSource inputSource,
		 final ObjectArrayList path,
		 final Hashtable params,
		 final Attributes commandAttributes,
		 final XMLReader parser,
		 final DefaultHandler parent) throws SAXException
	{
		if(curElement == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		// Only the length is reset; the old array stays, and getText reads just textLen chars, so
		// leftover content beyond that is ignored.
		textLen = 0;
	}

	@Override
	public final void setValueChangeListener(IValueChangeListener listener)
	{
		valueChangeListener = listener;
	}

	@Override
	public final void onValueChange(Object value)
	{
		// Dispatch is by runtime type, each branch tested in turn; a value matching none of these
		// types is ignored.
		if(value instanceof UpdateCommand)
		{
			updateUpdateCommand((UpdateCommand)value);
		}
		if(value instanceof UpdateRequest)
		{
			updateUpdateRequest((UpdateRequest)value);
		}
		if(value instanceof I32)
		{
			updateI32((I32)value);
		}
		if(value instanceof Bool)
		{
			updateBool((Bool)value);
		}
		if(value instanceof String)
		{
			updateString((String)value);
		}
		if(value instanceof Compound)
		{
			updateCompound((Compound)value);
		}
		if(value instanceof Command)
		{
			updateCommand((Command)value);
		}
	}

	public final void start(final Attributes commandAttributes)
		throws SAXException
	{
	}

	public final void end() throws SAXException
	{
		// Non-empty text makes curElement the object returned by
		// ObjectFactory.createData(curElement) before the text is stored; empty text keeps the
		// same object.
		java.lang.String value = getText();
		if(curElement != null && value != null && value.length() > 0)
		{
			curElement = ObjectFactory.createData(curElement);
		}
		try
		{
			curElement.setElementText(value);
		}
		catch (final NumberFormatException e)
		{
			// Both paths of this helper throw, so on bad text the listener below is never
			// notified.
			throwLocationWrappedSaxException(e, "data", null, value);
		}
		// With no listener set, the finished Data is not reported anywhere; otherwise the listener
		// receives curElement, which may be the new object from createData.
		if(valueChangeListener != null)
		{
			valueChangeListener.onValueChange(curElement);
		}
	}

	public final void startUpdateCommand(final Attributes attributes)
		throws SAXException
	{
		// curUpdateCommand was just created by startElement, so the still-empty object is attached
		// before its handler fills it; the attributes are not read here.
		updateUpdateCommand(curUpdateCommand);
	}

	public final void updateUpdateCommand(final UpdateCommand child)
	{
		curElement.setUpdateCommand(child);
	}

	public final void startUpdateRequest(final Attributes attributes)
		throws SAXException
	{
		updateUpdateRequest(curUpdateRequest);
	}

	public final void updateUpdateRequest(final UpdateRequest child)
	{
		curElement.setUpdateRequest(child);
	}

	public final void endUpdateRequest() throws SAXException
	{
		java.lang.String value = getText();
		try
		{
			curUpdateRequest.setElementText(value);
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", null, value);
		}
		// Cleared so the next sibling's text does not begin with this element's characters.
		textLen = 0;
		updateUpdateRequest(curUpdateRequest);
	}

	public final void startI32(final Attributes attributes)
		throws SAXException
	{
		try
		{
			// Each attribute gets its own try so an error names the attribute that failed; an
			// absent attribute reaches the setter as null, which is what SAX getValue returns.
			curI32.setIdField(attributes.getValue("id"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "id", attributes.getValue("id"));
		}
		try
		{
			curI32.setMaxField(attributes.getValue("max"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "max", attributes.getValue("max"));
		}
		try
		{
			curI32.setMinField(attributes.getValue("min"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "min", attributes.getValue("min"));
		}
		try
		{
			curI32.setSlotField(attributes.getValue("slot"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "slot", attributes.getValue("slot"));
		}
		try
		{
			curI32.setValueField(attributes.getValue("value"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "value", attributes.getValue("value"));
		}
		// Attached before any text arrives, so the I32 is already in curElement even if the
		// element has no content.
		updateI32(curI32);
	}

	public final void updateI32(final I32 child)
	{
		// Calls removeI32 with the currently open I32 before addI32 with child; when reached from
		// onValueChange, child is the reported value while the removal still targets curI32.
		curElement.removeI32(curI32);
		curElement.addI32(child);
	}

	public final void endI32() throws SAXException
	{
		java.lang.String value = getText();
		try
		{
			curI32.setElementText(value);
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", null, value);
		}
		textLen = 0;
		updateI32(curI32);
	}

	public final void startBool(final Attributes attributes)
		throws SAXException
	{
		try
		{
			curBool.setIdField(attributes.getValue("id"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "id", attributes.getValue("id"));
		}
		try
		{
			curBool.setRepeatingField(attributes.getValue("repeating"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "repeating", attributes.getValue("repeating"));
		}
		try
		{
			curBool.setSlotField(attributes.getValue("slot"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "slot", attributes.getValue("slot"));
		}
		try
		{
			curBool.setValueField(attributes.getValue("value"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "value", attributes.getValue("value"));
		}
		updateBool(curBool);
	}

	public final void updateBool(final Bool child)
	{
		curElement.removeBool(curBool);
		curElement.addBool(child);
	}

	public final void endBool() throws SAXException
	{
		java.lang.String value = getText();
		try
		{
			curBool.setElementText(value);
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", null, value);
		}
		textLen = 0;
		// Attaches the same Bool again, now carrying its text.
		updateBool(curBool);
	}

	public final void startString(final Attributes attributes)
		throws SAXException
	{
		try
		{
			// These setters belong to the package String type; java.lang.String has none of them.
			curString.setIdField(attributes.getValue("id"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "id", attributes.getValue("id"));
		}
		try
		{
			curString.setSlotField(attributes.getValue("slot"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "slot", attributes.getValue("slot"));
		}
		try
		{
			curString.setValueField(attributes.getValue("value"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "value", attributes.getValue("value"));
		}
		updateString(curString);
	}

	public final void updateString(final String child)
	{
		curElement.removeString(curString);
		curElement.addString(child);
	}

	public final void endString() throws SAXException
	{
		java.lang.String value = getText();
		try
		{
			curString.setElementText(value);
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", null, value);
		}
		textLen = 0;
		updateString(curString);
	}

	public final void startCompound(final Attributes attributes)
		throws SAXException
	{
		try
		{
			// Only attributes are read here; nested content is parsed by the CompoundHandler that
			// startElement installs right after.
			curCompound.setClassField(attributes.getValue("class"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "class", attributes.getValue("class"));
		}
		try
		{
			curCompound.setIdField(attributes.getValue("id"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "id", attributes.getValue("id"));
		}
		try
		{
			curCompound.setSlotField(attributes.getValue("slot"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "slot", attributes.getValue("slot"));
		}
		try
		{
			curCompound.setTypeField(attributes.getValue("type"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "type", attributes.getValue("type"));
		}
		updateCompound(curCompound);
	}

	public final void updateCompound(final Compound child)
	{
		// curCompound is the object startCompound attached; a value later reported through
		// onValueChange is added here in place of that removal target.
		curElement.removeCompound(curCompound);
		curElement.addCompound(child);
	}

	public final void startCommand(final Attributes attributes)
		throws SAXException
	{
		try
		{
			// Only the type attribute is read; the CommandHandler installed next parses the
			// element body.
			curCommand.setTypeField(attributes.getValue("type"));
		}
		catch (final NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "data", "type", attributes.getValue("type"));
		}
		updateCommand(curCommand);
	}

	public final void updateCommand(final Command child)
	{
		curElement.removeCommand(curCommand);
		curElement.addCommand(child);
	}

	public final java.lang.String getText() throws SAXException
	{
		// Returns an empty string, never null, when no text has been collected since the last
		// reset.
		return new java.lang.String(text, 0, textLen);
	}

	@Override
	public final void startElement(java.lang.String uri, java.lang.String localName,
		 java.lang.String qName, Attributes attributes)
			 throws SAXException
	{
		chosenName = null;
		// Namespace-aware parsers supply localName; when it is null or empty the qualified name is
		// used instead.
		if(localName != null && localName.length() > 0)
		{
			chosenName = localName;
		}
		else
		{
			chosenName = qName;
		}
		// Reset on every start tag, so text before a child element is dropped and only text after
		// the last start tag counts.
		textLen = 0;
		if(chosenName.equals("updateCommand"))
		{
			// Order matters: the object is created and attached first, then handed to the child
			// handler, and setContentHandler comes last so the following events go to that
			// handler.
			curUpdateCommand = ObjectFactory.createUpdateCommand();
			startUpdateCommand(attributes);
			// Child handlers are created once and reused through init for later siblings of the
			// same kind.
			if(updateCommandHandler == null)
			{
				updateCommandHandler = new UpdateCommandHandler(
					curUpdateCommand, inputSource, path, params, attributes, parser, this);
			}
			else
			{
				updateCommandHandler.init(curUpdateCommand, 
					inputSource, path, params, attributes, parser, this);
			}
			// This handler becomes both listener and parent of the child, so the result comes back
			// through onValueChange.
			updateCommandHandler.setValueChangeListener(this);
			updateCommandHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(updateCommandHandler);
		}
		if(chosenName.equals("updateRequest"))
		{
			curUpdateRequest = ObjectFactory.createUpdateRequest();
			startUpdateRequest(attributes);
		}
		if(chosenName.equals("i32"))
		{
			curI32 = ObjectFactory.createI32();
			startI32(attributes);
		}
		if(chosenName.equals("bool"))
		{
			curBool = ObjectFactory.createBool();
			startBool(attributes);
		}
		if(chosenName.equals("string"))
		{
			curString = ObjectFactory.createString();
			startString(attributes);
		}
		if(chosenName.equals("compound"))
		{
			curCompound = ObjectFactory.createCompound();
			startCompound(attributes);
			if(compoundHandler == null)
			{
				compoundHandler = new CompoundHandler(
					curCompound, inputSource, path, params, attributes, parser, this);
			}
			else
			{
				compoundHandler.init(curCompound, 
					inputSource, path, params, attributes, parser, this);
			}
			compoundHandler.setValueChangeListener(this);
			compoundHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(compoundHandler);
		}
		if(chosenName.equals("command"))
		{
			curCommand = ObjectFactory.createCommand();
			startCommand(attributes);
			if(commandHandler == null)
			{
				commandHandler = new CommandHandler(
					curCommand, inputSource, path, params, attributes, parser, this);
			}
			else
			{
				commandHandler.init(curCommand, 
					inputSource, path, params, attributes, parser, this);
			}
			commandHandler.setValueChangeListener(this);
			commandHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(commandHandler);
		}
	}

	@Override
	public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
		 throws SAXException
	{
		java.lang.String chosenName = null;
		if(localName != null && localName.length() > 0)
		{
			chosenName = localName;
		}
		else
		{
			chosenName = qName;
		}
		// No end branches exist for updateCommand, compound or command, because while their child
		// handler is installed the parser sends their events there instead.
		if(chosenName.equals("data"))
		{
			end();
			// Restores the parent so events after the closing data tag reach it.
			parser.setContentHandler(parent);
		}
		if(chosenName.equals("updateRequest"))
		{
			endUpdateRequest();
		}
		if(chosenName.equals("i32"))
		{
			endI32();
		}
		if(chosenName.equals("bool"))
		{
			endBool();
		}
		if(chosenName.equals("string"))
		{
			endString();
		}
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each call allocates exactly textLen + length chars and copies both parts; for example, 5
		// stored chars plus a 3-char chunk give a new 8-char array. This also joins text that SAX
		// splits across several calls.
		if(length > 0)
		{
			char[] existingText = text;
			text = new char[textLen + length];
			System.arraycopy(existingText, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}

	/**
	 * Captures the location of the parser at the method call,
	 * include appropriate contextual information in the message,
	 * and rethrows the exception wrapped in a SAXException.
	 * Useful for data conversion errors.
	 */
	private final void throwLocationWrappedSaxException(final Exception e, final java.lang.String elementName,
			final java.lang.String attributeName, final java.lang.String problemValue) throws SAXException
	{
		// Without a locator there is no line to report, so the cause is wrapped as is.
		if(mLocator == null)
		{
			throw new SAXException(e);
		}
		StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
		if(elementName != null)
		{
			location.append(" on element '");
			location.append(elementName);
			location.append("'");
		}
		if(attributeName != null)
		{
			location.append(" for attribute '");
			location.append(attributeName);
			location.append("'");
		}
		if(problemValue != null)
		{
			location.append(" with value '");
			location.append(problemValue);
			location.append("'");
		}
		location.append(" at line ");
		location.append(mLocator.getLineNumber());
		// Both paths throw, so this method never returns normally.
		throw new SAXException(location.toString(), e);
	}
}
