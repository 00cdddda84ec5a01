/*
 * Describes one zip entry with the fields of a standard zip header: name, size before and after
 * compression, compression method, time, CRC, extra bytes and comment. Most of these can also be
 * set, and hashCode and toString are redeclared from Object.
 */
package com.gardatix.mobile;

public interface IZipEntry {
	
    public long getSize();

    public int getMethod();

    public String getName();

    public long getTime();
    
    public void setSize(long value);

    public long getCompressedSize();

    public void setMethod(int value);

    public boolean isDirectory();

    public void setTime(long value);

    public byte [] getExtra();

    public void setCompressedSize(long value);

    public void setComment(String value);

    public long getCrc();

    public String getComment();

    public void setCrc(long value);

    public void setExtra(byte [] value);

	public int hashCode();
	
	public String toString();
}
