package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.ICresnetCommandExecutor;
import com.gardatix.mobile.net.IMessageDeserializer;
import com.gardatix.mobile.net.IMessageSerializer;
import com.gardatix.mobile.net.ISimulationCommand;
import com.gardatix.mobile.net.ITCPSocket;

/**
 * An android specific implementation of {@link ICresnetCommandExecutor}. All of its methods are no-ops.
 * 
 */
public class AndroidCresnetCommandExecutorImpl implements ICresnetCommandExecutor {

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method.
	 */
	public void enqueueForExecution(ICresnetCommand cresnetCommand) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method.
	 */
	public void enqueueForExecution(ISimulationCommand simulationCommand) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method.
	 */
	public void setDeserializer(IMessageDeserializer deserializer) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method.
	 */
	public void setSerializer(IMessageSerializer serializer) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method.
	 */
	public void setSocket(ITCPSocket tcpSocket) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method; no threads are created here.
	 */
	public void start() {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation no-ops this method; no threads are managed here.
	 */
	public void stop() {
	}

	/**
	 * Always reports handle 0, since this executor never opens a connection.
	 */
	public int getConnectionHandle() {
		return 0;
	}

	/**
	 * Takes no action; the handle is ignored.
	 */
	public void scheduleConnectionClose(int nHandle) {
	}

	/**
	 * Takes no action; both the handle and the time are ignored.
	 */
	public void requestSkipSendingJoins(int nHandle, int nTimeMillis) {
	}
}
