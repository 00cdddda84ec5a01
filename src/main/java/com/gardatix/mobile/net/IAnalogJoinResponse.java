/*
 * Analog join entries of a response by position, each with its join id and integer value, on top
 * of the start and end flags of IJoinResponse.
 */
package com.gardatix.mobile.net;

public interface IAnalogJoinResponse extends IJoinResponse 
{
	
	abstract int getJoinId(int index );
	abstract int getAnalogValue(int index);
}
