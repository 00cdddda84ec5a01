package com.gardatix.mobile.net;

/**
 * An API for requests to be used for communication with a Gardatix server
 * according to CRESNET XML specification.
 */
public interface IRequest extends IMessage {
}
