/*
 * Loads a version properties resource from the classpath once, when the class is initialized, and
 * exposes its keys and values through static lookups. If the resource is missing or fails to load,
 * the error is swallowed and both lookups later throw IllegalStateException instead.
 */
package com.gardatix.mobile.xml.simulation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
  * The purpose of this class is to provide access to the SAX parser
  * build version properties
  */
final public class BuildVersionInfo {
  static private final String SAX_PARSER_VERSION_PROPERTIES = "/com.gardatix.mobile.xml.simulation-sax-parser-version.properties";
  static private boolean versionPropertiesFound;
  static private final Properties versionPropertiesFile = new Properties();

  static {
    // getResourceAsStream gives null when the resource is absent; load then throws, which the
    // catch turns into versionPropertiesFound = false.
    try (InputStream versionPropertiesStream = com.gardatix.mobile.xml.simulation.BuildVersionInfo.class.getResourceAsStream(BuildVersionInfo.SAX_PARSER_VERSION_PROPERTIES)) {
      BuildVersionInfo.versionPropertiesFile.load(versionPropertiesStream);
      BuildVersionInfo.versionPropertiesFound = true;
    }
    catch (Exception e) {
      BuildVersionInfo.versionPropertiesFound = false;
    }
  }

  static public final String[] getPropertyNames() throws IllegalStateException {
    if (!BuildVersionInfo.versionPropertiesFound || null == BuildVersionInfo.versionPropertiesFile) {
      throw new IllegalStateException(BuildVersionInfo.SAX_PARSER_VERSION_PROPERTIES + " was not found");
    }

    // The empty array only fixes the element type; toArray returns a new array sized to the list.
    String[] retPropNames = new String[0];
    List<String> retList = new ArrayList<String>();

    // Properties keeps keys in a hash table, so the order of the returned names is not fixed.
    Enumeration<String> propertyNames = (Enumeration<String>)BuildVersionInfo.versionPropertiesFile.propertyNames();
    if (null != propertyNames) {
      while (propertyNames.hasMoreElements()) {
        String curProperty = propertyNames.nextElement();
        retList.add(curProperty);
      }
    }

    return retList.toArray(retPropNames);
  }

  static public final String getProperty(String name) {
    if (!BuildVersionInfo.versionPropertiesFound || null == BuildVersionInfo.versionPropertiesFile) {
      throw new IllegalStateException(BuildVersionInfo.SAX_PARSER_VERSION_PROPERTIES + " was not found");
    }
    // Returns null for a name the resource does not define.
    return BuildVersionInfo.versionPropertiesFile.getProperty(name);
  }
}
