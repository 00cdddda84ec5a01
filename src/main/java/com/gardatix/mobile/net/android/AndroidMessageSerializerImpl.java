package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.IMessage;
import com.gardatix.mobile.net.IMessageSerializer;

import java.io.OutputStream;

/**
 * The Android implementation of {@link IMessageSerializer}.
 * 
 */
public class AndroidMessageSerializerImpl implements IMessageSerializer {

	/**
	 * This implementation no-ops this method.
	 */
	public void writeTo(IMessage message, OutputStream outputStream) {
	}
}
