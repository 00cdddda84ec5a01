package com.gardatix.mobile.core3.fre;

/**
 * All functions that interact with Andros need to implement this interface. The classes instantiating these functions will need
 * to register them as {@link IObserver} so they can be notified on-the-fly if there is an {@link com.gardatix.mobile.core3.IAndros} instance registered.
 * 
 */
public interface IObserverable {
	public void notifyObservers();
	/**
	 * Registering does not deliver the current instance. The observer first hears of it on the
	 * next notifyObservers.
	 */
	public void registerObserver(IObserver observer);
	public void unregisterObserver(IObserver observer);
}
