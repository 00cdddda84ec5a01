/*
 * A command pairs an outgoing request with the response handler that consumes replies, lets
 * ICommandUpdateListener instances subscribe and unsubscribe, and is released when no longer
 * needed.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.command.ICommandUpdateListener;

public abstract interface ICresnetCommand
{
  public abstract void release();

  public abstract IRequest getRequest();

  public abstract IResponseHandler getResponseHandler();

  public abstract void addUpdateListener(ICommandUpdateListener paramICommandUpdateListener);

  public abstract void removeUpdateListener(ICommandUpdateListener paramICommandUpdateListener);
}
