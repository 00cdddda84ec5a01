/*
 * Offers component-style accessors but keeps no state. Each getter returns a constant (null, 0 or
 * false), and each setter, add, remove and notification method does nothing. Calls made through
 * these methods therefore leave no effect, and reads always give the same defaults.
 */
package com.gardatix.mobile;

import java.util.Vector;

public class UIGardatixLayoutImpl
{
	public void add(IUIComponent component) 
	{
		
	}
	
	public void remove(IUIComponent component) 
	{
		
	}
	
	public IColor getBackgroundColor() 
	{
		return null;
	}
	
	public IColor getForegroundColor() 
	{
		return null;
	}
	
	public IJoinValue getJoinValueHolder() 
	{
		return null;
	}
	
	public String getName() 
	{
		return null;
	}
	
	public int getXPosition() 
	{
		return 0;
	}
	
	public int getYPosition() 
	{
		return 0;
	}
	
	public int getXSize() 
	{
		return 0;
	}
	
	public int getYSize() 
	{
		return 0;
	}
	
	public boolean isBottomAnchor()
	{
		return false;
	}
	
	public boolean isTopAnchor()
	{
		return false;
	}
	
	public boolean isLeftAnchor()
	{
		return false;
	}
	
	public boolean isRightAnchor()
	{
		return false;
	}
	
	public boolean isFixedWidth()
	{
		return false;
	}
	
	public boolean isFixedHeight()
	{
		return false;
	}
	
	public void setJoinValueHolder(IJoinValue valueHolder)
	{
		
	}
	
	public void setName(String name)
	{
		
	}
	
	public void onJoinValueChange(IJoinValue valueHolder)
	{
		
	}
	
	public void addVisualStyleGroup(IVisualStyleGroup visualStyleGroup)
	{
		
	}

	public void removeVisualStyleGroup(IVisualStyleGroup visualStyleGroup)
	{
		
	}
	
	/**
	 * Returns a java.util.Vector type here, while UIComponentImpl returns a Colt ObjectArrayList.
	 */
	public Vector getVisualStyleGroups()
	{
		return null;
	}
}
