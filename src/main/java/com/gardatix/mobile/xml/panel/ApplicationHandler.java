package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events inside an Application element. Bindings elements are handed to a BindingsHandler,
 * all of them filling the same Bindings in document order. At </Application> control goes back to parent.
 */
public class ApplicationHandler extends DefaultHandler {

    private Application curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public ApplicationHandler( Application curElement, XMLReader parser, DefaultHandler parent ) {
        this.curElement = curElement;
        this.parser = parser;
        this.parent = parent;
    }

    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Bindings" ) ) {
            if( curElement.getBindings( ) == null ) {
                curElement.setBindings( new Bindings( ) );
            }
            parser.setContentHandler( new BindingsHandler( curElement.getBindings( ), parser, this ) );
        }
    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Application" ) ) {
            parser.setContentHandler( parent );
        }
    }
}
