package com.gardatix.mobile;

/**
 * The Class FrameStyleImpl.
 */
public class FrameStyleImpl implements IFrameStyle
{
	//Variables
	private IColor frameColor;
	private int frameContrast;
	private int frameStyle;
	private int frameThickness;
	private int mode;
	
	/**
	 * Instantiates a new frame style impl.
	 *
	 * @param frameColor the frame color
	 * @param frameContrast the frame contrast
	 * @param frameStyle the frame style
	 * @param frameThickness the frame thickness
	 * @param mode the mode
	 */
	public FrameStyleImpl(IColor frameColor, int frameContrast, int frameStyle, int frameThickness, int mode)
	{
		// The color is kept by reference and may be null. None of these values is checked.
		this.frameColor = frameColor;
		this.frameContrast = frameContrast;
		this.frameStyle = frameStyle;
		this.frameThickness = frameThickness;
		this.mode = mode;

	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFrameStyle#setFrameColor(com.gardatix.mobile.IColor)
	 */
	public void setFrameColor(IColor color)
	{
		// This replaces the stored reference, so later changes to the passed color are seen
		// through it.
		frameColor = color;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFrameStyle#setFrameContrast(int)
	 */
	public void setFrameContrast(int contrast)
	{
		frameContrast = contrast;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFrameStyle#setFrameStyle(int)
	 */
	public void setFrameStyle(int style)
	{
		frameStyle = style;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFrameStyle#setFrameThickness(int)
	 */
	public void setFrameThickness(int thickness)
	{
		frameThickness = thickness;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFrameStyle#setMode(int)
	 */
	public void setMode(int modeConstant) 
	{
		this.mode = modeConstant;
	}
}
