/*
 * Builds a Comm object from a SAX stream by acting as the content handler while a comm element is
 * open. When a known child element starts, it creates a new child object through ObjectFactory and
 * attaches it to the current Comm. It then hands the XMLReader's content handler to a cached
 * per-child handler, which reports back through onValueChange; that method dispatches by type to
 * the matching update setter. Character data is buffered between element starts. When the comm
 * element closes, the buffered text is stored on the Comm, the registered listener is notified and
 * the parent handler is restored. The path, params, parser and input source are passed unchanged
 * to every child handler.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Acts both as listener for its child handlers and as notifier toward its own listener, so
 * finished objects travel upward one nesting level per handler.
 */
public class CommHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier {

	/**
	 * The Comm being filled; children are attached to it through the update methods, and end() may
	 * replace it before notifying the listener.
	 */
	private Comm curElement;
	/**
	 * Child handlers are created on first use and kept, then reinitialized through init for each
	 * later occurrence, so one instance serves repeated children of the same kind.
	 */
	private ConnectRequestHandler connectRequestHandler;
	/**
	 * Each cur field holds the child object most recently created in startElement; the start
	 * methods read that field, which is why creation comes first there.
	 */
	private ConnectRequest curConnectRequest;
	private ConnectResponseHandler connectResponseHandler;
	private ConnectResponse curConnectResponse;
	private DisconnectRequestHandler disconnectRequestHandler;
	private DisconnectRequest curDisconnectRequest;
	private DisconnectResponseHandler disconnectResponseHandler;
	private DisconnectResponse curDisconnectResponse;
	private AuthenticateRequestHandler authenticateRequestHandler;
	private AuthenticateRequest curAuthenticateRequest;
	private AuthenticateResponseHandler authenticateResponseHandler;
	private AuthenticateResponse curAuthenticateResponse;
	private HeartbeatRequestHandler heartbeatRequestHandler;
	private HeartbeatRequest curHeartbeatRequest;
	private HeartbeatResponseHandler heartbeatResponseHandler;
	private HeartbeatResponse curHeartbeatResponse;
	private ProgramReadyHandler programReadyHandler;
	private ProgramReady curProgramReady;
	private ObjectArrayList path;
	private Hashtable params;
	/**
	 * Handler put back on the parser once the comm element closes.
	 */
	private DefaultHandler parent;
	private XMLReader parser;
	private InputSource inputSource;
	private IValueChangeListener valueChangeListener;
	/**
	 * Set by startElement from the local name, or from the qualified name when the local name is
	 * null or empty.
	 */
	private java.lang.String chosenName = null;
	/**
	 * Character data buffer whose used length is textLen; only the first textLen chars are
	 * meaningful.
	 */
	private char[] text;
	private int textLen;
	/**
	 * Stored by setDocumentLocator, passed on to each child handler, and used to add line numbers
	 * to wrapped errors.
	 */
	private Locator mLocator;


	@Override
	public void setDocumentLocator(Locator locator) {
		mLocator = locator;
	}
	
	/**
	 * Rejects a null Comm with IllegalArgumentException before storing anything, then allocates
	 * the text buffer with textLen at zero.
	 */
	public CommHandler(Comm curElement, InputSource inputSource,
					ObjectArrayList path,
					Hashtable params,
					Attributes attr,
					final XMLReader parser,
					final DefaultHandler parent) throws SAXException {
		
		if(curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		
		text = new char[16];
		textLen = 0;
		
	}
	
	/**
	 * Reuses this handler for another comm element: stores the new collaborators as the
	 * constructor does, but keeps the existing buffer and only resets textLen, leaving the
	 * listener and cached child handlers untouched.
	 */
	public final void init(Comm curElement, InputSource inputSource,
				ObjectArrayList path,
				Hashtable params,
				Attributes attr,
				final XMLReader parser,
				final DefaultHandler parent) throws SAXException {


		if(curElement == null) {
			throw new IllegalArgumentException("curElement is null");
		}

		this.path = path;
		this.params = params;
		this.parent = parent;
		this.parser = parser;
		this.inputSource = inputSource;
		this.curElement = curElement;
		
		textLen = 0;
	}

	/**
	 * Registers the object that end() notifies with the finished Comm; while it is null, end()
	 * skips notification.
	 */
	public final void setValueChangeListener(IValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
	}

	/**
	 * Receives finished children from the child handlers and routes each to its update method by
	 * runtime type; an object of none of these types is ignored.
	 */
	public final void onValueChange(Object object) {
		if (object instanceof ConnectRequest) {
			updateConnectRequest((ConnectRequest)object);
		}
		if (object instanceof ConnectResponse) {
			updateConnectResponse((ConnectResponse)object);
		}
		if (object instanceof DisconnectRequest) {
			updateDisconnectRequest((DisconnectRequest)object);
		}
		if (object instanceof DisconnectResponse) {
			updateDisconnectResponse((DisconnectResponse)object);
		}
		if (object instanceof AuthenticateRequest) {
			updateAuthenticateRequest((AuthenticateRequest)object);
		}
		if (object instanceof AuthenticateResponse) {
			updateAuthenticateResponse((AuthenticateResponse)object);
		}
		if (object instanceof HeartbeatRequest) {
			updateHeartbeatRequest((HeartbeatRequest)object);
		}
		if (object instanceof HeartbeatResponse) {
			updateHeartbeatResponse((HeartbeatResponse)object);
		}
		if (object instanceof ProgramReady) {
			updateProgramReady((ProgramReady)object);
		}
	}
	
	public final void start(final Attributes attr) throws SAXException {
	}
	
	/**
	 * Called from endElement when comm closes. getText never returns null here, so the guard
	 * reduces to a non-empty check: with text such as "x" the Comm is swapped for the object
	 * createComm returns, while with no text the original stays. The text is set in both cases,
	 * and a NumberFormatException from setElementText is rethrown as a SAXException carrying the
	 * element name, the value and the line.
	 */
	public final void end() throws SAXException {
		java.lang.String strValue;
		strValue = getText();

		if (curElement != null && strValue != null && strValue.length() > 0) {
			curElement = ObjectFactory.createComm(curElement);
		}

		{
			try {
				curElement.setElementText(strValue);
			} catch (NumberFormatException e) {
				throwLocationWrappedSaxException(e, "comm", null, strValue);
			}
		}
		// The listener receives the Comm after any replacement, so it gets the object that carries
		// the text.
		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(curElement);
		}
	}
	
	/**
	 * Attaches the child object created just before in startElement to the Comm.
	 */
	public final void startConnectRequest(final Attributes attr) throws SAXException {
		updateConnectRequest(curConnectRequest);
	}

	/**
	 * Each update method stores the given child on the Comm; they are reached both from the start
	 * methods and, after a child handler finishes, from onValueChange.
	 */
	public final void updateConnectRequest(ConnectRequest curConnectRequest) {
		curElement.setConnectRequest(curConnectRequest);
	}
	
	public final void startConnectResponse(final Attributes attr) throws SAXException {
		updateConnectResponse(curConnectResponse);
	}

	public final void updateConnectResponse(ConnectResponse curConnectResponse) {
		curElement.setConnectResponse(curConnectResponse);
	}
	
	public final void startDisconnectRequest(final Attributes attr) throws SAXException {
		updateDisconnectRequest(curDisconnectRequest);
	}

	public final void updateDisconnectRequest(DisconnectRequest curDisconnectRequest) {
		curElement.setDisconnectRequest(curDisconnectRequest);
	}
	
	public final void startDisconnectResponse(final Attributes attr) throws SAXException {
		updateDisconnectResponse(curDisconnectResponse);
	}

	public final void updateDisconnectResponse(DisconnectResponse curDisconnectResponse) {
		curElement.setDisconnectResponse(curDisconnectResponse);
	}
	
	public final void startAuthenticateRequest(final Attributes attr) throws SAXException {
		updateAuthenticateRequest(curAuthenticateRequest);
	}

	public final void updateAuthenticateRequest(AuthenticateRequest curAuthenticateRequest) {
		curElement.setAuthenticateRequest(curAuthenticateRequest);
	}
	
	public final void startAuthenticateResponse(final Attributes attr) throws SAXException {
		updateAuthenticateResponse(curAuthenticateResponse);
	}

	public final void updateAuthenticateResponse(AuthenticateResponse curAuthenticateResponse) {
		curElement.setAuthenticateResponse(curAuthenticateResponse);
	}
	
	public final void startHeartbeatRequest(final Attributes attr) throws SAXException {
		updateHeartbeatRequest(curHeartbeatRequest);
	}

	public final void updateHeartbeatRequest(HeartbeatRequest curHeartbeatRequest) {
		curElement.setHeartbeatRequest(curHeartbeatRequest);
	}
	
	public final void startHeartbeatResponse(final Attributes attr) throws SAXException {
		updateHeartbeatResponse(curHeartbeatResponse);
	}

	public final void updateHeartbeatResponse(HeartbeatResponse curHeartbeatResponse) {
		curElement.setHeartbeatResponse(curHeartbeatResponse);
	}
	
	public final void startProgramReady(final Attributes attr) throws SAXException {
		updateProgramReady(curProgramReady);
	}

	public final void updateProgramReady(ProgramReady curProgramReady) {
		curElement.setProgramReady(curProgramReady);
	}
	
	/**
	 * Builds a new String from the first textLen buffered characters, so it reflects only text
	 * received since the last reset.
	 */
	public final java.lang.String getText() throws SAXException {
		return new java.lang.String(text, 0, textLen);
	}

	public final void startElement(final java.lang.String namespaceURI,
			final java.lang.String localName,
			final java.lang.String qName,
			final Attributes attr) throws SAXException {
		
		// Cleared first so no name from a previous call carries over.
		chosenName = null;

		if (localName != null) {
			if (localName.length() > 0) {
				chosenName = localName;
			} else {
				chosenName = qName;
			}
		} else {
			chosenName = qName;
		}

		// Clearing textLen here means text that precedes a child element is dropped; end() sees
		// only characters received after the most recent start element.
		textLen = 0;
		
		// Each recognized child follows the same order: create the object, attach it, prepare the
		// handler with this as parent and listener, pass the locator, then redirect the parser.
		// Redirecting comes last because after setContentHandler the following events go to the
		// child handler, not here. A name matching none of the nine branches leaves this handler
		// in place.
		if (chosenName.equals("connectRequest")) {
 			
				curConnectRequest = ObjectFactory.createConnectRequest();
				
			
			startConnectRequest(attr);
			
			
			// Constructed on the first occurrence; later occurrences call init with the fresh
			// object so the same handler instance is reused.
			if (connectRequestHandler == null) {
				connectRequestHandler = new ConnectRequestHandler(curConnectRequest, inputSource, path, params, attr, parser, this);
			} else {
				connectRequestHandler.init(curConnectRequest, inputSource, path, params, attr, parser, this);
			}

			// Set again on every occurrence so the child reports its result back to onValueChange.
			connectRequestHandler.setValueChangeListener(this);
			connectRequestHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(connectRequestHandler);
			
		}
		
		if (chosenName.equals("connectResponse")) {
 			
				curConnectResponse = ObjectFactory.createConnectResponse();
				
			
			startConnectResponse(attr);
			
			
			if (connectResponseHandler == null) {
				connectResponseHandler = new ConnectResponseHandler(curConnectResponse, inputSource, path, params, attr, parser, this);
			} else {
				connectResponseHandler.init(curConnectResponse, inputSource, path, params, attr, parser, this);
			}

			connectResponseHandler.setValueChangeListener(this);
			connectResponseHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(connectResponseHandler);
			
		}
		
		if (chosenName.equals("disconnectRequest")) {
 			
				curDisconnectRequest = ObjectFactory.createDisconnectRequest();
				
			
			startDisconnectRequest(attr);
			
			
			if (disconnectRequestHandler == null) {
				disconnectRequestHandler = new DisconnectRequestHandler(curDisconnectRequest, inputSource, path, params, attr, parser, this);
			} else {
				disconnectRequestHandler.init(curDisconnectRequest, inputSource, path, params, attr, parser, this);
			}

			disconnectRequestHandler.setValueChangeListener(this);
			disconnectRequestHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(disconnectRequestHandler);
			
		}
		
		if (chosenName.equals("disconnectResponse")) {
 			
				curDisconnectResponse = ObjectFactory.createDisconnectResponse();
				
			
			startDisconnectResponse(attr);
			
			
			if (disconnectResponseHandler == null) {
				disconnectResponseHandler = new DisconnectResponseHandler(curDisconnectResponse, inputSource, path, params, attr, parser, this);
			} else {
				disconnectResponseHandler.init(curDisconnectResponse, inputSource, path, params, attr, parser, this);
			}

			disconnectResponseHandler.setValueChangeListener(this);
			disconnectResponseHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(disconnectResponseHandler);
			
		}
		
		if (chosenName.equals("authenticateRequest")) {
 			
				curAuthenticateRequest = ObjectFactory.createAuthenticateRequest();
				
			
			startAuthenticateRequest(attr);
			
			
			if (authenticateRequestHandler == null) {
				authenticateRequestHandler = new AuthenticateRequestHandler(curAuthenticateRequest, inputSource, path, params, attr, parser, this);
			} else {
				authenticateRequestHandler.init(curAuthenticateRequest, inputSource, path, params, attr, parser, this);
			}

			authenticateRequestHandler.setValueChangeListener(this);
			authenticateRequestHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(authenticateRequestHandler);
			
		}
		
		if (chosenName.equals("authenticateResponse")) {
 			
				curAuthenticateResponse = ObjectFactory.createAuthenticateResponse();
				
			
			startAuthenticateResponse(attr);
			
			
			if (authenticateResponseHandler == null) {
				authenticateResponseHandler = new AuthenticateResponseHandler(curAuthenticateResponse, inputSource, path, params, attr, parser, this);
			} else {
				authenticateResponseHandler.init(curAuthenticateResponse, inputSource, path, params, attr, parser, this);
			}

			authenticateResponseHandler.setValueChangeListener(this);
			authenticateResponseHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(authenticateResponseHandler);
			
		}
		
		if (chosenName.equals("heartbeatRequest")) {
 			
				curHeartbeatRequest = ObjectFactory.createHeartbeatRequest();
				
			
			startHeartbeatRequest(attr);
			
			
			if (heartbeatRequestHandler == null) {
				heartbeatRequestHandler = new HeartbeatRequestHandler(curHeartbeatRequest, inputSource, path, params, attr, parser, this);
			} else {
				heartbeatRequestHandler.init(curHeartbeatRequest, inputSource, path, params, attr, parser, this);
			}

			heartbeatRequestHandler.setValueChangeListener(this);
			heartbeatRequestHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(heartbeatRequestHandler);
			
		}
		
		if (chosenName.equals("heartbeatResponse")) {
 			
				curHeartbeatResponse = ObjectFactory.createHeartbeatResponse();
				
			
			startHeartbeatResponse(attr);
			
			
			if (heartbeatResponseHandler == null) {
				heartbeatResponseHandler = new HeartbeatResponseHandler(curHeartbeatResponse, inputSource, path, params, attr, parser, this);
			} else {
				heartbeatResponseHandler.init(curHeartbeatResponse, inputSource, path, params, attr, parser, this);
			}

			heartbeatResponseHandler.setValueChangeListener(this);
			heartbeatResponseHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(heartbeatResponseHandler);
			
		}
		
		if (chosenName.equals("programReady")) {
 			
				curProgramReady = ObjectFactory.createProgramReady();
				
			
			startProgramReady(attr);
			
			
			if (programReadyHandler == null) {
				programReadyHandler = new ProgramReadyHandler(curProgramReady, inputSource, path, params, attr, parser, this);
			} else {
				programReadyHandler.init(curProgramReady, inputSource, path, params, attr, parser, this);
			}

			programReadyHandler.setValueChangeListener(this);
			programReadyHandler.setDocumentLocator(mLocator);

			parser.setContentHandler(programReadyHandler);
			
		}
		
	}
	
	/**
	 * Acts only on the comm end tag: end() finishes the object and the parser is handed back to
	 * the parent, while end tags of child elements go to the child handlers that are active then.
	 * The local chosenName hides the field of the same name.
	 */
	public final void endElement(final java.lang.String namespaceURI,
			final java.lang.String localName,
			final java.lang.String qName) throws SAXException {
		
		java.lang.String chosenName = null;

		if (localName != null) {
			if (localName.length() > 0) {
				chosenName = localName;
			} else {
				chosenName = qName;
			}
		} else {
			chosenName = qName;
		}

		if (chosenName.equals("comm")) {
			end();
			parser.setContentHandler(parent);
			}
	}

	/**
	 * Appends each chunk by allocating a buffer of exactly the combined size: with 3 chars held
	 * and a 4-char chunk, a 7-char array is made, the old 3 are copied, then the chunk at offset
	 * 3, and textLen becomes 7. Zero-length chunks are skipped.
	 */
	public final void characters(final char[] ch, final int start, final int length) throws SAXException {

		if (length > 0) {

			//Grow the char array to append each new chunk of text
			final char[] temp = text;
			text = new char[textLen+length];
			System.arraycopy(temp, 0, text, 0, textLen);
			System.arraycopy(ch, start, text, textLen, length);
			textLen += length;

		}
	}

	private final void throwLocationWrappedSaxException(Exception wrappedException, java.lang.String element, java.lang.String attribute, java.lang.String value) throws SAXException {

		if (mLocator == null) {
			throw new SAXException(wrappedException);
		}

		StringBuffer errMsgBuf = new StringBuffer(wrappedException.getClass().getSimpleName());
		if (element != null) {
			errMsgBuf.append(" on element '").append(element).append("'");
		}
		if (attribute != null) {
			errMsgBuf.append(" for attribute '").append(attribute).append("'");
		}
		if (value != null) {
			errMsgBuf.append(" with value '").append(value).append("'");
		}
		errMsgBuf.append(" at line ").append(mLocator.getLineNumber());

		throw new SAXException(errMsgBuf.toString(),wrappedException);
	}

}
