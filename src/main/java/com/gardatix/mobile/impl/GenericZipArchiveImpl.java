/*
 * Exposes a java.util.zip.ZipFile through IZipArchive. The constructor takes an open ZipFile and
 * refuses null. getEntries wraps each entry in a GenericZipEntryImpl copy, getInputStream opens
 * one entry by name, and close releases the file.
 */
package com.gardatix.mobile.impl;

import com.gardatix.mobile.IZipArchive;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GenericZipArchiveImpl implements IZipArchive 
{

	private ZipFile myZipFile;
	
	/**
	 * Because null is refused here and the field is never reassigned, every instance holds the
	 * ZipFile it was built with.
	 */
	public GenericZipArchiveImpl(ZipFile zipFile)
	{
		if(zipFile == null)
		{
			throw new IllegalArgumentException("zipFile is null");
		}
		
		this.myZipFile = zipFile;
	}
	
	/**
	 * Per ZipFile, closing also closes streams already returned by getInputStream, and a later
	 * entries() call then throws IllegalStateException.
	 */
	public void close() throws IOException
	{
		if(myZipFile != null)
		{
			myZipFile.close();
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	public Vector getEntries() throws IllegalStateException, IOException
	{
		Vector retVal = null;
		if(myZipFile != null) 
		{
			Enumeration e = myZipFile.entries();
			retVal = new Vector();
			while(e.hasMoreElements())
			{
				ZipEntry curZipEntry = (ZipEntry)e.nextElement();
				
				GenericZipEntryImpl curEntry = new GenericZipEntryImpl(curZipEntry);
				retVal.addElement(curEntry);
			}
		}
		return retVal;
	}

	public InputStream getInputStream(String entryName)
			throws IllegalStateException, IOException 
	{
		InputStream retVal = null;
		if(myZipFile != null) 
		{
			// A name with no matching entry yields null instead of an exception.
			ZipEntry ze = myZipFile.getEntry(entryName);
			if (ze != null) {
				retVal = myZipFile.getInputStream(ze);
			}
		}
		return retVal;
	}

	public String getName() 
	{
		return (myZipFile != null) ? myZipFile.getName() : null;
	}

}
