package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.IMessage;
import com.gardatix.mobile.net.IMessageSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The Android implementation of {@link IMessageSerializer}.
 * 
 */
public class AndroidMessageSerializerImpl implements IMessageSerializer {

	/**
	 * Writes the message's &lt;cresnet&gt; element as UTF-8, with no framing beyond the element.
	 * A failed write is thrown as an UncheckedIOException.
	 */
	public void writeTo(IMessage message, OutputStream outputStream) {
		try {
			outputStream.write(message.toXML().getBytes(StandardCharsets.UTF_8));
			outputStream.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
