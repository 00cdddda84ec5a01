/*
 * Queues Cresnet and simulation commands for execution over the socket it is given, using the
 * serializer and deserializer set on it. start and stop control it, and DisconnectResponseHandler
 * calls stop before closing the socket. It also exposes the connection handle and can schedule a
 * close.
 */
package com.gardatix.mobile.net;

public abstract interface ICresnetCommandExecutor
{
  public abstract void stop();

  public abstract void start();

  public abstract void enqueueForExecution(ISimulationCommand paramISimulationCommand);

  public abstract void enqueueForExecution(ICresnetCommand paramICresnetCommand);

  public abstract void setSocket(ITCPSocket paramITCPSocket);

  public abstract void setSerializer(IMessageSerializer paramIMessageSerializer);

  public abstract void setDeserializer(IMessageDeserializer paramIMessageDeserializer);

  public abstract void scheduleConnectionClose(int paramInt);

  public abstract int getConnectionHandle();

  public abstract void requestSkipSendingJoins(int paramInt1, int paramInt2);
}
