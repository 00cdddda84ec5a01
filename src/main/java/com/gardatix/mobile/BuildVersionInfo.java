/*
 * Reads a properties resource from the classpath once, when the class is initialized, using a
 * small built-in parser, and records whether that load succeeded. The public static getters read
 * the parsed table and throw IllegalStateException when the load failed. The nested parser reads
 * the whole stream, splits it into lines, skips comment lines, and stores trimmed key and value
 * pairs in a Hashtable.
 */
package com.gardatix.mobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Class BuildVersionInfo.
 */
public final class BuildVersionInfo 
{
	//Constants
	private static final String GARDATIX_MOBILE_GENERIC_VERSION_PROPERTIES =
		"/gardatix-mobile-generic-version.properties";
	
	//Variables
    private static final Properties versionPropertiesFile = new Properties();
    private static boolean versionPropertiesFound;
	  
	/**
	 * Cached Class object, filled on first use in the static block so the lookup by name runs
	 * once.
	 */
	static Class buildVersionInfoClass;

	static {
	    try {
	    	// A missing resource gives a null stream, which makes load throw IOException. That and
	    	// any other Exception leave versionPropertiesFound false instead of failing class
	    	// initialization.
	    	versionPropertiesFile.load((buildVersionInfoClass == null
      ? (buildVersionInfoClass = classForName("com.gardatix.mobile.BuildVersionInfo"))
	      : buildVersionInfoClass).getResourceAsStream("/gardatix-mobile-generic-version.properties"));
	    	versionPropertiesFound = true;
	    } catch (Exception e) {
	    	versionPropertiesFound = false;
	    }
	  }
	
	  static Class classForName(String v) 
	  {
		    try 
		    {
			      return Class.forName(v);
		    } catch (ClassNotFoundException cl) 
			{
			      // Rethrows a missing class as an Error that carries the original exception as
			      // its cause.
			      throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(cl));
		    }  
	} 
	
	/**
	 * Gets the property names.
	 *
	 * @return the property names
	 * @throws IllegalStateException the illegal state exception
	 */
	public static final String [] getPropertyNames()
		throws IllegalStateException
	{
		String [] retList;
		// Throws rather than returning an empty array when the resource could not be loaded.
		if (versionPropertiesFound && versionPropertiesFile != null)
		{
			retList = versionPropertiesFile.getPropertyNames();
		} 
		else
		{
			throw new IllegalStateException(
				GARDATIX_MOBILE_GENERIC_VERSION_PROPERTIES + " was not found");
		}
		return retList;
	}
	
	/**
	 * Gets the property.
	 *
	 * @param propertyName the property name
	 * @return the property
	 */
	public static final String getProperty(String propertyName)
	{
		String retStr;
		
		if (versionPropertiesFound && versionPropertiesFile != null)
		{
			// Returns null for a name that is absent from the file.
			retStr = versionPropertiesFile.getProperty(propertyName);
		}
		else
		{
			throw new IllegalStateException(
				GARDATIX_MOBILE_GENERIC_VERSION_PROPERTIES + " was not found");
		}
		return retStr;
	}
	
	  private static class Properties 
	  {
		private static final String SLASH_COLON = "\\:";
		
	    //Variables
	    private Hashtable propsHash = new Hashtable();
	    public Properties() {}
	    
	    /**
	     * Load.
	     *
	     * @param is the is
	     * @throws IOException Signals that an I/O exception has occurred.
	     */
	    public void load(InputStream is) throws IOException 
	    {
	     	if (is == null)
	     		throw new IOException("input stream was null");
	     	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	     	try
	     	{
	      	int ch;
	      	// Reads one byte at a time until end of stream. Both streams are closed in the finally
	      	// block even if a read fails, and errors from closing are ignored.
	      	while((ch = is.read()) != -1) 
	      	{
	      		baos.write((byte)ch); 
	      	}
	     	} 
	     	finally
	     	{
	     		if (baos != null)
	     		{
	     			try { baos.close(); } catch(IOException ioe) {}
	     		}
	     		if (is != null)
	     		{
	     			try { is.close(); } catch(IOException ioe) {}
	     		}
	     	}
	    	// Decodes the collected bytes with the platform default charset before parsing.
	    	parseProperties(new String(baos.toByteArray()));
	    }
	    
	    /**
	     * Parses the properties.
	     *
	     * @param text the text
	     */
	    private void parseProperties(String text)
	    {
	    	String [] lines;
	    	if (text != null)
	    	{
				lines = split(text,"\n");
				
				if (lines != null)
				{
					for (int lineIndex = 0; lineIndex < lines.length; lineIndex++)
					{
						// Lines starting with '#' or '!' are comments. Any other line without '='
						// yields fewer than two pieces and is ignored. A later line overwrites an
						// earlier one with the same key.
						if (!lines[lineIndex].startsWith("#") && !lines[lineIndex].startsWith("!"))
						{
							String [] keyValuePair = split(lines[lineIndex],"=");
							if (keyValuePair != null && keyValuePair.length > 1)
							{
								// Only the first two pieces are used, and both are trimmed, so a
								// trailing carriage return from CRLF line endings is removed. For
								// 'build = 42\r' the key is 'build' and the value is '42'. For
								// 'a=b=c' the stored value is 'b'.
								propsHash.put(keyValuePair[0].trim(),filterValue(keyValuePair[1].trim()));
							}
						}
					}
				}
	    	}
	    }
	    
	    // Removes the escaping backslash from every "\:" in the value.
	    private String filterValue(String value)
	    {
	    	String retValue = null;
	    	
	    	if (value == null)
	    	{
	    		retValue = null;
	    	}
	    	else
	    	{
	    		retValue = value;
	    		
	    		// Each pass deletes the backslash at the found index and searches again from the
	    		// start, so 'x\:y\:z' becomes 'x:y:z' after two passes.
	    		int slashIndex = value.indexOf(SLASH_COLON);
	    		while (slashIndex != -1)
	    		{
	    			StringBuffer sb = new StringBuffer(retValue);
	    			sb.deleteCharAt(slashIndex);
	    			retValue = sb.toString();
	    			slashIndex = retValue.indexOf(SLASH_COLON);
	    		}
	    	}
	    	
	    	return retValue;
	    }
	    
	    /**
	     * Split.
	     *
	     * @param inString the in string
	     * @param delimiter the delimiter
	     * @return the string[]
	     */
	    private String[] split( String inString, String delimiter ) 
	    {
	        // initialize to position of first potential delimiter found
	        
	        Vector vec = new Vector();
	        
	        // Empty pieces between adjacent delimiters are dropped, but the text after the last
	        // delimiter is always added. split('a==b','=') gives ['a','b'], split('a=','=') gives
	        // ['a',''], and split('=x','=') gives ['x'].
	        int indexA = 0,
	                indexB = inString.indexOf( delimiter );
	        
	        // search for the next instance of delim
	        while ( indexB != -1 )
	        {
	            // parse and store new substring
	            // check for 0 length strings, that is separators side by side
	            
	            if ( indexB > indexA )
	                vec.addElement( inString.substring(indexA,indexB) );
	            
	            indexA = indexB + delimiter.length();
	            indexB = inString.indexOf( delimiter, indexA );
	        } //while
	        
	        vec.addElement( inString.substring(indexA,inString.length()) );
	        
	        String[] retArray = new String[vec.size()];
	        for ( int arrayIndex=0; arrayIndex < vec.size(); arrayIndex++ )
	        {
	            retArray[arrayIndex] = vec.elementAt(arrayIndex).toString();
	        }
	        
	        return retArray;
	    }
	    
	    /**
	     * Gets the property names.
	     *
	     * @return the property names
	     */
	    public String [] getPropertyNames()
	    {
	    	
	        // The returned names follow the Hashtable's enumeration order, not their order in the
	        // file.
	        Enumeration keys = propsHash.keys();
	        Vector vec = new Vector();
	        
	        if ( keys != null )
	        {
	            while ( keys.hasMoreElements() )
	            {
	                String curKey = (String) keys.nextElement();
	                if ( curKey != null )
	                {
	                    vec.addElement( curKey );
	                }
	            } //while
	        } //if
	        
	        String[] retArray = new String[vec.size()];
	        for ( int arrayIndex=0; arrayIndex < vec.size(); arrayIndex++ )
	        {
	            retArray[arrayIndex] = vec.elementAt(arrayIndex).toString();
	        }
	        
	        return retArray;
	    }
	    
	    public String getProperty(String name)
	    {
	    	return (String)propsHash.get(name);
	    }
	  }
}
