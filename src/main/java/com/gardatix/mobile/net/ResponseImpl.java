/*
 * Base for parsed replies: it holds one Cresnet tree set by setResponse and turns it back into
 * XML. Subclasses override validate and getJoinResponseCount.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Cresnet;

public class ResponseImpl implements IResponse {
	protected Cresnet cresNet;
	protected StringBuffer toXMLBuffer = new StringBuffer(64);

	public ResponseImpl() {
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#setResponse(Cresnet)
	 */
	public void setResponse(Cresnet newCresNet) {
		// Calls release on the previous tree before dropping the reference to it.
		if (cresNet != null) {
			cresNet.release();
		}
		cresNet = newCresNet;
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#toXML()
	 */
	public String toXML() {
		String s = null;
		if (cresNet != null) {
			toXMLBuffer.setLength(0);
			cresNet.toXML(toXMLBuffer);
			s = toXMLBuffer.toString();
		}

		// Null when no response has been set yet.
		return s;
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#getResponse()
	 */
	public Cresnet getResponse() {
		return cresNet;
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#validate()
	 */
	public boolean validate() {
		return false;
	}

	public int getJoinResponseCount() {
		return 0;
	}
}
