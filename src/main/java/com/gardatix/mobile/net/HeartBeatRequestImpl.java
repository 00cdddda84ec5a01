/*
 * Builds a heartbeat request tree (Cresnet, Control, Comm, HeartbeatRequest holding a Handle and a
 * Data element) in the constructor and serializes it with toXML into a reused buffer. The setters
 * mutate the linked Handle and Data objects, so later toXML calls pick up the new values.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.Control;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.HeartbeatRequest;

public class HeartBeatRequestImpl implements IHeartbeatRequest
{
	protected StringBuffer toXMLBuffer = new StringBuffer(64);
	
	private Cresnet cresNet ;	
	private Control control ;
	private Comm comm;
	private Data data = new Data();
	private Handle handle ;
	private HeartbeatRequest heartBeatRequest;
	
	public HeartBeatRequestImpl(int handleId) {
		// The default payload is System.currentTimeMillis() written in decimal, which
		// setHeartBeatData can replace.
		data.setElementText (Long.toString(System.currentTimeMillis ()) );
		handle = new Handle ();
		handle.setElementTextAsInt (handleId);
		heartBeatRequest = new HeartbeatRequest();
		heartBeatRequest.setHandle(handle);
		heartBeatRequest.setData(data);
		
		comm = new Comm ();
		comm.setHeartbeatRequest( heartBeatRequest );
		control = new Control ();
		control.setComm(comm);
		cresNet = new Cresnet ();
		cresNet.setControl( control);
	}
	
	@Override
	public void setHandle(int handleId) {
		handle.setElementTextAsInt (handleId);
		
	}

	@Override
	public void setHeartBeatData(String data) 
	{
		this.data.setElementText(data);
	}
	
	@Override
	public String toXML() 
	{
		// Reset before writing so each call returns a single request.
		toXMLBuffer.setLength(0);
		cresNet.toXML(toXMLBuffer);	
	
		return  toXMLBuffer.toString();
	}
}
