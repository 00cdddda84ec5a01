/*
 * Dispatches each response read on a connection by its type. Update markers move a shared update
 * state and notify the connect configuration listeners. Join responses update one cached join
 * value per type and id, and a disconnect request closes the socket. awaitEndOfUpdate blocks a
 * caller on this object's monitor until handleResponse records the end-of-update marker.
 */
package com.gardatix.mobile.net.android;

import com.gardatix.mobile.AnalogJoinValueImpl;
import com.gardatix.mobile.DigitalJoinValueImpl;
import com.gardatix.mobile.IJoinValue;
import com.gardatix.mobile.IJoinValueChangeListener;
import com.gardatix.mobile.SerialJoinValueImpl;
import com.gardatix.mobile.net.AnalogJoinResponseImpl;
import com.gardatix.mobile.net.DigitalJoinResponseImpl;
import com.gardatix.mobile.net.HeartBeatResponseImpl;
import com.gardatix.mobile.net.IConnectConfigurationListener;
import com.gardatix.mobile.net.ICresnetDataListener;
import com.gardatix.mobile.net.IHeartbeatListener;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.IResponseHandler;
import com.gardatix.mobile.net.ITCPSocket;
import com.gardatix.mobile.net.SerialJoinResponseImpl;
import com.gardatix.mobile.net.ServerInitiatedDisconnectRequestImpl;
import com.gardatix.mobile.net.UpdateClearAllResponseImpl;
import com.gardatix.mobile.net.UpdateEndOfUpdateResponseImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler of the update request, kept for the whole connection: it follows the update (clear all,
 * join values, end of update), then passes on every join value the control system sends. Each
 * join id has one join value object whose change listener hears the new value. Heartbeat replies
 * go to the heartbeat listener; a disconnect request from the control system closes the socket.
 * Done once the socket is closed.
 */
public class UpdateResponseHandler implements IResponseHandler {

	private final ITCPSocket tcpSocket;
	private final List<IConnectConfigurationListener> listeners;
	private final IJoinValueChangeListener joinListener;
	private final IHeartbeatListener heartbeatListener;
	/**
	 * Separate maps keep the id spaces apart, so digital join 5 and analog join 5 are distinct
	 * values.
	 */
	private final Map<Integer, IJoinValue> digitalJoins = new HashMap<Integer, IJoinValue>();
	private final Map<Integer, IJoinValue> analogJoins = new HashMap<Integer, IJoinValue>();
	private final Map<Integer, IJoinValue> serialJoins = new HashMap<Integer, IJoinValue>();
	/**
	 * Volatile because handleResponse writes it while awaitEndOfUpdate reads it. Only the END
	 * write takes the monitor, since only that one must wake waiters.
	 */
	private volatile UpdateState updateState = UpdateState.START;

	public UpdateResponseHandler(ITCPSocket tcpSocket, List<IConnectConfigurationListener> listeners,
			IJoinValueChangeListener joinListener, IHeartbeatListener heartbeatListener) {
		this.tcpSocket = tcpSocket;
		this.listeners = listeners;
		this.joinListener = joinListener;
		this.heartbeatListener = heartbeatListener;
	}

	@Override
	public void handleResponse(IResponse response) {
		// Each branch tests the type before validate, so an invalid response of one type matches
		// no later branch and is dropped; only the heartbeat step below still sees it.
		if (response instanceof UpdateClearAllResponseImpl && response.validate()) {
			updateState = UpdateState.IN_PROGRESS;
			for (IConnectConfigurationListener listener : listeners) {
				listener.onUpdateRequestStart();
			}
		} else if (response instanceof UpdateEndOfUpdateResponseImpl && response.validate()) {
			// Listeners hear the finish before the state becomes END, so a waiter wakes only after
			// they have all run.
			for (IConnectConfigurationListener listener : listeners) {
				listener.onUpdateRequestFinish();
			}
			synchronized (this) {
				updateState = UpdateState.END;
				notifyAll();
			}
		} else if (response instanceof DigitalJoinResponseImpl && response.validate()) {
			DigitalJoinResponseImpl digital = (DigitalJoinResponseImpl) response;
			// One response can carry several joins; index i pairs getJoinId(i) with the value at
			// i.
			for (int i = 0; i < digital.getJoinResponseCount(); i++) {
				join(digitalJoins, digital.getJoinId(i), 'd').onDataUpdate(digital.getDigitalValue(i));
			}
		} else if (response instanceof AnalogJoinResponseImpl && response.validate()) {
			AnalogJoinResponseImpl analog = (AnalogJoinResponseImpl) response;
			for (int i = 0; i < analog.getJoinResponseCount(); i++) {
				join(analogJoins, analog.getJoinId(i), 'a').onDataUpdate(analog.getAnalogValue(i));
			}
		} else if (response instanceof SerialJoinResponseImpl && response.validate()) {
			SerialJoinResponseImpl serial = (SerialJoinResponseImpl) response;
			for (int i = 0; i < serial.getJoinResponseCount(); i++) {
				join(serialJoins, serial.getJoinId(i), 's').onDataUpdate(serial.getSerialValue(i));
			}
		} else if (response instanceof ServerInitiatedDisconnectRequestImpl && response.validate()) {
			try {
				// The IOException is ignored; isDone still turns true once the socket reports
				// itself closed.
				tcpSocket.close();
			} catch (IOException e) {
			}
		}

		// This runs after the dispatch for every response, so a valid join or update response also
		// counts as another message.
		if (heartbeatListener != null) {
			if (response instanceof HeartBeatResponseImpl && response.validate()) {
				HeartBeatResponseImpl heartbeat = (HeartBeatResponseImpl) response;
				heartbeatListener.onHeartBeatReceived(heartbeat.getHandle(), heartbeat.getHeartBeatData());
			} else {
				heartbeatListener.onOtherMessageReceived();
			}
		}
	}

	/**
	 * Creates the value on the first sighting of an id and attaches the listener only then. For
	 * example, digital id 12 gets DigitalJoinValueImpl.create(12) once, and later updates reuse
	 * it. Any type other than 'd' or 'a' yields a serial join.
	 */
	private IJoinValue join(Map<Integer, IJoinValue> joins, int id, char type) {
		IJoinValue join = joins.get(id);
		if (join == null) {
			join = type == 'd' ? DigitalJoinValueImpl.create(id) : type == 'a' ? AnalogJoinValueImpl.create(id) : SerialJoinValueImpl.create(id);
			if (joinListener != null) {
				join.addJoinValueChangeListener(joinListener);
			}
			joins.put(id, join);
		}
		return join;
	}

	/**
	 * Waits up to the given milliseconds for the end of the update; true once it has been read.
	 */
	public synchronized boolean awaitEndOfUpdate(long millis) throws InterruptedException {
		// The deadline is fixed once, so an early wakeup waits only the time left. With millis
		// 5000 and a wakeup at 2000 ms, it waits 3000 more.
		long end = System.currentTimeMillis() + millis;
		long left;
		// The left > 0 test keeps wait from getting 0, which would wait with no limit. A zero or
		// negative millis returns the current state at once.
		while (updateState != UpdateState.END && (left = end - System.currentTimeMillis()) > 0) {
			wait(left);
		}
		// False means the timeout passed first; an interrupt propagates as InterruptedException
		// instead.
		return updateState == UpdateState.END;
	}

	@Override
	public boolean isDone() {
		return tcpSocket.isClosed();
	}

	/**
	 * Join values come through the change listener given to the constructor.
	 */
	@Override
	public void setJoinValueChangeListener(ICresnetDataListener changeListener) {
	}
}
