/*
 * Wraps a java.util.zip.ZipEntry behind the IZipEntry interface and passes every getter and setter
 * straight to the wrapped entry. Both constructors build a fresh ZipEntry, so the wrapper never
 * shares its entry with the caller. The getters report what ZipEntry reports, including -1 for a
 * size, CRC, method or time that has not been set.
 */
package com.gardatix.mobile.android;

import com.gardatix.mobile.IZipEntry;

import java.util.zip.ZipEntry;

public class AndroidZipEntryImpl implements IZipEntry {
    private ZipEntry myZipEntry;
    
    
    public AndroidZipEntryImpl(String name) {
        // ZipEntry rejects a null name with NullPointerException and a name longer than 0xFFFF
        // bytes with IllegalArgumentException.
        this.myZipEntry = new ZipEntry(name);
    }
    
    public AndroidZipEntryImpl(ZipEntry zipEntry) {
        // The copy constructor takes all fields of the given entry, so later setters on this
        // wrapper leave the source entry unchanged.
        this.myZipEntry = new ZipEntry(zipEntry);
    }

    @Override
    public String getComment() {
        return myZipEntry.getComment();
    }

    @Override
    public long getCompressedSize() {
        return myZipEntry.getCompressedSize();
    }

    @Override
    public long getCrc() {
        return myZipEntry.getCrc();
    }

    @Override
    public byte[] getExtra() {
        return myZipEntry.getExtra();
    }

    @Override
    public int getMethod() {
        return myZipEntry.getMethod();
    }

    @Override
    public String getName() {
        return myZipEntry.getName();
    }

    @Override
    public long getSize() {
        return myZipEntry.getSize();
    }

    @Override
    public long getTime() {
        return myZipEntry.getTime();
    }

    @Override
    public boolean isDirectory() {
        return myZipEntry.isDirectory();
    }

    @Override
    public void setComment(String commentStr) {
        if (myZipEntry!=null) {
            myZipEntry.setComment(commentStr);
        }
    }

    @Override
    public void setCompressedSize(long size) {
        if (myZipEntry!=null) {
            myZipEntry.setCompressedSize(size);
        }
    }

    @Override
    public void setCrc(long crcValue) {
        if (myZipEntry!=null) {
            myZipEntry.setCrc(crcValue);
        }
        
    }

    @Override
    public void setExtra(byte[] extraData) {
        if (myZipEntry!=null) {
            myZipEntry.setExtra(extraData);
        }
    }

    @Override
    public void setMethod(int method) {
        if (myZipEntry!=null) {
            myZipEntry.setMethod(method);
        }   
    }

    @Override
    public void setSize(long sizeValue) {
        if (myZipEntry!=null) {
            // ZipEntry throws IllegalArgumentException when given a negative size.
            myZipEntry.setSize(sizeValue);
        }
        
    }

    @Override
    public void setTime(long timeValue) {
        if (myZipEntry!=null) {
            myZipEntry.setTime(timeValue);
        }
    }

}
