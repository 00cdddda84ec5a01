/*
 * SAX content handler that FileHandler installs after a Project start tag, to gather the Project's
 * character data. FileHandler has already set the attributes, so this handler only tracks text. On
 * the Project end tag it puts the text on the Project, reports the Project to its listener (the
 * FileHandler) and gives the reader back to its parent. It mirrors FileHandler but hands nothing
 * off to a child handler, and its onValueChange does nothing.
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

public class ProjectHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

    // parser-related
    private Locator mLocator;
    /**
     * Sized exactly to the gathered text; textLen is the valid length, and startElement and init
     * reset it.
     */
    private char[] text;
    private int textLen;
    private Project curElement;
    private ObjectArrayList path;
    private Hashtable params;
    private DefaultHandler parent;
    private XMLReader parser;
    private InputSource inputSource;
    private IValueChangeListener valueChangeListener;

    private String chosenName = null;


    /**
     * Called by FileHandler with the locator that came from Parser, because the reader reported it
     * only once, at the start; it supplies line numbers in errors.
     */
    public void setDocumentLocator( Locator locator ) {
        mLocator = locator;
    }
    /**
     * A null Project throws IllegalArgumentException; the text array starts with 16 chars, none of
     * them valid yet.
     */
    public ProjectHandler( Project curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent ) throws SAXException {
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
     * FileHandler calls this for each Project after the first. It points the handler at the new
     * Project and discards the old text by zeroing textLen, keeping the old array.
     */
    public final void init( Project curElement, InputSource inputSource, ObjectArrayList path, Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent ) throws SAXException {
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
    public final void onValueChange( Object obj ) {

    }
    public final void start( final Attributes attrs ) throws SAXException {



    }
    /**
     * With non-empty text, the text goes on a copy from ObjectFactory.createProject, and that
     * copy, not the Project FileHandler built, goes to the listener, which makes it the File's
     * child. With empty text, the same Project gets the empty string and is reported.
     */
    public final void end( ) throws SAXException {
        // variable
        final String s = getText( );


       // work on a copy when there is text to assign
       if( curElement == null || s == null || s.length( ) <= 0 ) {
           // leave as is
       } else {
           curElement = ObjectFactory.createProject( curElement );
       }


       // set text
       try {
           this.curElement.setElementText( s );
       } catch( NumberFormatException nfe ) {
           throwLocationWrappedSaxException( nfe, "Project", null, s );

       }

        if( valueChangeListener != null ) {
            valueChangeListener.onValueChange( curElement );
        }

    }

    /**
     * Builds a new String from the first textLen chars; any chars past textLen are ignored.
     */
    public final String getText( ) throws SAXException {
        return( new String( text, 0, textLen ) );

    }

    /**
     * Nested elements inside Project are not handed off, and a start tag only resets textLen. So
     * for <Project>a<X>b</X>c</Project> the text is "bc".
     */
    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {




        this.chosenName = null;

        if( ( localName != null ) && ( localName.length( ) > 0 ) ) {
            this.chosenName = localName;
        } else {
            this.chosenName = qName;
        }


        this.textLen = 0;


    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        // variable
        String chosenName;


        if( ( localName != null ) && ( localName.length( ) > 0 ) ) {
            chosenName = localName;
        } else {
            chosenName = qName;
        }

        // Only the Project end tag finishes this handler. The reader then goes back to the
        // FileHandler, which handles the rest of the File element.
        if( chosenName.equals( "Project" ) ) {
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

        // Grows the array to exactly textLen + length on each call: holding 5 chars and receiving
        // 2 gives a 7-char array and textLen 7.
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

    /**
     * Builds the same message as FileHandler's version: the simple exception class name, then any
     * non-null element, attribute and value, then the line. Without a locator the exception is
     * only wrapped.
     */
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
