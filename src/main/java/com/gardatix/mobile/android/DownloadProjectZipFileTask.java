/*
 * Specializes the archive download for a project's zip file. The constructor replaces the
 * inherited progress and error texts with archive-specific ones and turns off the temp-file
 * option. Its doNextTask hook extracts the archive by running a LoadProjectZipTask directly on the
 * calling thread, using the stored manifest.
 */
package com.gardatix.mobile.android;

import android.content.Context;

import com.gardatix.mobile.xml.slimpanel.File;

public class DownloadProjectZipFileTask extends DownloadProjectTask
{
    private File manifestFile;
    private boolean projectChanged;

    public DownloadProjectZipFileTask(final Context androidContext,
            final IMain screen, final DownloadItem downloadItem,
            File manifestFile, boolean projectChanged, final String folderName)
    {
        super(androidContext, screen, downloadItem, folderName);
        this.useTempFile = false;
        this.manifestFile = manifestFile;
        this.projectChanged = projectChanged;

        DOWNLOADING_X = "Downloading archive";

        X_CONNECTION_ESTABLISHED = "Archive connection established";

        CONNECTING_FOR_X_DOWNLOAD = "Connecting for archive download";

        UNABLE_TO_GET_X = "Unable to get archive file. The application was unable to download the archive file. Please contact your installer. ";
    }

    @Override
    protected void doNextTask()
    {
        // projectChanged fills both flag parameters, so the extraction reports success with the
        // same change flag this task was given.
        final LoadProjectZipTask lowResTask = new LoadProjectZipTask(
                this.androidContext, this.screen, this.manifestFile,
                this.projectChanged, this.folderName, this.projectChanged);
        lowResTask.run();
    }
}
