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
* A SAX parser callback responsible for loading the XML 
* representation of a &lt;control&gt; from an XML file.
*/
public class ControlHandler extends org.xml.sax.helpers.DefaultHandler 
	implements IValueChangeListener, IValueChangeNotifier {

	/**
	* The Locator object associated with the SAX parser 
	* used for determining the line number when reading 
	* the XML document being parsed.
	*/
	private Locator mLocator;
	/**
	* The Control instance being populated by the 
	* handler.
	*/
	private Control curElement;
	/**
	* The input used to parse the document.
	*/
	private InputSource inputSource;
	/**
	* The handler that the SAX parser callback is reset to 
	* once this element has finished parsing.
	*/
	private DefaultHandler parent;
	/**
	* The SAX parser used during deserialization.
	*/
    private XMLReader parser;
    /**
    * The name of the element currently being started.
    */
    private java.lang.String chosenName = null;
    /**
    * The text that's currently in this element.
    */
    private char[] text;
    /**
    * The length of text in this element.
    */
    private int textLen;
    /**
    * The current service currently being deserialized
    */
    private Service curService;
    /**
    * The current comm currently being deserialized
    */
    private Comm curComm;
    /**
    * The CommHandler used for deserializing objects of this type.
    */
    private CommHandler commHandler;
    /**
    * The path map to use to read in addition files
    */
    private ObjectArrayList path;
    /**
    * The params map to use to store attributes for later
    * retrieval.
    */
    private Hashtable params;
    /**
    * The listener to notify of a change to this object's 
    * value
    */
    private IValueChangeListener valueChangeListener;

	/**
	* Overrides the setDocumentLocator method in DefaultHandler to support 
	* retrieving the line number so that error messages with the line number 
	* if available.
	*
	* @param locator the locator for the parser so that the object can determine 
	* the current line being worked on in the XML document.
	*/
	public void setDocumentLocator(Locator locator){
	
		this.mLocator = locator;
	}

    /**
    * Constructor for ControlHandler
    *
    * @param curElement the element to populate while handling callbacks
    */
    public ControlHandler(Control curElement, 
    	InputSource inputSource, 
    	ObjectArrayList path, 
    	Hashtable params, 
    	Attributes attributes, 
    	XMLReader parser, 
    	DefaultHandler parent) throws SAXException {

    	if(curElement == null){
    		throw new IllegalArgumentException("curElement is null");
    	}

    	this.path = path;
    	this.params = params;
    	
        this.parent = parent;
        this.parser = parser;
		
		this.inputSource = inputSource;
        this.curElement = curElement;
        // Only the constructor allocates the buffer. init keeps the existing array and resets just
        // the length, so characters beyond textLen are stale and ignored.
        this.text = new char[16];
        this.textLen = 0;
    }

    /**
    * Initialization method for the SAX parser to enable it to be 
    * reused while parsing a document.
    *
    * @param curElement the element to populate while handling callbacks
    */
    public final void init(Control curElement, 
    	InputSource inputSource, 
    	ObjectArrayList path, 
    	Hashtable params, 
    	Attributes attributes, 
    	XMLReader parser, 
    	DefaultHandler parent) throws SAXException {

		// init repeats the constructor's checks and assignments, so the parent can reuse one
		// handler for every <control> it meets.
		if(curElement == null){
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
    * Sets the IValueChangeListener object to notify whenever a value in this 
    * object has changed.
    *
    * @param valueChangeListener the object to notify whenever a value has changed 
    * in this object.
    */
    public final void setValueChangeListener(IValueChangeListener valueChangeListener){
    
    	this.valueChangeListener = valueChangeListener;
    }

    /**
    * Callback that's invoked whenever a value on this object has changed.  This 
    * callback notifies the user that created this object that the object has 
    * changed.
    *
    * @param newValue the new value of this object.
    */
    public final void onValueChange(Object newValue){

    	// The comm handler registered in startElement reports here. Its value replaces the comm
    	// child of curElement, so the instance it reports takes the place of the one created at
    	// the start tag.
    	if(newValue instanceof Service){
    		this.updateService((Service)newValue);
    	}
		if(newValue instanceof Comm){
			this.updateComm((Comm)newValue);
		}
    }


	/**
	* Interface method for the start method that is executed when an 
	* element is encountered.
	*
	* @param attributes the attributes to read in from the element
	*
	*
	*/
	public final void start(Attributes attributes) throws SAXException{
	
			
	}

	/**
	* Interface method for the end method that is executed when we've done 
	* processing on this object and need to wrap it up.
	*/
	public final void end() throws SAXException {
		
		java.lang.String myText = getText();
	
		// When the element has text, curElement is swapped for whatever the factory returns for
		// it. That object, not the one the parent created, receives the text and is passed to the
		// listener. With no text the original instance is kept.
		if(curElement != null && 
			myText != null && myText.length() > 0){
			this.curElement = ObjectFactory.createControl(this.curElement);
		}
		try {
			this.curElement.setElementText(myText);
		}
		catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "control", null, myText);
		}
	
	
		// Notify the listener that the value has changed.
		if (this.valueChangeListener != null) {
			// A CresnetHandler registers itself here and sets the reported instance as its
			// Cresnet's control, so a swapped instance replaces the original in the parent.
			this.valueChangeListener.onValueChange(this.curElement);
		}
	}

	
	/**
	* The start method for the service 
	* element.  This 
	* method reads the XML file and produces 
	* an object of type Service 
	* representing the service element.
	*/
	public final void startService(Attributes attributes) throws SAXException {

		// The new service is attached before its text is read. It has no handler of its own, so
		// this handler collects its characters.
		updateService(this.curService);
	}
	
	/**
	* The update method for the service 
	* element.  This 
	* is used to notify listeners that 
	* the associated property has been updated
	* and can be used to keep references to 
	* these objects constant
	*
	* @param newValue - the myService value 
	* to set in this object.
	*/
	public final void updateService(Service newValue) {

		this.curElement.setService(newValue);
	}
	
	/**
	* Interface method for the end method that is executed when we've done 
	* processing on this object and need to wrap it up.
	*/
	public final void endService() throws SAXException {
		
		java.lang.String myText = getText();
	
		try {
			this.curService.setElementText(myText);
		}
		catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "control", null, myText);
		}
		// Resetting the length keeps the service text out of the control's own text when end()
		// runs.
		this.textLen = 0;
	
		updateService(this.curService);
	}

	
	/**
	* The start method for the comm 
	* element.  This 
	* method reads the XML file and produces 
	* an object of type Comm 
	* representing the comm element.
	*/
	public final void startComm(Attributes attributes) throws SAXException {

		// The comm is attached to the control before the comm handler takes over the callbacks.
		updateComm(this.curComm);
	}
	
	/**
	* The update method for the comm 
	* element.  This 
	* is used to notify listeners that 
	* the associated property has been updated
	* and can be used to keep references to 
	* these objects constant
	*
	* @param newValue - the myComm value 
	* to set in this object.
	*/
	public final void updateComm(Comm newValue) {

		this.curElement.setComm(newValue);
	}
	

	/**
	* Gets the text that's been parsed since the 
	* start element callback was invoked
	*
	* @return the text that's been parsed 
	* so far by the SAX parser.
	*/
	public final java.lang.String getText() throws SAXException {
		// Only the first textLen characters are valid, because the array may hold leftovers from
		// an earlier element.
		return new java.lang.String(this.text, 0, this.textLen);
	}
	

	/**
	* Callback that's executed when the parser's 
	* start method is executed.
	*
	* @param namespaceURI the namespace URI to parse 
	* @param localName the local name of the element to parse
	* @param qualifiedName the qualified name of the element to parse
	* @param atts the attributes to store into the element
	*
	*/
	public final void startElement(java.lang.String namespaceURI, java.lang.String localName, java.lang.String qualifiedName, Attributes atts) 
		throws SAXException {

		this.chosenName = null;

		// Namespace-aware parsers supply the local name; others leave it empty, so the qualified
		// name is used instead.
		if (localName != null && localName.length() > 0) {
			this.chosenName = localName;
		} else {
			this.chosenName = qualifiedName;
		}
		// Text is collected per element, so characters seen before a child's start tag are dropped
		// here.
		this.textLen = 0;

		if (this.chosenName.equals("service")) {
		
			this.curService = ObjectFactory.createService();
			this.startService(atts);
		}

		if (this.chosenName.equals("comm")) {
		
			this.curComm = ObjectFactory.createComm();
			this.startComm(atts);
			
			// One CommHandler is created on the first <comm> and reused through init for every
			// later one, with this handler passed as its parent.
			if(this.commHandler == null){
			this.commHandler = 
				new CommHandler(this.curComm, 
					this.inputSource, 
					this.path, 
					this.params, 
					atts, 
					this.parser, 
					this);
			} else {
				this.commHandler.init(this.curComm, 
				this.inputSource, 
				this.path, 
				this.params, 
				atts, 
				this.parser, 
				this);
			}
			// The listener and locator are set on every reuse, before the switch, because from the
			// next event on the comm handler receives the callbacks instead of this one.
			this.commHandler.setValueChangeListener(this);
			this.commHandler.setDocumentLocator(this.mLocator);
			this.parser.setContentHandler(this.commHandler);
		}

	}

	/**
	* Callback that's executed when the parser's 
	* end callback method is executed.
	*
	* @param namespaceURI the namespace URI to parse 
	* @param localName the local name of the element to parse
	* @param qualifiedName the qualifiedName of the element to parse
	*
	*/
	public final void endElement(java.lang.String namespaceURI, java.lang.String localName, java.lang.String qualifiedName)
		throws SAXException { 
		
		java.lang.String chosenName;

		if (localName != null && localName.length() > 0) {
			chosenName = localName;
		} else {
			chosenName = qualifiedName;
		}

		if (chosenName.equals("control")) {
			// end() reports the finished control before the parser is handed back, so the parent
			// has it before any further event arrives.
			this.end();
			this.parser.setContentHandler(parent);	
		}

	
		if (chosenName.equals("service")) {
		
			this.endService();
		}

	}

	/**
	* Callback that is invoked when text is deserialized.
	*
	*
	* @param ch a character array of the text data.
	* @param start the start index of the character data to process
	* @param length the length of the string to process
	*/
	public final void characters(final char[] ch, final int start, final int length) 
		throws SAXException {
		
		// SAX may split one text run over several calls, so chunks are appended rather than
		// replacing the text. Each call allocates an array of exactly the new size and copies
		// everything collected so far. For example, textLen 5 plus a chunk of 3 gives an array of
		// 8, with the chunk placed at index 5.
		if (length > 0) {
		final char[] oldText = this.text;

        this.text = new char[this.textLen + length];

        System.arraycopy(oldText, 0, this.text, 0, this.textLen);
        System.arraycopy(ch, start, this.text, this.textLen, length);

        this.textLen += length;
		}

	}

	/**
	* This method is used to throw a wrapped SAX Exception 
	* with the line number included in the exception message.
	*
	* @param ex the Exception to throw
	* @param elementName the name of the element the error occurred on
	* @param attributeName the name of the attribute the error occurred on
	* @param problemValue the unparseable value that caused the exception
	*/
	private final void throwLocationWrappedSaxException(Exception ex, 
		java.lang.String elementName, 
		java.lang.String attributeName, 
		java.lang.String problemValue) throws SAXException {

		// Without a locator, the original exception is wrapped with no added message.
		if (this.mLocator == null) {
			throw new SAXException(ex);
		}
		// This method never returns normally. For example, a NumberFormatException with element
		// "control", no attribute, value "x" and line 12 gives "NumberFormatException on element
		// 'control' with value 'x' at line 12". A locator that has no position reports -1 as the
		// line.
		StringBuffer message = new StringBuffer(ex.getClass().getSimpleName());

		if (elementName != null) {
			message.append(" on element '");
			message.append(elementName);
			message.append("'");
		}

		if (attributeName != null) {
			message.append(" for attribute '");
			message.append(attributeName);
			message.append("'");
		}

		if (problemValue != null) {
			message.append(" with value '");
			message.append(problemValue);
			message.append("'");
		}

		message.append(" at line ");
		message.append(this.mLocator.getLineNumber());
		throw new SAXException(message.toString(), ex);
	}

}
