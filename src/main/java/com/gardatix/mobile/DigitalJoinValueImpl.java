/*
 * Holds one boolean join value with a numeric id and a set of change listeners. Instances come
 * only from create, which sets the id once. onDataUpdate(boolean) is the only path that both
 * stores a value and notifies listeners. setValue stores without notifying, the other onDataUpdate
 * overloads do nothing, and clearValue sends false through the notifying path.
 */
package com.gardatix.mobile;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class DigitalJoinValueImpl.
 */
public class DigitalJoinValueImpl implements IDigitalJoinValue
{
	//Variables
	private volatile boolean value;
	private int id;
	/**
	 * Each listener is stored as both key and value, so adding the same listener twice keeps a
	 * single entry and it is notified once per update.
	 */
	private volatile Hashtable listeners = new Hashtable();
	
	/**
	 * Instantiates a new digital join value impl.
	 */
	private DigitalJoinValueImpl()
	{
		//Default Constructor
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IDigitalJoinValue#getValue()
	 */
	public boolean getValue() 
	{
		return value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IDigitalJoinValue#setValue(boolean)
	 */
	public void setValue(boolean value) 
	{
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#addJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void addJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		listeners.put(listener,listener);
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#getJoinId()
	 */
	public int getJoinId()
	{
		return id;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#removeJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void removeJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		listeners.remove(listener);
	}

	public static DigitalJoinValueImpl create(int id)
	{
		DigitalJoinValueImpl retJoin = new DigitalJoinValueImpl();
		retJoin.id = id;
		return retJoin;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(int)
	 */
	public void onDataUpdate(int value) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(boolean)
	 */
	public void onDataUpdate(boolean value) 
	{
		// The value is stored before notifying, so listeners that call getValue see the new value.
		this.value = value;
		if (this.listeners!=null)
		{
			for(Enumeration keys = listeners.elements(); keys.hasMoreElements();)
			{
				IJoinValueChangeListener listener = (IJoinValueChangeListener) listeners.get(keys.nextElement());
				if (listener != null)
					listener.onJoinValueChange(this);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(java.lang.String)
	 */
	public void onDataUpdate(String value) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(byte[])
	 */
	public void onDataUpdate(byte[] value) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#clearValue()
	 */
	public void clearValue()
	{
		// Goes through onDataUpdate so that listeners are told about the reset.
		onDataUpdate(false);
	}

}
