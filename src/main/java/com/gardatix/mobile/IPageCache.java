package com.gardatix.mobile;

import com.gardatix.mobile.xml.panel.File;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * This will allow for caching of various page level objects so they can be retrieved quickly.
 *
 */
public interface IPageCache {

    /**
     * Gets a file object, first check if files exist in cache if not will load into file cache.
     * 
     * @param filePath File path.
     * @return File Object
     * @throws IOException 
     */
    File getFile (String filePath) throws IOException, SAXException;

    /**
     * Puts file object into cache.
     * 
     * @param filePath
     * @param file
     * @throws IOException
     */
    void putFile (String filePath, File file) throws IOException;
    
    /**
     * Set the current project name.
     * @param projectName
     */
    void setProjectName(String projectName);
}
