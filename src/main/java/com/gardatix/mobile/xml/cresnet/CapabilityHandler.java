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
 * SAX handler that takes over as content handler inside a capability element and fills the
 * Capability. At the matching end tag it hands control back to the parent handler.
 */
public class CapabilityHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
    /**
     * Entity being constructed and populated.
     */
    private Capability curElement;

    /**
     * The parser reference.
     */
    private XMLReader parser;

    /**
     * Handler for this element to call back when done handling sub-elements.
     */
    private DefaultHandler parent;

    /**
     * The input source.
     */
    private InputSource inputSource;

    /**
     * The nativeSupport element currently being parsed.
     */
    private NativeSupport curNativeSupport;


    /**
     * Parent path.
     */
    private ObjectArrayList path;

    /**
     * Parse parameters.
     */
    private Hashtable params;

   /**
    * The Locator for this handler XML.
    */
   private Locator mLocator;

   public void setDocumentLocator(Locator locator)
   {
       mLocator = locator;
   }

   private char text[];
   private int textLen;

   private java.lang.String chosenName = null;

   private IValueChangeListener listener;

   /**
    * Create the Capability handler instance.
    * @param capabilityEntity
    */
   public CapabilityHandler(
       Capability capabilityEntity,
       InputSource source,
       ObjectArrayList elementStack,
       Hashtable parameters,
       org.xml.sax.Attributes attributes,
       XMLReader reader,
       DefaultHandler curCapabilitiesHandler) throws SAXException
   {
       if (capabilityEntity == null)
       {
           throw new IllegalArgumentException("curElement is null");
       }

       path = elementStack;
       params = parameters;
       parent = curCapabilitiesHandler;
       parser = reader;
       inputSource = source;
       curElement = capabilityEntity;

       // The buffer starts at 16 characters, and characters() replaces it as text arrives.
       text = new char[16];
       textLen = 0;
   }

   public final void init(
       Capability capabilityEntity,
       InputSource source,
       ObjectArrayList elementStack,
       Hashtable parameters,
       org.xml.sax.Attributes attributes,
       XMLReader reader,
       DefaultHandler curCapabilitiesHandler) throws SAXException
   {
       if (capabilityEntity == null)
       {
           throw new IllegalArgumentException("curElement is null");
       }

       path = elementStack;
       params = parameters;
       parent = curCapabilitiesHandler;
       parser = reader;
       inputSource = source;
       curElement = capabilityEntity;

       // Resetting for reuse clears only the text length. The buffer array and any listener from
       // earlier use are kept.
       textLen = 0;
   }

   public final void setValueChangeListener(IValueChangeListener listener)
   {
       this.listener = listener;
   }

   /**
    * Callback from a child handler. Only NativeSupport values are applied; anything else is
    * ignored.
    */
   public final void onValueChange(Object newCapability) {
       if (newCapability instanceof NativeSupport) {
           updateNativeSupport((NativeSupport)newCapability);
       }
   }

   public final void start(org.xml.sax.Attributes attributes) throws SAXException
   {
   }

   /**
    * When text was collected, curElement is replaced by what ObjectFactory.createCapability
    * returns for it. The text is then set on that object.
    */
   public final void end() throws SAXException
   {
       java.lang.String value = this.getText();

       // Only create a new capability if this one has content.
       if (curElement != null)
       {
           if ((value != null) && (value.length() > 0))
           {
               curElement = ObjectFactory.createCapability( curElement );
           }
       }

       try
       {
           // A NumberFormatException is rethrown as a SAXException carrying the line number when a
           // locator is set.
           curElement.setElementText(value);
       }
       catch (NumberFormatException e)
       {
           throwLocationWrappedSaxException(e, "capability", null, value); //$NON-NLS-1$
       }
       // The listener receives the possibly replaced instance, after its text has been set.
       if ( listener != null ) {
           listener.onValueChange(curElement);
       }
   }

   public final void startNativeSupport( org.xml.sax.Attributes attributes ) throws SAXException {
       // The newly created child is attached at its start tag, so the parent holds it even before
       // its text arrives.
       updateNativeSupport(curNativeSupport);
   }

   public final void updateNativeSupport( NativeSupport entity )
   {
       curElement.setNativeSupport(entity);
   }

   public final void endNativeSupport() throws SAXException
   {
       java.lang.String value = this.getText();
       try
       {
           curNativeSupport.setElementText(value);

       }
       catch (NumberFormatException e)
       {
           throwLocationWrappedSaxException(e, "nativeSupport", null, value); //$NON-NLS-1$
       }
       // Clearing here means the capability's own text covers only characters after the last
       // nativeSupport ended.
       textLen = 0;
       // This sets the same instance again, now with its text; repeating it is harmless.
       updateNativeSupport( curNativeSupport );
   }

   public final java.lang.String getText() throws SAXException
   {
       return new java.lang.String(text, 0, textLen);
   }

   /**
    * startElement
    * @param uri is the namespace.
    * @param localName is the element without the namespace.
    * @param qName is the element
    * @param attributes
    */
   public final void startElement(java.lang.String uri, java.lang.String localName,
           java.lang.String qName, org.xml.sax.Attributes attributes) throws SAXException
   {
       // localName may be empty when the parser is not namespace aware, so qName is used instead.
       chosenName = null;
       if ((localName != null) && (localName.length() > 0))
       {
           chosenName = localName;
       }
       else
       {
           chosenName = qName;
       }

       // Reset the text buffer for the element.

       textLen = 0;

       if (chosenName.equals("nativeSupport"))
       {
           curNativeSupport = ObjectFactory.createNativeSupport();
           this.startNativeSupport(attributes);
       }
   }

   /**
    * endElement
    * @param uri is the namespace.
    * @param localName is the element without the namespace.
    * @param qName is the element
    */
   public final void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
           throws SAXException
   {
       java.lang.String chosenName;
       if ((localName != null) && (localName.length() > 0))
       {
           chosenName = localName;
       }
       else
       {
           chosenName = qName;
       }

       // end() must run before the content handler is switched, so the parent receives a finished
       // element.
       if (chosenName.equals("capability"))
       {
           this.end();

           // Set the content handler back to the parent handler since
           // we are done.

           parser.setContentHandler(parent);
       }

       // Separate from the capability check; at most one of the two names matches.
       if (chosenName.equals("nativeSupport"))
       {
           this.endNativeSupport();
       }
   }

   /**
   * characters
   * @param ch is the document text
   * @param start where in the document text should be appended
   * @param length is the length of the document text to append
   */
   public final void characters(char[] ch, int start, int length) throws SAXException
   {
       // Each call allocates an array of exactly textLen + length and copies into it. For example,
       // 5 held characters plus 3 new ones give an 8-character array. Zero-length calls change
       // nothing.
       if ( length > 0 )
       {
           char[] existingText = text;
           text = new char[textLen + length];
           System.arraycopy(existingText, 0, text, 0, textLen);
           System.arraycopy(ch, start, text, textLen, length);
           textLen += length;
       }
   }

   /**
    * This helper method handles rethrowing SAXExceptions with location data appended.
    * @throws SAXException a SAXException.
    */
   private final void throwLocationWrappedSaxException(Exception e,
                                                       java.lang.String elementName,
                                                       java.lang.String attributeName,
                                                       java.lang.String problemValue) throws SAXException
   {
       // Without a locator, only the cause is wrapped, with no location text.
       if (null == mLocator)
           // Then just throw the normal saxexception with a wrapped root exception.
           throw new SAXException(e);

       // Builds a message such as "NumberFormatException on element 'capability' with value 'x' at
       // line 12".
       StringBuffer location = new StringBuffer(e.getClass().getSimpleName());

       if (null != elementName)
       {
           location.append(" on element '");
           location.append(elementName);
           location.append("'");
       }
       if (null != attributeName)
       {
           location.append(" for attribute '");
           location.append(attributeName);
           location.append("'");
       }
       if (null != problemValue)
       {
           location.append(" with value '");
           location.append(problemValue);
           location.append("'");
       }
       location.append(" at line ");
       location.append(mLocator.getLineNumber());
       throw new SAXException(location.toString(), e);
   }
}// CapabilityHandler
