/*
 * A response carrying a single binary join, its join id and raw bytes, read without any index.
 */
package com.gardatix.mobile.net;

public interface IBinaryJoinResponse extends IResponse {
	
	abstract byte[] getBinaryValue();
	abstract int getJoinId();
	
}
