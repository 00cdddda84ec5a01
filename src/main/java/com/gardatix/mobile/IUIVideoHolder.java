/*
 * A component holder that carries one video component through a getter and setter.
 */
package com.gardatix.mobile;

public interface IUIVideoHolder extends IUIComponentHolder {

	public IUIVideo getUIVideo();
	public void setUIVideo(IUIVideo uiVideo);
}
