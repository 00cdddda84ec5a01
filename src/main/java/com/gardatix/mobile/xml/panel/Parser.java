package com.gardatix.mobile.xml.panel;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Top-level handler for project files (manifest, application file, pages). It waits for the File
 * element, then hands events to a FileHandler. parse returns the File built.
 */
public class Parser extends DefaultHandler {

    private File root;
    private XMLReader parser;
    private InputSource inputSource;

    // ctor
    public Parser( ) {
        // use the default (non-validating) parser, without external entities
        try {
            parser = SAXParserFactory.newInstance( ).newSAXParser( ).getXMLReader( );
            parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        } catch( ParserConfigurationException ex ) {
            throw( new IllegalArgumentException( ex.toString( ) ) );
        } catch( SAXException sxe ) {
            throw( new IllegalArgumentException( sxe.toString( ) ) );
        }
    }

    // set input src
    public final void setInputSource( final InputSource src ) {
        this.inputSource = src;
    }

    /**
     * A non-numeric ObjectDisplayList becomes a SAXException.
     */
    public final void startElement( String namespaceUri, String localName, String qName, Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "File" ) ) {
            root = new File( );
            try {
                root.setObjectDisplayListField( attrs.getValue( "ObjectDisplayList" ) );
            } catch( NumberFormatException nfe ) {
                throw( new SAXException( "File ObjectDisplayList", nfe ) );
            }
            root.setVersionField( attrs.getValue( "Version" ) );
            // FileHandler sets the content handler back to this object at </File>.
            parser.setContentHandler( new FileHandler( root, parser, this ) );
        }
    }

    /**
     * Each parse starts with this object as handler and no File; it returns null when the source
     * holds no File element.
     */
    public final File parse( ) throws SAXException, IOException {
        root = null;
        parser.setContentHandler( this );
        parser.parse( inputSource );
        return( root );
    }
}
