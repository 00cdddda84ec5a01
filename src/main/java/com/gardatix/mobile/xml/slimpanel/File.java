/*
 * Holds one File XML element in memory and writes it back with toXML: the ObjectDisplayList, Type
 * and Version attributes, the element text and at most one Project child. Instances are recycled
 * through a static pool shared by every File. ObjectFactory.createFile takes an instance with
 * getInstance and calls initialize on it, and release puts it back along with its child Project.
 * The copy constructor gives an independent copy, which FileHandler uses when it assigns element
 * text. Equality and hash codes cover the three attributes and the Project.
 */
package com.gardatix.mobile.xml.slimpanel;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class File implements Serializable {

    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";


    // maintain a local list-based pool of released instances
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList( );

    /**
     * Sets ObjectDisplayList to -1, the value toXML treats as absent, and drops the Project
     * reference; ObjectFactory.createFile calls this on instances taken from the pool.
     */
    public final void initialize( ) {
        // init fields
        myObjectDisplayListField = -1;
        myProject = null;
    }
    /**
     * Takes the oldest released instance out of the pool and returns it, or returns null when the
     * pool is empty so that ObjectFactory.createFile constructs a new File instead.
     */
    public static File getInstance( ) {
        File retVal = null;

        if( instanceQueue.size( ) > 0 ) {

            // retrieve first element
            retVal = ( File )instanceQueue.get( 0 );
            instanceQueue.remove( 0 );

        }
        // return
        return( retVal );
    }

    /**
     * Queues this instance for reuse only when its exact class is File, so subclasses are never
     * pooled. Colt's contains with false compares by identity, which keeps the same object from
     * being queued twice. The child Project, if any, is released as well.
     */
    public final void release( ) {
        // add to pool if not already there
        if( ( instanceQueue.size( ) == 0 ) && ( File.class == this.getClass( ) ) ) {
            instanceQueue.add( this );
        } else if( !instanceQueue.contains( this, false ) ) {
            Class c = this.getClass( );


            if( File.class == c ) {
                instanceQueue.add( this );
            }
        }

        // take care of children if any
        if( myProject != null ) {
            myProject.release( );
        }
   }



    // fields

    private StringBuffer text = new StringBuffer();

    /**
     * -1 means unset, so toXML omits the attribute; a value of -1 read from a document is likewise
     * not written back.
     */
    private int myObjectDisplayListField;
    private String myTypeField;
    private String myVersionField;
    private Project myProject;

    // ctors
    public File( ) {

        // init fields
        myObjectDisplayListField = -1;
        myProject = null;

    }
    /**
     * Package-private copy used by ObjectFactory.createFile(File). The text buffer and the Project
     * are duplicated, so changing the copy's text or child never touches the source. A null source
     * throws IllegalArgumentException.
     */
    File( File src ) {
        super( );

        if( src == null ) {
            throw new IllegalArgumentException( NULL_PASSED_TO_COPY_CONSTRUCTOR );
        }

       // deep copy
        text = new StringBuffer( src.text.toString( ) );
        myObjectDisplayListField = src.myObjectDisplayListField;
        myTypeField = src.myTypeField;
        myVersionField = src.myVersionField;

        // A null Project in the source leaves this field at its null default.
        if( src.myProject != null ) {
            myProject = new Project( src.myProject );

        }


    }

    // equals / hashcode
    public boolean equals( Object o ) {
        return( ( o instanceof File ) && equals( ( File )o ) );
    }

    /**
     * The same reference gives true, and null fails the instanceof test. Otherwise
     * ObjectDisplayList, Type, Version and Project must all match through EqualsUtil. Element text
     * is not compared.
     */
    public boolean equals( File o ) {
        boolean boolResultObjectDisplayListField;
        boolean boolResultTypeField;
        boolean boolResultVersionField;
        boolean boolResultProject;
        boolean isEquals = true;


        // if arg "is me"
        if( this == o ) {
            isEquals = true;
        } else if( !( o instanceof File ) ) {
                isEquals = false;
        } else {
            boolResultObjectDisplayListField = EqualsUtil.areEqual( myObjectDisplayListField, o.myObjectDisplayListField );
            boolResultTypeField = EqualsUtil.areEqual( myTypeField, o.myTypeField );
            boolResultVersionField = EqualsUtil.areEqual( myVersionField, o.myVersionField );
            boolResultProject = EqualsUtil.areEqual( myProject, o.myProject );

            if( !boolResultObjectDisplayListField || !boolResultTypeField || !boolResultVersionField || !boolResultProject ) {
                isEquals = false;
            } else {
                isEquals = true;
            }
        }

        return( isEquals );
    }

    /**
     * Folds the same four fields that equals compares into a running hash that starts at 23, so
     * Files that are equal get the same hash.
     */
    public int hashCode( ) {
        int result = 23;



        result = HashCodeUtil.hash( result, myObjectDisplayListField );
        result = HashCodeUtil.hash( result, myTypeField );
        result = HashCodeUtil.hash( result, myVersionField );
        result = HashCodeUtil.hash( result, myProject );



        return( result );
    }

    /**
     * Applies the same two resets as initialize, but is reachable only from inside the package.
     */
    final void clear( ) {

        // init fields
        myObjectDisplayListField = -1;
        myProject = null;
     }

    // text accessors
    public final String getElementText( ) {

        return( text.toString( ) );
     }

    /**
     * Replaces the text rather than adding to it, because the buffer is emptied first.
     * StringBuffer appends a null argument as the four characters "null".
     */
    public final void setElementText( final String str ) {

        // assign value
        if( text.length( ) > 0 ) {
            text.setLength( 0 );
        }
        text.append( str );
    }

    private final boolean validateElementText( ) {


        return( true );
    }

    // attribute accessors/mutators
    public final int getObjectDisplayListField( ) {

        return( myObjectDisplayListField );
    }

    public final void setObjectDisplayListField( final int value ) {


        // assign value
        myObjectDisplayListField = value;

    }


    /**
     * Attribute setter used by Parser. A null value (the attribute is absent) keeps the current
     * value, and "12" becomes 12. Non-numeric text throws NumberFormatException from
     * Integer.parseInt.
     */
    public final void setObjectDisplayListField( final String str ) {

        if( str != null ) {
            myObjectDisplayListField = Integer.parseInt( str );
        }


    }


    public final String getTypeField( ) {

        return( myTypeField );
    }

    public final void setTypeField( final String value ) {


        // assign value
        myTypeField = value;

    }


    public final String getVersionField( ) {

        return( myVersionField );
    }

    public final void setVersionField( final String value ) {


        // assign value
        myVersionField = value;

    }



    public final Project getProject( ) {

        return( myProject );
    }

    public final void setProject( final Project obj ) {


        // assign value
        myProject = obj;

    }



    // XML generation
    public final void toXML( StringBuffer buf ) {

        // elementName is File
        buf.append( "<File" );

        // check attributes
        if( myObjectDisplayListField != -1 ) {
            buf.append( " ObjectDisplayList=\"" );
            buf.append( myObjectDisplayListField );
            buf.append( "\"" );
        }

        // The string attributes go through XmlEscape.append, while the numeric one is appended
        // directly.
        if( myTypeField != null ) {
            buf.append( " Type=\"" );
            XmlEscape.append(buf, myTypeField);
            buf.append( "\"" );
        }

        if( myVersionField != null ) {
            buf.append( " Version=\"" );
            XmlEscape.append(buf, myVersionField);
            buf.append( "\"" );
        }

        // Attributes appear only when set, in the order ObjectDisplayList, Type, Version. With
        // ObjectDisplayList 3 and both strings null, the open tag is <File ObjectDisplayList="3">.
        buf.append( ">" );


        // append text available
        if( text != null ) {
            XmlEscape.append(buf, text.toString( ));
        }


        // append children
        if( myProject != null ) {
            // The child writes its own complete element, so it lands between this element's text
            // and the closing tag, with no newline.
            myProject.toXML( buf );
        }

        // out tag (no new line)
        buf.append( "</File>" );


    }
}
