package com.gardatix.mobile.net;

/**
 * Serial join strings and ids, looked up by position in the response.
 */
public interface ISerialJoinResponse extends IJoinResponse {

	/** 
	 * @param index
	 * @return String serial value 
	 */
	String getSerialValue(int index);

	/** 
	 * @param index
	 * @return int join id
	 */
	int getJoinId(int index);
}
