package com.gardatix.mobile.net;

import java.io.IOException;

/**
 * Client for simulation. Nothing goes over a transport: simulation commands are queued on the
 * executor, and the connection handle comes from it.
 */
public class SimulationClientImpl implements ICresnetClient 
{
	private ICresnetCommandExecutor commandExecutor;
	/**
	 * Held only here and separate from the handle reported by the executor. It stays 0 until set.
	 */
	private int connectionId;

	public SimulationClientImpl(ICresnetCommandExecutor commandExecutor) 
	{
		// Rejected here so later calls can use the executor without checking for null.
		if (commandExecutor == null)
		{
			throw new IllegalArgumentException("commandExecutor cannot be null");
		}		
		this.commandExecutor = commandExecutor;
	}	

	/**
	 * @see com.gardatix.mobile.net.ICresnetClient#close()
	 */
	public void close() throws IOException
	{
		//simulation client does not need to open/close underlying transport
	}

	/**
	 * @see com.gardatix.mobile.net.ICresnetClient#execute(com.gardatix.mobile.net.ICresnetCommand)
	 */
	public void execute(ICresnetCommand cresnetCommand)
	{
		//simulation client does not need to execute command
	}

	/**
	 * @see com.gardatix.mobile.net.ICresnetClient#getConnectionHandle()
	 */
	public int getConnectionHandle() 
	{
		return commandExecutor.getConnectionHandle();
	}

	/**
	 * @see com.gardatix.mobile.net.ICresnetClient#requestSkipSendingJoins(int, int)
	 */
	public void requestSkipSendingJoins(int type, int joinId)
	{
		if (commandExecutor != null)
		{
			commandExecutor.requestSkipSendingJoins(type, joinId);
		}
	}

	/**
	 * @see com.gardatix.mobile.net.ICresnetClient#execute(com.gardatix.mobile.net.ISimulationCommand)
	 */
	public void execute(ISimulationCommand simulationCommand)
	{
		commandExecutor.enqueueForExecution(simulationCommand);
	}
	
	/**
	 * @return the connectionId
	 */
	public int getConnectionId() 
	{
		return connectionId;
	}

	/**
	 * @param connectionId the connectionId to set
	 */
	public void setConnectionId(int connectionId) 
	{
		this.connectionId = connectionId;
	}
}
