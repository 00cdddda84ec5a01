/*
 * Waits for a disconnect reply and, once one validates, stops the command executor and closes the
 * socket, then reports itself done.
 */
package com.gardatix.mobile.net;

import java.io.IOException;

public class DisconnectResponseHandler implements IResponseHandler {

	private ICresnetCommandExecutor commandExecutor;
	private ITCPSocket tcpSocket;
	private boolean done;
	
	public DisconnectResponseHandler(final ICresnetCommandExecutor commandExecutor, final ITCPSocket tcpSocket) {
		if (tcpSocket == null) {
			throw new IllegalArgumentException("tcpSocket cannot be null");
		}
		if (commandExecutor == null) {
			throw new IllegalArgumentException("commandExecutor cannot be null");
		}
		this.tcpSocket = tcpSocket;
		this.commandExecutor = commandExecutor;
		done = false;
	}
	
	@Override
	public void handleResponse(final IResponse cresnetResponse) 
	{
		// A missing or already disconnected socket ends the handler at once, without parsing the
		// reply.
		if(tcpSocket == null) 
		{
			 done = true;
		} 
		else if (!tcpSocket.isConnected()) 
		{
			 done = true;
		} 
		else 
		{
			DisconnectResponseImpl disconnectResp = new DisconnectResponseImpl();
			disconnectResp.setResponse(cresnetResponse.getResponse());
			if (disconnectResp.validate()) 
			{
				//close the socket 
				try {
					// The executor is stopped before the socket closes; an IOException from close
					// is swallowed, and done is still set in finally. A reply that fails
					// validation leaves done false, so the handler keeps waiting for another.
					commandExecutor.stop();
					tcpSocket.close();
				} catch (IOException e) {
				} 
				finally
				{
					done = true;
				}
			}
		}
	}

	
	@Override
	public boolean isDone() {
		return done;
	}


	@Override
	public void setJoinValueChangeListener(ICresnetDataListener changeListener) {
		
	}
}
