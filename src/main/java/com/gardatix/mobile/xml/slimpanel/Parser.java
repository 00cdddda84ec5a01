/*
 * Entry point that parses a document into a File tree with SAX. The constructor builds the
 * XMLReader once, and parse installs this object as content handler and reads the input source.
 * When a File start tag arrives, this handler creates the root File from its attributes and passes
 * the reader to a FileHandler. That handler in turn hands off to ProjectHandler for the Project
 * child, and each handler gives the reader back on its end tag. parse returns the File built this
 * way, or null when the input has none.
 */
package com.gardatix.mobile.xml.slimpanel;

import cern.colt.list.ObjectArrayList;

import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Parser extends DefaultHandler {

    public static class InvalidElementTextException extends RuntimeException {
        // ctor with detailed message
        public InvalidElementTextException( final String details ) {
            super( details );
        }

    }

    /**
     * Created on the first File start tag and reused through init on later ones.
     */
    private FileHandler handler;
    /**
     * Result of parse; replaced on each File start tag seen while this object is the content
     * handler.
     */
    File root;
    /**
     * Shared with the handlers; each File start tag adds the entry "File".
     */
    private ObjectArrayList path = new ObjectArrayList( );
    private Hashtable params = new Hashtable( );
    private XMLReader parser;
    private InputSource inputSource;
    private Locator mLocator;

    /**
     * Called by the reader at the start of parsing; startElement passes the locator on, because
     * the child handlers never receive it from the reader.
     */
    public void setDocumentLocator( Locator locator ) {
        mLocator = locator;
    }

    // ctor
    public Parser( ) {
        // use the default (non-validating) parser
        final SAXParserFactory factory = SAXParserFactory.newInstance( );
        // A failure to create the reader is rethrown as IllegalArgumentException carrying the
        // cause's toString. A feature the reader rejects is only printed, and parsing then runs
        // with the reader's own setting for it.
        try {
            // create the reader
            final SAXParser saxParser    = factory.newSAXParser( );
            parser = saxParser.getXMLReader( );

            // optimization for less memory usage
            try {
                parser.setFeature( "http://xml.org/sax/features/string-interning", true );
            } catch( SAXNotRecognizedException e ) {
                e.printStackTrace( );
            } catch( SAXNotSupportedException e ) {
                e.printStackTrace( );
            }

            // do not resolve external entities
            try {
                // Turning both features off keeps the reader from including external general and
                // parameter entities in the parsed content.
                parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            } catch( SAXNotRecognizedException e ) {
                e.printStackTrace( );
            } catch( SAXNotSupportedException e ) {
                e.printStackTrace( );
            }

        } catch( ParserConfigurationException ex ) {
            throw( new IllegalArgumentException( ex.toString( ) ) );
        } catch( SAXException sxe ) {
            throw( new IllegalArgumentException( sxe.toString( ) ) );

        }



    }

    // ctor
    public Parser( InputSource src ) {
        // Differs from the no-argument constructor only in storing src; after that constructor,
        // setInputSource must be called before parse.
        this.inputSource = src;

        // use the default (non-validating) parser

        final SAXParserFactory factory = SAXParserFactory.newInstance( );
        try {
            // create the reader
            final SAXParser saxParser    = factory.newSAXParser( );
            parser = saxParser.getXMLReader( );

            // optimization for less memory usage
            try {
                parser.setFeature( "http://xml.org/sax/features/string-interning", true );
            } catch( SAXNotRecognizedException e ) {
                e.printStackTrace( );
            } catch( SAXNotSupportedException e ) {
                e.printStackTrace( );
            }

            // do not resolve external entities
            try {
                parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            } catch( SAXNotRecognizedException e ) {
                e.printStackTrace( );
            } catch( SAXNotSupportedException e ) {
                e.printStackTrace( );
            }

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

    public final void startDocument( ) throws SAXException {
        // nothing to do

    }

    public final void endDocument( ) throws SAXException {
        // nothing to do

    }

    /**
     * Elements other than File are ignored while this object has the reader. For File,
     * ObjectDisplayList is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException out of parse, while absent attributes leave the defaults.
     */
    public final void startElement( String namespaceUri, String localName, String qName, Attributes attrs ) throws SAXException {


        // variable
        String chosenName;

        if( ( localName != null ) && ( !localName.equals( "" ) ) ) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        if( chosenName.equals( "File" ) ) {
            root = new File( );

            root.setObjectDisplayListField( attrs.getValue( "ObjectDisplayList" ) );
            root.setTypeField( attrs.getValue( "Type" ) );
            root.setVersionField( attrs.getValue( "Version" ) );
            if( handler == null ) {
                handler = new FileHandler( root, this.inputSource, this.path, this.params, attrs, this.parser, this );
            } else {
                handler.init( root, this.inputSource, this.path, this.params, attrs, this.parser, this );
            }

            path.add( "File" );

            // The handler can only get the locator from here, since the reader reported it to this
            // object alone.
            handler.setDocumentLocator( mLocator );
            // From here on, the reader delivers events to FileHandler until it restores this
            // object at the File end tag.
            parser.setContentHandler( handler );

            return;

        }
    }

    public final void endElement( String namespaceUri, String localName, String qName ) throws SAXException {
        // nothing to do

    }

    /**
     * The reader is pointed back at this handler before each run, since an earlier run that
     * stopped with an error may have left a child handler installed. The result is null if no File
     * start tag was reached.
     */
    public final File parse( ) throws SAXException, IOException {
        parser.setContentHandler( this );
        parser.parse( inputSource );

        return( root );
    }

}
