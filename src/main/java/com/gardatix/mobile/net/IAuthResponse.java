package com.gardatix.mobile.net;

/**
 * Reply to an authentication request. Both getters return -1 when the value is unreadable.
 */
public interface IAuthResponse extends IResponse 
{

	/**
	 * Gets the handle id of the request
	 * @return Handle id or -1 if unable to read handle id
	 */
	public abstract int getHandle();

	/**
	 * Gets the access level of the response
	 * @return Access level or -1 if unable to read access level
	 */
	public abstract int getAccessLevel();

}
