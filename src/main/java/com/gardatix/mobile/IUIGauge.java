package com.gardatix.mobile;

/**
 * UI object that displays gauge functionality.
 *
 */
public interface IUIGauge extends IUIGenericGauge {

	/**
	 * Set the indicator (fill) and space (unfilled) color usage.
	 * @param dimension
	 */
	void setDimension(int dimension);

    /**
    * Set the thickness of the indicator.
    * @param indicatorThickness
    */
	void setIndicatorThickness(int indicatorThickness);

    /**
     * Set the type of the indicator.
     * @param indicatorType
     */
    void setIndicatorType(int indicatorType);

    /**
     * Set the layout direction of the gauge.
     * @param layoutDirection
     */
    void setLayoutDirection(int layoutDirection);

    /**
     * Set signal feedback on the gauge.
     * @param signalFeedback
     */
    void setSignalFeeback(boolean signalFeedback);
}
