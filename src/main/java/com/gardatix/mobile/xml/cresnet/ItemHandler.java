/*
 * Builds one Item object from an "item" element as a SAX content handler, filling it from child
 * elements and their text. Each child start tag resets the text buffer, creates a new child object
 * through ObjectFactory, copies the child's attributes into it and attaches it to curElement. For
 * "updateCommand", "compound" and "command", the parser is then switched to a child handler that
 * gets this object as both its parent and its value-change listener. Those handlers report back
 * through onValueChange, which dispatches on the runtime type to the matching update method. When
 * the "item" tag closes, end() stores the collected text, notifies this handler's own listener and
 * hands the parser back to parent. This handler and its child handlers are reused through init
 * instead of being built again.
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

public class ItemHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
	private UpdateRequest curUpdateRequest;

	private Item curElement;

	private XMLReader parser;

	private UpdateCommand curUpdateCommand;

	private DefaultHandler parent;

	private IValueChangeListener valueChangeListener;

	private I32 curI32;

	/**
	 * Collects character data for the element being read. Only the first textLen chars are valid;
	 * after a reset the array keeps its old length.
	 */
	private char text[];
	private int textLen;

	private Bool curBool;

	private String curString;

	private CommandHandler commandHandler;

	private ObjectArrayList path;

	private Hashtable params;

	private UpdateCommandHandler updateCommandHandler;

	private CompoundHandler compoundHandler;

	private Locator mLocator;

	private InputSource inputSource;

	private Compound curCompound;

	private Command curCommand;

	public void setDocumentLocator(org.xml.sax.Locator locator)
	{
		mLocator = locator;
	}

	/**
	 * A null item is rejected with IllegalArgumentException before any field is set, so the
	 * handler never starts without an item. The 16-char buffer is replaced by characters() as soon
	 * as text arrives.
	 */
	public ItemHandler(Item curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent) throws SAXException
	{
		if( curElement == null )
		{
			throw new IllegalArgumentException("curElement is null");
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
	 * Points a reused handler at a new item without creating a new one. Only textLen is reset, so
	 * the old array is kept; getText ignores it because it reads only textLen chars. The cur*
	 * objects and the child handlers keep their previous values.
	 */
	public final void init( Item curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attributes, XMLReader parser, DefaultHandler parent ) throws SAXException
	{
		if( curElement == null )
		{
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

	public final void setValueChangeListener(IValueChangeListener listener)
	{
		valueChangeListener = listener;
	}

	/**
	 * Child handlers call this when they report a changed value. String here is this package's
	 * String type, not java.lang.String, which is why text values in this class are written as
	 * java.lang.String. The checks are separate ifs, so an object that matches none of the types
	 * is ignored.
	 */
	public final void onValueChange(Object value)
	{
		if( value instanceof UpdateCommand )
		{
			updateUpdateCommand(((UpdateCommand)value));
		}
		if( value instanceof UpdateRequest )
		{
			updateUpdateRequest(((UpdateRequest)value));
		}
		if( value instanceof I32 )
		{
			updateI32(((I32)value));
		}
		if( value instanceof Bool )
		{
			updateBool(((Bool)value));
		}
		if( value instanceof String )
		{
			updateString(((String)value));
		}
		if( value instanceof Compound )
		{
			updateCompound(((Compound)value));
		}
		if( value instanceof Command )
		{
			updateCommand(((Command)value));
		}
	}

	public final void start(Attributes attributes) throws SAXException
	{
	}

	public final void end() throws SAXException
	{
	
		java.lang.String value = getText();
	
		// Non-empty text replaces curElement with what ObjectFactory.createItem returns for the
		// current item before the text is set. With empty text the original item is kept and
		// receives the empty string.
		if (curElement != null && value != null && value.length() > 0)
		{
			curElement = ObjectFactory.createItem(curElement);
		}
		try
		{
			curElement.setElementText(value);
		}
		catch (NumberFormatException e)
		{
			// throwLocationWrappedSaxException always throws, so the listener below is not
			// notified when the text fails to parse.
			throwLocationWrappedSaxException(e, "item", null, value);
		}
	
			// The listener receives curElement after any replacement above, so it gets the object
			// that now holds the text.
			if (valueChangeListener != null)
	{
	    	valueChangeListener.onValueChange(curElement);
	}
	}

	/**
	 * Attaches the new update command to the item at its start tag, before UpdateCommandHandler
	 * parses its children.
	 */
	public final void startUpdateCommand(Attributes attributes) throws SAXException
	{
		updateUpdateCommand(curUpdateCommand);
	}

	public final void updateUpdateCommand(UpdateCommand child)
	{
	
			curElement.setUpdateCommand(child);
	}

	public final void startUpdateRequest(Attributes attributes) throws SAXException
	{
		updateUpdateRequest(curUpdateRequest);
	}

	public final void updateUpdateRequest(UpdateRequest child)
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
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", null, value);
		}
		// Cleared after the text is stored, so text collected later in this handler does not begin
		// with this child's text.
		textLen = 0;
		updateUpdateRequest(curUpdateRequest);
	}

	public final void startI32(Attributes attributes) throws SAXException
	{
	
		// Each attribute is set in its own try, so a failure names the attribute. For example,
		// max="abc" gives "NumberFormatException on element 'item' for attribute 'max' with value
		// 'abc' at line N". A missing attribute passes null from getValue to the setter.
		try
		{
			curI32.setIdField(attributes.getValue("id"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "id", attributes.getValue("id"));
		}
	
		try
		{
			curI32.setMaxField(attributes.getValue("max"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "max", attributes.getValue("max"));
		}
	
		try
		{
			curI32.setMinField(attributes.getValue("min"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "min", attributes.getValue("min"));
		}
	
		try
		{
			curI32.setSlotField(attributes.getValue("slot"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "slot", attributes.getValue("slot"));
		}
	
		try
		{
			curI32.setValueField(attributes.getValue("value"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "value", attributes.getValue("value"));
		}
		updateI32(curI32);
	}

	public final void updateI32(I32 child)
	{
	
			// Removes the object in curI32 and then adds child. startI32 and endI32 both pass
			// curI32, so this remove/add pair runs twice for one i32 element.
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
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", null, value);
		}
		// Reset only after the text has been read into curI32, because getText depends on textLen.
		textLen = 0;
	
			updateI32(curI32);
	}

	public final void startBool(Attributes attributes) throws SAXException
	{
	
		// Reads id, repeating, slot and value, using the same per-attribute error reporting as
		// startI32.
		try
		{
			curBool.setIdField(attributes.getValue("id"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "id", attributes.getValue("id"));
		}
	
		try
		{
			curBool.setRepeatingField(attributes.getValue("repeating"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "repeating", attributes.getValue("repeating"));
		}
	
		try
		{
			curBool.setSlotField(attributes.getValue("slot"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "slot", attributes.getValue("slot"));
		}
	
		try
		{
			curBool.setValueField(attributes.getValue("value"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "value", attributes.getValue("value"));
		}
		updateBool(curBool);
	}

	public final void updateBool(Bool child)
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
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", null, value);
		}
		textLen = 0;
	
			updateBool(curBool);
	}

	public final void startString(Attributes attributes) throws SAXException
	{
	
		try
		{
			curString.setIdField(attributes.getValue("id"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "id", attributes.getValue("id"));
		}
	
		try
		{
			curString.setSlotField(attributes.getValue("slot"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "slot", attributes.getValue("slot"));
		}
	
		try
		{
			curString.setValueField(attributes.getValue("value"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "value", attributes.getValue("value"));
		}
		updateString(curString);
	}

	public final void updateString(String child)
	{
	
			// Works on this package's String objects, so removeString and addString change the
			// item's string children, not Java text.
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
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", null, value);
		}
		textLen = 0;
	
			updateString(curString);
	}

	public final void startCompound(Attributes attributes) throws SAXException
	{
	
		// All four attributes are copied before compoundHandler takes over the parser. After
		// setContentHandler, the following SAX events go to that handler and not here.
		try
		{
			curCompound.setClassField(attributes.getValue("class"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "class", attributes.getValue("class"));
		}
	
		try
		{
			curCompound.setIdField(attributes.getValue("id"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "id", attributes.getValue("id"));
		}
	
		try
		{
			curCompound.setSlotField(attributes.getValue("slot"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "slot", attributes.getValue("slot"));
		}
	
		try
		{
			curCompound.setTypeField(attributes.getValue("type"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "type", attributes.getValue("type"));
		}
		updateCompound(curCompound);
	}

	public final void updateCompound(Compound child)
	{
	
			curElement.removeCompound(curCompound);
			curElement.addCompound(child);
	}

	public final void startCommand(Attributes attributes) throws SAXException
	{
	
		try
		{
			// Only the "type" attribute is read from a command element.
			curCommand.setTypeField(attributes.getValue("type"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "item", "type", attributes.getValue("type"));
		}
		updateCommand(curCommand);
	}

	public final void updateCommand(Command child)
	{
	
			curElement.removeCommand(curCommand);
			curElement.addCommand(child);
	}

	public final java.lang.String getText() throws SAXException
	{
	    // Returns a new string made from the first textLen chars, or an empty string when textLen
	    // is 0.
	    return new java.lang.String(text, 0, textLen);
	}

	/**
	 * Set on every startElement call; endElement uses its own local variable instead.
	 */
	private java.lang.String chosenName = null;

	public final void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, Attributes attributes) throws SAXException
	{
	    chosenName = null;
	    // When namespace processing is off, a SAX parser may pass an empty localName, so qName is
	    // used in that case.
	    if (localName != null && localName.length() > 0) {
	        chosenName = localName;
	    }
	    else
	    {
	        chosenName = qName;
	    }
	
		// Reset here so each child's text starts empty. The ifs below are separate, but each
		// compares against a different name, so only one can match.
		textLen = 0;
		if( chosenName.equals( "updateCommand" ) )
		{
			curUpdateCommand = ObjectFactory.createUpdateCommand();
			startUpdateCommand(attributes);
			// The child handler is created once and reinitialised on later occurrences. This
			// object is passed as both parent and listener, and setContentHandler sends all
			// following events to the child handler.
			if( updateCommandHandler == null )
			{
				updateCommandHandler = new UpdateCommandHandler( curUpdateCommand, inputSource, path, params, attributes, parser, this );
			}
			else
			{
				updateCommandHandler.init( curUpdateCommand, inputSource, path, params, attributes, parser, this );
			}
			updateCommandHandler.setValueChangeListener(this);
			updateCommandHandler.setDocumentLocator(mLocator);
			parser.setContentHandler( updateCommandHandler );
		}
		
		// updateRequest, i32, bool and string are parsed by this handler, so their end tags are
		// handled in endElement.
		if( chosenName.equals( "updateRequest" ) )
		{
			curUpdateRequest = ObjectFactory.createUpdateRequest();
			startUpdateRequest(attributes);
		}
		
		if( chosenName.equals( "i32" ) )
		{
			curI32 = ObjectFactory.createI32();
			startI32(attributes);
		}
		
		if( chosenName.equals( "bool" ) )
		{
			curBool = ObjectFactory.createBool();
			startBool(attributes);
		}
		
		if( chosenName.equals( "string" ) )
		{
			curString = ObjectFactory.createString();
			startString(attributes);
		}
		
		if( chosenName.equals( "compound" ) )
		{
			curCompound = ObjectFactory.createCompound();
			startCompound(attributes);
			if( compoundHandler == null )
			{
				compoundHandler = new CompoundHandler( curCompound, inputSource, path, params, attributes, parser, this );
			}
			else
			{
				compoundHandler.init( curCompound, inputSource, path, params, attributes, parser, this );
			}
			compoundHandler.setValueChangeListener(this);
			compoundHandler.setDocumentLocator(mLocator);
			parser.setContentHandler( compoundHandler );
		}
		
		if( chosenName.equals( "command" ) )
		{
			curCommand = ObjectFactory.createCommand();
			startCommand(attributes);
			if( commandHandler == null )
			{
				commandHandler = new CommandHandler( curCommand, inputSource, path, params, attributes, parser, this );
			}
			else
			{
				commandHandler.init( curCommand, inputSource, path, params, attributes, parser, this );
			}
			commandHandler.setValueChangeListener(this);
			commandHandler.setDocumentLocator(mLocator);
			parser.setContentHandler( commandHandler );
		}
		
	}

	public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws SAXException
	{
	    java.lang.String chosenName = null;
	    if (localName != null && localName.length() > 0) {
	        chosenName = localName;
	    }
	    else
	    {
	        chosenName = qName;
	    }
	
		// end() runs before the parser is handed back, so the listener receives the finished item
		// before parent sees any further events.
		if( chosenName.equals( "item" ) )
		{
			end();
			parser.setContentHandler(parent);
		}
		if( chosenName.equals( "updateRequest" ) )
		{
			endUpdateRequest();
		}
		if( chosenName.equals( "i32" ) )
		{
			endI32();
		}
		if( chosenName.equals( "bool" ) )
		{
			endBool();
		}
		if( chosenName.equals( "string" ) )
		{
			endString();
		}
	}

	public final void characters(char ch[], int start, int length) throws SAXException
	{
		// Each non-empty chunk reallocates text to the exact new size and appends the chunk. For
		// example, textLen 3 plus a 4-char chunk gives a 7-char array with the chunk starting at
		// index 3. SAX may split one text run across several calls, and this joins them.
		if( length > 0 )
		{
			char[] existingText = text;
			text = new char[textLen+length];
			System.arraycopy( existingText, 0, text, 0, textLen );
			System.arraycopy( ch, start, text, textLen, length );
			textLen+=length;
		}
	}

    /**
     * Always throws. Without a locator it wraps e alone. Otherwise it builds a message from the
     * exception's simple name, any non-null element, attribute and value parts, and the locator's
     * current line.
     */
    private final void throwLocationWrappedSaxException(Exception e, java.lang.String elementName, java.lang.String attributeName, java.lang.String problemValue) throws SAXException
    {
        if( mLocator == null )
        {
            throw new SAXException(e);
        }
        StringBuffer s = new StringBuffer(e.getClass().getSimpleName());
        if( elementName != null )
        {
            s.append(" on element '");
            s.append(elementName);
            s.append("'");
        }
        if( attributeName != null )
        {
            s.append(" for attribute '");
            s.append(attributeName);
            s.append("'");
        }
        if( problemValue != null )
        {
            s.append(" with value '");
            s.append(problemValue);
            s.append("'");
        }
        s.append(" at line ");
        s.append(mLocator.getLineNumber());
        throw new SAXException(s.toString(), e);
    }

}
