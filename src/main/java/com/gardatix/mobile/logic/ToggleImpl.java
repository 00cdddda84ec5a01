/*
 * Keeps an on/off state for one digital join id and flips it on each rising edge of that join,
 * reporting the new state to the bus's default subscriber. A join marked as IToggleConfigJoin sets
 * the state directly instead. Joins for any other id are ignored.
 */
package com.gardatix.mobile.logic;

public class ToggleImpl implements IToggle {

	/**
	 * @uml.property  name="id"
	 */
	private int id;
	/**
	 * @uml.property  name="joinBus"
	 * @uml.associationEnd  
	 */
	private IJoinBus joinBus;
	/**
	 * @uml.property  name="lastJoinValue"
	 */
	private boolean lastJoinValue;
	/**
	 * @uml.property  name="toggleState"
	 */
	private boolean toggleState;
	
	/**
	 * @uml.property  name="digitalJoinId"
	 */
	public void setDigitalJoinId(int digitalJoinId) {
		this.id = digitalJoinId;
	}

	/**
	 * @uml.property  name="joinBus"
	 */
	public void setJoinBus(IJoinBus joinBus) {
		this.joinBus = joinBus;
	}
	
	public void process(ISimulationDigitalJoin join) {
		
		if (join != null) {
			if (join.getJoinId() == id) {
				
				// Trace starting from lastJoinValue false: an incoming true flips the state and
				// records true. A second true takes the last branch and changes nothing. A false
				// resets lastJoinValue, so the next true flips the state again.
				if (!(join instanceof IToggleConfigJoin) && lastJoinValue == false && join.getValue()) {
					
					lastJoinValue = join.getValue();
					toggleState = !toggleState;
					if (joinBus != null) {
						joinBus.publishDigitalJoinToDefaultSubscriber(id, toggleState);
					}
					
				} else if (join instanceof IToggleConfigJoin) {
					
					// A config join overwrites the state but leaves lastJoinValue as it was, so
					// edge detection goes on from the last ordinary value.
					toggleState = join.getValue();
					if (joinBus != null) {
						joinBus.publishDigitalJoinToDefaultSubscriber(id, toggleState);
					}
					
				} else {
					lastJoinValue = join.getValue();
				}
			}
		}
	}
	
}
