/*
 * Reads a heartbeat reply from the inherited cresNet tree along Control, Comm, HeartbeatResponse,
 * returning the handle and the data text it carries. Each method null-checks the whole path and
 * falls back to a default instead of throwing.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Data;

public class HeartBeatResponseImpl extends ResponseImpl implements IHeartbeatResponse {

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.net.IHeartbeatResponse#getHandle()
	 */
	@Override
	public int getHandle() 
	{
		// -1 marks a missing handle at any level of the path.
		int retInt = -1;
		if( cresNet != null && 
			cresNet.getControl() != null && 
			cresNet.getControl().getComm() != null 
			&& cresNet.getControl().getComm().getHeartbeatResponse() != null
			&& cresNet.getControl().getComm().getHeartbeatResponse().getHandle() != null
			)
		{
			retInt = cresNet.getControl().getComm().getHeartbeatResponse().getHandle().getElementTextAsInt();
		}
		return retInt;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.net.IHeartbeatResponse#getHeartBeatData()
	 */
	@Override
	public String getHeartBeatData() {
		// Null when the Data node is absent; an existing Data may still return its own null or
		// empty text.
		String retString = null;
		if( cresNet != null && 
			cresNet.getControl() != null && 
			cresNet.getControl().getComm() != null 
			&& cresNet.getControl().getComm().getHeartbeatResponse() != null
			&& cresNet.getControl().getComm().getHeartbeatResponse().getData() != null
			)
		{
			Data data = cresNet.getControl().getComm().getHeartbeatResponse().getData();
			retString = data.getElementText()  ;
		}
		return retString;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.net.IResponse#validate()
	 */
	@Override
	public boolean validate() 
	{
		boolean retBool = false;
		// Checks only that HeartbeatResponse exists, not its children.
		if( cresNet != null && cresNet.getControl() != null && cresNet.getControl().getComm() != null &&	cresNet.getControl().getComm().getHeartbeatResponse() 
				!= null
		)
		{
			retBool = true;
		}
		return retBool;
	}
}
