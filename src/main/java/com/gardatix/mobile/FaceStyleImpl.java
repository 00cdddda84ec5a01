package com.gardatix.mobile;

/**
 * The Class FaceStyleImpl.
 */
public class FaceStyleImpl implements IFaceStyle
{
	//Variables
	private int mode = -1;
	/**
	 * Null until setFaceColor is called. The reference is kept as given, not copied.
	 */
	private IColor faceColor;

	/**
	 * Instantiates a new face style impl.
	 */
	public FaceStyleImpl()
	{
		
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFaceStyle#setFaceColor(com.gardatix.mobile.IColor)
	 */
	public void setFaceColor(IColor color) 
	{
		this.faceColor = color;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFaceStyle#setFaceContrast(int)
	 */
	public void setFaceContrast(int contrast) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFaceStyle#setFaceDepth(int)
	 */
	public void setFaceDepth(int depth) 
	{
		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFaceStyle#setFaceStyle(int)
	 */
	public void setFaceStyle(int stateStyleConstant) 
	{
		
	}

	/**
	 * Sets the mode.
	 *
	 * @param modeConstant the new mode
	 */
	public void setMode(int modeConstant) 
	{
		// mode stays at -1 until this is called. Contrast, depth and style setters keep nothing.
		this.mode = modeConstant;
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFaceStyle#getFaceColor()
	 */
	public IColor getFaceColor() 
	{
		
		// Returns null if no color was set. Otherwise it returns the very object that was passed
		// in.
		return this.faceColor ;
	}

}
