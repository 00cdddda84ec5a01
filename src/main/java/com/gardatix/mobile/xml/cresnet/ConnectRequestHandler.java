/*
 * Builds a ConnectRequest from SAX events while the XMLReader has this handler installed as its
 * content handler. For cid and passcode children, startElement creates each one from ObjectFactory
 * and attaches it at once, characters buffers their text, and endElement stores that text and
 * attaches the child again. Mode and device children are created and attached here, with the
 * mode's attributes read first. Parsing is then handed to a reused ModeHandler or DeviceHandler,
 * which gets this handler as its listener so it can report back through onValueChange. On the
 * closing connectRequest tag, end stores the remaining text, notifies the listener and reinstalls
 * the parent handler.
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

public class ConnectRequestHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

    /**
     * Kept so error messages can name a line; it is also passed to each sub-handler before that
     * handler takes over.
     */
    private Locator mLocator = null;
    public void setDocumentLocator(Locator locator) { mLocator = locator; } 
	private java.lang.String chosenName = null;
	/**
	 * path, params and inputSource are not read here; they are passed unchanged to each
	 * sub-handler this class creates or reinitialises.
	 */
	private ObjectArrayList path;
	private Hashtable params;
	private DefaultHandler parent;
	private XMLReader parser;
	private InputSource inputSource;
	private ConnectRequest curElement;
	private IValueChangeListener valueChangeListener;
	/**
	 * Character data for the element being read; only the first textLen chars are valid, and
	 * characters reallocates the array to exactly the size needed.
	 */
	private char[] text;
	private int textLen;
	//sub-handlers
	private ModeHandler modeHandler;
	/**
	 * Created for the first mode or device child and reinitialised with init for later ones, so
	 * repeated children share one handler of each kind.
	 */
	private DeviceHandler deviceHandler;

	//cached sub-elements
	private Cid curCid;
	/**
	 * The child most recently started; endCid and endPasscode write their text into these fields,
	 * so the matching start tag must have set them first.
	 */
	private Passcode curPasscode;
	private Mode curMode;
	private Device curDevice;

	/**
	 * A null curElement is rejected with IllegalArgumentException; attributes is accepted but not
	 * read, and parent is the handler put back when connectRequest closes.
	 */
	public ConnectRequestHandler(ConnectRequest curElement,InputSource inputSource,ObjectArrayList path,Hashtable params, Attributes attributes,XMLReader parser,DefaultHandler parent) throws SAXException {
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
	 * Retargets the handler at another connectRequest with the same checks as the constructor, but
	 * keeps the existing text array and only resets textLen.
	 */
	public final void init(ConnectRequest curElement,InputSource inputSource,ObjectArrayList path,Hashtable params, Attributes attributes,XMLReader parser,DefaultHandler parent) throws SAXException {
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
	 * Sub-handlers call this once this handler is set as their listener; the sender's runtime type
	 * picks the update method that re-attaches it to curElement, and senders of other types are
	 * ignored.
	 */
	public final void onValueChange(Object sender){
		if (sender instanceof Cid)
			updateCid((Cid)sender);

		if (sender instanceof Passcode)
			updatePasscode((Passcode)sender);

		if (sender instanceof Mode)
			updateMode((Mode)sender);

		if (sender instanceof Device)
			updateDevice((Device)sender);
	}

	public final  void start(Attributes attributes) throws SAXException {
	}
	/**
	 * Only characters since the last reset reach here: startElement, endCid and endPasscode each
	 * set textLen to 0, so text before or inside a child is not part of this element's text.
	 */
	public final  void end() throws SAXException {

		java.lang.String eleText = getText();
		if (this.curElement != null && eleText != null && eleText.length() > 0) {
			// With non-empty text, curElement is replaced by what
			// ObjectFactory.createConnectRequest returns for it, and that object receives the text
			// and goes to the listener; with empty text the original object is used.
			this.curElement = ObjectFactory.createConnectRequest(this.curElement);
		}

        // A NumberFormatException from setElementText becomes a SAXException naming the element
        // and the offending text.
        try{
            this.curElement.setElementText(eleText);
       }catch(NumberFormatException ex) {
    	   throwLocationWrappedSaxException(ex, "connectRequest", null, eleText);
       }

		if (this.valueChangeListener!=null)
			this.valueChangeListener.onValueChange(this.curElement);
	}


 /**
  * The new Cid is attached on its start tag, before its text is known, and attached again in
  * endCid once the text is set.
  */
 public final  void startCid(Attributes attributes) throws SAXException {

	updateCid(this.curCid);

}public final  void updateCid(Cid child) {
	this.curElement.setCid(child);
}public final  void endCid() throws SAXException {

        java.lang.String eleText = getText();

            try{
 this.curCid.setElementText(eleText);
            }catch(NumberFormatException ex) {
            	throwLocationWrappedSaxException(ex, "connectRequest", null, eleText);
            }

		// Reset so the cid's text does not become part of the text end later reads for
		// connectRequest.
		this.textLen = 0;

	updateCid(this.curCid);

}
 public final  void startPasscode(Attributes attributes) throws SAXException {

	updatePasscode(this.curPasscode);

}public final  void updatePasscode(Passcode child) {
	this.curElement.setPasscode(child);
}public final  void endPasscode() throws SAXException {

        java.lang.String eleText = getText();

            try{
 this.curPasscode.setElementText(eleText);
            }catch(NumberFormatException ex) {
            	throwLocationWrappedSaxException(ex, "connectRequest", null, eleText);
            }

		this.textLen = 0;

	updatePasscode(this.curPasscode);

}
 public final  void startMode(Attributes attributes) throws SAXException {

         // Each attribute is passed as getValue returns it, which is null when the attribute is
         // absent; a NumberFormatException is rethrown naming that attribute and value, and this
         // skips the remaining attributes because the wrapper always throws.
         try{
            this.curMode.setIsAuthenticationRequiredField(attributes.getValue("isAuthenticationRequired"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectRequest","isAuthenticationRequired",attributes.getValue("isAuthenticationRequired"));
         }

         try{
            this.curMode.setIsDigitalRepeatSupportedField(attributes.getValue("isDigitalRepeatSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectRequest","isDigitalRepeatSupported",attributes.getValue("isDigitalRepeatSupported"));
         }

         try{
            this.curMode.setIsHeartbeatSupportedField(attributes.getValue("isHeartbeatSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectRequest","isHeartbeatSupported",attributes.getValue("isHeartbeatSupported"));
         }

         try{
            this.curMode.setIsProgramReadySupportedField(attributes.getValue("isProgramReadySupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectRequest","isProgramReadySupported",attributes.getValue("isProgramReadySupported"));
         }

         try{
            this.curMode.setIsUnicodeSupportedField(attributes.getValue("isUnicodeSupported"));
         }catch(NumberFormatException ex) {
        	 throwLocationWrappedSaxException(ex,"connectRequest","isUnicodeSupported",attributes.getValue("isUnicodeSupported"));
         }

	// Attached once the attributes are read; ModeHandler can send it again through onValueChange.
	updateMode(this.curMode);

}public final  void updateMode(Mode child) {
	this.curElement.setMode(child);
}
 public final  void startDevice(Attributes attributes) throws SAXException {

	updateDevice(this.curDevice);

}public final  void updateDevice(Device child) {
	this.curElement.setDevice(child);
}

    /**
     * Copies the first textLen chars into a new String, so an empty buffer gives an empty string
     * rather than null.
     */
    public final java.lang.String getText() throws SAXException {
        java.lang.String returnVal = new java.lang.String (this.text,0,this.textLen);
        return returnVal;
    }

	/**
	 * Uses the local name when the parser supplies one and the qualified name otherwise, so
	 * matching works with or without namespace processing; every start tag also clears the text
	 * buffer.
	 */
	public final  void startElement(java.lang.String uri,java.lang.String localName,java.lang.String qName,Attributes attributes) throws SAXException {
		this.chosenName = null;
		if ( localName != null && localName.length() > 0) {
			this.chosenName =  localName;
		} else {
			this.chosenName =  qName;
		}
		this.textLen = 0;

   if (this.chosenName.equals("cid")) {

      this.curCid = ObjectFactory.createCid();
      startCid(attributes);
    }
   if (this.chosenName.equals("passcode")) {

       this.curPasscode = ObjectFactory.createPasscode();
       startPasscode(attributes);
    }
   if (this.chosenName.equals("mode")) {

       this.curMode = ObjectFactory.createMode();
       startMode(attributes);

           // ModeHandler is given this handler as parent and listener, plus the locator, and is
           // then installed on the parser, so later events go to it instead of here.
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
	}

	/**
	 * Only connectRequest, cid and passcode end tags trigger work here; no branch reacts to mode
	 * or device end tags.
	 */
	public final  void endElement(java.lang.String uri,java.lang.String localName,java.lang.String qName) throws SAXException {
		java.lang.String chosenName;
		if ( localName != null && localName.length() > 0) {
			chosenName =  localName;
		} else {
			chosenName =  qName;
		}

   if (chosenName.equals("connectRequest")) {

        // end runs before the parent is reinstalled, so the listener sees the finished object
        // before the parent gets any further events.
        this.end(); 
        this.parser.setContentHandler(this.parent);
    }
   if (chosenName.equals("cid")) {
        this.endCid();  
    }
   if (chosenName.equals("passcode")) {
        this.endPasscode();  
    }
	}

	/**
	 * Each call allocates an array of exactly textLen+length and copies both parts into it; with 5
	 * chars buffered and a 3-char chunk at start 10, the new array holds 8 chars, with ch[10..12]
	 * at positions 5 to 7. Zero-length chunks leave the buffer untouched.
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
