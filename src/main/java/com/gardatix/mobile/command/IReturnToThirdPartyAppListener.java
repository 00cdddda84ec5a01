/*
 * Callback that ReturnToThirdPartyAppCommandImpl.execute invokes with its stored URL.
 */
package com.gardatix.mobile.command;

public interface IReturnToThirdPartyAppListener {
	void onOpenThirdPartyAppUrl(String thirdPartyAppUrl);
}
