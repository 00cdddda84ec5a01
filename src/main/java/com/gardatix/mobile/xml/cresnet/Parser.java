/*
 * Parses a cresnet source into a Cresnet by swapping the one XMLReader's content handler as the
 * document is read. Call setInputSource before parse. This Parser keeps the same reader, path list
 * and params table for its whole life and passes these same instances to the handler each time a
 * cresnet element starts.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Top-level handler. It waits for the cresnet element, then hands events to a CresnetHandler.
 * parse returns the Cresnet built.
 */
public class Parser extends DefaultHandler {

    /**
     * It is unchecked, so it can leave SAX callbacks, which declare only SAXException.
     */
    public static class InvalidElementTextException extends RuntimeException {
        // ctor with detailed message
        public InvalidElementTextException( final java.lang.String details ) {
            super( details );
        }

    }

    private CresnetHandler handler;
    Cresnet root;
    private ObjectArrayList path = new ObjectArrayList( );
    private Hashtable params = new Hashtable( );
    private XMLReader parser;
    private InputSource inputSource;
    private Locator mLocator;

    /**
     * The reader hands the locator only to the handler installed when parsing starts, which is
     * this object, so the locator is kept here and passed on to the CresnetHandler.
     */
    public void setDocumentLocator( Locator locator ) {
        mLocator = locator;
    }

    // ctor: the default (non-validating) parser, external entities not fetched
    public Parser( ) {
        try {
            parser = SAXParserFactory.newInstance( ).newSAXParser( ).getXMLReader( );
            // With both features off, the reader does not fetch external entity content. A reader
            // that lacks either feature throws, and that becomes IllegalArgumentException.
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

    public final void startElement( java.lang.String namespaceUri, java.lang.String localName, java.lang.String qName, Attributes attrs ) throws SAXException {
        // The default factory is not namespace-aware, so localName is usually empty and the qName,
        // such as "cresnet", is matched.
        java.lang.String chosenName = ( ( localName != null ) && ( !localName.equals( "" ) ) ) ? localName : qName;

        if( chosenName.equals( "cresnet" ) ) {
            // A second cresnet element in the same source replaces root, so the last one read is
            // returned.
            root = ObjectFactory.createCresnet( );
            // One CresnetHandler serves all parses and is reset through init.
            if( handler == null ) {
                handler = new CresnetHandler( root, this.inputSource, this.path, this.params, attrs, this.parser, this );
            } else {
                handler.init( root, this.inputSource, this.path, this.params, attrs, this.parser, this );
            }
            handler.setDocumentLocator( mLocator );
            // CresnetHandler sets the content handler back to this object at </cresnet>.
            parser.setContentHandler( handler );
        }
    }

    public final Cresnet parse( ) throws SAXException, IOException {
        // This reset makes a source with no cresnet element return null. It also makes the reader
        // start at this object, even if an earlier parse stopped inside a nested handler.
        root = null;
        parser.setContentHandler( this );
        parser.parse( inputSource );
        return( root );
    }

}
