/*
 * Command that holds a URL and passes it on execute to a listener registered statically; updates
 * and update listeners are ignored.
 */
package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;

public class ReturnToThirdPartyAppCommandImpl implements ICommand {
	private String url;
	/**
	 * Shared by all instances; the last registration wins.
	 */
	private static IReturnToThirdPartyAppListener returnToThirdpartyAppListener;
	public static void registerListener(IReturnToThirdPartyAppListener listner) {
		ReturnToThirdPartyAppCommandImpl.returnToThirdpartyAppListener = listner;
	}
	
	public ReturnToThirdPartyAppCommandImpl(String url) {
		this.url = url;
	}
	
	@Override
	public void execute() {
		// Nothing happens if no listener is registered or the URL given to the constructor was
		// null.
		if(returnToThirdpartyAppListener!=null && this.url!=null) {
			returnToThirdpartyAppListener.onOpenThirdPartyAppUrl(this.url);
		}
	}

	@Override
	public void update(IJoinValue arg0) {
	}

	public void addUpdateListener(com.gardatix.mobile.command.ICommandUpdateListener listener) {
	}

	public void removeUpdateListener(com.gardatix.mobile.command.ICommandUpdateListener listener) {
	}
}
