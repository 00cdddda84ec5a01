package com.gardatix.mobile;

/**
 * The Class GaugeStyleImpl.
 */
public class GaugeStyleImpl implements IGaugeStyle
{
	/** Variables */
	private int mode;
	
	/**
	 * Instantiates a new gauge style impl.
	 */
	public GaugeStyleImpl()
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IGaugeStyle#setImage(com.gardatix.mobile.IImage)
	 */
	public void setImage(IImage image) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IGaugeStyle#setIndicatorColor(com.gardatix.mobile.IColor)
	 */
	public void setIndicatorColor(IColor color) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IVisualStyle#setMode(int)
	 */
	public void setMode(int modeConstant) 
	{
		// mode defaults to 0 here, not -1 as in the face and effect styles. The image and
		// indicator setters keep nothing.
		this.mode = modeConstant;	
	}

}
