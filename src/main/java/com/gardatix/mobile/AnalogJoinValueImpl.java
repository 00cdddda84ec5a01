package com.gardatix.mobile;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class AnalogJoinValueImpl.
 */
public class AnalogJoinValueImpl implements IAnalogJoinValue
{
	//Variables
	private volatile int value;
	private volatile int id;
	private volatile Hashtable listeners = new Hashtable();
	
	/**
	 * Instantiates a new analog join value impl.
	 */
	private AnalogJoinValueImpl()
	{
		// Default constructor
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IAnalogJoinValue#getValue()
	 */
	public int getValue() 
	{
		return value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IAnalogJoinValue#setValue(int)
	 */
	public void setValue(int value) 
	{
		// This only stores the value. Listeners are told of changes through onDataUpdate alone.
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IAnalogJoinValue#getSignedAnalogValue()
	 */
	public int getSignedAnalogValue() 
	{
		// Adds 32768 and keeps the low 16 bits. For example, 0 gives 32768, -1 gives 32767, 32767
		// gives 65535 and -32768 gives 0.
		return (((value + 32768) & 0xFFFF));
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#addJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void addJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		// The listener is both key and value, so adding it twice registers it once. Hashtable
		// rejects a null listener with NullPointerException.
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

	/**
	 * Creates an analog join value with the given id.
	 *
	 * @param id the id
	 * @return the analog join value impl
	 */
	public static AnalogJoinValueImpl create(int id)
	{
		// The constructor is private, so this is the only way to get an instance with its id set.
		AnalogJoinValueImpl retJoin = new AnalogJoinValueImpl();
		retJoin.id = id;
		return retJoin;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(int)
	 */
	public void onDataUpdate(int value) 
	{
		// The value is stored before listeners run, so a listener calling getValue sees the new
		// value.
		this.value = value;
		if (this.listeners!=null)
		{
			for(Enumeration keys = listeners.elements(); keys.hasMoreElements();)
			{
				// The enumeration yields values, and each value is its own key, so this lookup
				// finds it. It comes back null if the entry has gone, which the check below skips.
				IJoinValueChangeListener listener = (IJoinValueChangeListener) listeners.get(keys.nextElement());
				if (listener != null)
					listener.onJoinValueChange(this);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#onDataUpdate(boolean)
	 */
	public void onDataUpdate(boolean value) 
	{
		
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

	/**
	 * Clears the value.
	 */
	public void clearValue()
	{
		// Clearing goes through onDataUpdate, so listeners are notified with 0.
		onDataUpdate(0);
	}
	
}
