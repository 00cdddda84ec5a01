package com.gardatix.mobile;

/**
 * Binding that automatically updates property is set on binded component. 
 *
 */
public interface IJoinBinding extends IJoinValueChangeListener {

	/**
	 * Register JoinBinding with the JoinValue.
	 */
	void registerWithJoinValue();

	/**
	 * Get the JoinValue set on the JoinBinding.
	 * @return JoinValue for this JoinBinding.
	 */
	IJoinValue getJoinValue();

	/**
	 * Set the JoinValue of the JoinBinding.
	 * @param joinValue The IJoinValue that will be set for this IJoinBinding.
	 */
	void setJoinValue(IJoinValue joinValue);

	/**
	 * Get the property value that is set on the binding property on the binded component.
	 * @return The property that this binding is updating.
	 */
	String getProperty();

	/**
	 * Set the property that this binding will update.
	 * @param property The property that will be updated by this binding.
	 */
	void setProperty(String property);

	/**
	 * Unregister JoinBinding with the JoinValue.
	 */
	void unregisterWithJoinValue();
	
	/**
	 * Listeners receive onBindingChange with this binding as sender. getBindingListenerCount
	 * reports how many are registered.
	 */
	void addJoinBindingChangeListener(IJoinBindingChangeListener joinBindingChangeListener);

	/**
	 * Reverses addJoinBindingChangeListener for the given listener, so it stops receiving
	 * onBindingChange from this binding.
	 */
	void removeJoinBindingChangeListener(IJoinBindingChangeListener joinBindingChangeListener);
	
	/**
	 * Get the current number of listeners that are set on this IJoinBinding 
	 * @return The current number of listeners set on this IJoinBinding.
	 */
	int getBindingListenerCount();
}
