/*
 * Fills in one File object from SAX events while the parser is inside a File element. When an
 * init, logic or macro start tag arrives, it creates a new child through ObjectFactory, attaches
 * it to the current File, and hands parsing to a handler for that child by swapping the parser's
 * content handler. Child handlers report back through onValueChange. Character data builds up in a
 * char array, and the closing File tag runs end, which stores the text, notifies the listener and
 * gives control back to the parent handler. Calling init lets one instance be reused for a later
 * File element.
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

public class FileHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
	/** Represents the local element <b>init</b> for the File object.   */
 	private Init curInit;
	/** Represents the local element <b>logic</b> for the File object.   */
 	private Logic curLogic;
	/** Represents the local element <b>macro</b> for the File object.   */
 	private Macro curMacro;
 	
 	private InitHandler initHandler;
 	
 	private LogicHandler logicHandler;
 	
 	private MacroHandler macroHandler;
 	
	private Locator mLocator;
	private File curElement;
	private InputSource inputSource;
	private XMLReader parser;
	private ObjectArrayList path;
	private Hashtable params;
	
	private char[] text;
	private int textLen;
	
	private String chosenName = null;
	
	private IValueChangeListener valueChangeListener;
	
	private DefaultHandler parent; 

	public void setDocumentLocator(Locator locator)
	{
		mLocator = locator;
	}
	
	/**
	 * A null element throws IllegalArgumentException; the 16-char buffer is only a starting array,
	 * since characters replaces it on the first non-empty chunk.
	 */
	public FileHandler(File element, InputSource input, ObjectArrayList inPath, 
			Hashtable params, Attributes atts, XMLReader parser, DefaultHandler parent) throws SAXException
	{
		if(element == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = inPath;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = input;
		this.curElement = element;
		text = new char[16];
		textLen = 0;
	}

	/**
	 * Resets textLen to 0 so text from the previous element is discarded, while the existing array
	 * is kept.
	 */
	public final void init(File element, InputSource input, ObjectArrayList inPath, 
			Hashtable params, Attributes atts, XMLReader parser, DefaultHandler parent) throws SAXException
	{
		if(element == null)
		{
			throw new IllegalArgumentException("curElement is null");
		}
		this.path = inPath;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = input;
		this.curElement = element;
		textLen = 0;
	}

	public final void setValueChangeListener(IValueChangeListener listener)
	{
		valueChangeListener = listener;
	}
	
	/**
	 * Dispatches on runtime type, so a reported Init, Logic or Macro is stored on the current
	 * File; values of any other type are ignored.
	 */
	public final void onValueChange(Object value)
	{

		if(value instanceof Init){ updateInit((Init)value); }
		if(value instanceof Logic){ updateLogic((Logic)value); }
		if(value instanceof Macro){ updateMacro((Macro)value); }
	}

	public final void start(Attributes atts) throws SAXException
	{

	}
	
    public final void end() throws SAXException
    {
    	String value = getText();

		// Text was collected, so curElement becomes whatever ObjectFactory.createFile returns for
		// it; with empty text the original element is kept.
		if(curElement != null && value != null && value.length() > 0)
		{
			curElement = ObjectFactory.createFile(curElement);
		}

		try
		{
    	// setElementText clears before appending, so an empty value leaves the text empty rather
    	// than keeping old content.
    	curElement.setElementText(value);
		}
		catch(NumberFormatException nfe)
		{

				throwLocationWrappedSaxException(nfe, "File", null, value);
		}


    	// Notifying after the text is set means the listener receives the finished element.
    	if(valueChangeListener != null)
		{
			valueChangeListener.onValueChange(curElement);
		}
    }

	public final void startInit(Attributes atts) throws SAXException
	{

		try
		{
			// Takes the init element's value attribute, which is null when the attribute is
			// absent.
			curInit.setValueField(atts.getValue("value"));
		}
		catch(NumberFormatException nfe)
		{
	
				throwLocationWrappedSaxException(nfe, "File", "value", atts.getValue("value"));
		}


		
		// Attaches the child before its handler runs, so the File holds it even if the child
		// handler never reports back.
		updateInit(curInit);
	}
	
	public final void updateInit(Init child)
	{
		curElement.setInit(child);
	}

	public final void startLogic(Attributes atts) throws SAXException
	{
		updateLogic(curLogic);
	}
	
	public final void updateLogic(Logic child)
	{
		curElement.setLogic(child);
	}

	public final void startMacro(Attributes atts) throws SAXException
	{
		updateMacro(curMacro);
	}
	
	public final void updateMacro(Macro child)
	{
		curElement.setMacro(child);
	}

	public final String getText() throws SAXException{
		return new String(text, 0, textLen);
	}
	
	public final void startElement(String uri, String localName, String name, 
									Attributes atts) throws SAXException
	{
		// Prefers the local name and falls back to the qualified name when the parser supplies an
		// empty local name.
		chosenName = null;
		if(localName != null && localName.length() > 0)
		{
			chosenName = localName;
		}
		else
		{
			chosenName = name;
		}
		
		//Reset value
		textLen = 0;
		// Each recognized child reuses one handler per element type across siblings; passing this
		// as parent lets the child handler switch the parser back here when it finishes, and
		// unrecognized names are ignored.
		if(chosenName.equals("init"))
		{
			curInit = ObjectFactory.createInit();
			startInit(atts);
			if(initHandler == null)
			{
				initHandler = new InitHandler(curInit, inputSource, path, params, atts, parser, this);
			}
			else
			{
				initHandler.init(curInit, inputSource, path, params, atts, parser, this);
			}
			initHandler.setValueChangeListener(this);
			initHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(initHandler);
		}
		if(chosenName.equals("logic"))
		{
			curLogic = ObjectFactory.createLogic();
			startLogic(atts);
			if(logicHandler == null)
			{
				logicHandler = new LogicHandler(curLogic, inputSource, path, params, atts, parser, this);
			}
			else
			{
				logicHandler.init(curLogic, inputSource, path, params, atts, parser, this);
			}
			logicHandler.setValueChangeListener(this);
			logicHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(logicHandler);
		}
		if(chosenName.equals("macro"))
		{
			curMacro = ObjectFactory.createMacro();
			startMacro(atts);
			if(macroHandler == null)
			{
				macroHandler = new MacroHandler(curMacro, inputSource, path, params, atts, parser, this);
			}
			else
			{
				macroHandler.init(curMacro, inputSource, path, params, atts, parser, this);
			}
			macroHandler.setValueChangeListener(this);
			macroHandler.setDocumentLocator(mLocator);
			parser.setContentHandler(macroHandler);
		}
	}
	
	public final void endElement(String uri, String localName, String name) throws SAXException
	{
		String chosenName = null;
		if(localName != null && localName.length() > 0)
		{
			chosenName = localName;
		}
		else
		{
			chosenName = name;
		}
		// Only the closing File tag finishes this element; other end tags reaching this handler
		// are ignored.
		if(chosenName.equals("File"))
		{
			end();
			parser.setContentHandler(parent);
		}
	}
	
	/**
	 * Each non-empty chunk reallocates to exactly textLen plus length; for example, chunks of 5
	 * then 3 chars leave an 8-char array holding both in order.
	 */
	public final void characters(char[] ch, int start, int length) throws SAXException
	{
		// Append the new chunk to the collected text
		if(length > 0)
		{
			char[] existingText = text;
			text = new char[textLen + length];
			System.arraycopy(existingText, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;
		}
	}
	
    private final void throwLocationWrappedSaxException(final Exception inException, 
            final String inElementName, 
            final String inAttribute, 
            final String inValue)
            throws SAXException {
			
		// Without a locator there is no line number, so only the cause is wrapped.
		if (null == mLocator) {
			throw new SAXException(inException);
		}
		
		final StringBuffer sb = new StringBuffer(inException.getClass().getSimpleName());
		if (null != inElementName) {
			sb.append(" on element '");
			sb.append(inElementName);
			sb.append("'");
		}
		
		if (null != inAttribute) {
			sb.append(" for attribute '");
			sb.append(inAttribute);
			sb.append("'");
		}
		
		if (null != inValue) {
		    sb.append(" with value '");
		    sb.append(inValue);
		    sb.append("'");
		}
		
		sb.append(" at line ");
		sb.append(mLocator.getLineNumber());
		
		throw new SAXException(sb.toString(), inException);
	}

}
