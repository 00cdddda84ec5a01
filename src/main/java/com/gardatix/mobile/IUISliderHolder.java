/*
 * A button holder that also carries a slider, read and replaced through a getter and setter pair.
 */
package com.gardatix.mobile;

public interface IUISliderHolder extends IUIButtonHolder{

	public IUISlider getUISlider();

	public void setUISlider(IUISlider uiSlider);
}
