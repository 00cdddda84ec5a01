/*
 * Pairs a holder with one UI component, which it can get, replace and rescale to new screen
 * dimensions.
 */
package com.gardatix.mobile;

public interface IUIComponentHolder {

    IUIComponent getUIComponent();

    void setUIComponent(IUIComponent uiComponent);

    void scaleInRelationTo(int originalWidth, int originalHeight, int currentWidth, int currentHeight, int newWidth, int newHeight, IFixedDistanceCalcSource controlSurface);
}
