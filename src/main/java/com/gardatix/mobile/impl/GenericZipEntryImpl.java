/*
 * Adapts java.util.zip.ZipEntry to IZipEntry by keeping its own ZipEntry and forwarding every
 * getter and setter to it. One constructor builds a blank entry from a name; the other copies an
 * existing entry, so later changes through this wrapper never reach the source entry.
 */
package com.gardatix.mobile.impl;

import com.gardatix.mobile.IZipEntry;

import java.util.zip.ZipEntry;

@SuppressWarnings("deprecation")
public class GenericZipEntryImpl implements IZipEntry
{

	private ZipEntry myZipEntry;
	
	/**
	 * Per ZipEntry, a null name throws NullPointerException and a name longer than 0xFFFF bytes
	 * throws IllegalArgumentException.
	 */
	public GenericZipEntryImpl(String name)
	{
		myZipEntry = new ZipEntry(name);
	}
	
	/**
	 * The copy takes over the source's name, sizes, CRC, method, time, extra and comment; a null
	 * argument throws NullPointerException.
	 */
	public GenericZipEntryImpl(ZipEntry zipEntry)
	{
		myZipEntry = new ZipEntry(zipEntry);
	}
	
	public String getComment() 
	{
		return myZipEntry.getComment();
	}

	/**
	 * Like getSize, getCrc and getTime, this returns -1 while the value is unknown, for example on
	 * an entry built from a name alone.
	 */
	public long getCompressedSize() 
	{
		return myZipEntry.getCompressedSize();
	}

	public long getCrc() 
	{
		return myZipEntry.getCrc();
	}

	public byte[] getExtra()
	{
		return myZipEntry.getExtra();
	}

	/**
	 * Gives ZipEntry.STORED (0) or ZipEntry.DEFLATED (8), or -1 if no method was set.
	 */
	public int getMethod() 
	{
		return myZipEntry.getMethod();
	}

	public String getName()
	{
		return myZipEntry.getName();
	}

	public long getSize() 
	{
		return myZipEntry.getSize();
	}

	public long getTime() 
	{
		return myZipEntry.getTime();
	}

	public boolean isDirectory() 
	{
		return myZipEntry.isDirectory();
	}

	public void setComment(String comment)
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setComment(comment);
		}
	}

	public void setCompressedSize(long compressedSize) 
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setCompressedSize(compressedSize);
		}
	}

	/**
	 * ZipEntry rejects a CRC outside 0..0xFFFFFFFF with IllegalArgumentException.
	 */
	public void setCrc(long crc)
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setCrc(crc);
		}
	}

	/**
	 * ZipEntry throws IllegalArgumentException when the array is longer than 0xFFFF bytes.
	 */
	public void setExtra(byte[] extra) 
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setExtra(extra);
		}
	}

	/**
	 * Any value except STORED or DEFLATED throws IllegalArgumentException.
	 */
	public void setMethod(int imethod)
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setMethod(imethod);
		}
	}

	/**
	 * A negative size throws IllegalArgumentException.
	 */
	public void setSize(long size) 
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setSize(size);
		}
	}

	public void setTime(long time)
	{
		if(myZipEntry != null) 
		{
			myZipEntry.setTime(time);
		}
	}

}
