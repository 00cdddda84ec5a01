/*
 * Builds an update-request message whose XML is produced on demand. The constructor assembles a
 * cresnet, data, update command and update request tree once, and toXML serialises it into a
 * reused buffer.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.UpdateCommand;
import com.gardatix.mobile.xml.cresnet.UpdateRequest;

/**
 * IUpdateRequest to represent **UPDATEREQUEST**
 * 
 */
public class UpdateRequestImpl implements IUpdateRequest {

	/** Buffer storing transmittable data */
	protected StringBuffer toXMLBuffer = new StringBuffer(64);

	private Cresnet cresNet;
	private Data data;
	private UpdateCommand updateCommand;
	private UpdateRequest updateRequest;

	public UpdateRequestImpl() {
		cresNet = new Cresnet();
		data = new Data();
		updateCommand = new UpdateCommand();
		updateRequest = new UpdateRequest();

		// The request is attached inside out: update command, then data, then the cresnet root, so
		// the root reaches every level.
		updateCommand.setUpdateRequest(updateRequest);
		data.setUpdateCommand(updateCommand);
		cresNet.addData(data);
	}

	/** {@inheritDoc} */
	public String toXML() {
		// Clearing the buffer first keeps repeated calls from appending to earlier output.
		toXMLBuffer.setLength(0);
		cresNet.toXML(toXMLBuffer);
		return toXMLBuffer.toString();
	}
}
