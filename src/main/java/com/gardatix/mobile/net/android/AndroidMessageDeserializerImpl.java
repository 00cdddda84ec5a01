package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.IMessage;
import com.gardatix.mobile.net.IMessageDeserializer;

import java.io.InputStream;

/**
 * The Android implementation of {@link IMessageDeserializer}.
 * 
 */
public class AndroidMessageDeserializerImpl implements IMessageDeserializer {

	/**
	 * This implementation no-ops this method and always returns null.
	 */
	public IMessage readFrom(InputStream inputStream) {
		// The stream is never read, so it is left at its current position.
		return null;
	}
}
