package com.gardatix.mobile.net;

/**
 * Marker type for update responses that adds nothing to IResponse.
 */
public interface IUpdateResponse extends IResponse {
}
