package com.gardatix.mobile;

/**
 * Container for UI button objects.
 *
 */
public interface IUIButtonHolder extends IUIComponentHolder {

    /**
     * Get the UI button object of this holder.
     *
     * @return
     */
    IUIButton getUIButton();

    /**
     * Set the UI button object for this holder.
     *
     * @param uiButton
     */
    void setUIButton(IUIButton uiButton);
}
