/*
 * Everything needed to reach a server: an IP address or host name, a plain and a secure port with
 * a flag choosing between them, credentials, a project pass code and a name.
 */
package com.gardatix.mobile.net;

public abstract interface ICresnetConnectParameters
{
  public abstract boolean isSecureConnection();

  public abstract int getSecureServerPort();

  public abstract int getServerPort();

  public abstract String getName();

  public abstract String getUserName();

  public abstract String getPassword();

  public abstract String getProjectPassCode();

  public abstract String getServerIP();

  public abstract String getServerHostName();
}
