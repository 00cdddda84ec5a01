/*
 * Supplies one shared socket factory for Apache HttpClient that opens TLS sockets through an
 * SSLContext whose trust manager raises no error for any certificate chain. getSocketFactory hands
 * out the single instance built when the class loads. HttpClient calls connectSocket for a direct
 * connection, createSocket(Socket, ...) to layer TLS over a socket it already opened, and isSecure
 * to learn whether a socket is an SSLSocket.
 */
package com.gardatix.mobile.net.android;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Socket factory for https project downloads that accepts every certificate and every host name
 */
public class TrustAllSSLSocketFactory implements LayeredSocketFactory {
	/**
	 * Built when the class loads, so a GeneralSecurityException from the constructor reaches the
	 * first caller as an ExceptionInInitializerError wrapping the IllegalStateException.
	 */
	private static final TrustAllSSLSocketFactory DEFAULT_FACTORY = new TrustAllSSLSocketFactory();

	private final javax.net.ssl.SSLSocketFactory sslSocketFactory;

	public static SocketFactory getSocketFactory() {
		return DEFAULT_FACTORY;
	}

	private TrustAllSSLSocketFactory() {
		final TrustManager trustAll = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			// Returning without throwing is how an X509TrustManager accepts a chain, so every
			// server chain passes.
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers and a null SecureRandom make the context fall back to the platform
			// defaults for those.
			sslContext.init(null, new TrustManager[] { trustAll }, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslSocketFactory.createSocket();
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		// Reuses the socket HttpClient made through createSocket, if it passed one. The bind
		// happens only when a local address or port was asked for, and a non-positive port becomes
		// 0, meaning any free port.
		final Socket socket = (sock != null) ? sock : createSocket();
		if (localAddress != null || localPort > 0) {
			socket.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
		}
		// A timeout of 0 from the params means connect and read wait without limit.
		socket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		return socket;
	}

	@Override
	public boolean isSecure(Socket sock) {
		return sock instanceof SSLSocket;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslSocketFactory.createSocket(socket, host, port, autoClose);
	}
}
