/*
 * SAX content handler that takes over from Parser once a File start tag has been read, gathering
 * that element's character data and its Project child. On a Project start tag it builds the
 * Project from its attributes, attaches it to the File and hands the XMLReader to a reused
 * ProjectHandler. That handler reports the finished Project back through onValueChange. On the
 * File end tag this handler sets the gathered text, notifies its own listener and gives the reader
 * back to its parent. The reader, path, params and input source are passed down this chain
 * unchanged.
 */
package com.gardatix.mobile.xml.slimpanel;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FileHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

    // parser-related
    private Locator mLocator;
    /**
     * Grows to exactly the characters gathered so far (see characters); textLen marks how many are
     * valid, so discarding text only needs textLen reset.
     */
    private char[] text;
    private int textLen;
    private File curElement;
    private ObjectArrayList path;
    private Hashtable params;
    private DefaultHandler parent;
    private XMLReader parser;
    private InputSource inputSource;
    private IValueChangeListener valueChangeListener;
    /**
     * Created on the first Project child and reused through init afterwards, which keeps its
     * character array between uses.
     */
    private ProjectHandler ProjectHandler;
    private String chosenName = null;

    // child element currently being parsed
    private Project curProject;


    /**
     * The reader reports its locator only to the handler installed when parsing begins, so Parser
     * forwards it here and startElement forwards it to ProjectHandler; it supplies the line
     * numbers in error messages.
     */
    public void setDocumentLocator( Locator locator ) {
        mLocator = locator;
    }
    /**
     * A null File throws IllegalArgumentException; the text array starts with 16 chars, none of
     * them valid yet.
     */
    public FileHandler( File curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent ) throws SAXException {
        // the element being parsed is required
        if( curElement == null ) {
            throw ( new IllegalArgumentException( "curElement is null" ) );
        }

        this.path = path;
        this.params = params;
        this.parent = parent;
        this.parser = parser;
        this.inputSource = inputSource;
        this.curElement = curElement;
        this.text = new char[16];
        this.textLen = 0;
    }
    /**
     * Points a reused handler at a new File without replacing the text array; zeroing textLen is
     * what discards the previous element's text.
     */
    public final void init( File curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent ) throws SAXException {
        // the element being parsed is required
        if( curElement == null ) {
            throw ( new IllegalArgumentException( "curElement is null" ) );

        }


        this.path = path;
        this.params = params;
        this.parent = parent;
        this.parser = parser;
        this.inputSource = inputSource;
        this.curElement = curElement;
        this.textLen = 0;
    }

    public final void setValueChangeListener( IValueChangeListener listener ) {
        this.valueChangeListener = listener;
    }
    /**
     * Acts only on a Project. ProjectHandler passes the finished Project, which may be a copy
     * carrying its text, and it replaces the child that startProject attached.
     */
    public final void onValueChange( Object obj ) {
        if( obj instanceof Project ) {
            updateProject( ( Project )obj );


        }
    }
    public final void start( final Attributes attrs ) throws SAXException {



    }
    /**
     * Runs at the File end tag. With non-empty text, curElement becomes a copy made by
     * ObjectFactory.createFile, and both the text and the listener notification go to that copy.
     * With empty text the original File is kept and given the empty string.
     */
    public final void end( ) throws SAXException {
        // variable
        final String s = getText( );


       // work on a copy when there is text to assign
       if( curElement == null || s == null || s.length( ) <= 0 ) {
           // leave as is
       } else {
           curElement = ObjectFactory.createFile( curElement );
       }


       // set text
       try {
           this.curElement.setElementText( s );
       } catch( NumberFormatException nfe ) {
           throwLocationWrappedSaxException( nfe, "File", null, s );

       }

        if( valueChangeListener != null ) {
            valueChangeListener.onValueChange( curElement );
        }

    }

    /**
     * An absent attribute gives null: the Build and Size setters ignore it, and setFileNameField
     * stores it. A value that fails to parse, such as Size="abc", becomes a SAXException that
     * names the attribute and the value, plus the line when a locator exists.
     */
    public final void startProject( final Attributes attrs ) throws SAXException {
        // set attributes

        try {
            curProject.setBuildField( attrs.getValue( "Build" ) );
        } catch( NumberFormatException nfe ) {
            throwLocationWrappedSaxException( nfe, "File", "Build", attrs.getValue( "Build" ) );
        }


        try {
            curProject.setFileNameField( attrs.getValue( "FileName" ) );
        } catch( NumberFormatException nfe ) {
            throwLocationWrappedSaxException( nfe, "File", "FileName", attrs.getValue( "FileName" ) );
        }


        try {
            curProject.setSizeField( attrs.getValue( "Size" ) );
        } catch( NumberFormatException nfe ) {
            throwLocationWrappedSaxException( nfe, "File", "Size", attrs.getValue( "Size" ) );
        }


        // Attaching the Project now means the File holds it even before its end tag; onValueChange
        // replaces it later with what ProjectHandler reports.
        updateProject( curProject );

    }
    public final void updateProject( final Project child ) {
        this.curElement.setProject( child );
    }
    public final String getText( ) throws SAXException {
        return( new String( text, 0, textLen ) );

    }

    /**
     * When localName is empty, as it can be without namespace processing, qName supplies the
     * element name.
     */
    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {




        this.chosenName = null;

        if( ( localName != null ) && ( localName.length( ) > 0 ) ) {
            this.chosenName = localName;
        } else {
            this.chosenName = qName;
        }


        // Every start tag discards the text gathered so far, so the File's text is only what
        // follows its last child start tag: for <File>a<Project/>c</File> the text is "c".
        this.textLen = 0;


        // Project
        if( this.chosenName.equals( "Project" ) ) {
//          instanciate Project Object
            this.curProject = ObjectFactory.createProject( );

//          then call the Setters to update attributes if provided

            startProject( attrs );

//          instanciate handler
            if( this.ProjectHandler == null ) {
                this.ProjectHandler = new ProjectHandler( this.curProject, this.inputSource, this.path, this.params, attrs, this.parser, this );
            } else {
                this.ProjectHandler.init( this.curProject, this.inputSource, this.path, this.params, attrs, this.parser, this );
            }

            // Registering as listener is how the finished Project comes back through
            // onValueChange. After the next lines the reader sends every event to ProjectHandler
            // until the Project end tag.
            this.ProjectHandler.setValueChangeListener( this );
            this.ProjectHandler.setDocumentLocator( mLocator );
            this.parser.setContentHandler( this.ProjectHandler );


            return;

        }


    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        // variable
        String chosenName;


        if( ( localName != null ) && ( localName.length( ) > 0 ) ) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        // Only the File end tag finishes this handler. Other end tags are ignored, and the text
        // inside those elements stays gathered: <File><X>b</X></File> yields "b".
        if( chosenName.equals( "File" ) ) {
            end( );
            parser.setContentHandler( parent );
        }




    }

    // Text data is appended to "text", array of char
    public final void characters( final char[] ch, final int start, final int length ) throws SAXException {
        // nothing to append, forget it...

        if( length <= 0 ) {
            return;
        }

        // Each call allocates an array of exactly textLen + length and copies both parts into it.
        // With 3 chars held and 4 arriving, the new array holds 7 and textLen becomes 7; the array
        // never keeps spare room.
        final char[] t = text;
        // create a wider array
        text = new char[textLen + length];

        // update with old contents
        System.arraycopy( t, 0, text, 0, textLen );
        // update with new contents
        System.arraycopy( ch, start, text, textLen, length );
        // adjust text tracking
        textLen += length;

    }

    private final void throwLocationWrappedSaxException( final Exception e, final String elementName, final String attributeName, final String wrongValue ) throws SAXException {
        // if no locator
        if( mLocator == null ) {
            throw( new SAXException( e ) );
        }


        // else build context-aware info in buffer
        final StringBuffer buf = new StringBuffer( e.getClass( ).getSimpleName( ) );

        // include the element name
        if( elementName != null ) {
            buf.append( " on element '" );
            buf.append( elementName );
            buf.append( "'" );

        }
        // include attribute name
        if( attributeName != null ) {
            buf.append( " for attribute '" );
            buf.append( attributeName );
            buf.append( "'" );

        }
        // include wrong value
        if( wrongValue != null ) {
            buf.append( " with value '" );
            buf.append( wrongValue );
            buf.append( "'" );

        }
        // include line number
        buf.append( " at line " );
        buf.append( mLocator.getLineNumber( ) );

        // throw (nested)
        throw( new SAXException( buf.toString( ), e ) );

    }

}
