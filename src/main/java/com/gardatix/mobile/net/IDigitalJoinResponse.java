/*
 * Digital join entries by position, each with its boolean value and join id, plus the inherited
 * start and end flags.
 */
package com.gardatix.mobile.net;

public interface IDigitalJoinResponse extends IJoinResponse 
{
	abstract boolean getDigitalValue(int index);
	abstract int getJoinId(int index);
}
