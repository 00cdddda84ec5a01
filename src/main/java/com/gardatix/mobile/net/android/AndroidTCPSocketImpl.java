package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ICresnetConnectParameters;
import com.gardatix.mobile.net.ITCPSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * The Android implementation of {@link ITCPSocket}: a socket to the control system's host and
 * port. A secure connection runs TLS over it (secure port), otherwise it is plain (CIP port).
 */
public class AndroidTCPSocketImpl extends Socket implements ITCPSocket {

	private Socket secureLayer;

	/**
	 * Connects to the host name of the parameters, or to their IP when no host name is given.
	 */
	public AndroidTCPSocketImpl(ICresnetConnectParameters parameters) throws IOException {
		super(host(parameters), parameters.isSecureConnection() ? parameters.getSecureServerPort() : parameters.getServerPort());
		if (parameters.isSecureConnection()) {
			secureLayer = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(this, host(parameters),
					parameters.getSecureServerPort(), false);
		}
	}

	private static String host(ICresnetConnectParameters parameters) {
		String host = parameters.getServerHostName();
		return host == null || host.length() == 0 ? parameters.getServerIP() : host;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return secureLayer != null ? secureLayer.getInputStream() : super.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return secureLayer != null ? secureLayer.getOutputStream() : super.getOutputStream();
	}

	@Override
	public synchronized void close() throws IOException {
		if (secureLayer != null) {
			secureLayer.close();
		}
		super.close();
	}
}
