package com.gardatix.mobile;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class BinaryJoinValueImpl.
 */
public class BinaryJoinValueImpl implements IBinaryJoinValue
{
	/** Clear Value */
	private static final byte[] CLEAR_VALUE = new byte[] {(byte)0};
	
	/** Variables */
	private byte[] value;
	private int id;
	private String property;
	private Hashtable listeners = new Hashtable();

	/**
	 * Instantiates a new binary join value impl.
	 */
	private BinaryJoinValueImpl()
	{
		//Default constructor
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IBinaryJoinValue#getValue()
	 */
	public byte[] getValue() 
	{
		return value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IBinaryJoinValue#setValue(byte[])
	 */
	public void setValue(byte[] value) 
	{
		// This stores the array as given, with no copy and no notification.
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#addJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void addJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		// The listener is both key and value, so a duplicate add keeps one entry. A null listener
		// throws NullPointerException.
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
	 * Creates a binary join value with the given id and property.
	 *
	 * @param id the id
	 * @param property the property
	 * @return the binary join value impl
	 */
	public static BinaryJoinValueImpl create(int id, String property)
	{
		BinaryJoinValueImpl retJoin = new BinaryJoinValueImpl();
		retJoin.id = id;
		retJoin.property = property;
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
		// The caller's array is kept by reference and stored before any listener runs.
		this.value = value;
		if (this.listeners!=null)
		{
			for(Enumeration keys = listeners.elements(); keys.hasMoreElements();)
			{
				// Values double as keys, so this lookup returns the listener itself. A null from a
				// removed entry is skipped.
				IJoinValueChangeListener listener = (IJoinValueChangeListener) listeners.get(keys.nextElement());
				if (listener != null)
					listener.onJoinValueChange(this);
			}
		}
	}
	
	/**
	 * Gets the property.
	 *
	 * @return the property
	 */
	public String getProperty()
	{
		return property;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#clearValue()
	 */
	public void clearValue()
	{
		// Every clear hands out the same shared one-byte array. Changing its contents would change
		// what all later clears deliver.
		onDataUpdate(CLEAR_VALUE);
	}

}
