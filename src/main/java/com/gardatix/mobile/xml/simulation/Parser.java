package com.gardatix.mobile.xml.simulation;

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
 * Top-level handler for a simulation file. It waits for the File element, then hands events to a
 * FileHandler. parse returns the File built, for LogicEngineImpl.
 */
public class Parser extends DefaultHandler {

    private File root;
    private ObjectArrayList path = new ObjectArrayList( );
    private Hashtable params = new Hashtable( );
    private XMLReader parser;
    private InputSource inputSource;
    private Locator mLocator;

    public void setDocumentLocator( Locator locator ) {
        mLocator = locator;
    }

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

    public final void startElement( String namespaceUri, String localName, String qName, Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        // Attributes are read here because FileHandler never reads the File element's attributes.
        if( chosenName.equals( "File" ) ) {
            root = ObjectFactory.createFile( );
            root.setTypeField( attrs.getValue( "Type" ) );
            root.setVersionField( attrs.getValue( "Version" ) );
            path.add( "File" );
            FileHandler handler = new FileHandler( root, this.inputSource, this.path, this.params, attrs, this.parser, this );
            handler.setDocumentLocator( mLocator );
            // FileHandler sets the content handler back to this object at </File>.
            parser.setContentHandler( handler );
        }
    }

    /**
     * A file that is not well-formed, or whose values do not parse, throws SAXException. A source
     * without a File element is refused too, since the engine would have nothing to run.
     */
    public final File parse( ) throws SAXException, IOException {
        root = null;
        parser.setContentHandler( this );
        parser.parse( inputSource );
        if( root == null ) {
            throw( new SAXException( "no File element in simulation file" ) );
        }
        return( root );
    }
}
