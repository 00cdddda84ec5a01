/*
 * Builds outgoing join messages as a Cresnet XML tree: each instance wraps one Data block holding
 * a single I32 (analog, type 0), Bool (digital, type 1) or String (serial, type 2) element, and
 * toXML serialises that tree. Analog and serial instances are pooled in two static Vectors that
 * are filled with ten blank entries at class load. createAnalogJoinRequest and
 * createSerialJoinRequest take entries from the front of a pool, and release puts them back. A
 * pooled object keeps its previous id, value, handle and slot, so callers set these through the
 * setters before sending.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Bool;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.I32;

import java.util.Vector;

public class JoinRequestImpl implements IJoinRequest {
	private static final int PREPOPULATE_COUNT = 10;
	/**
	 * Shared by every analog instance; entries are taken from index 0 and appended on release, so
	 * reuse is first-in first-out.
	 */
	protected static volatile Vector analogRequestQueue = new Vector();
	protected static volatile Vector serialRequestQueue = new Vector();

	/**
	 * Starts false and release resets it to false; only setResumeSendingMyJoins turns it on.
	 */
	private boolean resumeSendingMyJoins;

	static {
		// Runs once at class load, so the first ten requests of each kind come from the pool
		// without allocation; a pool can grow past ten when objects built on demand are released
		// into it.
		int i = 0;
		for (i = 0; i < PREPOPULATE_COUNT; i++) {
			analogRequestQueue.addElement(new JoinRequestImpl(0, 0, 0, false));
		}
		for (i = 0; i < PREPOPULATE_COUNT; i++) {
			serialRequestQueue.addElement(new JoinRequestImpl(0, null, 0));
		}
	}

	/**
	 * A given constructor sets only one of str, bool and i32; the other two stay null.
	 */
	protected com.gardatix.mobile.xml.cresnet.String str;
	protected Bool bool;
	protected Cresnet cresNet;
	protected I32 i32;
	protected Data data;
	/**
	 * Mirrors the id written into the element, so getJoinId needs no walk of the XML tree.
	 */
	private int joinId;
	/**
	 * 0 analog, 1 digital, 2 serial; release uses it to choose the pool.
	 */
	private int joinType;
	/**
	 * Reused by every toXML call on this instance, so no new buffer is made per message.
	 */
	protected StringBuffer toXMLBuffer = new StringBuffer(64);

	/**
	 * Builds an analog request on slot 0 with the given handle, storing the value as given or
	 * offset into the unsigned range when isSignedValue is true.
	 */
	public JoinRequestImpl(int id, int value, int connectionHandleId,
			boolean isSignedValue) {
		joinType = 0;
		cresNet = new Cresnet();
		data = new Data();
		i32 = new I32();

		i32.setIdField(id);
		joinId = id;
		if (isSignedValue) {
			// shift the signed value into the unsigned 16-bit range
			i32.setElementTextAsInt((value + 32768) & 0xffff);
		} else {
			i32.setElementTextAsInt(value);
		}

		data.setHandleField(connectionHandleId);
		data.setSlotField(0);
		data.addI32(i32);
		cresNet.addData(data);
	}

	/**
	 * Builds a serial request; the pool fills itself with a null text, which setValue(String)
	 * replaces later.
	 */
	public JoinRequestImpl(int id, String value, int connectionHandleId) {
		cresNet = new Cresnet();
		data = new Data();
		str = new com.gardatix.mobile.xml.cresnet.String();

		str.setIdField(id);
		joinId = id;
		str.setElementText(value);

		data.setHandleField(connectionHandleId);
		data.setSlotField(0);
		data.addString(str);
		cresNet.addData(data);
		joinType = 2;
	}

	/**
	 * Builds a digital request with a repeating flag; these never go back to a pool because
	 * release has no case for type 1.
	 */
	public JoinRequestImpl(int id, boolean value, boolean repeat,
			int connectionHandleId) {
		cresNet = new Cresnet();
		data = new Data();
		bool = new Bool();

		bool.setIdField(id);
		joinId = id;
		bool.setRepeatingField(repeat);
		bool.setValueField(value);

		data.setHandleField(connectionHandleId);
		data.setSlotField(0);
		data.addBool(bool);
		cresNet.addData(data);
		joinType = 1;
	}

	/**
	 * Synchronized on the class so two callers cannot remove the same entry; when the pool is
	 * empty, a fresh zeroed analog request is built instead.
	 */
	public static synchronized JoinRequestImpl createAnalogJoinRequest() {
		return analogRequestQueue.size() > 0 ? (JoinRequestImpl) analogRequestQueue
				.remove(0) : new JoinRequestImpl(0, 0, 0, false);
	}

	public static synchronized JoinRequestImpl createSerialJoinRequest() {
		return serialRequestQueue.size() > 0 ? (JoinRequestImpl) serialRequestQueue
				.remove(0) : new JoinRequestImpl(0, null, 0);
	}

	/**
	 * Returns analog and serial requests to their pool, and the contains check stops a second
	 * release from adding the same object twice. Digital requests fall to the default case and are
	 * not pooled.
	 */
	public void release() {
		resumeSendingMyJoins = false;

		switch (joinType) {
		case 0:
			if (!analogRequestQueue.contains(this)) {
				analogRequestQueue.addElement(this);
			}
			break;
		case 2:
			if (!serialRequestQueue.contains(this)) {
				serialRequestQueue.addElement(this);
			}
			break;
		default:

			break;
		}
	}

	public String toXML() {
		// Clearing the buffer first keeps text from the previous call out of this result.
		if (toXMLBuffer.length() > 0) {
			toXMLBuffer.setLength(0);
		}
		cresNet.toXML(toXMLBuffer);
		return toXMLBuffer.toString();
	}

	/**
	 * Changes only the handle of the first Data block and does nothing if the tree is missing or
	 * empty.
	 */
	public void setHandle(int handle) {
		Data data = null;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)) {
			data = (Data) cresNet.getAllData().get(0);
			data.setHandleField(handle);
		}
	}

	public void setSlot(int slot) {
		Data data = null;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)) {
			data = (Data) cresNet.getAllData().get(0);
			data.setSlotField(slot);
		}
	}

	/**
	 * joinId is updated even when no element matches; the three checks below cover whichever
	 * element kind this instance carries.
	 */
	public void setId(int id) {
		joinId = id;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().get(0) instanceof I32)) {
			I32 intValue = (I32) ((Data) cresNet.getAllData().get(0))
					.getAllI32().get(0);
			intValue.setIdField(id);
		}

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool().get(0) instanceof Bool)) {
			Bool bool = (Bool) ((Data) cresNet.getAllData().get(0))
					.getAllBool().get(0);
			bool.setIdField(id);
		}

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().get(0) instanceof com.gardatix.mobile.xml.cresnet.String)) {
			com.gardatix.mobile.xml.cresnet.String string = (com.gardatix.mobile.xml.cresnet.String) ((Data) cresNet
					.getAllData().get(0)).getAllString().get(0);
			string.setIdField(id);
		}
	}

	/**
	 * Writes the raw number into the I32 element; serial and digital requests have no I32 element,
	 * so on them the call has no effect.
	 */
	public void setValue(int value) {
		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().get(0) instanceof I32)) {
			I32 intValue = (I32) ((Data) cresNet.getAllData().get(0))
					.getAllI32().get(0);
			intValue.setElementTextAsInt(value);
		}
	}

	public void setSignedValue(int value) {
		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllI32().get(0) instanceof I32)) {
			I32 intValue = (I32) ((Data) cresNet.getAllData().get(0))
					.getAllI32().get(0);
			// Example: -1 becomes 32767, 0 becomes 32768, -32768 becomes 0 and 32767 becomes
			// 65535.
			intValue.setElementTextAsInt((value + 32768) & 0xffff);
		}
	}

	/**
	 * Affects only digital requests, since they are the only kind built with a Bool element.
	 */
	public void setValue(boolean value) {
		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllBool().get(0) instanceof Bool)) {
			Bool gotValue = (Bool) ((Data) cresNet.getAllData().get(0))
					.getAllBool().get(0);
			gotValue.setValueField(value);
		}
	}

	/**
	 * Replaces the text of the String element and has no effect on analog or digital requests.
	 */
	public void setValue(String value) {
		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().get(0) instanceof com.gardatix.mobile.xml.cresnet.String)) {
			com.gardatix.mobile.xml.cresnet.String string = (com.gardatix.mobile.xml.cresnet.String) ((Data) cresNet
					.getAllData().get(0)).getAllString().get(0);
			string.setElementText(value);
		}
	}

	public int getJoinId() {
		return joinId;
	}

	public int getJoinType() {
		return joinType;
	}

	public boolean isResumeSendingMyJoins() {
		return resumeSendingMyJoins;
	}

	public void setResumeSendingMyJoins(boolean resumeSendingMyJoins) {
		this.resumeSendingMyJoins = resumeSendingMyJoins;
	}
}
