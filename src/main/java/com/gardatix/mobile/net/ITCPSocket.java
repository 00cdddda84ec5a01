package com.gardatix.mobile.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for TCP socket
 */
public interface ITCPSocket {

	/**
	 * Get a flag indicating whether the socket is connected
	 * 
	 * @return Flag
	 */
	boolean isConnected();

	/**
	 * Get a flag indicating whether the socket is closed
	 * 
	 * @return Flag
	 */
	boolean isClosed();

	/**
	 * Close the socket
	 * 
	 * @throws IOException if a socket can not be closed
	 */
	void close() throws IOException;

	/**
	 * Get output stream to write messages to
	 * 
	 * @return OutputStream
	 * @throws IOException if output stream can not be opened
	 */
	OutputStream getOutputStream() throws IOException;

	/**
	 * Get input stream to read messages from
	 * 
	 * @return
	 * @throws IOException if input stream can not be opened
	 */
	InputStream getInputStream() throws IOException;
}
