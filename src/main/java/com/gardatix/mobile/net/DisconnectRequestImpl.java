/*
 * Builds a disconnect request as a Cresnet tree (Cresnet, Control, Comm, DisconnectRequest holding
 * a Handle and a Reason) once in the constructor and serializes it on demand. The setters change
 * the Handle and Reason objects already linked into that tree, so the next toXML call reflects
 * them without rebuilding anything.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.Control;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.DisconnectRequest;
import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.Reason;

public class DisconnectRequestImpl  implements IDisconnectRequest
{
	protected StringBuffer toXMLBuffer = new StringBuffer(64);
	private Cresnet cresNet;
	private Control control;
	private Comm comm;
	private DisconnectRequest disconnectRequest;
	private Handle handle;
	private Reason reason = new Reason();
	
	public DisconnectRequestImpl(final int connectionHandleId) 
	{	
		// Reason starts at 0 until setReasonCode replaces it.
		reason.setElementTextAsLong(0);
		handle = new Handle();
		handle.setElementTextAsInt(connectionHandleId);
		disconnectRequest = new DisconnectRequest();
		disconnectRequest.setHandle(handle );
		disconnectRequest.setReason(reason );
		comm = new Comm();
		comm.setDisconnectRequest(disconnectRequest);
		control = new Control();
		control.setComm(comm);
		cresNet = new Cresnet();
		cresNet.setControl(control);
	}
	
	@Override
	public void setHandle(final int connectionHandleId) 
	{
		if(handle != null)
		{
			handle.setElementTextAsInt(connectionHandleId);
		}
	}

	@Override
	public void setReasonCode(final int reasonCodeConstant)
	{
		if(reason != null)
		{
			reason.setElementTextAsLong(reasonCodeConstant);
		}
	}
	
	@Override
	public String toXML() 
	{
		// Clearing the reused buffer keeps repeated calls from appending a second copy of the XML.
		toXMLBuffer.setLength(0);
		cresNet.toXML(toXMLBuffer);	
		return toXMLBuffer.toString();
	}
}
