package com.gardatix.mobile.net.android;

import com.gardatix.mobile.IJoinValueChangeListener;
import com.gardatix.mobile.command.CommandImpl;
import com.gardatix.mobile.net.AuthRequestImpl;
import com.gardatix.mobile.net.AuthResponseImpl;
import com.gardatix.mobile.net.ConnectRequestImpl;
import com.gardatix.mobile.net.ConnectResponseImpl;
import com.gardatix.mobile.net.CresnetClientImpl;
import com.gardatix.mobile.net.HeartBeatRequestImpl;
import com.gardatix.mobile.net.IConnectConfigurationListener;
import com.gardatix.mobile.net.IConnectResponse;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.ICresnetClientFactory;
import com.gardatix.mobile.net.ICresnetConnectParameters;
import com.gardatix.mobile.net.ICresnetDataListener;
import com.gardatix.mobile.net.IHeartbeatListener;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.IResponseHandler;
import com.gardatix.mobile.net.ProgramReadyResponseImpl;
import com.gardatix.mobile.net.UpdateRequestImpl;
import com.gardatix.mobile.xml.simulation.File;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens the link to a control system in the order of {@link ControlSystemConnectionState}: socket,
 * program ready, connect request, authentication when the connect response asks for it, then an
 * update request; once the update has ended the connection is established. While connected it
 * sends a heartbeat every HEARTBEAT_INTERVAL_MS when the control system supports them, and a link
 * silent for three intervals counts as lost.
 */
public class AndroidCresnetClientFactoryImpl implements ICresnetClientFactory {

	static final int HANDSHAKE_TIMEOUT_MS = 10000;
	static final int HEARTBEAT_INTERVAL_MS = 5000;

	private final List<IConnectConfigurationListener> listeners = new CopyOnWriteArrayList<IConnectConfigurationListener>();
	private final IJoinValueChangeListener joinListener;
	private final IHeartbeatListener heartbeatListener;
	private final ICresnetCommEventListener commEventListener;
	private volatile IConnectResponse connectResponse;

	/**
	 * @param joinListener hears each join value the control system sends (may be null)
	 * @param heartbeatListener hears each heartbeat reply and each other message (may be null)
	 * @param commEventListener hears each message sent and received (may be null)
	 */
	public AndroidCresnetClientFactoryImpl(IJoinValueChangeListener joinListener, IHeartbeatListener heartbeatListener,
			ICresnetCommEventListener commEventListener) {
		this.joinListener = joinListener;
		this.heartbeatListener = heartbeatListener;
		this.commEventListener = commEventListener;
	}

	/**
	 * Connects to the host and port of the parameters; returns once the update has ended.
	 * 
	 * @param unicodeSupported sent in the connect request's mode
	 * @param reconnect tells the listeners onReconnectSuccess/onReconnectFailure instead of
	 *            onConnectStart/onConnectSuccess/onConnectFailure
	 * @throws ExclusiveConnectionRefusedException when the connect response is not valid
	 * @throws ControlSystemUserAuthenticationFailed when the authenticate response is not valid
	 * @throws IOException when the socket fails or a step is not answered in HANDSHAKE_TIMEOUT_MS
	 */
	public ICresnetClient connect(ICresnetConnectParameters parameters, boolean unicodeSupported, boolean reconnect)
			throws IOException {
		if (!reconnect) {
			for (IConnectConfigurationListener listener : listeners) {
				listener.onConnectStart();
			}
		}
		AndroidTCPSocketImpl socket = null;
		AndroidCresnetCommandExecutorImpl executor = new AndroidCresnetCommandExecutorImpl();
		try {
			ControlSystemConnectionState state = ControlSystemConnectionState.SOCKET_DISCONNECTED;
			socket = new AndroidTCPSocketImpl(parameters);
			state = state.transition(ControlSystemConnectionState.SOCKET_CONNECTED);
			socket.setSoTimeout(HANDSHAKE_TIMEOUT_MS);
			AndroidMessageDeserializerImpl deserializer = new AndroidMessageDeserializerImpl();

			// Read ahead of the executor, so the connect request goes out only after it.
			IResponse programReady = (IResponse) deserializer.readFrom(socket.getInputStream());
			if (!(programReady instanceof ProgramReadyResponseImpl) || !programReady.validate()) {
				throw new IOException("No program ready from the control system");
			}
			state = state.transition(ControlSystemConnectionState.PROGRAM_READY_RECEIVED);

			executor.setSocket(socket);
			executor.setSerializer(new AndroidMessageSerializerImpl());
			executor.setDeserializer(deserializer);
			executor.setCommEventListener(commEventListener);
			executor.start();
			CresnetClientImpl client = new CresnetClientImpl(socket, executor);

			ConnectRequestImpl connectRequest = new ConnectRequestImpl();
			connectRequest.setPassWord(parameters.getProjectPassCode());
			connectRequest.setUnicodeSupport(unicodeSupported);
			ResponseWaiter connectWaiter = new ResponseWaiter(ConnectResponseImpl.class);
			client.execute(new CommandImpl(connectRequest, connectWaiter, client));
			state = state.transition(ControlSystemConnectionState.CONNECT_REQUEST_SENT);
			IConnectResponse response = (IConnectResponse) connectWaiter.await();
			if (!response.validate()) {
				throw new ExclusiveConnectionRefusedException();
			}
			state = state.transition(ControlSystemConnectionState.CONNECT_RESPONSE_RECEIVED);

			if (response.isAuthenticationRequired()) {
				AuthRequestImpl authRequest = new AuthRequestImpl();
				authRequest.setHandle(client.getConnectionHandle());
				authRequest.setUsername(parameters.getUserName());
				authRequest.setPassword(parameters.getPassword());
				ResponseWaiter authWaiter = new ResponseWaiter(AuthResponseImpl.class);
				client.execute(new CommandImpl(authRequest, authWaiter, client));
				state = state.transition(ControlSystemConnectionState.AUTH_REQUEST_SENT);
				if (!authWaiter.await().validate()) {
					throw new ControlSystemUserAuthenticationFailed();
				}
				state = state.transition(ControlSystemConnectionState.AUTH_RESPONSE_RECEIVED);
			}

			UpdateResponseHandler updateHandler = new UpdateResponseHandler(socket, listeners, joinListener, heartbeatListener);
			client.execute(new CommandImpl(new UpdateRequestImpl(), updateHandler, client));
			if (!updateHandler.awaitEndOfUpdate(HANDSHAKE_TIMEOUT_MS)) {
				throw new SocketTimeoutException("No end of update from the control system");
			}
			state = state.transition(ControlSystemConnectionState.CONNECTION_ESTABLISHED);

			connectResponse = response;
			executor.setConnectConfigurationListeners(listeners);
			if (response.isHeartBeatSupported()) {
				socket.setSoTimeout(3 * HEARTBEAT_INTERVAL_MS);
				startHeartbeats(socket, client);
			} else {
				socket.setSoTimeout(0);
			}
			for (IConnectConfigurationListener listener : listeners) {
				if (reconnect) {
					listener.onReconnectSuccess();
				} else {
					listener.onConnectSuccess(client, parameters.getPassword());
				}
			}
			return client;
		} catch (IOException | ControlSystemConnectionStateTransitionException | InterruptedException | RuntimeException e) {
			executor.stop();
			if (socket != null) {
				socket.close();
			}
			for (IConnectConfigurationListener listener : listeners) {
				if (reconnect) {
					listener.onReconnectFailure(e.getMessage());
				} else {
					listener.onConnectFailure(e);
				}
			}
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			throw new IOException(e.getMessage(), e);
		}
	}

	private static void startHeartbeats(final AndroidTCPSocketImpl socket, final ICresnetClient client) {
		final Timer timer = new Timer("cresnet-heartbeat", true);
		timer.schedule(new TimerTask() {
			public void run() {
				if (socket.isClosed()) {
					timer.cancel();
				} else {
					client.execute(new UnPooledCresnetCommand(new HeartBeatRequestImpl(client.getConnectionHandle())));
				}
			}
		}, HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS);
	}

	/**
	 * Demo mode: a client whose simulation commands run on a logic engine built from the file; the
	 * joins the engine sets go to SimulationCommandExecutorImpl's output listener.
	 */
	public ICresnetClient connect(File simulationFile) {
		return SimulationCommandExecutorImpl.connect(simulationFile);
	}

	/**
	 * The connect response of the last connection established, null before one.
	 */
	public IConnectResponse getConnectResponse() {
		return connectResponse;
	}

	public void addOnConnectConfigurationListener(IConnectConfigurationListener listener) {
		listeners.add(listener);
	}

	public void removeOnConnectConfigurationListener(IConnectConfigurationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Waits for the first response of one type; done once it has come.
	 */
	private static class ResponseWaiter implements IResponseHandler {
		private final Class<?> type;
		private final CountDownLatch received = new CountDownLatch(1);
		private volatile IResponse response;

		ResponseWaiter(Class<?> type) {
			this.type = type;
		}

		public void handleResponse(IResponse response) {
			if (this.response == null && type.isInstance(response)) {
				this.response = response;
				received.countDown();
			}
		}

		public boolean isDone() {
			return response != null;
		}

		public void setJoinValueChangeListener(ICresnetDataListener changeListener) {
		}

		IResponse await() throws InterruptedException, SocketTimeoutException {
			if (!received.await(HANDSHAKE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
				throw new SocketTimeoutException("No " + type.getSimpleName() + " from the control system");
			}
			return response;
		}
	}
}
