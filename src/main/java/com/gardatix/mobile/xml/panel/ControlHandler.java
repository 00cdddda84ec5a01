package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events inside a Control element. Bindings elements are handed to a BindingsHandler,
 * all of them filling the same Bindings in document order. At </Control> control goes back to parent.
 */
public class ControlHandler extends DefaultHandler {

    private Control curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public ControlHandler( Control curElement, XMLReader parser, DefaultHandler parent ) {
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

        if( chosenName.equals( "Control" ) ) {
            parser.setContentHandler( parent );
        }
    }
}
