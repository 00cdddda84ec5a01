package com.gardatix.mobile.xml.cresnet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Static class to allow access to build version information.
 */
public final class BuildVersionInfo
{
	/**
	 * File that holds the parser version information.
	 */
	private static final java.lang.String SAX_PARSER_VERSION_PROPERTIES = "/com.gardatix.mobile.xml.cresnet-sax-parser-version.properties";

	/**
	 * In memory Properties object for faster access.
	 */
	private static final Properties versionPropertiesFile = new Properties();

	/**
	 * Whether or not the properties file was found.
	 */
	private static boolean versionPropertiesFound;

	// Static initializer
	static
	{
		// Any failure while loading is caught here, so loading this class never fails. A missing
		// resource gives a null stream, and loading from it fails. The getters then throw
		// IllegalStateException instead.
		try (java.io.InputStream versionStream = BuildVersionInfo.class.getResourceAsStream(SAX_PARSER_VERSION_PROPERTIES))
		{
			versionPropertiesFile.load(versionStream);
			versionPropertiesFound = true;
		}
		 catch(Exception e)
		{
			versionPropertiesFound = false;
		}
	}

	/**
	 * Returns all the build property names available.  Used to enumerate all available build properties.
	 * @return An array of property names.
	 */
	public static final java.lang.String[] getPropertyNames() throws IllegalStateException
	{
		// Fails fast when the resource did not load, rather than returning an empty array.
		if (!versionPropertiesFound || versionPropertiesFile == null)
		{
			throw new IllegalStateException(SAX_PARSER_VERSION_PROPERTIES + " was not found");
		}
		java.lang.String[] retPropNames = new java.lang.String[0];
		List<java.lang.String> retList = new ArrayList<java.lang.String>();
		Enumeration<java.lang.String> propertyNames = (Enumeration<java.lang.String>) versionPropertiesFile.propertyNames();
		if (propertyNames != null)
		{
			while (propertyNames.hasMoreElements())
			{
				java.lang.String curProperty = propertyNames.nextElement();
				retList.add(curProperty);
			}
		}
		// The zero-length array lets toArray allocate a String array of the right size. A file
		// with no keys yields an empty array.
		return retList.toArray(retPropNames);
	}

	/**
	 * Returns a build property that matches the provided key.
	 * @param name The key of the build property to lookup the value for.
	 * @return The value of the build property if found or null otherwise.
	 */
	public static final java.lang.String getProperty(java.lang.String name)
	{
		if (!versionPropertiesFound || versionPropertiesFile == null)
		{
			throw new IllegalStateException(SAX_PARSER_VERSION_PROPERTIES + " was not found");
		}
		return versionPropertiesFile.getProperty(name);
	}
}// BuildVersionInfo
