/*
 * Adapts a java.util.zip.ZipFile to the IZipArchive interface. Entries are listed as
 * AndroidZipEntryImpl wrappers, content is read by entry name, and close releases the underlying
 * file. The constructor rejects null, so a file is held for the object's whole life, and callers
 * should call close once reading is done.
 */
package com.gardatix.mobile.android;

import com.gardatix.mobile.IZipArchive;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AndroidZipArchiveImpl implements IZipArchive {

    private ZipFile myZipFile;
    
    public AndroidZipArchiveImpl(ZipFile zipFile) {
        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null");
        }
        
        this.myZipFile = zipFile;
    }
    
    @Override
    public void close() throws IOException {
        if (myZipFile!=null) {
            myZipFile.close();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Vector getEntries() throws IllegalStateException, IOException {
        // This stays null only if no ZIP file is held; an archive with no entries yields an empty
        // Vector instead.
        Vector zipEntries = null;
        
        if (myZipFile!=null) {
            Enumeration<? extends ZipEntry> zipEnum = myZipFile.entries();
            zipEntries = new Vector();
            
            while (zipEnum.hasMoreElements()) {
                ZipEntry curZipEntry = zipEnum.nextElement();
                // Each entry is wrapped as a copy, so changes made through the returned wrappers
                // do not alter the archive's own entries.
                zipEntries.addElement(new AndroidZipEntryImpl(curZipEntry));
            }
        }
        
        return zipEntries;
    }

    @Override
    public InputStream getInputStream(String name) throws IllegalStateException, IOException {
    	InputStream retval = null;
        if (myZipFile!=null) {
            ZipEntry ze = myZipFile.getEntry(name);
            // A name with no matching entry returns null rather than throwing.
            if(ze != null) {
            	retval = myZipFile.getInputStream(ze);
            }
        }
        return retval;
    }

    @Override
    public String getName() {
        return myZipFile!=null ? myZipFile.getName() : null;
    }

}
