/*
 * Combines join bus holding and digital input processing with a settable digital join id.
 */
package com.gardatix.mobile.logic;

public interface IToggle extends IJoinBusHolder, IDigitalInputProcessor{

	public void setDigitalJoinId(int digitalJoinId);
	
}
