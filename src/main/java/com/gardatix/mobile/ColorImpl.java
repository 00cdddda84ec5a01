package com.gardatix.mobile;

/**
 * The Class ColorImpl.
 */
public class ColorImpl implements IColor
{
	// Variables
	private int alpha,
				blue,
				green,
				red;
			
	/**
	 * Instantiates a new color impl.
	 *
	 * @param alpha the alpha
	 * @param r the r
	 * @param g the g
	 * @param b the b
	 */
	public ColorImpl(float alpha, float r, float g, float b)
	{
		// Each component scales from 0..1 to 0..255 by truncating, so 0.5 gives 127.
		this.alpha = floatToWordValue(alpha);
		blue = floatToWordValue(b);
		green = floatToWordValue(g);
		red = floatToWordValue(r);
	}
	
	/**
	 * Instantiates a new color impl.
	 *
	 * @param other the other
	 */
	public ColorImpl(IColor other)
	{
		// A null source leaves every component at 0.
		if (other != null)
		{
			alpha = other.getAlpha();
			blue = other.getBlue();
			green = other.getGreen();
			red = other.getRed();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IColor#getAlpha()
	 */
	public int getAlpha()
	{
		return alpha;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IColor#getBlue()
	 */
	public int getBlue()
	{
		return blue;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IColor#getGreen()
	 */
	public int getGreen()
	{
		return green;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IColor#getRed()
	 */
	public int getRed()
	{
		return red;
	}	
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IColor#getARGBValue()
	 */
	public int getARGBValue()
	{
		// Each component is assumed to lie in 0..255. A larger one spills into the neighbouring
		// byte. For example, a=255, r=255, g=0, b=0 gives 0xFFFF0000, which is negative as an int.
		int argb = blue;
		argb += (green << 8);
		argb += (red << 16);
		argb += (alpha << 24);
		
		return argb;
	}
	
	// Scales a 0..1 component to 0..255.
	private int floatToWordValue(float value)
	{
		return (int)(255 * value);
	}
	
	public static void main(String [] args)
	{
		ColorImpl color = new ColorImpl(255f,255f,255f,255f);
		color.getARGBValue();
	}
}
