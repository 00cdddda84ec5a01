/*
 * Reads one framed CresNet XML message from a stream and turns it into a typed response. readFrom
 * collects bytes up to the closing tag and parses them with a shared Parser. toResponse then picks
 * the response class, checking comm children before data content.
 */
package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.AuthResponseImpl;
import com.gardatix.mobile.net.AnalogJoinResponseImpl;
import com.gardatix.mobile.net.ConnectResponseImpl;
import com.gardatix.mobile.net.DigitalJoinResponseImpl;
import com.gardatix.mobile.net.DisconnectResponseImpl;
import com.gardatix.mobile.net.HeartBeatResponseImpl;
import com.gardatix.mobile.net.IMessage;
import com.gardatix.mobile.net.IMessageDeserializer;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.ProgramReadyResponseImpl;
import com.gardatix.mobile.net.ResponseImpl;
import com.gardatix.mobile.net.SerialJoinResponseImpl;
import com.gardatix.mobile.net.ServerInitiatedDisconnectRequestImpl;
import com.gardatix.mobile.net.UpdateClearAllResponseImpl;
import com.gardatix.mobile.net.UpdateEndOfUpdateResponseImpl;
import com.gardatix.mobile.xml.cresnet.Comm;
import com.gardatix.mobile.xml.cresnet.Cresnet;
import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.Parser;

import cern.colt.list.ObjectArrayList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Android implementation of {@link IMessageDeserializer}.
 * 
 */
public class AndroidMessageDeserializerImpl implements IMessageDeserializer {

	/**
	 * The closing tag that ends each message; its bytes are matched one by one as they arrive.
	 */
	private static final byte[] END = "</cresnet>".getBytes(StandardCharsets.UTF_8);

	private final Parser parser = new Parser();

	/**
	 * Reads one &lt;cresnet&gt;...&lt;/cresnet&gt; message, byte by byte so nothing after it is
	 * taken from the stream, and returns the response its content names: the child of
	 * &lt;comm&gt;, else the update command or the join type of the first &lt;data&gt;. A message
	 * that does not parse or names nothing known comes back as a plain ResponseImpl. Returns null
	 * at the end of the stream or on a read error, timeouts included.
	 */
	public IMessage readFrom(InputStream inputStream) {
		ByteArrayOutputStream message = new ByteArrayOutputStream(256);
		int matched = 0;
		try {
			while (matched < END.length) {
				int b = inputStream.read();
				if (b < 0) {
					return null;
				}
				message.write(b);
				// This reset works because '<' occurs only once in the tag. For example, in
				// "<</cresnet>" the second '<' fails against '/' but matches END[0], so matched
				// becomes 1 and the tag is still found.
				matched = b == END[matched] ? matched + 1 : (b == END[0] ? 1 : 0);
			}
		} catch (IOException e) {
			return null;
		}

		Cresnet cresnet;
		try {
			// The one Parser is reused, so its input source is set again for every message.
			parser.setInputSource(new InputSource(new ByteArrayInputStream(message.toByteArray())));
			cresnet = parser.parse();
		} catch (SAXException | IOException | RuntimeException e) {
			// A parse failure still yields a response, so the reader sees an unknown message
			// rather than the end of the stream.
			return new ResponseImpl();
		}
		return toResponse(cresnet);
	}

	/**
	 * A null cresnet leads to a plain ResponseImpl whose response is set to null. Inside comm,
	 * connect is checked before auth, program ready, heartbeat and the disconnects.
	 */
	private static IResponse toResponse(Cresnet cresnet) {
		IResponse response = null;
		Comm comm = cresnet != null && cresnet.getControl() != null ? cresnet.getControl().getComm() : null;
		Data data = cresnet != null && size(cresnet.getAllData()) > 0 ? (Data) cresnet.getAllData().get(0) : null;
		if (comm != null) {
			if (comm.getConnectResponse() != null) {
				// Connect and auth responses take the cresnet in their constructor and return at
				// once, skipping setResponse.
				return new ConnectResponseImpl(cresnet);
			} else if (comm.getAuthenticateResponse() != null) {
				return new AuthResponseImpl(cresnet);
			} else if (comm.getProgramReady() != null) {
				response = new ProgramReadyResponseImpl();
			} else if (comm.getHeartbeatResponse() != null) {
				response = new HeartBeatResponseImpl();
			} else if (comm.getDisconnectResponse() != null) {
				response = new DisconnectResponseImpl();
			} else if (comm.getDisconnectRequest() != null) {
				response = new ServerInitiatedDisconnectRequestImpl();
			}
		} else if (data != null) {
			// Clear-all is checked before end-of-update, then bool, i32 and string lists, so the
			// first match in that order wins.
			if (data.getUpdateCommand() != null && data.getUpdateCommand().getClearAll() != null) {
				response = new UpdateClearAllResponseImpl();
			} else if (data.getUpdateCommand() != null && data.getUpdateCommand().getEndOfUpdate() != null) {
				response = new UpdateEndOfUpdateResponseImpl();
			} else if (size(data.getAllBool()) > 0) {
				response = new DigitalJoinResponseImpl();
			} else if (size(data.getAllI32()) > 0) {
				response = new AnalogJoinResponseImpl();
			} else if (size(data.getAllString()) > 0) {
				response = new SerialJoinResponseImpl();
			}
		}
		// When nothing matched, a plain ResponseImpl still carries the parsed message.
		if (response == null) {
			response = new ResponseImpl();
		}
		response.setResponse(cresnet);
		return response;
	}

	private static int size(ObjectArrayList list) {
		return list == null ? 0 : list.size();
	}
}
