/*
 * Callbacks for CresNet traffic: each command sent, each response received, and each response
 * dropped.
 */
package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IResponse;

/**
 * Handle CresNet communication events.
 * 
 */
public interface ICresnetCommEventListener {

	public void onTransmit(ICresnetCommand cmd);

	public void onReceive(IResponse resp);

	public void onDropReceive(IResponse resp);
}
