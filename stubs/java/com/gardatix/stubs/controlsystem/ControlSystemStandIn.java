// Stands for the control system (the processor running the building's program) that the extension links to over the <cresnet> XML protocol.
package com.gardatix.stubs.controlsystem;

import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.android.AndroidMessageDeserializerImpl;
import com.gardatix.mobile.xml.cresnet.AccessLevel;
import com.gardatix.mobile.xml.cresnet.AuthenticateRequest;
import com.gardatix.mobile.xml.cresnet.AuthenticateResponse;
import com.gardatix.mobile.xml.cresnet.Bool;
import com.gardatix.mobile.xml.cresnet.ClearAll;
import com.gardatix.mobile.xml.cresnet.Code;
import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.ConnectResponse;
import com.gardatix.mobile.xml.cresnet.Control;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.Device;
import com.gardatix.mobile.xml.cresnet.DisconnectResponse;
import com.gardatix.mobile.xml.cresnet.EndOfUpdate;
import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.HeartbeatResponse;
import com.gardatix.mobile.xml.cresnet.I32;
import com.gardatix.mobile.xml.cresnet.Mode;
import com.gardatix.mobile.xml.cresnet.ProgramReady;
import com.gardatix.mobile.xml.cresnet.Result;
import com.gardatix.mobile.xml.cresnet.Status;
import com.gardatix.mobile.xml.cresnet.UpdateCommand;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * A control system on a loopback port. Its program holds digital, analog and serial joins (a few
 * set at start). Each client gets: program ready; on its connect request a connect response with
 * a new handle, asking for authentication when the stand-in was given a user and password; on its
 * authenticate request an authenticate response, which for a wrong user or password lacks the
 * access level and is followed by closing the connection; on an update request the clear-all, one
 * message per join type with every join held, and the end of update; on a heartbeat request a
 * heartbeat response with the stand-in's time; on each join it receives, the join stored and sent
 * back as its feedback; on a disconnect request a disconnect response, then the connection closes.
 * Before the connect (and the authentication when asked) nothing else is answered.
 * Given a secure port, it serves the same over TLS there too, with the self-signed certificate of
 * the keystore standin.jks (stubs/resources, password "standin").
 *
 * Start: {@code ControlSystemStandIn <port> [<secure port>] [<user> <password>]} (port 0 picks a free one).
 */
public class ControlSystemStandIn {

	private final int port;
	private final int securePort;
	private final String user;
	private final String password;
	private final Map<Integer, Boolean> digitals = new TreeMap<Integer, Boolean>();
	private final Map<Integer, Integer> analogs = new TreeMap<Integer, Integer>();
	private final Map<Integer, String> serials = new TreeMap<Integer, String>();
	private final AtomicInteger nextHandle = new AtomicInteger(1);
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private ServerSocket server;
	private ServerSocket secureServer;
	private final List<Thread> acceptors = new CopyOnWriteArrayList<Thread>();
	private PrintStream log;

	public ControlSystemStandIn(int port) {
		this(port, null, null);
	}

	/**
	 * With a user and password, clients must authenticate with them.
	 */
	public ControlSystemStandIn(int port, String user, String password) {
		this(port, -1, user, password);
	}

	/**
	 * With a secure port (-1 for none), the same is served over TLS there too.
	 */
	public ControlSystemStandIn(int port, int securePort, String user, String password) {
		this.port = port;
		this.securePort = securePort;
		this.user = user;
		this.password = password;
		digitals.put(1, true);
		analogs.put(1, 50);
		serials.put(1, "Stand-in control system");
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 4) {
			System.err.println("usage: ControlSystemStandIn <port> [<secure port>] [<user> <password>]");
			System.exit(2);
		}
		// an even count of arguments has the secure port second
		int secure = args.length % 2 == 0 ? Integer.parseInt(args[1]) : -1;
		boolean authentication = args.length >= 3;
		ControlSystemStandIn standIn = new ControlSystemStandIn(Integer.parseInt(args[0]), secure,
				authentication ? args[args.length - 2] : null, authentication ? args[args.length - 1] : null);
		standIn.log = System.out;
		standIn.start();
		System.out.println("control system stand-in listening on 127.0.0.1:" + standIn.getPort()
				+ (secure >= 0 ? ", TLS on 127.0.0.1:" + standIn.getSecurePort() : "") + (authentication ? " (authentication on)" : ""));
	}

	public synchronized void start() throws IOException {
		server = listen(new ServerSocket(), port);
		if (securePort >= 0) {
			try (InputStream keys = ControlSystemStandIn.class.getResourceAsStream("/standin.jks")) {
				KeyStore keyStore = KeyStore.getInstance("JKS");
				keyStore.load(keys, "standin".toCharArray());
				KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keyManagers.init(keyStore, "standin".toCharArray());
				SSLContext tls = SSLContext.getInstance("TLS");
				// no client certificates are asked for, so no trust store is read
				tls.init(keyManagers.getKeyManagers(), new TrustManager[0], null);
				secureServer = listen(tls.getServerSocketFactory().createServerSocket(), securePort);
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}
	}

	private ServerSocket listen(final ServerSocket listening, int port) throws IOException {
		listening.setReuseAddress(true);
		listening.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread acceptor = new Thread("control-system-stand-in") {
			public void run() {
				try {
					while (true) {
						final Socket client = listening.accept();
						clients.add(client);
						new Thread("control-system-client") {
							public void run() {
								serve(client);
							}
						}.start();
					}
				} catch (IOException closed) {
				}
			}
		};
		acceptor.start();
		acceptors.add(acceptor);
		return listening;
	}

	/**
	 * The port listened on; with port 0 given, the one picked.
	 */
	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * The TLS port listened on; with secure port 0 given, the one picked.
	 */
	public int getSecurePort() {
		return secureServer.getLocalPort();
	}

	/**
	 * Stops listening and drops every client connection.
	 */
	public synchronized void stop() throws InterruptedException {
		for (ServerSocket listening : new ServerSocket[] { server, secureServer }) {
			try {
				if (listening != null) {
					listening.close();
				}
			} catch (IOException e) {
			}
		}
		for (Socket client : clients) {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		for (Thread acceptor : acceptors) {
			acceptor.join(5000);
		}
	}

	private void serve(Socket socket) {
		int handle = nextHandle.getAndIncrement();
		boolean connected = false;
		boolean authenticated = user == null;
		try {
			OutputStream out = socket.getOutputStream();
			BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
			AndroidMessageDeserializerImpl deserializer = new AndroidMessageDeserializerImpl();
			ProgramReady programReady = new ProgramReady();
			programReady.setStatus(new Status());
			programReady.getStatus().setElementTextAsLong(0);
			Comm comm = new Comm();
			comm.setProgramReady(programReady);
			send(out, comm);

			IResponse message;
			while ((message = (IResponse) deserializer.readFrom(in)) != null) {
				Cresnet cresnet = message.getResponse();
				if (cresnet == null) {
					continue;
				}
				log("received " + message.toXML());
				Comm request = cresnet.getControl() != null ? cresnet.getControl().getComm() : null;
				Data data = cresnet.getAllData() != null && cresnet.getAllData().size() > 0 ? (Data) cresnet.getAllData().get(0) : null;
				if (request != null && request.getConnectRequest() != null) {
					connected = true;
					send(out, connectResponse(handle, request.getConnectRequest().getMode(), request.getConnectRequest().getDevice()));
				} else if (request != null && request.getAuthenticateRequest() != null && connected) {
					AuthenticateRequest auth = request.getAuthenticateRequest();
					authenticated = user == null || (auth.getUsername() != null && auth.getPassword() != null
							&& user.equals(auth.getUsername().getElementText()) && password.equals(auth.getPassword().getElementText()));
					AuthenticateResponse response = new AuthenticateResponse();
					response.setHandle(handle(handle));
					if (authenticated) {
						response.setAccessLevel(new AccessLevel());
						response.getAccessLevel().setElementText("1");
					}
					Comm reply = new Comm();
					reply.setAuthenticateResponse(response);
					send(out, reply);
					if (!authenticated) {
						break;
					}
				} else if (!connected || !authenticated) {
					continue;
				} else if (request != null && request.getHeartbeatRequest() != null) {
					HeartbeatResponse response = new HeartbeatResponse();
					response.setHandle(handle(handle));
					response.setData(new Data());
					response.getData().setElementText(Long.toString(System.currentTimeMillis()));
					Comm reply = new Comm();
					reply.setHeartbeatResponse(response);
					send(out, reply);
				} else if (request != null && request.getDisconnectRequest() != null) {
					DisconnectResponse response = new DisconnectResponse();
					response.setHandle(handle(handle));
					response.setResult(new Result());
					response.getResult().setElementTextAsLong(0);
					Comm reply = new Comm();
					reply.setDisconnectResponse(response);
					send(out, reply);
					break;
				} else if (data != null && data.getUpdateCommand() != null && data.getUpdateCommand().getUpdateRequest() != null) {
					sendUpdate(out, handle);
				} else if (data != null) {
					Data feedback = new Data();
					feedback.setHandleField(handle);
					storeJoins(data, feedback);
					send(out, feedback);
				}
			}
		} catch (IOException e) {
			log("client dropped: " + e);
		} finally {
			clients.remove(socket);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private Comm connectResponse(int handle, Mode requestMode, Device requestDevice) {
		ConnectResponse response = new ConnectResponse();
		response.setHandle(handle(handle));
		Mode mode = new Mode();
		mode.setIsAuthenticationRequiredField(user != null);
		mode.setIsHeartbeatSupportedField(true);
		mode.setIsProgramReadySupportedField(true);
		mode.setIsDigitalRepeatSupportedField(true);
		mode.setIsUnicodeSupportedField(requestMode != null && requestMode.getIsUnicodeSupportedField());
		mode.setCode(new Code());
		mode.getCode().setElementTextAsLong(0);
		response.setMode(mode);
		// The client's packet mask is accepted as asked.
		if (requestDevice != null && requestDevice.getMaxExtendedLengthPacketMask() != null
				&& requestDevice.getMaxExtendedLengthPacketMask().getElementText().length() > 0) {
			Device device = new Device();
			device.setMaxExtendedLengthPacketMask(requestDevice.getMaxExtendedLengthPacketMask());
			response.setDevice(device);
		}
		Comm comm = new Comm();
		comm.setConnectResponse(response);
		return comm;
	}

	/**
	 * Clear all, then each join type held in one message, then the end of update.
	 */
	private void sendUpdate(OutputStream out, int handle) throws IOException {
		Data clearAll = new Data();
		clearAll.setUpdateCommand(new UpdateCommand());
		clearAll.getUpdateCommand().setClearAll(new ClearAll());
		send(out, clearAll);
		synchronized (this) {
			Data digital = new Data();
			for (Map.Entry<Integer, Boolean> join : digitals.entrySet()) {
				digital.addBool(bool(join.getKey(), join.getValue()));
			}
			Data analog = new Data();
			for (Map.Entry<Integer, Integer> join : analogs.entrySet()) {
				analog.addI32(i32(join.getKey(), join.getValue()));
			}
			Data serial = new Data();
			for (Map.Entry<Integer, String> join : serials.entrySet()) {
				serial.addString(string(join.getKey(), join.getValue()));
			}
			for (Data joins : new Data[] { digital, analog, serial }) {
				joins.setHandleField(handle);
				if (joins.getAllBool() != null || joins.getAllI32() != null || joins.getAllString() != null) {
					send(out, joins);
				}
			}
		}
		Data end = new Data();
		end.setUpdateCommand(new UpdateCommand());
		end.getUpdateCommand().setEndOfUpdate(new EndOfUpdate());
		send(out, end);
	}

	/**
	 * Stores each join of the data and adds it to the feedback.
	 */
	private synchronized void storeJoins(Data data, Data feedback) {
		for (int i = 0; data.getAllBool() != null && i < data.getAllBool().size(); i++) {
			Bool join = (Bool) data.getAllBool().get(i);
			boolean value = join.getElementText().length() > 0 ? Boolean.parseBoolean(join.getElementText()) : join.getValueField();
			digitals.put((int) join.getIdField(), value);
			feedback.addBool(bool((int) join.getIdField(), value));
		}
		for (int i = 0; data.getAllI32() != null && i < data.getAllI32().size(); i++) {
			I32 join = (I32) data.getAllI32().get(i);
			int value = join.getElementText().length() > 0 ? join.getElementTextAsInt() : join.getValueField();
			analogs.put((int) join.getIdField(), value);
			feedback.addI32(i32((int) join.getIdField(), value));
		}
		for (int i = 0; data.getAllString() != null && i < data.getAllString().size(); i++) {
			com.gardatix.mobile.xml.cresnet.String join = (com.gardatix.mobile.xml.cresnet.String) data.getAllString().get(i);
			String value = join.getValueField() != null ? join.getValueField() : join.getElementText();
			serials.put((int) join.getIdField(), value);
			feedback.addString(string((int) join.getIdField(), value));
		}
	}

	private static Bool bool(int id, boolean value) {
		Bool bool = new Bool();
		bool.setIdField(id);
		bool.setValueField(value);
		return bool;
	}

	private static I32 i32(int id, int value) {
		I32 i32 = new I32();
		i32.setIdField(id);
		i32.setElementTextAsInt(value);
		return i32;
	}

	private static com.gardatix.mobile.xml.cresnet.String string(int id, String value) {
		com.gardatix.mobile.xml.cresnet.String string = new com.gardatix.mobile.xml.cresnet.String();
		string.setIdField(id);
		string.setElementText(value);
		return string;
	}

	private static Handle handle(int value) {
		Handle handle = new Handle();
		handle.setElementTextAsInt(value);
		return handle;
	}

	private void send(OutputStream out, Comm comm) throws IOException {
		Control control = new Control();
		control.setComm(comm);
		Cresnet cresnet = new Cresnet();
		cresnet.setControl(control);
		send(out, cresnet);
	}

	private void send(OutputStream out, Data data) throws IOException {
		Cresnet cresnet = new Cresnet();
		cresnet.addData(data);
		send(out, cresnet);
	}

	private void send(OutputStream out, Cresnet cresnet) throws IOException {
		StringBuffer xml = new StringBuffer();
		cresnet.toXML(xml);
		log("sent " + xml);
		out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private void log(String line) {
		if (log != null) {
			log.println(line);
		}
	}
}
