package com.gardatix.mobile;

/**
 * UI object that provides button like functionality.
 *
 */
public interface IUIButton extends IUIComponent {

    /**
     * Set whether a clicking sound should be played for the button.
     * @param playsSounds if sounds should be played.
     */
    void setKeyClickSound(boolean playsSounds);

}
