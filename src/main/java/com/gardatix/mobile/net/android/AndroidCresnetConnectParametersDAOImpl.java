package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ICresnetConnectParameters;
import com.gardatix.mobile.net.ICresnetConnectParametersDAO;

import java.util.Vector;

/**
 * Implementation of ICresnetConnectParametersDAO
 * 
 * This implementation does not store connect parameters; its methods are no-op's.
 * 
 */
public class AndroidCresnetConnectParametersDAOImpl implements ICresnetConnectParametersDAO {
	/**
	 * Returns null rather than an empty Vector, so callers must check for null.
	 */
	public Vector getAllConnectParameters() {
		return null;
	}

	public void removeConnectParameters(ICresnetConnectParameters connectParameters) {
	}

	public void saveConnectParameters(ICresnetConnectParameters connectParameters) {
	}
}
