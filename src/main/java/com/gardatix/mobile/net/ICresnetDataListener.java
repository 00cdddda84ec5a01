/*
 * Callback for join value changes, overloaded for strings, ints, booleans and byte arrays;
 * handlers receive it through setJoinValueChangeListener.
 */
package com.gardatix.mobile.net;

public abstract interface ICresnetDataListener
{
  public abstract void onDataUpdate(String paramString);

  public abstract void onDataUpdate(int paramInt);

  public abstract void onDataUpdate(boolean paramBoolean);

  public abstract void onDataUpdate(byte[] paramArrayOfByte);
}
