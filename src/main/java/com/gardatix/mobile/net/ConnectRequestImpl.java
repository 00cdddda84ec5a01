/*
 * Builds a connect request as a Cresnet XML tree. Device carries the product, the version and the
 * max extended-length packet mask, and Mode carries the capability flags. ConnectRequest joins
 * these with the passcode and is wrapped in Comm, Control and Cresnet. The constructor wires the
 * whole tree once, and the setters only change fields on the held nodes, so toXML reflects every
 * setter called before it.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.ConnectRequest;
import com.gardatix.mobile.xml.cresnet.Control;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Device;
import com.gardatix.mobile.xml.cresnet.MaxExtendedLengthPacketMask;
import com.gardatix.mobile.xml.cresnet.Mode;
import com.gardatix.mobile.xml.cresnet.Passcode;
import com.gardatix.mobile.xml.cresnet.Product;
import com.gardatix.mobile.xml.cresnet.Version;

public class ConnectRequestImpl implements IConnectRequest {

	protected StringBuffer toXMLBuffer = new StringBuffer(64);
	private Cresnet cresNet;
	private Control control;
	private Comm comm;
	private ConnectRequest connectRequest;
	private Passcode passcode = new Passcode();
	private Device device;
	private Mode mode;
	private Product product = new Product();
	private Version version = new Version();
	private MaxExtendedLengthPacketMask maxExtendedLengthPacketMask = new MaxExtendedLengthPacketMask();

	public ConnectRequestImpl(){
		device = new Device();
		device.setProduct(product);
		device.setVersion(version);
		device.setMaxExtendedLengthPacketMask(maxExtendedLengthPacketMask);
		
		// Digital repeat, heartbeat and program ready start as true until the matching setter
		// overrides them. The constructor does not set unicode support, so it keeps Mode's own
		// default unless setUnicodeSupport is called.
		mode = new Mode();
		mode.setIsDigitalRepeatSupportedField(true);
		mode.setIsHeartbeatSupportedField(true);
		mode.setIsProgramReadySupportedField(true);
		
		connectRequest = new ConnectRequest();
		connectRequest.setPasscode(passcode);
		connectRequest.setDevice(device);
		connectRequest.setMode(mode);

		comm = new Comm();
		comm.setConnectRequest(connectRequest);

		control = new Control();
		control.setComm(comm);

		cresNet = new Cresnet();
		cresNet.setControl(control);
	}

	public void setDeviceID(int deviceID) {
	}

	public void setDigitalRepeatSupported(boolean digitalRepeatSupported) {
		this.mode.setIsDigitalRepeatSupportedField(digitalRepeatSupported);		
	}

	public void setHeartBeatSupported(boolean heartBeatSupported) {
		this.mode.setIsHeartbeatSupportedField(heartBeatSupported);
	}

	public void setNativeSupport(String nativeSupport) {
	}

	public void setUnicodeSupport(boolean unicodeSupported) {
		this.mode.setIsUnicodeSupportedField(unicodeSupported);
	}

	public void setPassWord(String password) {
		this.passcode.setElementText(password);
	}

	public void setProduct(String product) {
		this.product.setElementText(product);
	}

	public void setValidateLicenseKey(boolean validate) {
	}
	
	public void setMaxExtendedLengthPacketMask(int maskValue) {
		this.maxExtendedLengthPacketMask.setElementTextAsInt(maskValue);
	}

	public void setVersion(String version) {
		this.version.setElementText(version);
	}
	
	/**
	 * The shared buffer is cleared before each serialisation so that repeated calls return only
	 * the current tree.
	 */
	public String toXML() {
		toXMLBuffer.setLength(0);
		cresNet.toXML(toXMLBuffer);
		return toXMLBuffer.toString();
	}

}
