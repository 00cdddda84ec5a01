/*
 * Simulation counterpart of IResponseHandler: handleResponse is overloaded for digital, analog and
 * serial simulation joins, and isDone reports whether the handler has finished.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.logic.ISimulationAnalogJoin;
import com.gardatix.mobile.logic.ISimulationDigitalJoin;
import com.gardatix.mobile.logic.ISimulationSerialJoin;

public interface ISimulationResponseHandler {
	void handleResponse(ISimulationDigitalJoin responsePayload);
	void handleResponse(ISimulationAnalogJoin responsePayload);
	void handleResponse(ISimulationSerialJoin responsePayload);
	boolean isDone();
}
