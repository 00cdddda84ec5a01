/*
 * Extends the button contract with a time format, a format type and a signed flag, each with a
 * getter and setter.
 */
package com.gardatix.mobile;

public interface IUITimer extends IUIButton {

	int getTimeFormat();

	void setTimeFormat(int value);

	boolean isSigned();

	void setSigned(boolean signed);

	int getFormatType();

	void setFormatType(int value);
}
