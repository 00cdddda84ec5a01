/*
 * Marker type for update requests that adds nothing to IRequest.
 */
package com.gardatix.mobile.net;

public interface IUpdateRequest extends IRequest {
}
