package com.gardatix.mobile.net;

/**
 * Disconnect message for a connection handle, carrying a reason code.
 */
public interface IDisconnectRequest extends IRequest {

	/**
	 * @param handleId
	 *           the handleId to set
	 */
	void setHandle(final int handleId);
	
	
	/**
	 * @param resonCode
	 *           the resonCode to set
	 */
	void setReasonCode(final int resonCode);
}
