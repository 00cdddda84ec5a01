/*
 * Reads a disconnect reply from the inherited cresNet tree along the path Control, Comm,
 * DisconnectResponse. Each accessor walks that path with null checks and returns -1 (or false for
 * validate) when any node is missing.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.Result;

public class DisconnectResponseImpl extends ResponseImpl implements  IDisconnectResponse {

	/**
	 * Valid only means the DisconnectResponse node exists; its handle and result may still be
	 * absent.
	 */
	@Override
	public boolean validate()
	{
		boolean retBool = false;
		if( cresNet != null &&
			cresNet.getControl() != null &&
			cresNet.getControl().getComm() != null &&
			cresNet.getControl().getComm().getDisconnectResponse() != null 
			)
		{
			retBool = true;
		}
		return retBool;
	}
	
	@Override
	public int getHandle() 
	{
		int retInt = -1;
		if( cresNet != null &&
			cresNet.getControl() != null &&
			cresNet.getControl().getComm() != null &&
			cresNet.getControl().getComm().getDisconnectResponse() != null &&
    		cresNet.getControl().getComm().getDisconnectResponse().getHandle() != null
	    	)
		{
			Handle curHandle = cresNet.getControl().getComm().getDisconnectResponse().getHandle() ;
			retInt = curHandle.getElementTextAsInt();
		}
		return retInt;
	}

	@Override
	public int getResultCode()
	{
		int retInt = -1;
		if( cresNet != null &&
			cresNet.getControl() != null &&
			cresNet.getControl().getComm() != null &&
			cresNet.getControl().getComm().getDisconnectResponse() != null &&
			cresNet.getControl().getComm().getDisconnectResponse().getResult() != null
			)
		{
			Result curResult =  cresNet.getControl().getComm().getDisconnectResponse().getResult() ;
			// The result is read as a long and cast to int, so values outside the int range wrap.
			retInt = (int)curResult.getElementTextAsLong();
		}
		return retInt;
	}
	
	
	
	
}
