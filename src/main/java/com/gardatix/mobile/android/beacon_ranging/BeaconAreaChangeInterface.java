package com.gardatix.mobile.android.beacon_ranging;

/**
 * Interface that is required to be implemented by the subscribers to receive "Area Changed" events 
 *
 */
public interface BeaconAreaChangeInterface {
	/**
	 * Called when a new "Area Changed" event is raised by {@link BeaconAreaStateManager} for the Area that
	 * this Subscriber is listening to  
	 * 
	 * @param areaChangeEvent The informational object with all parameters for the raised event
	 */
	public abstract void handleAreaChangeEvent(BeaconAreaChangeEvent areaChangeEvent);
}
