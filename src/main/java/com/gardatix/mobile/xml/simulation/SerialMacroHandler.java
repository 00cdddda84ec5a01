/*
 * SerialMacroHandler is a SAX content handler that fills one SerialMacro while the parser is
 * inside a serialMacro element. It buffers character data, and on an onSerialMatch start tag it
 * creates the child, reads its value attribute, attaches it and hands parsing to an
 * OnSerialMatchHandler, which reports the finished child back through onValueChange. On the
 * serialMacro end tag it stores the text, tells its own listener about the finished element and
 * hands the parser back to the parent handler. A handler can be reused by calling init instead of
 * constructing a new one.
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

public class SerialMacroHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
	/**
	 * The reader whose content handler is switched between this handler, the child handler and the
	 * parent.
	 */
	private XMLReader parser;
	private DefaultHandler parent;
	private InputSource inputSource;
	private ObjectArrayList path;
	private Hashtable params;
	private SerialMacro curElement;
	private String chosenName = null;
	/**
	 * Created once, then reinitialised with init for each later onSerialMatch child.
	 */
	private OnSerialMatchHandler onSerialMatchHandler;
	
	private OnSerialMatch curOnSerialMatch;

	// On-change event
	private IValueChangeListener valueChangeListener;

	private Locator mLocator;
	
	/**
	 * The locator is kept for error messages and passed on to the child handler.
	 */
	public void setDocumentLocator(Locator locator)
	{
		mLocator = locator;
	}
	
	/**
	 * Character buffer; only its first textLen characters are valid.
	 */
	private char[] text;
	private int textLen;
	
	public SerialMacroHandler(final SerialMacro curElement, final InputSource inputSource,
			final ObjectArrayList path, final Hashtable params, final Attributes attributes, 
			final XMLReader parser, final DefaultHandler parent) throws SAXException
	{
		super();

		// Get event (data)
		if (curElement == null)
		{
			throw new IllegalArgumentException(
					"curElement is null");
		}

		// Context
		this.path = path;
		this.params = params;

		// Callbacks
		this.parent = parent;
		this.parser = parser;

		this.inputSource = inputSource;
		this.curElement = curElement;
		text = new char[16];
		textLen = 0;

	}

	/**
	 * Same as the constructor, but the existing text array and listener are kept and only the
	 * length is reset.
	 */
	final public void init(final SerialMacro curElement, final InputSource inputSource,
			final ObjectArrayList path, final Hashtable params, final Attributes attributes, 
			final XMLReader parser, final DefaultHandler parent) throws SAXException
	{
		// Get event (data)
		if (curElement == null)
		{
			throw new IllegalArgumentException(
					"curElement is null");
		}

		// Context
		this.path = path;
		this.params = params;

		// Callbacks
		this.parent = parent;
		this.parser = parser;

		this.inputSource = inputSource;
		this.curElement = curElement;
		textLen = 0;
	}


	final public void setValueChangeListener(final IValueChangeListener listener)
	{
		valueChangeListener = listener;
	}


	/**
	 * Called by the child handler when its element is complete; values of other types are ignored.
	 */
	final public void onValueChange(final Object value)
	{
		if (value instanceof OnSerialMatch)
		{
			updateOnSerialMatch((OnSerialMatch)value);
		}

	}


	public final void start(final Attributes attrs) throws SAXException 
	{
		
	}


	public final void end() throws SAXException
	{
		String value = getText();

		// With empty text curElement stays the same object; any text switches to the object
		// returned by ObjectFactory before the text is set.
		if (curElement != null && value != null && value.length() > 0)
		{
			// Create new instance and copy the attributes
			curElement = ObjectFactory.createSerialMacro(curElement);
		}

		// Set element text data
		try
		{
			curElement.setElementText(value);			
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "serialMacro", null, value);
		}
		// The listener receives the final object, which may differ from the one passed in.
		if (valueChangeListener != null)
		{
			valueChangeListener.onValueChange(curElement);
		}
	}


	public final void startOnSerialMatch(final Attributes attrs) throws SAXException
	{
		try
		{
			// Runs before the child handler exists, so the value attribute is read here from the
			// child's start tag.
			curOnSerialMatch.setValueField(attrs.getValue("value"));
		}
		catch (NumberFormatException e)
		{
			throwLocationWrappedSaxException(e, "serialMacro", "value",
					attrs.getValue("value"));
		}
		
		updateOnSerialMatch(curOnSerialMatch);
	}


	public final void updateOnSerialMatch(final OnSerialMatch child)
	{
		curElement.setOnSerialMatch(child);
	}


	public final String getText() throws SAXException
	{
		// Returns an empty string when no characters have arrived since the last start tag.
		return (new String(text, 0, textLen));
	}


	/**
	 * SAX event to indicate that an element was started.
	 * 
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attrs
	 * @throws SAXException
	 */
	public final void startElement(final String uri, final String localName, final String qName,
			final Attributes attrs) throws SAXException
	{
        chosenName = null;
        // Parsers that are not namespace-aware leave localName empty, so the qualified name is
        // used instead.
        if (localName != null && localName.length() > 0)
        {
                chosenName = localName;
        }
        else
        {
                chosenName = qName;
        }
        
        // Resetting here keeps only text received after the latest start tag, so text before a
        // child element is dropped.
        textLen = 0;
		if (chosenName.equals("onSerialMatch"))
		{
			curOnSerialMatch = ObjectFactory.createOnSerialMatch();
		    startOnSerialMatch(attrs);
			// --- Set sub-handler

			if (onSerialMatchHandler == null)
			{
				onSerialMatchHandler = new OnSerialMatchHandler(curOnSerialMatch, inputSource, path, params,
						attrs, parser, this);
			}
			else
			{
				onSerialMatchHandler.init(curOnSerialMatch, inputSource, path, params, attrs, parser,
						this);
			}
			
			// Specify monitor of value updates
			onSerialMatchHandler.setValueChangeListener(this);

			onSerialMatchHandler.setDocumentLocator(mLocator);
			
			// From here on, SAX events go to the child handler, which was given this handler as
			// its parent.
			parser.setContentHandler(onSerialMatchHandler);
		
		}

	}


    @Override
	public final void endElement(final String uri, final String localName, final String qName)
			throws SAXException
	{
        String chosenName = null;
        if (localName != null && localName.length() > 0)
        {
                chosenName = localName;
        }
        else
        {
                chosenName = qName;
        }
		// Are we done parsing this portion of XML?
		if (chosenName.equals("serialMacro"))
		{
			// Only the serialMacro end tag finishes the element; the parser then goes back to the
			// handler that installed this one.
			end();

			// Reset handler
			parser.setContentHandler(parent);
		}
	}


	public final void characters(final char[] ch, final int start, 
			final int length) throws SAXException
	{
		if (length > 0)
		{
			char[] existingText = text;
			// Grows to exactly the needed size on each call; with 3 characters held and 4
			// arriving, a 7-character array receives both parts.
			text = new char[textLen + length];
			System.arraycopy(existingText, 0, text, 0, textLen);
			
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}

	private final void throwLocationWrappedSaxException(Exception e,
			String elementName, String attributeName, String problemValue)
			throws SAXException
	{
		// Without a locator no position is known, so the original exception is wrapped as it is.
		if (mLocator == null)
		{
			throw new SAXException(e);
		}
		else
		{
			StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
			{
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
				location.append(mLocator.getLineNumber());
			}
			throw new SAXException(location.toString(), e);
		}
	}
}

/*
EOF
*/
