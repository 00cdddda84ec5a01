/*
 * Creates Project and File objects. The no-argument methods reuse an instance from the class's
 * pool, calling initialize on it, or construct a new one when the pool is empty. The one-argument
 * methods return a copy made by the copy constructor, which rejects null.
 */
package com.gardatix.mobile.xml.slimpanel;

import cern.colt.map.OpenIntObjectHashMap;

public class ObjectFactory {


	private static OpenIntObjectHashMap ProjectMap = new OpenIntObjectHashMap( );
	private static OpenIntObjectHashMap FileMap = new OpenIntObjectHashMap( );



	public static Project createProject( ) {
		Project retInstance = Project.getInstance( );

		if( retInstance == null ) {
			retInstance = new Project( );
		} else {
			retInstance.initialize( );
		}

		return( retInstance );
	}
	public static Project createProject( Project instance ) {
		final Project clone;

		clone = new Project( instance );
		return( clone );
	}




	public static File createFile( ) {
		File retInstance = File.getInstance( );

		if( retInstance == null ) {
			retInstance = new File( );
		} else {
			retInstance.initialize( );
		}

		return( retInstance );
	}
	public static File createFile( File instance ) {
		final File clone;

		clone = new File( instance );
		return( clone );
	}



}
