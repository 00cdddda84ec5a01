/*
 * Gives read access to a named zip archive: list its entries as a Vector, open a stream for an
 * entry by name, then close the archive. Both lookups declare IllegalStateException alongside
 * IOException.
 */
package com.gardatix.mobile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public interface IZipArchive {

    public String getName();
    
    public InputStream getInputStream(String string) throws IllegalStateException,IOException;

    public Vector getEntries() throws IllegalStateException, IOException;

    public void close() throws IOException;

}
