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
* representation of a &lt;cresnet&gt; from an XML file.
*/
public class CresnetHandler extends org.xml.sax.helpers.DefaultHandler 
	implements IValueChangeListener, IValueChangeNotifier {

	/**
	* The Locator object associated with the SAX parser 
	* used for determining the line number when reading 
	* the XML document being parsed.
	*/
	private Locator mLocator;
	/**
	* The Cresnet instance being populated by the 
	* handler.
	*/
	private Cresnet curElement;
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
    * The current data currently being deserialized
    */
    private Data curData;
    /**
    * The DataHandler used for deserializing objects of this type.
    */
    private DataHandler dataHandler;
    /**
    * The current control currently being deserialized
    */
    private Control curControl;
    /**
    * The ControlHandler used for deserializing objects of this type.
    */
    private ControlHandler controlHandler;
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
	
		// The locator is stored and handed to each child handler, so their errors can report a
		// line number too.
		this.mLocator = locator;
	}

    /**
    * Constructor for CresnetHandler
    *
    * @param curElement the element to populate while handling callbacks
    */
    public CresnetHandler(Cresnet curElement, 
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
        // Only the constructor allocates the buffer. init keeps it and resets just the length.
        this.text = new char[16];
        this.textLen = 0;
    }

    /**
    * Initialization method for the SAX parser to enable it to be 
    * reused while parsing a document.
    *
    * @param curElement the element to populate while handling callbacks
    */
    public final void init(Cresnet curElement, 
    	InputSource inputSource, 
    	ObjectArrayList path, 
    	Hashtable params, 
    	Attributes attributes, 
    	XMLReader parser, 
    	DefaultHandler parent) throws SAXException {

		// init repeats the constructor's checks and assignments, so one handler can be reused
		// across elements.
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

    	// The control and data handlers registered in startElement report here. A Control replaces
    	// the control child; a Data takes curData's place in the list.
    	if(newValue instanceof Control){
    		this.updateControl((Control)newValue);
    	}
		if(newValue instanceof Data){
			this.updateData((Data)newValue);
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
	
		// When the element has text, curElement is swapped for whatever the factory returns. That
		// object gets the text and is reported to the listener. With no text the original is kept.
		if(curElement != null && 
			myText != null && myText.length() > 0){
			this.curElement = ObjectFactory.createCresnet(this.curElement);
		}
		try {
			this.curElement.setElementText(myText);
		}
		catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", null, myText);
		}
	
	
		// Notify the listener that the value has changed.
		if (this.valueChangeListener != null) {
			this.valueChangeListener.onValueChange(this.curElement);
		}
	}

	
	/**
	* The start method for the control 
	* element.  This 
	* method reads the XML file and produces 
	* an object of type Control 
	* representing the control element.
	*/
	public final void startControl(Attributes attributes) throws SAXException {

		// The control is attached before its handler takes over, so the Cresnet holds it even if
		// no later value is reported.
		updateControl(this.curControl);
	}
	
	/**
	* The update method for the control 
	* element.  This 
	* is used to notify listeners that 
	* the associated property has been updated
	* and can be used to keep references to 
	* these objects constant
	*
	* @param newValue - the myControl value 
	* to set in this object.
	*/
	public final void updateControl(Control newValue) {

		this.curElement.setControl(newValue);
	}
	

	/**
	* The start method for the data 
	* element.  This 
	* method reads the XML file and produces 
	* an object of type Data 
	* representing the data element.
	*/
	public final void startData(Attributes attributes) throws SAXException {

		// Attributes are read here, before the DataHandler takes over the callbacks. A missing
		// attribute gives null from getValue, and that null is passed to the setter unchanged. A
		// NumberFormatException from a setter comes back as a SAXException with the attribute
		// name, value and line.
		try{
		this.curData.setEomField(attributes.getValue("eom"));
		}catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", "eom", attributes.getValue("eom"));
		}
		try{
		this.curData.setHandleField(attributes.getValue("handle"));
		}catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", "handle", attributes.getValue("handle"));
		}
		try{
		this.curData.setSlotField(attributes.getValue("slot"));
		}catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", "slot", attributes.getValue("slot"));
		}
		try{
		this.curData.setSomField(attributes.getValue("som"));
		}catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", "som", attributes.getValue("som"));
		}
		try{
		this.curData.setTypeField(attributes.getValue("type"));
		}catch(NumberFormatException ex){
			throwLocationWrappedSaxException(ex, "cresnet", "type", attributes.getValue("type"));
		}
		// On this first call curData is not yet in the list, so the removal in updateData finds
		// nothing and the object is simply appended.
		updateData(this.curData);
	}
	
	/**
	* The update method for the data 
	* element.  This 
	* is used to notify listeners that 
	* the associated property has been updated
	* and can be used to keep references to 
	* these objects constant
	*
	* @param newValue - the myData value 
	* to set in this object.
	*/
	public final void updateData(Data newValue) {

		// Remove the old object reference and then add the new 
		// object reference from the object
		this.curElement.removeData(this.curData);
		// Because of the remove-then-add order, the replacement goes to the end of the list rather
		// than into the old slot. Removal is by identity, so only the exact curData instance is
		// taken out.
		this.curElement.addData(newValue);
	}
	

	/**
	* Gets the text that's been parsed since the 
	* start element callback was invoked
	*
	* @return the text that's been parsed 
	* so far by the SAX parser.
	*/
	public final java.lang.String getText() throws SAXException {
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
		// name is used.
		if (localName != null && localName.length() > 0) {
			this.chosenName = localName;
		} else {
			this.chosenName = qualifiedName;
		}
		// Text is collected per element, so characters seen before a child's start tag are
		// dropped.
		this.textLen = 0;

		if (this.chosenName.equals("control")) {
		
			this.curControl = ObjectFactory.createControl();
			this.startControl(atts);
			
			// One ControlHandler is created on first use and reused through init for every later
			// <control>, with this handler as its parent.
			if(this.controlHandler == null){
			this.controlHandler = 
				new ControlHandler(this.curControl, 
					this.inputSource, 
					this.path, 
					this.params, 
					atts, 
					this.parser, 
					this);
			} else {
				this.controlHandler.init(this.curControl, 
				this.inputSource, 
				this.path, 
				this.params, 
				atts, 
				this.parser, 
				this);
			}
			// The listener and locator are set on every reuse, before the switch, because from the
			// next event on the child handler gets the callbacks.
			this.controlHandler.setValueChangeListener(this);
			this.controlHandler.setDocumentLocator(this.mLocator);
			this.parser.setContentHandler(this.controlHandler);
		}

		if (this.chosenName.equals("data")) {
		
			// Each <data> start creates a new Data and appends it, so repeated data elements
			// collect in document order.
			this.curData = ObjectFactory.createData();
			this.startData(atts);
			
			if(this.dataHandler == null){
			this.dataHandler = 
				new DataHandler(this.curData, 
					this.inputSource, 
					this.path, 
					this.params, 
					atts, 
					this.parser, 
					this);
			} else {
				this.dataHandler.init(this.curData, 
				this.inputSource, 
				this.path, 
				this.params, 
				atts, 
				this.parser, 
				this);
			}
			this.dataHandler.setValueChangeListener(this);
			this.dataHandler.setDocumentLocator(this.mLocator);
			this.parser.setContentHandler(this.dataHandler);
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

		// Only the closing cresnet tag is handled here, since child end tags reach the child
		// handlers. end() reports the result before the parent gets the callbacks back.
		if (chosenName.equals("cresnet")) {
			this.end();
			this.parser.setContentHandler(parent);	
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
		
		// SAX may deliver one text run in several chunks, so each is appended. The array is
		// reallocated at exactly textLen + length: 5 held plus 3 new gives 8, with the chunk
		// placed at index 5.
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
		// This method never returns normally. For example, a NumberFormatException on element
		// "cresnet", attribute "slot", value "x", line 12 gives "NumberFormatException on element
		// 'cresnet' for attribute 'slot' with value 'x' at line 12". A locator with no position
		// reports -1.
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
