package com.gardatix.mobile;

/**
 * The Class EffectStyleImpl.
 */
public class EffectStyleImpl implements IEffectStyle
{
	//VARIABLES
	private int mode = -1;
	
	/**
	 * Instantiates a new effect style impl.
	 */
	public EffectStyleImpl() 
	{
		
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IEffectStyle#setEffectDirection(int)
	 */
	public void setEffectDirection(int directionConstant) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IEffectStyle#setEffectDuration(int)
	 */
	public void setEffectDuration(int duration) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IEffectStyle#setEffectType(int)
	 */
	public void setEffectType(int typeConstant) 
	{
		
	}

	/**
	 * Sets the mode.
	 *
	 * @param modeConstant the new mode
	 */
	public void setMode(int modeConstant) 
	{
		// mode starts at -1 until this is called. The direction, duration and type setters keep
		// nothing.
		this.mode = modeConstant;
	}

}
