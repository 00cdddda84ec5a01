/*
 * Builds a Device object from SAX events while the parser is inside a device element, as a content
 * handler the parser is switched to and then away from. startElement creates a Product, Version,
 * Capability or MaxExtendedLengthPacketMask for a known child tag and attaches it to curElement at
 * once. The matching end method fills in the child's text and attaches it again. A capability
 * child goes to a reused CapabilityHandler that has this handler as its listener, so a Capability
 * it passes to onValueChange is attached through updateCapability. On the closing device tag,
 * end() stores the collected text, tells the registered listener, and hands the parser back to the
 * parent handler.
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

public class DeviceHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier 
{
	/**
	 * Set by the owning handler and given the finished Device in end(); while it is null, end()
	 * notifies no one.
	 */
	private IValueChangeListener valueChangeListener;
	/**
	 * Child objects being built; each is replaced with a fresh one from ObjectFactory when its
	 * start tag is seen.
	 */
	private Product curProduct;
  	private Version curVersion;
  	private Capability curCapability;
  	private MaxExtendedLengthPacketMask curMaxExtendedLengthPacketMask;
  	/**
  	 * Created on the first capability tag and reused through init for later ones, so one handler
  	 * serves every capability in this device.
  	 */
  	private CapabilityHandler capabilityHandler;
  	private java.lang.String chosenName = null;
  	/**
  	 * path, params and inputSource are passed on to the CapabilityHandler when it is created or
  	 * reused.
  	 */
  	private ObjectArrayList path;
  	private Hashtable params;
  	private DefaultHandler parent;
  	private XMLReader parser;
  	private InputSource inputSource;
  	private Device curElement;
  	/**
  	 * Only the first textLen chars are valid; the array can be longer, e.g. its first 16 slots
  	 * while textLen is still 0.
  	 */
  	private char[] text;
  	private int textLen;
	private Locator mLocator;
	
	 /**
	  * The parser calls this on the handler it starts with; a handler switched in later gets the
	  * locator only if it is passed on by hand, as startElement does for CapabilityHandler.
	  */
	 public void setDocumentLocator(final Locator locator)
     {
         mLocator = locator;
     }
  	
  	/**
  	 * A null device is refused up front because every update and end method writes into
  	 * curElement.
  	 */
  	public DeviceHandler(Device curElement,
               InputSource inputSource,
               ObjectArrayList path,
               Hashtable params,
               Attributes attributes,
               XMLReader parser,
               DefaultHandler parent)
    	throws SAXException
  	{
    	if (curElement==null)
      	throw new IllegalArgumentException("curElement is null");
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
  	 * Rebinds a pooled handler to a new device and parser context without allocating; call it
  	 * before the handler is made the parser's content handler again.
  	 */
  	public final void init(Device curElement,
                 InputSource inputSource,
                 ObjectArrayList path,
                 Hashtable params,
                 Attributes attributes,
                 XMLReader parser,
                 DefaultHandler parent)
    	throws SAXException
  	{
    	if (curElement==null)
      	throw new IllegalArgumentException("curElement is null");
    	this.path = path;
    	this.params = params;
    	this.parent = parent;
    	this.parser = parser;
    	this.inputSource = inputSource;
    	this.curElement = curElement;
    	// the text buffer is kept when the handler is reused
    	this.textLen = 0;
  	}
	  
  	/**
   	* Allows the parent handler to register a listener to be notified when the Handler
   	* determines that the value is changed
   	*/
  	public final void setValueChangeListener(final IValueChangeListener listener)
  	{
      valueChangeListener = listener;
  	}

  	/**
  	* This method should be listened for by any owning SchemaHandler to be notified on a change of sub elements.
  	*/
  	public final void onValueChange(Object value)
  	{
    	// The checks are separate instanceof tests, so a value of none of these types is ignored
    	// and curElement is left as it is.
    	if (value instanceof Product)
        	updateProduct((Product)value);
    	if (value instanceof Version)
        	updateVersion((Version)value);
    	if (value instanceof Capability)
        	updateCapability((Capability)value);
    	if (value instanceof MaxExtendedLengthPacketMask)
        	updateMaxExtendedLengthPacketMask((MaxExtendedLengthPacketMask)value);
  	}

  	public final void start(Attributes attrs)
   		 throws SAXException
  	{

  	}
  
  	public final void end() 
    	throws SAXException
  	{
    	// startElement and each child end method set textLen to 0, so str holds only the
    	// characters read since the last of those, e.g. the whitespace after the last closing
    	// child tag.
    	java.lang.String str = getText();
    	if ( curElement != null && str != null && str.length() > 0 )
    	{
      		// When there is text, curElement is replaced by what ObjectFactory.createDevice
      		// returns for it, and the text and the notification below go to that object.
      		curElement = ObjectFactory.createDevice(curElement);
    	}
    	try
    	{
      		curElement.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		// throwLocationWrappedSaxException always throws, so after a NumberFormatException the
      		// listener call below is never reached.
      		throwLocationWrappedSaxException(nfe, "device", null, str);
    	}

    	// Notify listener that I'm changed
    	if (valueChangeListener != null)
      	valueChangeListener.onValueChange(curElement);
  	}

  	public final void startProduct(Attributes attrs)
    	throws SAXException
  	{
  		// The new child is attached before its text is read, so the device holds it even if its
  		// text later fails to parse.
  		updateProduct(this.curProduct);
  	}
  
  	public final void updateProduct(Product child) 
  	{
  		this.curElement.setProduct(child);
  	} 
	    
  	public final void endProduct() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	try
    	{
      		this.curProduct.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		throwLocationWrappedSaxException(nfe, "device", null, str);
    	}
    	// Clearing textLen keeps the product's text out of the device's own text gathered
    	// afterwards.
    	textLen = 0;
    	
    	// Attaches the same object that startProduct already set, now carrying its text.
    	updateProduct(this.curProduct);
  	}
  
  	public final void startVersion(Attributes attrs)
    	throws SAXException
  	{
  		updateVersion(this.curVersion);
  	}
  
  	public final void updateVersion(Version child) 
  	{
    	this.curElement.setVersion(child);
  	} 
	    
  	public final void endVersion() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	try
    	{
      		this.curVersion.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		throwLocationWrappedSaxException(nfe, "device", null, str);
    	}
    	textLen = 0;
    	updateVersion(this.curVersion);
  	}
  
  	public final void startCapability(Attributes attrs)
    	throws SAXException
  	{
  		updateCapability(this.curCapability);
  	}
  
  	public final void updateCapability(Capability child) 
  	{
    	this.curElement.setCapability(child);
  	} 
	    
  	public final void startMaxExtendedLengthPacketMask(Attributes attrs)
    	throws SAXException
  	{
  		updateMaxExtendedLengthPacketMask(this.curMaxExtendedLengthPacketMask);
  	}
  
  	public final void updateMaxExtendedLengthPacketMask(MaxExtendedLengthPacketMask child) 
  	{
    	this.curElement.setMaxExtendedLengthPacketMask(child);
  	} 
	    
  	public final void endMaxExtendedLengthPacketMask() 
    	throws SAXException
  	{
    	java.lang.String str = getText();
    	try
    	{
      		this.curMaxExtendedLengthPacketMask.setElementText(str);
    	}
    	catch (NumberFormatException nfe)
    	{
      		throwLocationWrappedSaxException(nfe, "device", null, str);
    	}
    	textLen = 0;
    	updateMaxExtendedLengthPacketMask(this.curMaxExtendedLengthPacketMask);
  	}
  
  	public final java.lang.String getText() 
    	throws SAXException
  	{
    	// Copies the valid part into a new String; the buffer and textLen are left as they are, so
    	// a second call gives the same text.
    	return new java.lang.String(text, 0, textLen);
  	}
  
  	public final void startElement(java.lang.String urn, 
                java.lang.String localName, 
                java.lang.String qName, 
                Attributes attrs)
    	throws SAXException
  	{
    	chosenName = null;
    	// A SAX parser without namespace processing may pass an empty localName, so the qualified
    	// name is used then.
    	if (localName==null || localName.length() <= 0)
      	chosenName = qName;
    	else
      	chosenName = localName;

    	// An element's text starts at its start tag; anything collected before it, such as
    	// indentation, is dropped.
    	textLen=0;
    
    	if (chosenName.equals("product"))
    	{
      		this.curProduct = ObjectFactory.createProduct();
      		startProduct(attrs);
    	}
	    
    	if (chosenName.equals("version"))
    	{
      		this.curVersion = ObjectFactory.createVersion();
      		startVersion(attrs);
    	}
	    
    	if (chosenName.equals("capability")) 
    	{
      		this.curCapability = ObjectFactory.createCapability();
      		startCapability(attrs);
      		
      		// The locator is passed on by hand because the parser does not call setDocumentLocator
      		// on a handler switched in mid-parse; listener and locator are set again on reuse as
      		// well.
      		if(capabilityHandler == null)
      		   capabilityHandler = new CapabilityHandler(this.curCapability,
                                  inputSource, 
                                  path, params, attrs, 
                                  parser, this);
    		else{
                        capabilityHandler.init(this.curCapability,
                                  inputSource, 
                                  path, params, attrs, 
                                  parser, this);
                    }                              
      		capabilityHandler.setValueChangeListener(this);
      		capabilityHandler.setDocumentLocator(mLocator);
      		// From here the parser sends its events to capabilityHandler instead of this handler,
      		// and this handler is its parent.
      		parser.setContentHandler(capabilityHandler); 
                
    	}
	    
    	if (chosenName.equals("maxExtendedLengthPacketMask"))
    	{
      		this.curMaxExtendedLengthPacketMask = ObjectFactory.createMaxExtendedLengthPacketMask();
      		startMaxExtendedLengthPacketMask(attrs);
    	}
	    
  	}

  	public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) 
    	throws SAXException
  	{ 
    	java.lang.String chosenName = (localName==null||localName.length()<=0)?qName:localName;
    	// end() runs before the parser is handed back, so the listener sees the finished device
    	// before the parent handles the next event.
    	if (chosenName.equals("device"))
    	{
      		end();
      		parser.setContentHandler(parent);
    	}

    	if (chosenName.equals("product"))
    	{
      		endProduct();
    	}
    	if (chosenName.equals("version"))
    	{
      		endVersion();
    	}
    	if (chosenName.equals("maxExtendedLengthPacketMask"))
    	{
      		endMaxExtendedLengthPacketMask();
    	}

  	}
  
  	public final void characters(char[] ch, 
                	int start, 
                	int length)
    	throws SAXException
  	{
        // Each chunk grows the array to exactly textLen + length and copies both parts; e.g.
        // textLen 3 and a chunk of 4 give a new 7-char array holding the old 3 chars then the new
        // 4.
        if(length > 0){
            final char[] existingText = text;
         	text = new char[textLen + length];
          	System.arraycopy(existingText, 0, text, 0, textLen);
          	System.arraycopy(ch, start, text, textLen, length);
          	textLen = textLen + length;
        }
  	
  	}
	
	private final void throwLocationWrappedSaxException(final Exception wrappedException, final java.lang.String elementName, final java.lang.String attributeName, final java.lang.String targetValue)
        throws SAXException
    { 
        if (mLocator == null)
        {
            throw new SAXException(wrappedException);
        }
        else
        {
            StringBuffer strBuff = new StringBuffer(wrappedException.getClass().getSimpleName());
            if (elementName != null)
            {
                strBuff.append(" on element '");
                strBuff.append(elementName);
                strBuff.append("'");
            }
            if (attributeName != null)
            {
                strBuff.append(" for attribute '");
                strBuff.append(attributeName);
                strBuff.append("'");
            }
            if (targetValue != null)
            {
                strBuff.append(" with value '");
                strBuff.append(targetValue);
                strBuff.append("'");
            }
            strBuff.append(" at line ");
            strBuff.append(mLocator.getLineNumber());
            
            throw new SAXException(strBuff.toString(), wrappedException);
        } 
    }

}
