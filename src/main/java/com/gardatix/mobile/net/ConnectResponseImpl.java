/*
 * Wraps a parsed Cresnet reply to a connect request and exposes its fields through getters. Each
 * getter walks Control, then Comm, then ConnectResponse, and from there Mode, Device or a direct
 * child. Each one checks every link for null and returns a fallback when one is missing: -1 for
 * numbers, null for strings and false for flags. validate requires a ConnectResponse with both
 * Mode and Handle, which covers what the flag getters and getHandle read. Activation, code, entry
 * file and product are optional, and their getters rely on their own fallbacks.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Activation;
import com.gardatix.mobile.xml.cresnet.Code;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.DaysRemaining;
import com.gardatix.mobile.xml.cresnet.Entryfile;
import com.gardatix.mobile.xml.cresnet.Handle;
import com.gardatix.mobile.xml.cresnet.Mode;
import com.gardatix.mobile.xml.cresnet.Product;

public class ConnectResponseImpl extends ResponseImpl implements IConnectResponse {

	public ConnectResponseImpl(Cresnet cresNet) {
		this.cresNet = cresNet;
	}

	/**
	 * Reads Mode, then Activation, then DaysRemaining, and returns the element text as a long.
	 * Returns -1 if any link is absent.
	 */
	public long getActivationDaysRemaining() {
		long retDays = -1;
		
		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode().getActivation() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode().getActivation().getDaysRemaining() != null) {

			DaysRemaining daysRemain = cresNet.getControl().getComm().getConnectResponse().getMode().getActivation().getDaysRemaining();
			retDays = daysRemain.getElementTextAsLong();
		}

		return retDays;
	}


	/**
	 * Returns false both when the Activation node is absent and when its temporary flag is false,
	 * so a caller cannot tell these two cases apart.
	 */
	public boolean isTemporaryActivation() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode().getActivation() != null) {

			Activation activation = cresNet.getControl().getComm().getConnectResponse().getMode().getActivation();
			retBool = activation.getIsTemporaryActivationField();
		}

		return retBool;
	}


	/**
	 * The code sits under Mode, not directly under ConnectResponse. A missing Mode or Code gives
	 * -1.
	 */
	public long getCode() {
		long retCode = -1;
		
		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode().getCode() != null) {

			Code code = cresNet.getControl().getComm().getConnectResponse().getMode().getCode();
			retCode = code.getElementTextAsLong();
		}

		return retCode;
	}


	/**
	 * Returns 0 in every case without reading the reply.
	 */
	public int getDeviceID() {
		int retInt = 0;
		return retInt;
	}


	/**
	 * The entry file is a direct child of ConnectResponse and is not required by validate, so this
	 * can return null even after validate succeeds.
	 */
	public String getEntryFile() {
		String retString = null;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getEntryfile() != null) {

			Entryfile entryFile = cresNet.getControl().getComm().getConnectResponse().getEntryfile();
			retString = entryFile.getElementText();
		}

		return retString;
	}


	/**
	 * Unlike AuthResponseImpl.getHandle, this returns the raw element text rather than an int, and
	 * null rather than -1 when the handle is absent.
	 */
	public String getHandle() {
		String retString = null;
		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getHandle() != null) {

			Handle handle = cresNet.getControl().getComm().getConnectResponse().getHandle();
			retString = handle.getElementText();
		}

		return retString;
	}


	/**
	 * Product is read from the Device child of the response. validate does not require Device, so
	 * this may return null even after validate succeeds.
	 */
	public String getProduct() {
		String retString = null;
		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getDevice() != null
				&& cresNet.getControl().getComm().getConnectResponse().getDevice().getProduct() != null) {

			Product product = cresNet.getControl().getComm().getConnectResponse().getDevice().getProduct();
			retString = product.getElementText();
		}

		return retString;
	}


	/**
	 * This flag getter and the three after it read a field on the same Mode node. Because validate
	 * requires Mode, a false result after a successful validate means the flag itself is false,
	 * not that Mode is missing.
	 */
	public boolean isAuthenticationRequired() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null) {

			Mode mode = cresNet.getControl().getComm().getConnectResponse().getMode();
			retBool = mode.getIsAuthenticationRequiredField();
		}

		return retBool;
	}


	public boolean isDigitalRepeatSupported() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null) {

			Mode mode = cresNet.getControl().getComm().getConnectResponse().getMode();
			retBool = mode.getIsDigitalRepeatSupportedField();
		}

		return retBool;
	}


	public boolean isUnicodeSupported() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null) {

			Mode mode = cresNet.getControl().getComm().getConnectResponse().getMode();
			retBool = mode.getIsUnicodeSupportedField();
		}

		return retBool;
	}


	@Override
	public boolean isHeartBeatSupported() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null) {

			Mode mode = cresNet.getControl().getComm().getConnectResponse().getMode();
			retBool = mode.getIsHeartbeatSupportedField();
		}

		return retBool;
	}


	@Override
	public boolean isProgramReadySupported() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null) {

			Mode mode = cresNet.getControl().getComm().getConnectResponse().getMode();
			retBool = mode.getIsProgramReadySupportedField();
		}

		return retBool;
	}


	/**
	 * Requires only the Mode and Handle nodes. Activation, Code, Entryfile and Device may still be
	 * absent when this returns true.
	 */
	public boolean validate() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getControl() != null 
				&& cresNet.getControl().getComm() != null 
				&& cresNet.getControl().getComm().getConnectResponse() != null
				&& cresNet.getControl().getComm().getConnectResponse().getMode() != null
				&& cresNet.getControl().getComm().getConnectResponse().getHandle() != null) {

			retBool = true;
		}

		return retBool;
	}

}
