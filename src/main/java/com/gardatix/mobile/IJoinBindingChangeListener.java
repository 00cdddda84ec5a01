package com.gardatix.mobile;

/**
 * Interface that defines listening for JoinBinding changes.
 *
 */
public interface IJoinBindingChangeListener {
    /**
     * sender is the binding that changed; newParam is the join value passed with the change.
     */
    void onBindingChange(IJoinBinding sender, IJoinValue newParam);
}
