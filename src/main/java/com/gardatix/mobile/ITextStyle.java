package com.gardatix.mobile;

/**
 * Contains text styling information.
 *
 */
public interface ITextStyle extends IVisualStyle {

	
	/**
	 * Get the binding id for the style text.
	 * @return The binding id for the text style.
	 */
	int getBindingId();
	
	/**
	 * Get the font for the text style.
	 * @return Font of the text style.
	 */
	IFont getFont();
	
	/**
	 * Get the text value for the text style.
	 * @return Text value of the text style.
	 */
	String getText();
	
	/**
	 * Get the text alignment of the text style.
	 * @return Text alignment for the text style.
	 */
	int getTextAlignment();
	
	/**
	 * Get the text color of the text style.
	 * @return Text color of the text style.
	 */
	IColor getTextColor();
	
	/**
	 * If the text should wrap.
	 * @return True if the text should wrap.
	 */
	boolean isTextWordWrap();
	
	/**
	 * Set the binding id of the text style.
	 * @param bindingId Binding id for the text style.
	 */
	void setBindingId(int bindingId);

	/**
	 * Set the font for the text style.
	 * @param font Font for the text style.
	 */
	void setFont(IFont font);
	
	/**
	 * Set the text value for the text style.
	 * @param text Text value for the text style.
	 */
	void setText(String text);

	/**
	 * Set the text alignment for the text style.
	 * @param textAlignment Alignment for the text in the text style.
	 */
	void setTextAlignment(int textAlignment);

	/**
	 * Set the color for the text value in the text style.
	 * @param textColor Color of the text value in the text style.
	 */
	void setTextColor(IColor textColor);

	/**
	 * Set if the text should wrap.
	 * @param textWordWrap True if the text should wrap.
	 */
	void setTextWordWrap(boolean textWordWrap);

}
