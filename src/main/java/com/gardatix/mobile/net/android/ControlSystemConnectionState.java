package com.gardatix.mobile.net.android;

/**
 * Enumeration of connection states between the client and control system.
 * 
 * The states are:
 * 
 * <dl>
 * <dt>SOCKET_DISCONNECTED -- </dt><dd>client is not connected at all. This is the root state.</dd>
 * <dt>SOCKET_CONNECTED -- </dt><dd>client has socket but not yet connected to control system </dd>
 * <dt>PROGRAM_READY_RECEIVED -- </dt><dd>pre-scripts have been sent and client has received this response</dd>
 * <dt>CONNECT_REQUEST_SENT -- </dt><dd>client has sent the CONNECTREQUEST message to the control system</dd>
 * <dt>CONNECT_RESPONSE_RECEIVED -- </dt><dd>client has received the CONNECTRESPONSE message from the control system</dd>
 * <dt>AUTH_REQUEST_SENT -- </dt><dd>client has sent the USERAUTHENTICATEREQUEST message to the control system</dd>
 * <dt>AUTH_RESPONSE_RECEIVED -- </dt><dd>client has received the USERAUTHENTICATERESPONSE message (pass/fail) from the
 * control system</dd>
 * <dt>CONNECTION_ESTABLISHED -- </dt><dd>user was successfully authenticated by the control system and the connection
 * is now ready to exchange data</dd>
 * </dl>
 */
public enum ControlSystemConnectionState {
	/**
	 * This is the root state, during which no connection exists
	 */
	SOCKET_DISCONNECTED {
		// A transition only returns the next state and changes nothing, so the caller must keep
		// the result. A null nextState fails the switch with a NullPointerException.
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_CONNECTED:
				returnState = SOCKET_CONNECTED;
				break;

			// Disconnecting while already disconnected is allowed, so repeated disconnects are
			// harmless. No other state may move to itself.
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			default:
				// Every invalid request is a checked exception. It is never silently ignored.
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ SOCKET_DISCONNECTED.name() + " are to " + SOCKET_CONNECTED.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * State for when the socket is connected but no data has been exchanged yet.
	 */
	SOCKET_CONNECTED {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			// The prescript response has to come before a connect request can be sent.
			case PROGRAM_READY_RECEIVED:
				returnState = PROGRAM_READY_RECEIVED;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ SOCKET_CONNECTED.name() + " are to " + PROGRAM_READY_RECEIVED.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/*
	 * the prescripts have been sent and a response has been received.
	 */
	PROGRAM_READY_RECEIVED {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			case CONNECT_REQUEST_SENT:
				returnState = CONNECT_REQUEST_SENT;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ PROGRAM_READY_RECEIVED.name() + " are to " + CONNECT_REQUEST_SENT.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * Connect request has been sent to the control system, expecting a connect response
	 */
	CONNECT_REQUEST_SENT {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			// Every state can fall back to SOCKET_DISCONNECTED, so a dropped socket is accepted at
			// any point in the handshake.
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			case CONNECT_RESPONSE_RECEIVED:
				returnState = CONNECT_RESPONSE_RECEIVED;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ CONNECT_REQUEST_SENT.name() + " are to " + CONNECT_RESPONSE_RECEIVED.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * Connect response has been sent by the control system
	 */
	CONNECT_RESPONSE_RECEIVED {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			// Going directly to CONNECTION_ESTABLISHED skips authentication. AUTH_REQUEST_SENT is
			// the path taken when authentication follows.
			case CONNECTION_ESTABLISHED:
				returnState = CONNECTION_ESTABLISHED;
				break;

			case AUTH_REQUEST_SENT:
				returnState = AUTH_REQUEST_SENT;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ CONNECT_RESPONSE_RECEIVED.name() + " are to " + AUTH_REQUEST_SENT.name() + " or "
						+ CONNECTION_ESTABLISHED.name() + " or " + SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * Request to authenticate has been sent to the control system
	 */
	AUTH_REQUEST_SENT {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			case AUTH_RESPONSE_RECEIVED:
				returnState = AUTH_RESPONSE_RECEIVED;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ AUTH_REQUEST_SENT.name() + " are to " + AUTH_RESPONSE_RECEIVED.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * State for when the authentication response is received
	 */
	AUTH_RESPONSE_RECEIVED {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			// Reaching this state does not by itself mean authentication passed, because the
			// response may be a failure. Failure is expected to end in SOCKET_DISCONNECTED.
			case CONNECTION_ESTABLISHED:
				returnState = CONNECTION_ESTABLISHED;
				break;

			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transitions from "
						+ AUTH_RESPONSE_RECEIVED.name() + " are to " + CONNECTION_ESTABLISHED.name() + " or "
						+ SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	},

	/**
	 * State for when the control system is ready to receive communications (success case authentication)
	 */
	CONNECTION_ESTABLISHED {
		@Override
		public ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
				throws ControlSystemConnectionStateTransitionException {
			ControlSystemConnectionState returnState;

			switch (nextState) {
			case SOCKET_DISCONNECTED:
				returnState = SOCKET_DISCONNECTED;
				break;

			// Once established, the only way out is a disconnect. Any new handshake has to start
			// again from SOCKET_DISCONNECTED.
			default:
				throw new ControlSystemConnectionStateTransitionException("The only allowed transition from "
						+ CONNECTION_ESTABLISHED.name() + " is to " + SOCKET_DISCONNECTED.name());
			}

			return returnState;
		}

	};

	/**
	 * Performs a state transition to from the current state (the state where the enumeration is instantiated) to the
	 * given state
	 * 
	 * @param nextState the state to transition to
	 * @return the new state (same as nextState unless an exception is thrown)
	 * @throws ControlSystemConnectionStateTransitionException in the case that the requested state transition is invalid
	 */
	public abstract ControlSystemConnectionState transition(ControlSystemConnectionState nextState)
			throws ControlSystemConnectionStateTransitionException;
}
