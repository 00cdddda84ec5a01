/*
 * Recognises a CLEARALL update. validate accepts the message only when its first data element is a
 * Data with an update command that holds a clear-all entry.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Data;

/**
 * IUpdateResponse to represent **CLEARALL**
 * 
 */
public class UpdateClearAllResponseImpl extends ResponseImpl implements IUpdateResponse {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.gardatix.mobile.net.IValidatable#validate()
	 */
	public boolean validate() {
		boolean retBool = false;
		// Each null and size check guards the call after it, so a missing or empty data list
		// leaves the result false.
		if (cresNet != null && cresNet.getAllData() != null && cresNet.getAllData().size() > 0
				&& cresNet.getAllData().get(0) instanceof Data && ((Data) cresNet.getAllData().get(0)).getUpdateCommand() != null
				&& ((Data) cresNet.getAllData().get(0)).getUpdateCommand().getClearAll() != null) {
			retBool = true;
		}
		return retBool;
	}
}
