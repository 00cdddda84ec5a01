/*
 * Stores connect parameter sets: list all of them as a raw Vector, save one, or remove one.
 */
package com.gardatix.mobile.net;

import java.util.Vector;

public abstract interface ICresnetConnectParametersDAO
{
  public abstract Vector getAllConnectParameters();

  public abstract void saveConnectParameters(ICresnetConnectParameters paramICresnetConnectParameters);

  public abstract void removeConnectParameters(ICresnetConnectParameters paramICresnetConnectParameters);
}
