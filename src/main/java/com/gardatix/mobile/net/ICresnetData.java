/*
 * Reads a join's value by an int argument as a boolean, string, bytes or analog int.
 */
package com.gardatix.mobile.net;

public abstract interface ICresnetData
{
  public abstract boolean getJoinBooleanValue(int paramInt);

  public abstract String getJoinStringValue(int paramInt);

  public abstract byte[] getJoinBinaryValue(int paramInt);

  public abstract int getJoinAnalogValue(int paramInt);
}
