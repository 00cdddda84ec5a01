/*
 * Builds a ConnectResponse from SAX events while the XMLReader has this handler installed. Handle
 * and entryfile children are handled here: startElement creates each one from ObjectFactory and
 * attaches it, characters buffers their text, and their end tags store the text and attach them
 * again. Mode and device children are created and attached here, with the mode's attributes read
 * first. Parsing is then passed to a reused ModeHandler or DeviceHandler, which reports back
 * through onValueChange. When connectResponse closes, end stores the trailing text, notifies the
 * listener and reinstalls the parent as the parser's content handler.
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

public class ConnectResponseHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

    /**
     * Used only to add line numbers to rethrown errors, and handed to each sub-handler before it
     * is installed.
     */
    private Locator mLocator = null;
    public void setDocumentLocator(Locator locator) { mLocator = locator; } 
	private java.lang.String chosenName = null;
	/**
	 * path, params and inputSource are not used directly; they are forwarded unchanged whenever a
	 * sub-handler is built or reinitialised.
	 */
	private ObjectArrayList path;
	private Hashtable params;
	private DefaultHandler parent;
	private XMLReader parser;
	private InputSource inputSource;
	private ConnectResponse curElement;
	private IValueChangeListener valueChangeListener;
	/**
	 * Grows in characters to exactly the characters collected so far; textLen marks how many of
	 * them belong to the current text.
	 */
	private char[] text;
	private int textLen;
	//sub-handlers
	private ModeHandler modeHandler;
	/**
	 * Built for the first mode or device child and later reinitialised with init, so each kind of
	 * child always reuses one handler.
	 */
	private DeviceHandler deviceHandler;

	//cached sub-elements
	private Handle curHandle;
	private Mode curMode;
	private Device curDevice;
	/**
	 * startElement sets these before the matching start method runs; endHandle and endEntryfile
	 * write text into the object stored here.
	 */
	private Entryfile curEntryfile;

	/**
	 * Rejects a null curElement with IllegalArgumentException; attributes is not read, and parent
	 * is the handler restored once connectResponse ends.
	 */
	public ConnectResponseHandler(ConnectResponse curElement,InputSource inputSource,ObjectArrayList path,Hashtable params, Attributes attributes,XMLReader parser,DefaultHandler parent) throws SAXException {
		  if (curElement == null){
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
	 * Lets the handler be reused for another response; the existing text array is kept and only
	 * textLen goes back to 0.
	 */
	public final void init(ConnectResponse curElement,InputSource inputSource,ObjectArrayList path,Hashtable params, Attributes attributes,XMLReader parser,DefaultHandler parent) throws SAXException {
		  if (curElement == null){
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

	public final void setValueChangeListener(IValueChangeListener vcl){
		this.valueChangeListener = vcl;
	}

	/**
	 * Entry point for sub-handlers: the sender's class decides which update method puts it back on
	 * curElement, and other types are ignored.
	 */
	public final void onValueChange(Object sender){
		if (sender instanceof Handle)
			updateHandle((Handle)sender);

		if (sender instanceof Mode)
			updateMode((Mode)sender);

		if (sender instanceof Device)
			updateDevice((Device)sender);

		if (sender instanceof Entryfile)
			updateEntryfile((Entryfile)sender);
	}

	public final  void start(Attributes attributes) throws SAXException {
	}
	/**
	 * getText sees only what arrived after the last reset, because startElement, endHandle and
	 * endEntryfile all set textLen to 0.
	 */
	public final  void end() throws SAXException {

		java.lang.String eleText = getText();
		if (this.curElement != null && eleText != null && eleText.length() > 0) {
			// With non-empty text, the object ObjectFactory.createConnectResponse returns for
			// curElement takes its place, receives the text and is the one passed to the listener;
			// with empty text the original is kept.
			this.curElement = ObjectFactory.createConnectResponse(this.curElement);
		}

        // A NumberFormatException here is rethrown as a SAXException naming connectResponse and
        // the text.
        try{
            this.curElement.setElementText(eleText);
       }catch(NumberFormatException ex) {
    	   throwLocationWrappedSaxException(ex, "connectResponse", null, eleText);
       }

		if (this.valueChangeListener!=null)
			this.valueChangeListener.onValueChange(this.curElement);
	}


 /**
  * The handle is attached on its start tag, while still without text, and again in endHandle after
  * its text is set.
  */
 public final  void startHandle(Attributes attributes) throws SAXException {

	updateHandle(this.curHandle);

}public final  void updateHandle(Handle child) {
	this.curElement.setHandle(child);
}public final  void endHandle() throws SAXException {

        java.lang.String eleText = getText();

            try{
 this.curHandle.setElementText(eleText);
            }catch(NumberFormatException ex) {
            	throwLocationWrappedSaxException(ex, "connectResponse", null, eleText);
            }

		// Cleared so the handle's text is not counted as connectResponse text.
		this.textLen = 0;

	updateHandle(this.curHandle);

}
 public final  void startMode(Attributes attributes) throws SAXException {

         // getValue yields null for a missing attribute and that null goes to the setter; the
         // first NumberFormatException is rethrown with the attribute name and value, so later
         // attributes are not read.
         try{
            this.curMode.setIsAuthenticationRequiredField(attributes.getValue("isAuthenticationRequired"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectResponse","isAuthenticationRequired",attributes.getValue("isAuthenticationRequired"));
         }

         try{
            this.curMode.setIsDigitalRepeatSupportedField(attributes.getValue("isDigitalRepeatSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectResponse","isDigitalRepeatSupported",attributes.getValue("isDigitalRepeatSupported"));
         }

         try{
            this.curMode.setIsHeartbeatSupportedField(attributes.getValue("isHeartbeatSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectResponse","isHeartbeatSupported",attributes.getValue("isHeartbeatSupported"));
         }

         try{
            this.curMode.setIsProgramReadySupportedField(attributes.getValue("isProgramReadySupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectResponse","isProgramReadySupported",attributes.getValue("isProgramReadySupported"));
         }

         try{
            this.curMode.setIsUnicodeSupportedField(attributes.getValue("isUnicodeSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectResponse","isUnicodeSupported",attributes.getValue("isUnicodeSupported"));
         }

	// Attached after all five attributes are read; ModeHandler can attach it again through
	// onValueChange.
	updateMode(this.curMode);

}public final  void updateMode(Mode child) {
	this.curElement.setMode(child);
}
 public final  void startDevice(Attributes attributes) throws SAXException {

	updateDevice(this.curDevice);

}public final  void updateDevice(Device child) {
	this.curElement.setDevice(child);
}
 public final  void startEntryfile(Attributes attributes) throws SAXException {

	updateEntryfile(this.curEntryfile);

}public final  void updateEntryfile(Entryfile child) {
	this.curElement.setEntryfile(child);
}public final  void endEntryfile() throws SAXException {

        java.lang.String eleText = getText();

            try{
 this.curEntryfile.setElementText(eleText);
            }catch(NumberFormatException ex) {
            	throwLocationWrappedSaxException(ex, "connectResponse", null, eleText);
            }

		// Cleared so the entryfile text does not reach end.
		this.textLen = 0;

	updateEntryfile(this.curEntryfile);

}

    /**
     * Builds a new String from the valid prefix of the buffer; with textLen 0 the result is an
     * empty string, not null.
     */
    public final java.lang.String getText() throws SAXException {
        java.lang.String returnVal = new java.lang.String (this.text,0,this.textLen);
        return returnVal;
    }

	/**
	 * Picks the local name if it is non-empty and the qualified name otherwise, then clears the
	 * text buffer before matching the element name.
	 */
	public final  void startElement(java.lang.String uri,java.lang.String localName,java.lang.String qName,Attributes attributes) throws SAXException {
		this.chosenName = null;
		if ( localName != null && localName.length() > 0) {
			this.chosenName =  localName;
		} else {
			this.chosenName =  qName;
		}
		this.textLen = 0;

   if (this.chosenName.equals("handle")) {

      this.curHandle = ObjectFactory.createHandle();
      startHandle(attributes);
    }
   if (this.chosenName.equals("mode")) {

       this.curMode = ObjectFactory.createMode();
       startMode(attributes);

           // After being given this handler as parent and listener, and the locator, DeviceHandler
           // or ModeHandler becomes the parser's content handler, and later SAX events go to it
           // rather than here.
           if (this.modeHandler == null){
               this.modeHandler = new ModeHandler(this.curMode,this.inputSource,this.path,this.params,attributes,this.parser,this);
           }else{
               this.modeHandler.init(this.curMode,this.inputSource,this.path,this.params,attributes,this.parser,this);
           }
           this.modeHandler.setValueChangeListener(this);
           this.modeHandler.setDocumentLocator(mLocator);

        this.parser.setContentHandler(this.modeHandler);

    }
   if (this.chosenName.equals("device")) {

       this.curDevice = ObjectFactory.createDevice();
       startDevice(attributes);

           if (this.deviceHandler == null){
               this.deviceHandler = new DeviceHandler(this.curDevice,this.inputSource,this.path,this.params,attributes,this.parser,this);
           }else{
               this.deviceHandler.init(this.curDevice,this.inputSource,this.path,this.params,attributes,this.parser,this);
           }
           this.deviceHandler.setValueChangeListener(this);
           this.deviceHandler.setDocumentLocator(mLocator);

        this.parser.setContentHandler(this.deviceHandler);

    }
   if (this.chosenName.equals("entryfile")) {

      this.curEntryfile = ObjectFactory.createEntryfile();
      startEntryfile(attributes);
    }
	}

	/**
	 * Acts only on connectResponse, handle and entryfile end tags; there is no branch for mode or
	 * device end tags.
	 */
	public final  void endElement(java.lang.String uri,java.lang.String localName,java.lang.String qName) throws SAXException {
		java.lang.String chosenName;
		if ( localName != null && localName.length() > 0) {
			chosenName =  localName;
		} else {
			chosenName =  qName;
		}

   if (chosenName.equals("connectResponse")) {

        this.end(); 
        // Comes after end, so the finished response is delivered to the listener before the parent
        // receives any further events.
        this.parser.setContentHandler(this.parent);
    }
   if (chosenName.equals("handle")) {
        this.endHandle();  
    }
   if (chosenName.equals("entryfile")) {
        this.endEntryfile();  
    }
	}

	/**
	 * Each non-empty chunk triggers a fresh array of textLen+length chars; with 4 chars held and a
	 * 6-char chunk, the new array has 10, the chunk occupying positions 4 to 9.
	 */
	public final  void characters(char[] ch,int start, int length) throws SAXException {
	 	if (length > 0){
			char[] tmp = this.text;
			this.text = new char[this.textLen+length];
			System.arraycopy(tmp, 0, this.text, 0, this.textLen);
			System.arraycopy(ch, start, this.text, this.textLen, length);
			this.textLen += length;
		}
	}

	/**
	 * Never returns normally. Without a locator the cause is wrapped with no message; otherwise
	 * the message joins the exception's simple class name, the element, attribute and value when
	 * each is non-null, and the locator's current line.
	 */
	private final void throwLocationWrappedSaxException(Exception e, java.lang.String elementName, java.lang.String attributeName, java.lang.String problemValue) throws SAXException {
		if (mLocator == null)
			throw new SAXException(e);
		StringBuffer sb = new StringBuffer(e.getClass().getSimpleName());
		if (elementName != null) {
			sb.append(" on element '");
			sb.append(elementName);
			sb.append("'");
		}
		if (attributeName != null) {
			sb.append(" for attribute '");
			sb.append(attributeName);
			sb.append("'");
		}
		if (problemValue != null) {
			sb.append(" with value '");
			sb.append(problemValue);
			sb.append("'");
		}
		sb.append(" at line ");
		sb.append(mLocator.getLineNumber());
		throw new SAXException(sb.toString(), e);
	}


}
