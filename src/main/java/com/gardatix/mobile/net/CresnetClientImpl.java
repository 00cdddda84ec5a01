/*
 * Forwards commands to an ICresnetCommandExecutor, which queues them; the TCP socket is used only
 * by the disconnect handler. close builds a disconnect request from the executor's current handle,
 * queues it like any other command, and then asks the executor to schedule closing the connection.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.command.CommandImpl;

import java.io.IOException;

public class CresnetClientImpl implements ICresnetClient {
	private ITCPSocket tcpSocket;
	private ICresnetCommandExecutor commandExecutor;

	public CresnetClientImpl(ITCPSocket tcpSocket, ICresnetCommandExecutor commandExecutor) {
		// Both collaborators are checked here, so later methods can use them without further null
		// checks.
		if (tcpSocket == null) {
			throw new IllegalArgumentException("tcp socket cannot be null");
		}

		if (commandExecutor == null) {
			throw new IllegalArgumentException("commandExecutor cannot be null");
		}
		this.tcpSocket = tcpSocket;
		this.commandExecutor = commandExecutor;
	}

	public void close() throws IOException {
		
		ICresnetCommand disconnectCommand = new CommandImpl(new DisconnectRequestImpl(commandExecutor.getConnectionHandle()),
				new DisconnectResponseHandler(commandExecutor, tcpSocket), this);
		
		execute(disconnectCommand);
		// Called after the disconnect command has been enqueued, so the disconnect request is
		// already queued when the close is scheduled.
		commandExecutor.scheduleConnectionClose(5000);
	}

	public void execute(ICresnetCommand cresnetCommand) {
		commandExecutor.enqueueForExecution(cresnetCommand);
	}

	@Override
	public void execute(ISimulationCommand simulationCommand) {
	}

	public int getConnectionHandle() {
		return commandExecutor.getConnectionHandle();
	}

	public void requestSkipSendingJoins(int type, int joinId) {
		if (commandExecutor != null) {
			commandExecutor.requestSkipSendingJoins(type, joinId);
		}
	}
}
