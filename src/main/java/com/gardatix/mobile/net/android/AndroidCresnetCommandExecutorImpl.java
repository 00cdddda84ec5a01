package com.gardatix.mobile.net.android;

import com.gardatix.mobile.IConstants;
import com.gardatix.mobile.net.IConnectConfigurationListener;
import com.gardatix.mobile.net.IConnectResponse;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.ICresnetCommandExecutor;
import com.gardatix.mobile.net.IMessageDeserializer;
import com.gardatix.mobile.net.IMessageSerializer;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.ISimulationCommand;
import com.gardatix.mobile.net.ITCPSocket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An android specific implementation of {@link ICresnetCommandExecutor}. A writer thread sends
 * each queued command's request; a reader thread reads the incoming messages and hands each one to
 * the handlers of the commands sent so far, until each handler is done. When the link ends without
 * stop() having been called, the connection listeners hear onConnectionLost.
 * 
 */
public class AndroidCresnetCommandExecutorImpl implements ICresnetCommandExecutor {

	private final LinkedBlockingQueue<ICresnetCommand> queue = new LinkedBlockingQueue<ICresnetCommand>();
	private final List<ICresnetCommand> pending = new CopyOnWriteArrayList<ICresnetCommand>();
	private final Timer closeTimer = new Timer("cresnet-close", true);
	private ITCPSocket tcpSocket;
	private IMessageSerializer serializer;
	private IMessageDeserializer deserializer;
	private List<IConnectConfigurationListener> connectionListeners;
	private ICresnetCommEventListener commEventListener;
	private Thread writer;
	private Thread reader;
	private volatile boolean stopped;
	private volatile int connectionHandle;

	public void enqueueForExecution(ICresnetCommand cresnetCommand) {
		queue.add(cresnetCommand);
	}

	/**
	 * Simulation commands belong to demo mode; this executor runs the socket link only.
	 */
	public void enqueueForExecution(ISimulationCommand simulationCommand) {
	}

	public void setDeserializer(IMessageDeserializer deserializer) {
		this.deserializer = deserializer;
	}

	public void setSerializer(IMessageSerializer serializer) {
		this.serializer = serializer;
	}

	public void setSocket(ITCPSocket tcpSocket) {
		this.tcpSocket = tcpSocket;
	}

	/**
	 * Listeners told onConnectionLost when the link ends unasked. The list is kept, not copied.
	 */
	public void setConnectConfigurationListeners(List<IConnectConfigurationListener> listeners) {
		this.connectionListeners = listeners;
	}

	/**
	 * Hears each command sent (onTransmit), each message received that a handler took (onReceive)
	 * and each one no handler was waiting for (onDropReceive).
	 */
	public void setCommEventListener(ICresnetCommEventListener listener) {
		this.commEventListener = listener;
	}

	/**
	 * Starts the writer and reader threads on the socket set before.
	 */
	public void start() {
		final OutputStream out;
		final InputStream in;
		try {
			out = tcpSocket.getOutputStream();
			in = new BufferedInputStream(tcpSocket.getInputStream());
		} catch (IOException e) {
			linkEnded(e.toString());
			return;
		}
		writer = new Thread("cresnet-writer") {
			public void run() {
				try {
					while (!stopped) {
						ICresnetCommand command = queue.take();
						if (command.getResponseHandler() != null) {
							pending.add(command);
						}
						serializer.writeTo(command.getRequest(), out);
						if (commEventListener != null) {
							commEventListener.onTransmit(command);
						}
						// Only commands without a handler go back to their pool: one with a handler
						// waits in pending for its response.
						if (command.getResponseHandler() == null) {
							command.release();
						}
					}
				} catch (InterruptedException e) {
				} catch (RuntimeException e) {
					linkEnded(e.toString());
				}
			}
		};
		reader = new Thread("cresnet-reader") {
			public void run() {
				try {
					IResponse response;
					while (!stopped && (response = (IResponse) deserializer.readFrom(in)) != null) {
						if (response instanceof IConnectResponse && response.validate()) {
							connectionHandle = Integer.parseInt(((IConnectResponse) response).getHandle().trim());
						}
						if (commEventListener != null) {
							if (pending.isEmpty()) {
								commEventListener.onDropReceive(response);
							} else {
								commEventListener.onReceive(response);
							}
						}
						for (ICresnetCommand command : pending) {
							command.getResponseHandler().handleResponse(response);
							if (command.getResponseHandler().isDone()) {
								pending.remove(command);
							}
						}
					}
				} finally {
					linkEnded("connection closed");
				}
			}
		};
		writer.setDaemon(true);
		reader.setDaemon(true);
		writer.start();
		reader.start();
	}

	/**
	 * Stops both threads without waiting for them. The socket is left to the caller.
	 */
	public void stop() {
		stopped = true;
		closeTimer.cancel();
		if (writer != null) {
			writer.interrupt();
		}
	}

	/**
	 * Unless stop() came first: stops, closes the socket and reports the loss.
	 */
	private synchronized void linkEnded(String cause) {
		if (stopped) {
			return;
		}
		stop();
		try {
			tcpSocket.close();
		} catch (IOException e) {
		}
		if (connectionListeners != null) {
			for (IConnectConfigurationListener listener : connectionListeners) {
				listener.onConnectionLost(IConstants.CONNECTION_LOST_ERROR, cause);
			}
		}
	}

	/**
	 * The handle of the last valid connect response read, 0 before one.
	 */
	public int getConnectionHandle() {
		return connectionHandle;
	}

	/**
	 * Stops and closes the socket after the given milliseconds, unless stop() comes first.
	 */
	public void scheduleConnectionClose(int nTimeMillis) {
		try {
			closeTimer.schedule(new TimerTask() {
				public void run() {
					stop();
					try {
						tcpSocket.close();
					} catch (IOException e) {
					}
				}
			}, nTimeMillis);
		} catch (IllegalStateException alreadyStopped) {
		}
	}

	/**
	 * Skipping joins is for simulation (see IJoinRequest#setSlot); the live link sends every join.
	 */
	public void requestSkipSendingJoins(int nHandle, int nTimeMillis) {
	}
}
