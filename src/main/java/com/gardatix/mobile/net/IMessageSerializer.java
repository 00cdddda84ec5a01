package com.gardatix.mobile.net;

import java.io.OutputStream;

/**
 * Counterpart of IMessageDeserializer: writes one message onto a stream.
 */
public interface IMessageSerializer {

	/**
	 * Writes the message to the specified output stream
	 * @param os
	 */
	void writeTo(final IMessage message, final OutputStream os);

}
