/*
 * Extends UIComponentImpl with a Vector of child components. Add appends even when the child is
 * already there, and remove drops the first child that equals the argument.
 */
package com.gardatix.mobile;

import java.util.Vector;

public class UICompoundComponentImpl extends UIComponentImpl implements IUICompoundComponent
{
	private Vector components = new Vector();
	
	public UICompoundComponentImpl()
	{
		
	}
	
	public void add(IUIComponent component) 
	{
		components.addElement(component);
	}
	
	public void remove(IUIComponent component) 
	{
		components.removeElement(component);
	}
}
