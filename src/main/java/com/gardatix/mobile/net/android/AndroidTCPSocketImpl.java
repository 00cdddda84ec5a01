package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ICresnetConnectParameters;
import com.gardatix.mobile.net.ITCPSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * The Android implementation of {@link ITCPSocket}: a socket to the control system's host and
 * port. A secure connection runs TLS over it (secure port), otherwise it is plain (CIP port). The
 * TLS layer reads and writes the plain socket's own streams, and accepts the control system's
 * certificate as the https project download does.
 */
public class AndroidTCPSocketImpl extends Socket implements ITCPSocket {

	private final Socket plain;
	private final Socket link;

	/**
	 * Connects to the host name of the parameters, or to their IP when no host name is given.
	 */
	public AndroidTCPSocketImpl(ICresnetConnectParameters parameters) throws IOException {
		int port = parameters.isSecureConnection() ? parameters.getSecureServerPort() : parameters.getServerPort();
		plain = new Socket(host(parameters), port);
		link = parameters.isSecureConnection() ? ((TrustAllSSLSocketFactory) TrustAllSSLSocketFactory.getSocketFactory())
				.createSocket(plain, host(parameters), port, true) : plain;
	}

	private static String host(ICresnetConnectParameters parameters) {
		String host = parameters.getServerHostName();
		return host == null || host.length() == 0 ? parameters.getServerIP() : host;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return link.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return link.getOutputStream();
	}

	@Override
	public boolean isConnected() {
		return plain.isConnected();
	}

	@Override
	public boolean isClosed() {
		return plain.isClosed();
	}

	@Override
	public void setSoTimeout(int timeout) throws SocketException {
		plain.setSoTimeout(timeout);
	}

	@Override
	public synchronized void close() throws IOException {
		link.close();
		plain.close();
	}
}
