/*
 * An open connection as callers see it: it exposes its handle, runs Cresnet and simulation
 * commands, can be asked to skip sending joins, and may throw IOException on close.
 */
package com.gardatix.mobile.net;

import java.io.IOException;

public abstract interface ICresnetClient
{
  public abstract int getConnectionHandle();

  public abstract void close()
    throws IOException;

  public abstract void requestSkipSendingJoins(int paramInt1, int paramInt2);

  public abstract void execute(ICresnetCommand paramICresnetCommand);

  public abstract void execute(ISimulationCommand paramISimulationCommand);
}
