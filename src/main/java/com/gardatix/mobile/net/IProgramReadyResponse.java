package com.gardatix.mobile.net;

/**
 * Server response whose only exposed content is a status code.
 */
public interface IProgramReadyResponse extends IResponse {

	/**
	 * getStatus of Program Ready Response
	 * 
	 * @return
	 */
	int getStatus();

}
