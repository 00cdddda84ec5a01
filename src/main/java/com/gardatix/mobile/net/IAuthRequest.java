package com.gardatix.mobile.net;

/**
 * Request carrying a user name, password and the connection handle.
 */
public interface IAuthRequest extends IRequest {
	
	/**
	 * @param userName
	 *            the user name to set
	 */
	void setUsername(final String userName);
	
	/**
	 * @param password
	 *            the password to set
	 */
	void setPassword(final String password);
	
	/**
	 * @param handleId
	 *            the handle id to set
	 */
	void setHandle(final int handleId);
	
}
