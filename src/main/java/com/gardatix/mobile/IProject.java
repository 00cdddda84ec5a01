/*
 * Declares access to an opened project: its zip archive, files parsed by path, the manifest,
 * resource and application files, a page cache, display-list version checks, and a map from
 * page-flip targets to join ids that can be turned into bytes and read back from a stream. Reading
 * or parsing can fail with IOException or SAXException.
 */
package com.gardatix.mobile;

import com.gardatix.mobile.xml.panel.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Provides access to a project file
 *
 */
public interface IProject {
    
    /**
     * Closes all references to internal data structures.
     */
    public void close();
    
    IZipArchive getProjectZipFile();
    
    File getFile(String path) throws IOException, SAXException;
    
    Hashtable getFileMap();
	
	public File getManifestFile();
	
	public File getResourceFile();
	
	public File getApplicationFile();
	
	public String getBuiltInGraphicsPrefix();
	
	public boolean checkForNewerDisplayListVersion(int maxVersion);
	
	public boolean isWarnAboutNewerDisplayListFormat();
	
	public void setWarnAboutNewerDisplayListFormat(boolean warn);
	
	public IPageCache getPageCache();
	
	public void setPageCache(IPageCache pageCache);
	
	public Hashtable getPageFlipJoinMap() throws IOException, SAXException;
	
	public void derializePageFlipJoinMap(InputStream input) throws IOException;
	
	public byte[] serializePageFlipJoinMap();
	
	public int getPageJoinIdFor(String targetPage);
}
