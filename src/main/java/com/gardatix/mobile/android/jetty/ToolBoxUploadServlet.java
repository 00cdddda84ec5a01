package com.gardatix.mobile.android.jetty;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provides uploading of files
 */
public class ToolBoxUploadServlet extends HttpServlet {
	/** Relative directory name to use for the permanent uploads */
	final public static String UPLOAD_DIR_NAME = "toolboxupload";
	/** Relative directory name to use for the temporary uploads */
	final public static String TEMP_UPLOAD_DIR_NAME = "temptoolboxupload";
	
	/** Property name for absolute path of permanent upload dir */
	final public static String UPLOAD_DIR = "toolbox.upload.dir";
	/** Property name for absolute path of temporary upload dir */
	final public static String TEMP_UPLOAD_DIR = "temp.toolbox.upload.dir";
	
	final public static String DEFAULT_MANIFEST_NAME = "local_Manifest.xml";
	
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) 
        throws ServletException, IOException
    {
        String html =
        	"<html>"
        		+ "<head>"
        		+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">"
        		+ "<title>" + "Gardatix Core3" + "</title>"
        		+ "<style>"
        			+ "html {background-color:#eeeeee}"
        			+ " body {"
        				+ " background-color:#FFFFFF;"
        				+ " font-family:Tahoma,Arial,Helvetica,sans-serif;"
        				+ " font-size:18x;"
        				+ " margin-left:15%;"
        				+ " margin-right:15%;"
        				+ " border:3px groove #006600;"
        				+ " padding:15px;"
        				+ " } "
        			+ "</style>"
        		+ "</head>"
        		+ "<body>"
        		+ "<p><a href=\"/DownloadLog\">gardatix-app.log</a>"
        		+ "<br>"
        		+ "</p>"
        		+ "</body>"
        		+ "</html>";
     
        resp.setContentType("text/html");
        PrintWriter out = resp.getWriter();
        out.println(html);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {

    	StringBuilder buff = new StringBuilder();
    	
		// The "file" attribute holds the stored upload as a File. The "file" parameter holds the
		// path the client sent.
		final File attachedFile = (File)req.getAttribute("file");
		if (attachedFile != null && attachedFile.exists()) {
			if (attachedFile.isDirectory()) {
				buff.append("File is a directory");
			} else {				
				// Parse file path and get filename
				final File uploadFile = new File(req.getParameter("file"));
				// getName() strips forward-slash paths only. Splitting on backslashes also strips
				// Windows paths, so "C:\docs\a.txt" gives "a.txt".
				final String[] uploadFileNameParts = uploadFile.getName().split("\\\\");
				// split never returns an empty array for a non-empty input. An input of only
				// backslashes gives one empty element, which the next check rejects.
				final String uploadFileShortName = uploadFileNameParts[uploadFileNameParts.length - 1];
								
				// An empty name, "." or ".." would make the target the upload directory itself or
				// its parent instead of a file inside it.
				if (uploadFileShortName.length() == 0
						|| ".".equals(uploadFileShortName)
						|| "..".equals(uploadFileShortName)) {
					buff.append("Invalid file name");
				} else {
					// Prepare the local filename
					String uploadDir = (String)this.getServletContext().getAttribute(
							TEMP_UPLOAD_DIR);

					// The file lands in the temporary directory named by the TEMP_UPLOAD_DIR
					// context attribute, not the permanent upload directory.
					File localFileName = new File(uploadDir + "/" + uploadFileShortName);
					
					// Put the file in its place
					System.out.println("Renaming uploaded file " + attachedFile.getName() 
						+ " to " + localFileName);
					
					// Moves the stored upload; on success the attached file no longer exists at
					// its old path afterwards.
					if (attachedFile.renameTo(localFileName)) {
						buff.append("File successfully uploaded.");
					} else {
						buff.append("File could not be stored");
					}
				}
			}
		}
		else {
			buff.append("File does not exist");			
		}
		resp.getWriter().print(buff.toString());
    }
}
