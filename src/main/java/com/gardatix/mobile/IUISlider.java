/*
 * Extends the button contract with slider settings: direction, format type and thickness as
 * integers, plus flags for spring return, signed values and signed touch, each with a getter and
 * setter.
 */
package com.gardatix.mobile;

public interface IUISlider extends IUIButton {

	public int getDirection();

	public void setDirection(int direction);

	public int getFormatType();

	public void setFormatType(int formatType);

	public int getThickness();

	public void setThickness(int thickness);

	public boolean isSpringReturn();

	public boolean isSigned();

	public boolean isSignedTouch();

	public void setSpringReturn(boolean isSpringReturn);

	public void setSigned(boolean signed);

	public void setSignedTouch(boolean signedTouch);
}
