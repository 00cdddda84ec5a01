package com.gardatix.mobile.io;

import java.io.ByteArrayInputStream;

/**
 * A byte array input stream that can be pointed at new bytes, so one stream serves many parses.
 */
public class ReusableByteArrayInputStream extends ByteArrayInputStream {

	public ReusableByteArrayInputStream() {
		super(new byte[0]);
	}

	/**
	 * Reads the given bytes from their start.
	 */
	public synchronized void setByteArray(byte[] bytes) {
		this.buf = bytes;
		this.pos = 0;
		this.mark = 0;
		this.count = bytes.length;
	}
}
