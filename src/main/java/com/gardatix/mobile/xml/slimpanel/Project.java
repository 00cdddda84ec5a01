/*
 * Holds one Project XML element, with no child elements, and writes it back with toXML: the Build,
 * FileName and Size attributes plus element text. Like File, instances are recycled through a
 * static pool. ObjectFactory.createProject draws from it and calls initialize on a reused
 * instance, and release puts instances back. The copy constructor gives an independent copy, which
 * ProjectHandler uses when assigning text. Build and Size use -1 to mean unset.
 */
package com.gardatix.mobile.xml.slimpanel;

import com.gardatix.mobile.xml.cresnet.XmlEscape;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Project implements Serializable {

    private static final String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
    private static final String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";


    // maintain a local list-based pool of released instances
    static volatile ObjectArrayList instanceQueue = new ObjectArrayList( );

    /**
     * Brings a pooled instance back to the state of a new one: both numbers -1, no FileName and
     * empty text.
     */
    public final void initialize( ) {
        // init fields
        myBuildField = -1;
        myFileNameField = null;
        text.setLength( 0 );
        mySizeField = -1;
    }
    /**
     * Takes the oldest released instance out of the pool, or returns null when the pool is empty
     * so the caller constructs one.
     */
    public static Project getInstance( ) {
        Project retVal = null;

        if( instanceQueue.size( ) > 0 ) {

            // retrieve first element
            retVal = ( Project )instanceQueue.get( 0 );
            instanceQueue.remove( 0 );

        }
        // return
        return( retVal );
    }

    /**
     * Queues this instance for reuse unless it is already queued (contains with false compares by
     * identity) or it belongs to a subclass. Unlike File.release, there is no child to release.
     */
    public final void release( ) {
        // add to pool if not already there
        if( ( instanceQueue.size( ) == 0 ) && ( Project.class == this.getClass( ) ) ) {
            instanceQueue.add( this );
        } else if( !instanceQueue.contains( this, false ) ) {
            Class c = this.getClass( );


            if( Project.class == c ) {
                instanceQueue.add( this );
            }
        }


   }




    // fields

    private StringBuffer text = new StringBuffer();

    /**
     * Parsed with Long.parseLong and written by toXML only when it is not -1. For example,
     * Build="42" round-trips as 42, while Build="-1" is dropped on output.
     */
    private long myBuildField;
    private String myFileNameField;
    /**
     * Follows the same -1 rule as Build but is parsed as an int, so a value outside the int range
     * throws NumberFormatException.
     */
    private int mySizeField;

    // ctors
    public Project( ) {

        // init fields
        myBuildField = -1;
        mySizeField = -1;

    }
    /**
     * A null source throws IllegalArgumentException. The text gets its own buffer, so editing the
     * copy's text leaves the source unchanged.
     */
    Project( Project src ) {
        super( );

        if( src == null ) {
            throw new IllegalArgumentException( NULL_PASSED_TO_COPY_CONSTRUCTOR );
        }

       // deep copy
        text = new StringBuffer( src.text.toString( ) );
        myBuildField = src.myBuildField;
        myFileNameField = src.myFileNameField;
        mySizeField = src.mySizeField;




    }

    // equals / hashcode
    public boolean equals( Object o ) {
        return( ( o instanceof Project ) && equals( ( Project )o ) );
    }

    /**
     * Identity gives true and null fails instanceof. Otherwise Build, FileName and Size must all
     * match through EqualsUtil; text is not compared, which matches hashCode.
     */
    public boolean equals( Project o ) {
        boolean boolResultBuildField;
        boolean boolResultFileNameField;
        boolean boolResultSizeField;
        boolean isEquals = true;


        // if arg "is me"
        if( this == o ) {
            isEquals = true;
        } else if( !( o instanceof Project ) ) {
                isEquals = false;
        } else {
            boolResultBuildField = EqualsUtil.areEqual( myBuildField, o.myBuildField );
            boolResultFileNameField = EqualsUtil.areEqual( myFileNameField, o.myFileNameField );
            boolResultSizeField = EqualsUtil.areEqual( mySizeField, o.mySizeField );

            if( !boolResultBuildField || !boolResultFileNameField || !boolResultSizeField ) {
                isEquals = false;
            } else {
                isEquals = true;
            }
        }

        return( isEquals );
    }

    /**
     * Hashes the same three fields that equals compares, starting from 23.
     */
    public int hashCode( ) {
        int result = 23;



        result = HashCodeUtil.hash( result, myBuildField );
        result = HashCodeUtil.hash( result, myFileNameField );
        result = HashCodeUtil.hash( result, mySizeField );



        return( result );
    }

    /**
     * Resets Build and Size as initialize does.
     */
    final void clear( ) {

        // init fields
        myBuildField = -1;
        mySizeField = -1;
     }

    // text accessors
    public final String getElementText( ) {

        return( text.toString( ) );
     }

    /**
     * Empties the buffer before appending, so the call replaces the text.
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
    public final long getBuildField( ) {

        return( myBuildField );
    }

    public final void setBuildField( final long value ) {


        // assign value
        myBuildField = value;

    }


    /**
     * Null (the attribute is absent) keeps the current value, and "42" becomes 42. Other text
     * throws NumberFormatException, which FileHandler.startProject turns into a SAXException.
     */
    public final void setBuildField( final String str ) {

        if( str != null ) {
            myBuildField = Long.parseLong( str );
        }


    }


    public final String getFileNameField( ) {

        return( myFileNameField );
    }

    public final void setFileNameField( final String value ) {


        // assign value
        myFileNameField = value;

    }


    public final int getSizeField( ) {

        return( mySizeField );
    }

    public final void setSizeField( final int value ) {


        // assign value
        mySizeField = value;

    }


    /**
     * Null keeps the current value. Otherwise Integer.parseInt applies, so "7" gives 7 and "abc"
     * throws NumberFormatException.
     */
    public final void setSizeField( final String str ) {

        if( str != null ) {
            mySizeField = Integer.parseInt( str );
        }


    }




    // XML generation
    public final void toXML( StringBuffer buf ) {

        // elementName is Project
        buf.append( "<Project" );

        // check attributes
        if( myBuildField != -1 ) {
            buf.append( " Build=\"" );
            buf.append( myBuildField );
            buf.append( "\"" );
        }

        // Only the string attribute goes through XmlEscape.append; the numbers are appended
        // directly.
        if( myFileNameField != null ) {
            buf.append( " FileName=\"" );
            XmlEscape.append(buf, myFileNameField);
            buf.append( "\"" );
        }

        if( mySizeField != -1 ) {
            buf.append( " Size=\"" );
            buf.append( mySizeField );
            buf.append( "\"" );
        }

        // The open tag carries only the attributes that are set, in the order Build, FileName,
        // Size. With Build 42, Size 7 and no FileName it is <Project Build="42" Size="7">. Text
        // follows, then the closing tag.
        buf.append( ">" );


        // append text available
        if( text != null ) {
            XmlEscape.append(buf, text.toString( ));
        }



        // out tag (no new line)
        buf.append( "</Project>" );


    }
}
