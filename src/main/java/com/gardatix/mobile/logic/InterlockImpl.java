/*
 * Makes a set of registered digital joins mutually exclusive. When one registered id goes from
 * false to true, false is published to the default subscriber for every other registered id, then
 * true for the triggering id. Each id keeps an InterlockChannel that remembers its last input so
 * that only rising edges act. Ids must be added with addDigitalJoinId before process, and joins
 * for unregistered ids are ignored.
 */
package com.gardatix.mobile.logic;

import java.util.Enumeration;
import java.util.Hashtable;

public class InterlockImpl implements IInterlock {
	
	/**
	 * Maps each registered join id (Integer) to its InterlockChannel.
	 */
	private Hashtable table; 
	private IJoinBus joinBus;
	private boolean lastJoinValue;
	private int lastJoinId;
	
	  private class InterlockChannel{
		 
		 boolean lastOutputValue;
		 boolean lastInputValue;
	  
	  }
	
	public InterlockImpl() {
		table = new Hashtable();
	}
	
	public void addDigitalJoinId(int id) {
		
		// Adding an id again replaces its channel, which resets its remembered input to false.
		table.put(new Integer(id), new InterlockChannel());
	}
	
	public void setJoinBus(IJoinBus joinBus) {
		
		this.joinBus = joinBus;
	}
	 
	public void process(ISimulationDigitalJoin inputJoin) {
		if(inputJoin!=null) {
			
			if(table.get(new Integer(inputJoin.getJoinId()))!=null) {
				
				InterlockChannel iChan= (InterlockChannel)table.get(new Integer(inputJoin.getJoinId()));
				// Only a false-to-true edge triggers; a repeated true or a release just records
				// the input in the else branch.
				if(iChan.lastInputValue==false && inputJoin.getValue()==true){
					
					Enumeration keys = table.keys();
				
					while(keys.hasMoreElements()){
					
						Integer curId = (Integer)keys.nextElement();
						
						InterlockChannel existingIChan = (InterlockChannel)table.get(curId);
						// This clears the output of every channel, including the triggering one,
						// whose output is set back to true below.
						existingIChan.lastOutputValue = false;
						if(curId!=null && curId.intValue()!=inputJoin.getJoinId()){
							
							if(joinBus!=null){
								
								joinBus.publishDigitalJoinToDefaultSubscriber(curId.intValue(), false); 
								
							}
						}
						
					
					}
					
					iChan.lastInputValue = inputJoin.getValue();
					iChan.lastOutputValue = true;
					// Without a join bus the channel state still changes, but nothing is
					// published.
					if(joinBus!=null){
						joinBus.publishDigitalJoinToDefaultSubscriber(inputJoin.getJoinId(), true); 
					
					}
		
					
				} else  {
					
					iChan.lastInputValue = inputJoin.getValue();
			
				}
		
			}
		}
	}

}
