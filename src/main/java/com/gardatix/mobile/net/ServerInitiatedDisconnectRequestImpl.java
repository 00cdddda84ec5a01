/*
 * Reads a disconnect request sent by the server: validate checks that the tree has control, comm
 * and disconnectRequest elements. getHandle and getReasonCode then read the handle and reason
 * numbers inside it, each returning -1 when its element is absent.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.Reason;

public class ServerInitiatedDisconnectRequestImpl extends ResponseImpl
		implements IServerInitiatedDisconnectRequest {
	/**
	 * Constructor
	 */
	public ServerInitiatedDisconnectRequestImpl() {
		super();
	}

	/**
	 * @see com.gardatix.mobile.net.IServerInitiatedDisconnectRequest#validate()
	 */
	public boolean validate() {
		boolean retBool = false;

		if ((cresNet != null)
				&& (cresNet.getControl() != null)
				&& (cresNet.getControl().getComm() != null)
				&& (cresNet.getControl().getComm().getDisconnectRequest() != null)) {
			retBool = true;
		}

		return retBool;
	}

	/**
	 * @see com.gardatix.mobile.net.IServerInitiatedDisconnectRequest#getHandle()
	 */
	public int getHandle() {
		// -1 signals that the disconnect request or its handle element is missing.
		int retInt = -1;
		Handle curHandle = null;

		if ((cresNet != null)
				&& (cresNet.getControl() != null)
				&& (cresNet.getControl().getComm() != null)
				&& (cresNet.getControl().getComm().getDisconnectRequest() != null)
				&& (cresNet.getControl().getComm().getDisconnectRequest()
						.getHandle() != null)) {
			curHandle = cresNet.getControl().getComm().getDisconnectRequest()
					.getHandle();
			retInt = curHandle.getElementTextAsInt();
		}

		return retInt;
	}

	/**
	 * @see com.gardatix.mobile.net.IServerInitiatedDisconnectRequest#getReasonCode
	 *      ()
	 */
	public int getReasonCode() {
		// -1 when no reason element is present; the reason text is read as a long and narrowed to
		// int, so values beyond int range wrap.
		int retInt = -1;
		Reason curReason = null;

		if ((cresNet != null)
				&& (cresNet.getControl() != null)
				&& (cresNet.getControl().getComm() != null)
				&& (cresNet.getControl().getComm().getDisconnectRequest() != null)
				&& (cresNet.getControl().getComm().getDisconnectRequest()
						.getReason() != null)) {
			curReason = cresNet.getControl().getComm().getDisconnectRequest()
					.getReason();
			retInt = (int) curReason.getElementTextAsLong();
		}

		return retInt;
	}
}
