package com.gardatix.mobile.logic;

/**
 * 
 * A Boolean Join Subscribers must implement this interface to subscribe to receive Toggle Config Updates
 * 
 */

public interface IToggleConfigJoin {

}
