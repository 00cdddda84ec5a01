package com.gardatix.mobile.net;

import java.io.InputStream;

/**
 * Reads one message object from an input stream.
 */
public interface IMessageDeserializer {

	/**
	 * Reads a message from the specified input stream
	 * @param is Input stream
	 * @return Message
	 */
	IMessage readFrom(final InputStream is);

}
