package com.gardatix.mobile;

import java.util.Hashtable;

/**
 * The Class FontImpl.
 */
public class FontImpl implements IFont
{
	//VARIABLES
	private static Hashtable fontHashtable = new Hashtable();
	private int fontId;
	private int size;
	private String faceName;
	private int weight;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strike;

    /**
     * Set true if you are viewing on the iPad
     */
    private static boolean isIPadFontSize = false;

    /**
     * This flag is static, so it changes getSize for every font at once, including cached ones.
     */
    public static boolean isIPadFontSize() {
        return isIPadFontSize;
    }

    public static void setIPadFontSize(boolean isIPadFontSize) {
        FontImpl.isIPadFontSize = isIPadFontSize;
    }

    /**
	 * Instantiates a new font impl.
	 *
	 * @param fontId the font id
	 * @param size the size
	 * @param faceName the face name
	 * @param weight the weight
	 * @param bold the bold
	 * @param italic the italic
	 * @param underline the underline
	 * @param strike the strike
	 */
	private FontImpl(int fontId, int size, String faceName, int weight,
			boolean bold, boolean italic, boolean underline, boolean strike)
	{
		this.fontId = fontId;
		this.size = size;
		this.faceName = faceName;
		this.weight = weight;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.strike = strike;
	}
	
	/**
	 * Returns a cached font equal to the given attributes, creating it if needed.
	 *
	 * @param fontId the font id
	 * @param size the size
	 * @param faceName the face name
	 * @param weight the weight
	 * @param bold the bold
	 * @param italic the italic
	 * @param underline the underline
	 * @param strike the strike
	 * @return the i font
	 */
	public static IFont create(int fontId, int size, String faceName, int weight,
			boolean bold, boolean italic, boolean underline, boolean strike)
	{
		// A candidate is built only to serve as the lookup key. Equal attributes return the
		// instance cached first, so callers share fonts.
		FontImpl font = new FontImpl(fontId,size,faceName,weight,bold,italic,underline,strike);
		IFont retFont = (IFont)fontHashtable.get(font);
		if (retFont == null)
		{
			retFont = font;
			// The font is both key and value, so a later equal candidate finds this instance.
			fontHashtable.put(retFont,retFont);
		}
		
		return retFont;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#getFontId()
	 */
	public int getFontId()
	{
		return fontId;
	}
	
	/**
	 * Gets the font size without the iPad scaling.
	 *
	 * @return the unscaled size
	 */
	public int getOriginalSize()
	{
		return size;
	}

    /**
     * Gets the font size, scaled by 0.4 when iPad font sizing is enabled.
     *
     * @return the size
     */
    public int getSize()
    {
        // The scaled size is truncated. For example, 30 gives 12 and 12 gives 4.
        return isIPadFontSize ? (int) (size * 0.4f) : size;
    }
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#getFaceName()
	 */
	public String getFaceName()
	{
		return faceName;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#getWeight()
	 */
	public int getWeight()
	{
		return weight;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#isBold()
	 */
	public boolean isBold()
	{
		return bold;	
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#isItalic()
	 */
	public boolean isItalic()
	{
		return italic;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#isUnderline()
	 */
	public boolean isUnderline()
	{ 
		return underline;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.IFont#isStrike()
	 */
	public boolean isStrike()
	{
		return strike;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 match Boolean.hashCode. Every field used in equals must also feed this
		// hash, or cached lookups in create will miss.
		result = prime * result + (bold ? 1231 : 1237);
		result = prime * result
				+ ((faceName == null) ? 0 : faceName.hashCode());
		result = prime * result + fontId;
		result = prime * result + (italic ? 1231 : 1237);
		result = prime * result + size;
		result = prime * result + (strike ? 1231 : 1237);
		result = prime * result + (underline ? 1231 : 1237);
		result = prime * result + weight;
		return result;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if (this == obj)
			equals = true;
		else if (obj == null)
			equals = false;
		else if (getClass() != obj.getClass())
			equals = false;
		else
		{
			// Every field takes part, so fonts that differ in any attribute, size included, are
			// cached separately.
			FontImpl other = (FontImpl) obj;
			if (bold != other.bold)
				equals = false;
			else if (faceName == null && other.faceName != null)
				equals = false;
			else if (faceName != null && !faceName.equals(other.faceName))
				equals = false;
			else if (fontId != other.fontId)
				equals = false;
			else if (italic != other.italic)
				equals = false;
			else if (size != other.size)
				equals = false;
			else if (strike != other.strike)
				equals = false;
			else if (underline != other.underline)
				equals = false;
			else if (weight != other.weight)
				equals = false;
			else
				equals = true;
		}
		return equals;
	}
}
