/*
 * Builds an authentication request as a Cresnet XML tree: Cresnet, then Control, then Comm, then
 * AuthenticateRequest with username, password and handle children. The constructor wires the tree
 * once, and the setters only change the text of the leaf nodes held in fields. toXML serialises
 * the tree as it stands, so every setter called before it is reflected in the output.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.AuthenticateRequest;
import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.Control;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.Password;
import com.gardatix.mobile.xml.cresnet.Username;

public class AuthRequestImpl implements IAuthRequest {

	protected StringBuffer toXMLBuffer = new StringBuffer(64);
	private Cresnet cresNet;
	private AuthenticateRequest authRequest = new AuthenticateRequest();
	private Username userName = new Username();
	private Password password;
	private Handle handle;
	private Comm comm;
	private Control control;
	
	public AuthRequestImpl() {
		authRequest.setUsername(userName);
		
		password = new Password();
		authRequest.setPassword(password);
		
		handle = new Handle();
		authRequest.setHandle(handle);

		comm = new Comm();
		comm.setAuthenticateRequest(authRequest);

		control = new Control();
		control.setComm(comm);

		cresNet = new Cresnet();
		cresNet.setControl(control);
	}
	
	public void setHandle(int handle) {
		this.handle.setElementTextAsInt(handle);
	}

	public void setPassword(String password) {
		this.password.setElementText(password);
	}

	public void setUsername(String username) {
		userName.setElementText(username);
	}

	public String toXML() {
		// The shared buffer is cleared first so that repeated calls return only the current tree
		// and not an accumulation of earlier output.
		toXMLBuffer.setLength(0);
		cresNet.toXML(toXMLBuffer);
		return toXMLBuffer.toString();
	}

}
