/*
 * Turns the Property and Id attributes of each Binding element into a Binding. Elements with other
 * names, and all text, are ignored, because the inherited DefaultHandler methods do nothing.
 */
package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events inside a Bindings element and adds each Binding to it. At </Bindings>
 * control goes back to parent.
 */
public class BindingsHandler extends DefaultHandler {

    private Bindings curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public BindingsHandler( Bindings curElement, XMLReader parser, DefaultHandler parent ) {
        this.curElement = curElement;
        this.parser = parser;
        this.parent = parent;
    }

    /**
     * A non-numeric Id becomes a SAXException.
     */
    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Binding" ) ) {
            final Binding binding = new Binding( );
            // A missing Property leaves the field null, and a missing Id leaves it at -1.
            binding.setPropertyField( attrs.getValue( "Property" ) );
            try {
                binding.setIdField( attrs.getValue( "Id" ) );
            } catch( NumberFormatException nfe ) {
                // The cause keeps the NumberFormatException. For Id="12a" the message reads
                // Binding Id '12a'.
                throw( new SAXException( "Binding Id '" + attrs.getValue( "Id" ) + "'", nfe ) );
            }
            // This line is reached only when the Id parsed, so a failed Binding is never added.
            curElement.addBinding( binding );
        }
    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        // The end tag of a Binding is ignored. Only </Bindings> returns control, and parent then
        // receives the rest of the document.
        if( chosenName.equals( "Bindings" ) ) {
            parser.setContentHandler( parent );
        }
    }
}
