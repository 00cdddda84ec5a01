package com.gardatix.mobile;

/**
 * This interface defines access to information stored in PageFlip dialogs.
 *
 */
public interface IPageFlipInfo {
    /**
     * Duration is a float here, unlike the int duration in IEffectStyle.
     */
    float getDuration();
    int getTransitionId();
    String getTarget();
    void setDuration(float d);
    void setTransitionId(int transId);
    void setTarget(String target);
}
