/*
 * Reads a program-ready reply: validate checks that the Cresnet tree holds control, comm,
 * programReady and status elements, and getStatus returns the status text as an int.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Status;

public class ProgramReadyResponseImpl extends ResponseImpl implements
		IProgramReadyResponse {
	/**
	 * constructor
	 */
	public ProgramReadyResponseImpl() {
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#validate()
	 */
	public boolean validate() {
		boolean retBool = false;

		if ((cresNet != null) && (cresNet.getControl() != null)
				&& (cresNet.getControl().getComm() != null)
				&& (cresNet.getControl().getComm().getProgramReady() != null)
				&& (cresNet.getControl().getComm().getProgramReady().getStatus() != null)) {
			retBool = true;
		}

		return retBool;
	}

	/**
	 * @see com.gardatix.mobile.net.IProgramReadyResponse#getStatus()
	 */
	public int getStatus() {
		// -1 stands for a reply with no status element; the cast narrows the long value to int.
		int retInt = -1;

		if ((cresNet != null) && (cresNet.getControl() != null)
				&& (cresNet.getControl().getComm() != null)
				&& (cresNet.getControl().getComm().getProgramReady() != null)
				&& (cresNet.getControl().getComm().getProgramReady().getStatus() != null)) {
			Status status = cresNet.getControl().getComm().getProgramReady()
					.getStatus();
			retInt = (int) status.getElementTextAsLong();
		}

		return retInt;
	}
}
