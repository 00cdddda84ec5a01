/*
 * Reads serial join values from a parsed reply; every accessor looks at the first Data block of
 * the Cresnet tree and its list of String elements, each carrying a join id and a text. validate
 * confirms that at least one such element exists, getJoinResponseCount gives their number, and
 * callers then read the id and value for each index from 0 to count minus 1. Missing structure
 * yields 0, null or false rather than an exception, except for a String element that has neither
 * text nor a value field.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Data;

public class SerialJoinResponseImpl extends ResponseImpl implements
		ISerialJoinResponse {

	/**
	 * constructor
	 */
	public SerialJoinResponseImpl() {
	}

	/**
	 * @see com.gardatix.mobile.net.IResponse#validate()
	 */
	public boolean validate() {
		boolean retBool = false;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().get(0) instanceof com.gardatix.mobile.xml.cresnet.String)) {
			retBool = true;
		}

		return retBool;
	}

	/**
	 * @see com.gardatix.mobile.net.ISerialJoinResponse#getJoinId(int)
	 */
	public int getJoinId(int index) {
		// 0 is returned when the tree lacks a first Data block or any String element; the cast
		// narrows the id field to int.
		int retInt = 0;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().get(index) instanceof com.gardatix.mobile.xml.cresnet.String)) {
			com.gardatix.mobile.xml.cresnet.String string = (com.gardatix.mobile.xml.cresnet.String) ((Data) cresNet
					.getAllData().get(0)).getAllString().get(index);
			retInt = (int) string.getIdField();
		}

		return retInt;
	}

	/**
	 * @see com.gardatix.mobile.net.ISerialJoinResponse#getSerialValue(int)
	 */
	public String getSerialValue(int index) {
		String retString = null;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().size() > 0)
				&& (((Data) cresNet.getAllData().get(0)).getAllString().get(index) instanceof com.gardatix.mobile.xml.cresnet.String)) {
			com.gardatix.mobile.xml.cresnet.String serialJoin = (com.gardatix.mobile.xml.cresnet.String) ((Data) cresNet
					.getAllData().get(0)).getAllString().get(index);
			// The element text is used only when the value field is absent; if both are present,
			// the value field is returned.
			boolean foundValidElementText = false;
			if ((serialJoin.getElementText() != null)
					&& (serialJoin.getValueField() == null))
			{
				retString = serialJoin.getElementText();
				foundValidElementText = true;
			}
			// A join with both text and value field missing is raised as an error naming its id,
			// not returned as null.
			if (!foundValidElementText && (serialJoin.getValueField() == null))
			{
				throw new IllegalStateException(
						"A value could not be found for serial join id = " + serialJoin.getIdField());
			}
			if (!foundValidElementText) 
			{
				retString = serialJoin.getValueField();
			}
		}

		return retString;
	}

	/**
	 * @see com.gardatix.mobile.net.ISerialJoinResponse#getSOMValue(int)
	 */
	public boolean getSOMValue(int index) {
		// Reads the SOM flag of the first Data block, or false when there is no such block.
		boolean retBool = false;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)) {
			Data data = (Data) cresNet.getAllData().get(0);
			retBool = data.getSomField();
		}
		return retBool;
	}

	/**
	 * @see com.gardatix.mobile.net.ISerialJoinResponse#getEOMValue(int)
	 */
	public boolean getEOMValue(int index) {
		// Reads the EOM flag of the first Data block, or false when there is no such block.
		boolean retBool = false;

		if ((cresNet != null) && (cresNet.getAllData() != null)
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)) {
			Data data = (Data) cresNet.getAllData().get(0);
			retBool = data.getEomField();
		}
		return retBool;
	}

	/**
	 * @see com.gardatix.mobile.net.ISerialJoinResponse#getJoinResponseCount()
	 */
	public int getJoinResponseCount() {
		// Counts the String elements in the first Data block; 0 when the tree has no Data block or
		// no String list.
		int retVal = 0;

		if ((cresNet != null) 
				&& (cresNet.getAllData() != null)	
				&& (cresNet.getAllData().size() > 0)
				&& (cresNet.getAllData().get(0) instanceof Data)
				&& (((Data) cresNet.getAllData().get(0)).getAllString() != null)) {
			retVal = ((Data) cresNet.getAllData().get(0)).getAllString().size();
		}

		return retVal;
	}
}
