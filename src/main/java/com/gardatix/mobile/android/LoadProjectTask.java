/*
 * Loads a newly downloaded project manifest from the project folder, validates it, and decides
 * whether the project archive must be fetched or can be extracted from the copy on disk. run
 * parses the temporary manifest and checks that it names an archive. doNextTask then compares it
 * with the manifest in use, copies it over when the build differs or no manifest exists, and runs
 * either DownloadProjectZipFileTask or LoadProjectZipTask on the same thread. The two setters only
 * take effect if called before run.
 */
package com.gardatix.mobile.android;

import android.content.Context;
import android.util.Log;

import com.gardatix.mobile.xml.slimpanel.File;
import com.gardatix.mobile.xml.slimpanel.Parser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LoadProjectTask implements Runnable
{
    private static final String THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_MANIFEST_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER = "Manifest Error. There was a problem with the downloaded manifest. Please close the application and try again. If this error persists, please contact your installer.";

    private static final String PARSING_MANIFEST = "Parsing manifest";

    private static final String LOADING_MANIFEST = "Loading manifest";

    private static final String TAG = LoadProjectTask.class.getCanonicalName();

    private static final String LOG_TAG = LoadProjectTask.class.getSimpleName();

    private IMain screen;

    private final DownloadItem downloadItem;

    private final boolean done;

    private File tempManifestFile;

    private File applicationFile;

    private File resourceFile;

    private Hashtable fileMap;

    private long startTime;

    private long endTime;

    private String manifestFileName;

    private final String tempManifestFileName;

    private String zipFileName;

    private ZipFile projectZipFile;

    private final Context androidContext;

    /**
     * When true, the extraction task is told not to report success afterwards; this only applies
     * on the branch that reuses the archive on disk.
     */
    private boolean stopAfterZipFileProcessing = false;

    private final String folderName;

    /**
     * Passed as the change flag to the extraction task on the no-download branch, so the screen is
     * told the project changed even when the archive is reused.
     */
    private boolean forceProjectHasChanged = false;

    public LoadProjectTask(final Context androidContext, final IMain screen,
            final DownloadItem downloadItem, final String manifestFileName,
            final String tempManifestFileName, final String folderName,
            final boolean checkForUpdates)
    {
        super();
        this.screen = screen;
        this.downloadItem = downloadItem;
        done = false;
        this.manifestFileName = manifestFileName;
        this.tempManifestFileName = tempManifestFileName;
        this.androidContext = androidContext;
        fileMap = new Hashtable();
        this.folderName = folderName;
        this.checkForUpdates = checkForUpdates;
    }

    public void setStopAfterZipFileProcessing(
            boolean stopAfterZipFileProcessing)
    {
        this.stopAfterZipFileProcessing = stopAfterZipFileProcessing;
    }

    public void setForceProjectHasChanged(boolean forceProjectHasChanged)
    {
        this.forceProjectHasChanged = forceProjectHasChanged;
    }

    /**
     * Enables the build-number comparison and the archive size check in doNextTask; when false, an
     * existing manifest and an existing archive are reused as they are.
     */
    private final boolean checkForUpdates;

    /**
     * Recursively logs every file path below the folder for diagnostics; the folder must be an
     * existing directory.
     */
    private void printFilesInDirectory(java.io.File projectFolder)
    {
        Log.d(LOG_TAG, "Project folder: " + projectFolder.toString());
        for (java.io.File curFile : projectFolder.listFiles())
        {
            Log.i(TAG, "File in project: " + curFile.getAbsolutePath());
            if (curFile.isDirectory())
            {
                printFilesInDirectory(curFile);
            }
        }
    }

    @Override
    public void run()
    {
        // The order matters: processManifestFile checks the field loadManifest just set, and
        // doNextTask relies on that check when it reads the project's file name.
        try
        {            
            printFilesInDirectory(new java.io.File(this.folderName));
            this.tempManifestFile = this.loadManifest(this.tempManifestFileName, true);
            this.processManifestFile();
            this.doNextTask();
        } catch (final IOException e)
        {
            Log.e(TAG, e.getMessage());
            // The user sees only the remote file name while the cause goes to the log; a SAX
            // failure below is reported the same way.
            final String userMessage = "Project file <"
                    + this.downloadItem.getRemoteFileName() + "> is not valid.";
            this.screen.onProjectDownloadFailed(userMessage);
        } catch (final SAXException e)
        {
            Log.e(TAG, e.getMessage());
            final String userMessage = "Project file <"
                    + this.downloadItem.getRemoteFileName() + "> is not valid.";
            this.screen.onProjectDownloadFailed(userMessage);
        }
    }

    /**
     * Chooses between downloading the archive and extracting the one on disk. Example: with checks
     * on, a current build of 41 and a new build of 42 set the download flag and copy the new
     * manifest over the old one. Equal builds and an archive whose length matches the manifest
     * size lead to extraction instead.
     */
    private void doNextTask()
    {
        File existingManifestFile = null;
        boolean downloadNewProjectZip = false;

        // Parse failures of the current manifest are only logged and leave it null, which the
        // branch below treats as having no manifest.
        try
        {
            existingManifestFile = this.loadManifest(this.manifestFileName,
                    false);
        } catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
        } catch (SAXException e)
        {
            Log.e(TAG, e.getMessage());
        }

        // Built from the new manifest, so the archive checked on disk is the one the new manifest
        // asks for.
        final String zipFileName = this.folderName + "/"
                + this.tempManifestFile.getProject().getFileNameField();

        final java.io.File projectZipFile = new java.io.File(zipFileName);
        // this is the manifest file that we're currently using for the project
        String s = this.folderName + "/" + this.manifestFileName;

        // Both manifests must hold a project for the build comparison; if checks are on, the
        // current manifest exists and either project is missing, neither branch fires and no copy
        // is made.
        if (this.checkForUpdates && (existingManifestFile != null)
                && (existingManifestFile.getProject() != null)
                && (this.tempManifestFile.getProject() != null))
        {
            // this is the business logic that checks to see whether we have received updated manifest files. if so,
            // we download the archive file.
            final long existingBuildNumber = existingManifestFile.getProject()
                    .getBuildField();
            final long newBuildNumber = this.tempManifestFile.getProject()
                    .getBuildField();

            if (existingBuildNumber != newBuildNumber)
            {
                downloadNewProjectZip = true;
                this.copyToNewManifest();
            }
        }
        else if (existingManifestFile == null)
        {
           
            // With no usable current manifest, the new one becomes current and the archive is
            // fetched.
            downloadNewProjectZip = true;
            this.copyToNewManifest();
       
        }

        // Null here means the manifest copy failed and this task's state was cleared, so no
        // further task is started.
        if (this.tempManifestFile == null)
        {
            return;
        }

        // The archive is also downloaded when it is missing, or, with checks on, when its length
        // differs from the manifest's size field; for example, 1000000 bytes on disk against a
        // size of 1048576 forces a download.
        if (((projectZipFile.exists() && (projectZipFile.length() != this.tempManifestFile
                .getProject().getSizeField())) && this.checkForUpdates)
                || !projectZipFile.exists())
        {
            
            downloadNewProjectZip = true;
        }
        
        Log.d(TAG, "Setting downloadNewProjectZip = " + downloadNewProjectZip);

        if (downloadNewProjectZip == true)
        {
            // Derived from the current item, with the manifest's archive file name given for both
            // name arguments.
            DownloadItem newDownloadItem = new DownloadItem(
                    this.downloadItem, this.tempManifestFile.getProject()
                            .getFileNameField(), this.tempManifestFile
                            .getProject().getFileNameField());

            // Reports the project as changed and passes the new item's local download path as the
            // folder name.
            DownloadProjectZipFileTask lowResTask = new DownloadProjectZipFileTask(
                    this.androidContext, this.screen, newDownloadItem,
                    this.tempManifestFile, true,
                    newDownloadItem.getLocalDownloadPath());            
            
            // Called directly rather than on a new thread, so the chained task runs on this
            // thread.
            lowResTask.run();      
        }
        else
        {
            LoadProjectZipTask lowResTask = null;
            
            // The change flag passed on is forceProjectHasChanged; without it the screen is told
            // the reused project did not change.
            if (this.forceProjectHasChanged)
            {
                lowResTask = new LoadProjectZipTask(this.androidContext,
                        this.screen, this.tempManifestFile, false, this.folderName, true);            
            }
            else
            {
                lowResTask = new LoadProjectZipTask(this.androidContext,
                        this.screen, this.tempManifestFile, false, this.folderName, false);            
            }
            
            if (this.stopAfterZipFileProcessing)
            {
                
                // The archive is still extracted, but onProjectDownloadSucceded is not called.
                lowResTask.setDoNextTask(false);
            }
        
            lowResTask.run();
        }
    }

    /**
     * On a failed copy, sends the user back to the setup screen with the error text, then drops
     * this task's state so doNextTask stops at its null check.
     */
    private void copyToNewManifest()
    {
        try
        {
            this.overwriteExistingManifestWithNew();
        } catch (IOException e1)
        {
            this.screen.showMainSetupScreen();
            this.screen.showAlert(e1.getMessage());
            this.uninitialize();
        }
    }

    /**
     * Replaces the current manifest file with the newly downloaded one.
     * 
     * @throws IOException
     */
    private void overwriteExistingManifestWithNew() throws IOException
    {
        // Copies raw bytes in 8 KB chunks from the temporary manifest to the current manifest name
        // in the same folder, replacing the old content; open, read and write errors propagate to
        // copyToNewManifest, while close errors are ignored.
        final byte[] readBuffer = new byte[8192];

        FileInputStream fis = null;

        FileOutputStream fos = null;

        try
        {
            fis = new FileInputStream(this.folderName + "/"
                    + this.tempManifestFileName);
            fos = new FileOutputStream(this.folderName + "/"
                    + this.manifestFileName);
            int bytesRead = -1;

            while ((bytesRead = fis.read(readBuffer)) != -1)
            {
                fos.write(readBuffer, 0, bytesRead);
            }
            fos.flush();

        } finally
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            } catch (Exception e)
            {
                // nothing to do
            }
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            } catch (Exception e)
            {
                // nothing to do
            }
        }
        return;

    }

    /**
     * Drops the references this task holds, including the screen, so nothing further reports
     * through it.
     */
    private void uninitialize()
    {
        this.tempManifestFile = null;
        this.applicationFile = null;
        this.resourceFile = null;
        this.fileMap = null;
        this.screen = null;

        this.manifestFileName = null;
        this.zipFileName = null;
        this.projectZipFile = null;
    }

    /**
     * Reads the whole file from the project folder into memory, then parses the bytes. Open and
     * read failures are only logged, so a missing file hands the parser whatever was read,
     * possibly nothing, and any error then comes from parsing.
     */
    private File loadManifest(String fileName, boolean showProgress)
            throws IOException, SAXException
    {
        final byte[] readBuffer = new byte[8192];
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            // the absolute file path is created here
            final java.io.File inputFile = new java.io.File(this.folderName
                    + "/" + fileName);

            fis = new FileInputStream(inputFile);
            bis = new BufferedInputStream(fis, 8192);
            int bytesRead = -1;
            while ((bytesRead = bis.read(readBuffer)) != -1)
            {
                bos.write(readBuffer, 0, bytesRead);
            }
        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        } finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                } catch (Exception e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }
            if (bis != null)
            {
                try
                {
                    bis.close();
                } catch (Exception e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }
            try
            {
                bos.close();
            } catch (Exception e)
            {
                Log.e(TAG, e.getMessage());
            }
        }
        return this.parseManifestFile(
                new ByteArrayInputStream(bos.toByteArray()), showProgress);
    }

    /**
     * First parses the bytes as a byte stream, leaving encoding detection to the XML parser. On a
     * SAXException the stream is rewound to its start and parsed again as windows-1252 text.
     * InvalidElementTextException from either attempt is wrapped in a SAXException, and a
     * SAXException from the retry propagates.
     */
    private File parseManifestFile(
            final ByteArrayInputStream manifestBytesArrayInputStream,
            final boolean showProgress) throws SAXException, IOException
    {
        File temp;
        Parser gardatixXMLParser = new Parser(new InputSource(
                manifestBytesArrayInputStream));

        try
        {
            final InputSource tempInputSource = new InputSource(
                    manifestBytesArrayInputStream);

            gardatixXMLParser.setInputSource(tempInputSource);
            
            temp = gardatixXMLParser.parse();

            
        } catch (SAXException e)
        {
            // Try with windows-1252 encoding
            manifestBytesArrayInputStream.reset();
            final InputSource tempInputSource = new InputSource(
                    new InputStreamReader(manifestBytesArrayInputStream,
                            "windows-1252"));
            tempInputSource.setEncoding("windows-1252");
            gardatixXMLParser.setInputSource(tempInputSource);
            try
            {
                temp = gardatixXMLParser.parse();
            } catch (Parser.InvalidElementTextException ieteI)
            {
                throw new SAXException(ieteI);
            }
        } catch (Parser.InvalidElementTextException iete)
        {
            throw new SAXException(iete);
        }

        return temp;
    }

    /**
     * Validates the parsed temporary manifest: it must exist, hold a project and name an archive
     * file. Each failure throws an IOException with the same user-facing text, which run turns
     * into onProjectDownloadFailed.
     */
    private void processManifestFile() throws IOException
    {
        if (this.tempManifestFile == null)
        {
            Log.i(TAG, "No manifest file was found");

            throw new IOException(
                    LoadProjectTask.THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_MANIFEST_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER);
        }
        if (this.tempManifestFile.getProject() == null)
        {
            Log.i(TAG, "No project was found in the manifest file");

            throw new IOException(
                    LoadProjectTask.THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_MANIFEST_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER);
        }
        if (this.tempManifestFile.getProject().getFileNameField() == null)
        {
            Log.i(TAG, "No project file was specified in the manifest file");

            throw new IOException(
                    LoadProjectTask.THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_MANIFEST_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER);
        }

        
        return;
    }

}
