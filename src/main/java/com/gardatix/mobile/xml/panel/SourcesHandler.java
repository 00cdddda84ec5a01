/*
 * Collects one Source per Source element, taking only its FileName attribute. Text and elements
 * with other names are ignored, and duplicates are kept.
 */
package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events inside a Sources element and adds each Source to it. At </Sources> control
 * goes back to parent.
 */
public class SourcesHandler extends DefaultHandler {

    private Sources curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public SourcesHandler( Sources curElement, XMLReader parser, DefaultHandler parent ) {
        this.curElement = curElement;
        this.parser = parser;
        this.parent = parent;
    }

    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Source" ) ) {
            final Source source = new Source( );
            // A missing FileName still adds a Source, with a null file name.
            source.setFileNameField( attrs.getValue( "FileName" ) );
            curElement.addSource( source );
        }
    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        // The end tag of a Source is ignored. After </Sources>, the parent, which is a
        // ProjectHandler when that handler installed this one, handles the rest.
        if( chosenName.equals( "Sources" ) ) {
            parser.setContentHandler( parent );
        }
    }
}
