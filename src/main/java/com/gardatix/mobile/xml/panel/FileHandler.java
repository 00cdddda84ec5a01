/*
 * Builds the children of a File from the elements nested in it. Each recognized element gets a new
 * model object, which is attached to the File before its handler takes over. Elements with other
 * names are ignored, but their children still reach this handler.
 */
package com.gardatix.mobile.xml.panel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives SAX events between <File> and </File>. Project, Application and Control elements are
 * attached to the File and handed to their handlers by swapping the reader's content handler. At
 * </File> control goes back to parent.
 */
public class FileHandler extends DefaultHandler {

    private File curElement;
    private XMLReader parser;
    private DefaultHandler parent;

    public FileHandler( File curElement, XMLReader parser, DefaultHandler parent ) {
        this.curElement = curElement;
        this.parser = parser;
        this.parent = parent;
    }

    /**
     * A non-numeric Transition or TransitionDuration becomes a SAXException.
     */
    public final void startElement( final String namespaceUri, final String localName, final String qName, final Attributes attrs ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "Project" ) ) {
            final Project project = new Project( );
            // A missing FileName leaves the field null.
            project.setFileNameField( attrs.getValue( "FileName" ) );
            // A second Project replaces the first, and the same holds for Application and Control.
            curElement.setProject( project );
            // Passing this as the parent makes ProjectHandler return control here at </Project>.
            parser.setContentHandler( new ProjectHandler( project, parser, this ) );
        } else if( chosenName.equals( "Application" ) ) {
            final Application application = new Application( );
            curElement.setApplication( application );
            parser.setContentHandler( new ApplicationHandler( application, parser, this ) );
        } else if( chosenName.equals( "Control" ) ) {
            final Control control = new Control( );
            // Transition is parsed first, so a bad Transition stops before the duration is read.
            // Either attribute, when missing, stays at -1.
            try {
                control.setTransitionField( attrs.getValue( "Transition" ) );
                control.setTransitionDurationField( attrs.getValue( "TransitionDuration" ) );
            } catch( NumberFormatException nfe ) {
                // The Control is then never attached to the File.
                throw( new SAXException( "Control transition", nfe ) );
            }
            curElement.setControl( control );
            parser.setContentHandler( new ControlHandler( control, parser, this ) );
        }
    }

    public final void endElement( final String namespaceUri, final String localName, final String qName ) throws SAXException {
        final String chosenName = ( localName != null && localName.length( ) > 0 ) ? localName : qName;

        if( chosenName.equals( "File" ) ) {
            // Other end tags are ignored here, including those of children that no handler
            // claimed.
            parser.setContentHandler( parent );
        }
    }
}
