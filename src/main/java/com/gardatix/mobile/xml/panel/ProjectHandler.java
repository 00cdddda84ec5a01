/*
 * Attaches a new Sources to the Project for each Sources element met inside it, and lets a
 * SourcesHandler fill it. Everything else inside the Project, including text, is ignored.
 */
package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events inside a Project element. A Sources element is handed to a SourcesHandler.
 * At </Project> control goes back to parent.
 */
public class ProjectHandler extends DefaultHandler {

    private Project curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public ProjectHandler( Project curElement, XMLReader parser, DefaultHandler parent ) {
        this.curElement = curElement;
        this.parser = parser;
        this.parent = parent;
    }

    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Sources" ) ) {
            final Sources sources = new Sources( );
            // A second Sources element replaces the first, so only the Source entries of the last
            // one remain on the Project.
            curElement.setSources( sources );
            // Passing this makes SourcesHandler return control here at </Sources>, so later
            // siblings reach this handler.
            parser.setContentHandler( new SourcesHandler( sources, parser, this ) );
        }
    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        // End tags of ignored children reach here and change nothing; only </Project> returns
        // control.
        if( chosenName.equals( "Project" ) ) {
            parser.setContentHandler( parent );
        }
    }
}
