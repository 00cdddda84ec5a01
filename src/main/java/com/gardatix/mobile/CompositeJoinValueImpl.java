package com.gardatix.mobile;

import com.gardatix.mobile.net.ICresnetData;

/**
 * The Class CompositeJoinValueImpl.
 */
public class CompositeJoinValueImpl implements ICompositeJoinValue
{
	/**
	 * Instantiates a new composite join value impl.
	 */
	private CompositeJoinValueImpl()
	{
		
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.ICompositeJoinValue#add(com.gardatix.mobile.IJoinValue)
	 */
	public void add(IJoinValue joinValueHolder) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.ICompositeJoinValue#remove(com.gardatix.mobile.IJoinValue)
	 */
	public void remove(IJoinValue joinValueHolder) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#addJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void addJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#getJoinId()
	 */
	public int getJoinId()
	{
		// Always 0, whatever holders have been added.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#removeJoinValueChangeListener(com.gardatix.mobile.IJoinValueChangeListener)
	 */
	public void removeJoinValueChangeListener(IJoinValueChangeListener listener)
	{
		
	}

	/**
	 * On data update.
	 *
	 * @param data the data
	 */
	public void onDataUpdate(ICresnetData data) 
	{
		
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
		
	}

	/**
	 * Always null.
	 */
	public String getProperty()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IJoinValue#clearValue()
	 */
	public void clearValue()
	{
		
	}

}
