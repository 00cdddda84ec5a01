/*
 * Although named a request, it extends IResponse: an incoming message that gives a handle and a
 * reason code.
 */
package com.gardatix.mobile.net;

public interface IServerInitiatedDisconnectRequest extends IResponse {
	public abstract int getHandle();
	public abstract int getReasonCode();
}
