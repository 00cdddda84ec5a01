/*
 * Join value whose payload is a byte array, read and replaced whole.
 */
package com.gardatix.mobile;

public interface IBinaryJoinValue extends IJoinValue
{
	byte[] getValue();
	void setValue(byte[] value);
}
