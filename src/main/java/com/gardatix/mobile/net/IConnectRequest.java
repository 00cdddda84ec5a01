package com.gardatix.mobile.net;

/**
 * Connection setup request. Each setter fills one field of the message that toXML later
 * serializes. These fields cover client capabilities such as heartbeat, Unicode and digital repeat
 * support, identity fields such as device ID and product, and the pass code.
 */
public interface IConnectRequest extends IRequest {
	
	/**
	 * @param isHeartbeatSupported
	 *            the isHeartbeatSupported to set
	 */
	void setHeartBeatSupported(final boolean isHeartbeatSupported);
	
	/**
	 * @param nativeSupport
	 *            the nativeSupport to set
	 */
	void setNativeSupport(final String nativeSupport);
	
	/**
	 * @param deviceID
	 *            the deviceID to set
	 */
	void setDeviceID(final int deviceID);
	
	/**
	 * @param product
	 *            the product to set
	 */
	void setProduct(final String product);
	
	/**
	 * @param maxExtLength
	 *            the maxExtLength to set
	 */
	void setMaxExtendedLengthPacketMask(final int maxExtLength);
	
	/**
	 * @param passCode
	 *            the passCode to set
	 */
	void setPassWord(final String passCode);
	
	/**
	 * @param version
	 *            the version to set
	 */
	void setVersion(final String version);
	
	/**
	 * @param validateLicenseKey
	 *            the validateLicenseKey to set
	 */
	void setValidateLicenseKey(final boolean validateLicenseKey);
	
	/**
	 * @param isUnicodeSupported
	 *            the isUnicodeSupported to set
	 */
	void setUnicodeSupport(final boolean isUnicodeSupported);
	
	/**
	 * @param supportedDigitalRepeat
	 *            the supportedDigitalRepeat to set
	 */
	void setDigitalRepeatSupported(final boolean supportedDigitalRepeat);
	
}
