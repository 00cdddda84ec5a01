/*
 * Holds the latest string value of one serial join, whose id is set through create, and tells
 * registered listeners when a new string arrives. Only string updates are kept; integer, boolean
 * and byte array updates are ignored. setValue stores a value without notifying anyone, while
 * onDataUpdate and clearValue notify every listener.
 */
package com.gardatix.mobile;

import java.util.Enumeration;
import java.util.Hashtable;

public class SerialJoinValueImpl implements ISerialJoinValue {

	private int id;

	private volatile String value;

	private volatile Hashtable listeners;

	private SerialJoinValueImpl() {
		this.listeners = new Hashtable();
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void addJoinValueChangeListener(
			IJoinValueChangeListener listener) {
		// Keyed by the listener itself, so adding the same listener twice keeps one entry and
		// notifies it once.
		this.listeners.put(listener, listener);
	}

	public int getJoinId() {
		return this.id;
	}

	public void removeJoinValueChangeListener(
			IJoinValueChangeListener listener) {
		this.listeners.remove(listener);
	}

	public static SerialJoinValueImpl create(int id) {
		SerialJoinValueImpl retJoin = new SerialJoinValueImpl();
		retJoin.id = id;

		return retJoin;
	}

	public void onDataUpdate(int value) {
		/* do nothing */
	}

	public void onDataUpdate(boolean value) {
		/* do nothing */
	}

	public void onDataUpdate(String value) {
		// The value is stored before listeners run, so each listener reads the new value from the
		// join it is given.
		this.value = value;
		if (this.listeners != null) {
			Enumeration listenerElements = this.listeners.elements();
			while (listenerElements.hasMoreElements()) {
				IJoinValueChangeListener listener = (IJoinValueChangeListener) this.listeners
						.get(listenerElements.nextElement());
				if (listener != null) {
					listener.onJoinValueChange(this);
				}
			}
		}
	}

	public void onDataUpdate(byte[] value) {
		/* do nothing */
	}

	public void clearValue() {
		// Clears by sending the empty string, so listeners are notified as for any other update.
		this.onDataUpdate("");
	}

}
