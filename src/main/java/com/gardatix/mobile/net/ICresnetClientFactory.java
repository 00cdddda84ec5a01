/*
 * Creates clients either from connect parameters plus two boolean flags, which may throw
 * IOException, or from a simulation File, which may also throw SAXException.
 * IConnectConfigurationListener instances are registered and removed here.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.simulation.File;

import java.io.IOException;

import org.xml.sax.SAXException;

public abstract interface ICresnetClientFactory
{
  public abstract ICresnetClient connect(ICresnetConnectParameters paramICresnetConnectParameters, boolean paramBoolean1, boolean paramBoolean2)
    throws IOException;

  public abstract ICresnetClient connect(File paramFile)
    throws SAXException, IOException;

  public abstract void addOnConnectConfigurationListener(IConnectConfigurationListener paramIConnectConfigurationListener);

  public abstract void removeOnConnectConfigurationListener(IConnectConfigurationListener paramIConnectConfigurationListener);
}
