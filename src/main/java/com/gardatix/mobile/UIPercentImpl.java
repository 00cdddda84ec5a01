package com.gardatix.mobile;

/**
 * Holds percent display settings only; no value is formatted here.
 */
public class UIPercentImpl extends UIButtonImpl implements IUIPercent
{
	/**
	 * Whether the % symbol is displayed with the value.
	 */
	private boolean appendPercentSymbol = false;

	/**
	 * Range used for the percentage display.
	 */
	private int range = 0;

	/**
	 * Precision of the percentage display.
	 */
	private int precision;

	/**
	 * Whether received feedback is treated as signed.
	 */
	private boolean signedFeedback = false;
	
	public void setAppendPercentSymbol(boolean value){
		appendPercentSymbol = value;
	}

	/**
	 * Stored as given, with no check. Precision and range both start at 0.
	 */
	public void setPrecision(int aPrecision){
		precision = aPrecision;
	}

	public void setRange(int aRange){
		range = aRange;
	}
	
	public void setSignedFeedback(boolean value) {
		signedFeedback = value;
	}

	public boolean isAppendPercentSymbol() {
		return appendPercentSymbol;
	}

	public int getPrecision() {
		return precision;
	}

	public int getRange() {
		return range;
	}

	public boolean isSignedFeedback() {
		return signedFeedback;
	}
}
