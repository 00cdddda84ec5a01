/*
 * Extracts a project's zip archive into the project folder and then tells the screen the project
 * is ready. run calls processArchive, which skips extraction when Environment.xml in the folder is
 * newer than the archive. Otherwise it unpacks every entry, including one level of nested zip
 * archives. Afterwards, unless setDoNextTask(false) was called, onProjectDownloadSucceded receives
 * the change flag; an IOException along the way becomes onProjectDownloadFailed naming the
 * archive.
 */
package com.gardatix.mobile.android;

import android.content.Context;
import android.util.Log;

import com.gardatix.mobile.xml.slimpanel.File;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LoadProjectZipTask implements Runnable
{
    private static final String THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER = "Archive Error. There was a problem with the downloaded archive. Please close the application and try again. If this error persists, please contact your installer.";

    private static final String VERIFYING_LICENSE = "Verifying license";

    private static final String TAG = LoadProjectTask.class.getCanonicalName();

    private static final String LOG_TAG = LoadProjectZipTask.class.getSimpleName();

    private static final String ENVIRONMENT_XML = "Environment.xml";

    private static int BUFFER_SIZE = 8192;

    private ZipFile projectZipFile;

    private IMain screen;

    private File manifestFile;

    private String zipFileName;

    private Context androidContext;

    private boolean doNextTask = true;

    private String folderName;

    /**
     * The only flag reported on success; the constructor's projectChanged argument is not kept.
     */
    private boolean projectHasChanged;
    
    /**
     * Names of the .zip entries currently being expanded; its depth limits nested extraction to
     * one level.
     */
    private Stack<String> nestedZipStack = new Stack<String>();

    /**
     * The manifest must hold a project, since the archive path folder/fileName is built from it
     * here.
     */
    public LoadProjectZipTask(final Context androidContext, final IMain screen,
            final File manifestFile, boolean projectChanged,
            final String folderName, boolean projectHasChanged)
    {
        this.screen = screen;
        this.androidContext = androidContext;
        this.manifestFile = manifestFile;
        this.folderName = folderName;
        this.zipFileName = this.folderName + "/"
                + this.manifestFile.getProject().getFileNameField();
        this.projectHasChanged = projectHasChanged;
    }

    @Override
    public void run()
    {
        try
        {
            this.processArchive();

            // With this flag off, a successful extraction ends without any callback to the screen.
            if (this.doNextTask)
            {
                this.doNextTask();
            }
        } catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
            final String userMessage = "Project file <"
                    + this.manifestFile.getProject().getFileNameField()
                    + "> is not valid.";
            this.screen.onProjectDownloadFailed(userMessage);
        }
    }

    public void setDoNextTask(boolean doNextTask)
    {
        this.doNextTask = doNextTask;
    }

    private void doReturnToMainScreen()
    {
        if (this.screen != null)
        {
            this.screen.showMainSetupScreen();
        }
    }

    /**
     * Any Throwable from the success callback is shown to the user from the setup screen instead
     * of escaping run.
     */
    protected void doNextTask()
    {
        try
        {
            this.screen.onProjectDownloadSucceded(this.projectHasChanged);
        } catch (Throwable t)
        {
            this.screen.showMainSetupScreen();
            this.screen.showAlert(t.getMessage());
        }
    }

    /**
     * Opens the archive into projectZipFile so processArchive finds it already open; throws
     * IllegalStateException when no archive name is set.
     */
    private void verifyLicenseSizeLimit() throws IOException, LicenseException
    {
        if (this.zipFileName == null)
        {
            throw new IllegalStateException("no file was specified");
        }
        this.projectZipFile = new ZipFile(this.zipFileName);
    }

    private void processArchive() throws IOException
    {
        if (this.zipFileName == null)
        {
            throw new IllegalStateException("no file was specified");
        }
        // The full file path is built here
        java.io.File core3EnvFile = new java.io.File(this.folderName, ENVIRONMENT_XML);
        java.io.File zipFile = new java.io.File(this.zipFileName);

        // Example: Environment.xml modified at 2000 ms and the archive at 1000 ms means the
        // extracted content is newer, so extraction is skipped; if either file is missing, the
        // archive is extracted.
        if (core3EnvFile.exists() && zipFile.exists())
        {
            if (core3EnvFile.lastModified() > zipFile.lastModified())
            {
                Log.i(TAG,
                        "The Environmen.xml file is newer than the archive, skipping extraction");
            }
            else
            {
                // Opened only if not already open; extractZipTo opens its own ZipFile for reading.
                if (this.projectZipFile == null)
                {
                    this.projectZipFile = new ZipFile(this.zipFileName);
                }
                this.extractZipTo(this.zipFileName, this.folderName);
            }
        }
        else
        {
            if (this.projectZipFile == null)
            {
                this.projectZipFile = new ZipFile(this.zipFileName);
            }
            this.extractZipTo(this.zipFileName, this.folderName);           
        }
    }

    private void printFilesInDirectory(java.io.File projectFolder)
    {
        for (java.io.File curFile : projectFolder.listFiles())
        {
            Log.i(TAG, curFile.getAbsolutePath());
            if (curFile.isDirectory())
            {
                printFilesInDirectory(curFile);
            }
        }
    }

    private void printDirectory(java.io.File dir)
    {
        if (dir.isDirectory())
        {
            printFilesInDirectory(dir);
        }
    }

    /**
     * Writes each entry under destFolder, creating directories as needed. An entry whose canonical
     * path falls outside destFolder, such as ../x, closes the archive and aborts with an
     * IOException, leaving earlier entries written.
     */
    private void extractZipTo(String zipFile, String destFolder)
            throws IOException, IllegalStateException
    {
        ZipFile zf = new ZipFile(zipFile);
        final String canonicalDestFolder = new java.io.File(destFolder).getCanonicalPath();
        Enumeration<? extends ZipEntry> entries = zf.entries();
        while (entries.hasMoreElements())
        {
            ZipEntry entry = entries.nextElement();
            final java.io.File curDestFile = new java.io.File(destFolder, entry.getName());
            // reject entries that would be written outside the destination folder
            final String canonicalDestFile = curDestFile.getCanonicalPath();
            if (!canonicalDestFile.equals(canonicalDestFolder)
                    && !canonicalDestFile.startsWith(canonicalDestFolder + java.io.File.separator))
            {
                zf.close();
                throw new IOException("Invalid archive entry: " + entry.getName());
            }
            if (entry.isDirectory())
            {
                curDestFile.mkdirs();
            }
            else
            {
                this.saveFile(zf.getInputStream(entry), curDestFile);
            }

            // A .zip entry from the outer archive (stack depth 1) is expanded into its own folder
            // and then deleted; a .zip found inside that nested archive reaches depth 2 and stays
            // on disk as a plain file.
            if (entry.getName().endsWith(".zip"))
            {
                final java.io.File nestedZipParentFolder = curDestFile.getParentFile();
                this.nestedZipStack.push(entry.getName());
                if (this.nestedZipStack.size() < 2)
                {
                    Log.d(TAG, "performing nested extraction on file " + entry.getName());
                    this.extractZipTo(curDestFile.getAbsolutePath(),
                            nestedZipParentFolder.getAbsolutePath());
                    curDestFile.delete();
                }
                // Popped whether or not extraction happened, keeping the depth equal to the
                // nesting of the archive being read.
                this.nestedZipStack.pop();
            }
        }
        zf.close();
    }

    /**
     * Copies one entry stream to disk in BUFFER_SIZE chunks after creating the parent folders,
     * overwriting any existing file. Closing the buffered input also closes the entry stream, and
     * close errors are ignored.
     */
    private void saveFile(InputStream is, java.io.File outputFile)
            throws FileNotFoundException, IOException
    {
        final byte[] readBuffer = new byte[BUFFER_SIZE];
        BufferedInputStream bis = null;

        final java.io.File parentFolder = outputFile.getParentFile();
        parentFolder.mkdirs();
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(outputFile));
        try
        {
            bis = new BufferedInputStream(is, BUFFER_SIZE);
            int bytesRead = -1;

            while ((bytesRead = bis.read(readBuffer)) != -1)
            {
                bos.write(readBuffer, 0, bytesRead);
            }
            bos.flush();
        } finally
        {
            try
            {
                if (bis != null)
                    bis.close();
            } catch (Exception e)
            {
                // nothing to do
            }
            try
            {
                bos.close();
            } catch (Exception e)
            {
                // nothing to do
            }
        }
    }
}
