package com.gardatix.mobile.net.android;

import android.content.ContextWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Controls the webserver. 
 * 
 * 
 */
public interface IWebServerControl {

	/**
	 * Returns the context wrapper to use for Android components dependent on the current {@link android.content.Context}
	 * 
	 * @return the context wrapper for this activity
	 */
	public ContextWrapper getAndroidContextWrapper();

	/**
	 * Start the webserver. 
	 * 
	 * @throws WebServerException if there is an issue starting the webserver
	 */
	public void startWebServer() throws WebServerException;

	/**
	 * Tells the web server to stop itself and also to start processing any files that were uploaded
	 * 
	 * @throws WebServerException if there is an issue processing any of the files
	 */
	public void stopWebServerAndProcessUploadedFiles() throws WebServerException;

	/**
	 * Stops the web server. Uploaded files will not be processed at this time
	 * 
	 * @throws WebServerException if there is an issue stopping the webserver
	 */
	public void stopWebServer() throws WebServerException;

	/**
	 * Returns the Android local manifest in the same format as what is issued when the Toolbox is connected to wifi via
	 * a direct connection
	 * 
	 * @return the local manifest in a format identical to that used when the Toolbox is connected to wifi via a direct
	 *         connection
	 * @throws IOException if there is a problem finding the local manifest file
	 * @throws FileNotFoundException if the local manifest file is not found
	 * @throws SAXException if there is an issue parsing the local manifest file
	 */
	public String getLocalManifestInfoInToolBoxFormat() throws FileNotFoundException, IOException, SAXException;

	/**
	 * Returns the Android version info in the same format as what is issued when the Toolbox is connected to wifi via a
	 * direct connection
	 * 
	 * @return the current version of Android in a format identical to that used when the Toolbox is connected to wifi
	 *         via a direct connection
	 */
	public String getVersionInToolBoxFormat();

	/**
	 * Gets the port that the webserver is listening on
	 * 
	 * @return the port that the webserver is listening on
	 */
	public int getWebServerPort();

	/**
	 * Adds a listener that is told about CresNet transmit, receive and drop-receive events through
	 * its three callbacks.
	 */
	public void register(ICresnetCommEventListener _area);

	/**
	 * Removes a listener that was added with register; it should be the same instance that was
	 * passed to register.
	 */
	public void unregister(ICresnetCommEventListener _area);
}
