package com.gardatix.mobile.core3.fre;

import com.gardatix.mobile.core3.IAndros;

/**
 * An {@link IObserver} is an observer of for andros. The details can be found in the observer pattern. All classes interacting 
 * with andros directly or indirectly need to implement this interface. 
 */
public interface IObserver {
	/**
	 * Receives whatever instance was passed to setAndros, and may be called more than once.
	 * ExtensionContext does not reject null.
	 */
	public void onAndrosChange(IAndros andros);
}
