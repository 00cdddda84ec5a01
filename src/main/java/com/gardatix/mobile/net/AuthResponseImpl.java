/*
 * Wraps a parsed Cresnet reply to an authentication request and reads the access level and handle
 * from Control, then Comm, then AuthenticateResponse. validate reports whether both values are
 * present. The getters return -1 when any node in the chain is missing, so a caller that skips
 * validate can still tell a missing value from a real one.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.AccessLevel;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Handle;

public class AuthResponseImpl extends ResponseImpl implements
		IAuthResponse {

	public AuthResponseImpl(Cresnet cresNet) {
		this.cresNet = cresNet;
	}

	
	public int getAccessLevel() {
		int retAccessLevel = -1;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse().getAccessLevel() != null) {
			
			AccessLevel accessLevel = cresNet.getControl().getComm().getAuthenticateResponse().getAccessLevel();
			// The element text is read as a long and then cast to int.
			retAccessLevel = (int)accessLevel.getElementTextAsLong();
		} 
		
		return retAccessLevel;
	}


	public int getHandle() {
		int retHandle = -1;
		
		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getAuthenticateResponse() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse().getHandle() != null) {
			
			Handle handle = cresNet.getControl().getComm().getAuthenticateResponse().getHandle();  
			retHandle = handle.getElementTextAsInt();
		} 
		
		return retHandle;
	}


	/**
	 * Checks both children that the getters read, so a true result means neither getter falls back
	 * to -1 because a node is missing.
	 */
	public boolean validate() {
		boolean retVal = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse().getAccessLevel() != null
				&& cresNet.getControl().getComm().getAuthenticateResponse().getHandle() != null) {
			retVal = true;
		} 

		return retVal;
	}
}
