/*
 * Holds the layout, colors, name, style groups, commands and join bindings of one UI component.
 * Join bindings live in two places: a flat list, and a Hashtable that maps a StateAndModePair to
 * its own list of bindings. Values are read back through getSerialValueFor and getAnalogValueFor,
 * which look up the list for a state and mode and search it by join id. The copy constructor
 * rebuilds that table through addJoinBinding(state, mode, binding), so the map must exist before
 * that method is called.
 */
package com.gardatix.mobile;

import cern.colt.list.ObjectArrayList;

import java.util.Enumeration;
import java.util.Hashtable;

public class UIComponentImpl implements IUIComponent
{
	private int xPosition;
	private int yPosition;
	private int xSize;
	private int ySize;

	private boolean topAnchor;
	private boolean bottomAnchor;
	private boolean leftAnchor;
	private boolean rightAnchor;

	private boolean fixedWidth;
	private boolean fixedHeight;

	private IColor backgroundColor;
	private IColor foregroundColor;

	private String name;

	private boolean fixedZorder;

	private ObjectArrayList visualStyleGroupVector;
	private ObjectArrayList commandVector;
	private ObjectArrayList joinBindings;
	/**
	 * Starts true. The copy constructor overwrites it with the source's value.
	 */
	private boolean handleTouchEvents = true;
	// join bindings kept per state and mode pair
	private Hashtable stateAndModeJoinBindings;


	/**
	 * Builds a component from rhs. Scalars and the name are copied directly. Each list becomes a
	 * new list holding the same element references. If a list or the map in rhs is null, it stays
	 * null here.
	 */
	public UIComponentImpl(UIComponentImpl rhs)
	{
		// Each non-null color goes through the ColorImpl constructor, so this object does not hold
		// the same color reference as rhs.
		if(rhs.backgroundColor!=null)
			backgroundColor = new ColorImpl(rhs.backgroundColor);
		if(rhs.foregroundColor!=null)
			foregroundColor = new ColorImpl(rhs.foregroundColor);

		name = rhs.name;

		xPosition = rhs.xPosition;
		yPosition = rhs.yPosition;

		xSize = rhs.xSize;
		ySize = rhs.ySize;

		bottomAnchor = rhs.bottomAnchor;

		fixedHeight = rhs.fixedHeight;
		fixedWidth = rhs.fixedWidth;

		leftAnchor = rhs.leftAnchor;

		rightAnchor = rhs.rightAnchor;

		topAnchor = rhs.topAnchor;

		fixedZorder = rhs.fixedZorder;

		handleTouchEvents = rhs.handleTouchEvents;

		int i;
		int size;

		// When rhs has no list, the field stays null. The add and remove methods check for null,
		// so on such a copy they then do nothing.
		if(rhs.visualStyleGroupVector!=null)
		{
			visualStyleGroupVector = new ObjectArrayList();
			size = rhs.visualStyleGroupVector.size();
			for(i=0;i<size;i++)
				visualStyleGroupVector.add(rhs.visualStyleGroupVector.get(i));
		}

		if(rhs.commandVector!=null)
		{
			commandVector = new ObjectArrayList();
			size = rhs.commandVector.size();
			for(i=0;i<size;i++)
				commandVector.add(rhs.commandVector.get(i));
		}

		if(rhs.joinBindings!=null)
		{
			joinBindings = new ObjectArrayList();
			size = rhs.joinBindings.size();
			for(i=0;i<size;i++)
				joinBindings.add(rhs.joinBindings.get(i));
		}
		
		// The map is created just before it is filled, because addJoinBinding(state, mode,
		// binding) writes into this field. Keys that are not StateAndModePair and elements that
		// are not IJoinBinding are skipped, and null elements fail the instanceof test. Each pair
		// gets a fresh list in this object.
		if(rhs.stateAndModeJoinBindings!=null) {
	        stateAndModeJoinBindings = new Hashtable();
	        Enumeration keys = rhs.stateAndModeJoinBindings.keys();
	        
	        while(keys.hasMoreElements())
	        {
	            Object curObj = keys.nextElement();
	            
	            if(curObj instanceof StateAndModePair)
	            {
	                StateAndModePair curStateAndModePair = (StateAndModePair)curObj;
	                ObjectArrayList curJoinBindings = (ObjectArrayList)rhs.stateAndModeJoinBindings.get(curStateAndModePair);
	                
	                if(curJoinBindings!=null)
	                {
	                    for(int j=0;j<curJoinBindings.size();j++) {
	                        if(curJoinBindings.get(j) instanceof IJoinBinding) {
	                            IJoinBinding joinBinding = (IJoinBinding)curJoinBindings.get(j);
	                            addJoinBinding(curStateAndModePair.getState(), curStateAndModePair.getMode(), 
	                            joinBinding);
	                        }
	                    }
	                }
	            }
	        }
	    }
	}

	/**
	 * Every container starts empty and non-null, so all add and lookup methods work right away.
	 */
	public UIComponentImpl()
	{
		visualStyleGroupVector = new ObjectArrayList();
		commandVector = new ObjectArrayList();
		joinBindings = new ObjectArrayList();
		stateAndModeJoinBindings = new Hashtable();
	}

	public boolean isHandleTouchEvents()
	{
		return handleTouchEvents;
	}

	public void setHandleTouchEvents(boolean handleTouchEvents)
	{
		this.handleTouchEvents = handleTouchEvents;
	}

	public void onJoinValueChange(IJoinValue valueHolder)
	{

	}

	public IColor getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(IColor backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public IColor getForegroundColor()
	{
		return foregroundColor;
	}

	public void setForegroundColor(IColor foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}

	public int getXPosition()
	{
		return xPosition;
	}

	public void setXPosition(int xPosition)
	{
		this.xPosition = xPosition;
	}

	public int getYPosition()
	{
		return yPosition;
	}

	public void setYPosition(int yPosition)
	{
		this.yPosition = yPosition;
	}

	public int getXSize()
	{
		return xSize;
	}

	public void setXSize(int xSize)
	{
		this.xSize = xSize;
	}

	public int getYSize()
	{
		return ySize;
	}

	public void setYSize(int ySize)
	{
		this.ySize = ySize;
	}

	public boolean isBottomAnchor()
	{
		return bottomAnchor;
	}

	public void setBottomAnchor(boolean bottomAnchor)
	{
		this.bottomAnchor = bottomAnchor;
	}

	public boolean isFixedHeight()
	{
		return fixedHeight;
	}

	public void setFixedHeight(boolean fixedHeight)
	{
		this.fixedHeight = fixedHeight;
	}

	public boolean isFixedWidth()
	{
		return fixedWidth;
	}

	public void setFixedWidth(boolean fixedWidth)
	{
		this.fixedWidth = fixedWidth;
	}

	public boolean isLeftAnchor()
	{
		return leftAnchor;
	}

	public void setLeftAnchor(boolean leftAnchor)
	{
		this.leftAnchor = leftAnchor;
	}

	public boolean isRightAnchor()
	{
		return rightAnchor;
	}

	public void setRightAnchor(boolean rightAnchor)
	{
		this.rightAnchor = rightAnchor;
	}

	public boolean isTopAnchor()
	{
		return topAnchor;
	}

	public void setTopAnchor(boolean topAnchor)
	{
		this.topAnchor = topAnchor;
	}

	public void addVisualStyleGroup(IVisualStyleGroup visualStyleGroup)
	{
		// A null list, possible after the copy constructor or setVisualStyleGroupVector(null),
		// makes the add a no-op. Duplicates are not checked.
		if(visualStyleGroupVector!=null)
			visualStyleGroupVector.add(visualStyleGroup);
	}

	public void removeVisualStyleGroup(IVisualStyleGroup visualStyleGroup)
	{
		if(visualStyleGroupVector!=null)
		{
			// The false flag makes Colt compare by identity (==), not equals. Only the first
			// occurrence is removed, and a missing group is ignored.
			int index = visualStyleGroupVector.indexOf(visualStyleGroup,false);
			if(index>-1)
				visualStyleGroupVector.remove(index);
		}
	}

	/**
	 * Returns the internal list itself, so changes a caller makes show up in this component.
	 * getVisualStyleGroups returns the same list.
	 */
	public ObjectArrayList getVisualStyleGroupVector()
	{
		return visualStyleGroupVector;
	}

	public void setVisualStyleGroupVector(ObjectArrayList visualStyleGroupVector)
	{
		this.visualStyleGroupVector = visualStyleGroupVector;
	}

	public ObjectArrayList getVisualStyleGroups()
	{
		return visualStyleGroupVector;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void addCommand(IUICommand command)
	{
		if(commandVector!=null)
			commandVector.add(command);
	}

	public ObjectArrayList getCommands()
	{
		return commandVector;
	}

	public void removeCommand(IUICommand command)
	{
		if(commandVector!=null)
		{
			// Identity search, as for style groups. Only the first matching entry is removed.
			int index = commandVector.indexOf(command,false);
			if(index>-1)
				commandVector.remove(index);
		}
	}

	public void addJoinBinding(IJoinBinding binding)
	{
		if(joinBindings!=null)
			joinBindings.add(binding);
	}

	public ObjectArrayList getJoinBindings()
	{
		return joinBindings;
	}

	public void removeJoinBinding(IJoinBinding binding)
	{
		if(joinBindings!=null)
		{
			int index = joinBindings.indexOf(binding,false);
			if(index>-1)
				joinBindings.remove(index);
		}
	}
	
	// join bindings kept per state and mode pair
	public void addJoinBinding(int state, int mode, IJoinBinding binding)
	{
		// Each call builds a new key, so the Hashtable finds a stored entry only through
		// StateAndModePair's equals and hashCode. A pair's list is created and stored on its first
		// binding.
		StateAndModePair searchPair = new StateAndModePair(state, mode);
		ObjectArrayList bindingObjectArrayList = 
			(ObjectArrayList)stateAndModeJoinBindings.get(searchPair);
		
		if(bindingObjectArrayList==null) {
			bindingObjectArrayList = new ObjectArrayList();
			stateAndModeJoinBindings.put(searchPair, bindingObjectArrayList);
		}
		
		// Adding the same binding twice stores it twice.
		bindingObjectArrayList.add(binding);	
	}
	
	/**
	 * Returns the stored list itself, or null if nothing was ever added for this state and mode.
	 */
	public ObjectArrayList getJoinBindings(int state, int mode)
	{
		StateAndModePair searchPair = new StateAndModePair(state, mode);
		ObjectArrayList bindingObjectArrayList = 
			(ObjectArrayList)stateAndModeJoinBindings.get(searchPair);
		
		return bindingObjectArrayList;
	}

	/**
	 * Returns null when the pair has no list, no binding has the join id, or the matching values
	 * are not serial. The loop does not stop at the first match. With two serial bindings for join
	 * 5 holding "A" then "B", the result is "B".
	 */
	public String getSerialValueFor(int state, int mode, int joinId) {
		String retString = null;
		StateAndModePair searchPair = new StateAndModePair(state, mode);
		ObjectArrayList bindingObjectArrayList = 
			(ObjectArrayList)stateAndModeJoinBindings.get(searchPair);
		
		if(bindingObjectArrayList!=null) {
			for(int i=0; i<bindingObjectArrayList.size(); i++) {
				// search the bindings of this state and mode for the requested join id
				// and take the serial value from its value holder
				IJoinBinding binding = (IJoinBinding)bindingObjectArrayList.get(i);
				
				// Null bindings and bindings without a value are skipped. A matching id with a
				// non-serial value leaves the earlier result unchanged.
				if(binding!=null && binding.getJoinValue()!=null
					&& binding.getJoinValue().getJoinId()==joinId)	{			
					if(binding.getJoinValue() instanceof ISerialJoinValue) {
						ISerialJoinValue serialJoinValue = (ISerialJoinValue)binding.getJoinValue();
						retString = serialJoinValue.getValue();
					}
				}	
			}
		}
		return retString;
	}
	
	/**
	 * Same search as getSerialValueFor, but for analog values. It returns -1 when nothing matches,
	 * and the last matching analog value otherwise.
	 */
	public int getAnalogValueFor(int state, int mode, int joinId) {
		int retInt = -1;
		StateAndModePair searchPair = new StateAndModePair(state, mode);
		ObjectArrayList bindingObjectArrayList = 
			(ObjectArrayList)stateAndModeJoinBindings.get(searchPair);
		
		if(bindingObjectArrayList!=null) {
			for(int i=0; i<bindingObjectArrayList.size(); i++) {
				// search the bindings of this state and mode for the requested join id
				// and take the analog value from its value holder
				IJoinBinding binding = (IJoinBinding)bindingObjectArrayList.get(i);
				
				if(binding!=null && binding.getJoinValue()!=null
					&& binding.getJoinValue().getJoinId()==joinId)	{			
					if(binding.getJoinValue() instanceof IAnalogJoinValue) {
						IAnalogJoinValue analogJoinValue = (IAnalogJoinValue)binding.getJoinValue();
						retInt = analogJoinValue.getValue();
					}
				}	
			}
		}
		
		return retInt;
	}
	
	/**
	 * Removes the first identical entry only. The pair's list stays in the map even when it
	 * becomes empty, so getJoinBindings then returns an empty list, not null.
	 */
	public void removeJoinBinding(int state, int mode, IJoinBinding binding)
	{
		StateAndModePair searchPair = new StateAndModePair(state, mode);
		ObjectArrayList bindingObjectArrayList = 
			(ObjectArrayList)stateAndModeJoinBindings.get(searchPair);
		
		
		if(bindingObjectArrayList!=null)
		{
			int index = bindingObjectArrayList.indexOf(binding,false);
			if(index>-1)
				bindingObjectArrayList.remove(index);
		}
	}

	public boolean isFixedZorder() {
		return fixedZorder;
	}

	public void setFixedZorder(boolean z) {
		fixedZorder = z;
	}
}
