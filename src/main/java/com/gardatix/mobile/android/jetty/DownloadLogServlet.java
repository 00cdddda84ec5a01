/*
 * Answers GET requests by streaming the application log file as a plain-text download. The Android
 * Context comes from a servlet-context attribute stored under CresnetService.CRESNET_SERVICE,
 * AndrosImpl.getLogFile locates the file from it, and the bytes are copied to the response in 8 KB
 * chunks.
 */
package com.gardatix.mobile.android.jetty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import android.content.Context;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.net.android.CresnetService;

/**
 * Serves the application log file for download
 */
public class DownloadLogServlet extends HttpServlet {
	/**
	 * The file name the client is offered for saving, through the Content-Disposition header.
	 */
	final public static String LOG_FILE_NAME = "gardatix-app.log";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		// If that attribute is absent, context is null and getLogFile fails when it asks the
		// context for its files folder.
		final Context context = (Context) getServletContext().getAttribute(CresnetService.CRESNET_SERVICE);
		final File logFile = AndrosImpl.getLogFile(context);
		// A missing file, or a path that is not a regular file, answers 404.
		if (!logFile.isFile()) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No log file");
			return;
		}

		resp.setContentType("text/plain");
		resp.setHeader("Content-Disposition", "attachment; filename=\"" + LOG_FILE_NAME + "\"");
		// The length is set before the body is written.
		resp.setContentLength((int) logFile.length());
		final InputStream in = new FileInputStream(logFile);
		try {
			final OutputStream out = resp.getOutputStream();
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			// Only the file stream is closed here; the response stream is left to the container.
			in.close();
		}
	}
}
