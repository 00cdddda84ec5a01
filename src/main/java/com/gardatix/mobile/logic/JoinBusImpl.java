/*
 * Keeps, for each join kind (analog, digital, serial), a table of subscriber lists keyed by join
 * id and a table of last values. A publish call first records the value, then builds one join
 * object and hands it to every subscriber of that id in subscription order, or to the default
 * subscriber when the id has none. The ToDefaultSubscriber variants skip the subscriber lists and
 * go straight to the default subscriber. The getters return the stored value and insert 0, false
 * or an empty string for ids never set.
 */
package com.gardatix.mobile.logic;

import java.util.HashMap;
import java.util.Vector;

/**
 *  Publishes digital, serial and analog joins to their subscribers or the default subscriber.
 *  Additionally implements functionality for subscribing to join messages.    
 * 
 */

public class JoinBusImpl implements IJoinBus{

	/**
	 * Gets joins for ids without subscribers and all ToDefaultSubscriber calls; while null, those
	 * joins are dropped, though their values are still recorded.
	 */
	private IDefaultSubscriber defaultSubscriber;
	/**
	 * Each entry maps an Integer id to a Vector of processors; lists are created on first use and
	 * never removed.
	 */
	private HashMap         analogInputProcessorTable  = new HashMap();
	private HashMap         digitalInputProcessorTable = new HashMap();
	private HashMap         serialInputProcessorTable  = new HashMap();
	
	/**
	 * Last value per id, read back by the getters.
	 */
	private HashMap         analogValueTable  = new HashMap();
	private HashMap         digitalValueTable = new HashMap();
	private HashMap         serialValueTable  = new HashMap();
	
	private class JoinId{

		public JoinId(int id){

			this.id=id;

		}
		
		private int id;
		
        /**
         * Gives 31 + id, e.g. 36 for id 5, so equal ids always hash alike, consistent with equals
         * comparing only id.
         */
        public int hashCode() {
            final int PRIME = 31;
            int result = 1;
            result = PRIME * result + id;
            return result;
        }
        public boolean equals(final Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final JoinId other = (JoinId) obj;
            if (id != other.id)
                return false;
            return true;
        }
		
	}
	
	/**
	 * Bypasses any subscribers registered for this id.
	 */
	public void publishAnalogJoinToDefaultSubscriber(int id, int value){

		//ALWAYS SET THE ANALOG VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setAnalogValue(id, value);
	
		if(defaultSubscriber!=null){
		
			// The join object is only built when there is a default subscriber to take it.
			SimulationAnalogJoinImpl analogJoin = new SimulationAnalogJoinImpl(id, value);
	
            defaultSubscriber.process(analogJoin); 
			
    
		}
		
	}
		
	public void publishAnalogJoin(int id, int value){
		
		// One join object is shared by all subscribers of this id.
		SimulationAnalogJoinImpl analogJoin = new SimulationAnalogJoinImpl(id, value);
	
		//ALWAYS SET THE ANALOG VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setAnalogValue(id, value);
		
		Integer key = new Integer(id);
	
		Vector      analogSubscriberList;
		
		// Even a publish to an id nobody subscribed to leaves an empty list in the table.
		analogSubscriberList = findOrCreateAnalogSubscriberList(key);		
		// Example: with two subscribers on id 7 both receive the join and the default subscriber
		// does not; with none, only the default subscriber gets it.
		if(analogSubscriberList.size()>0){
					
			for(int i = 0; i<analogSubscriberList.size(); i++){						
				IAnalogInputProcessor processor = (IAnalogInputProcessor)analogSubscriberList.get(i);
				// Null entries, from subscribing a null processor, are skipped.
				if(processor!=null){
					processor.process(analogJoin);
				}
			}					
		} else 	{
			if(defaultSubscriber!=null) {
				defaultSubscriber.process(analogJoin);
			}
			
		}
	}
	
	public void publishDigitalJoinToDefaultSubscriber(int id, boolean value){
		
		//ALWAYS SET THE DIGITAL VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setDigitalValue(id, value);

		if(defaultSubscriber!=null){

			SimulationDigitalJoinImpl digitalJoin = new SimulationDigitalJoinImpl(id, value);

            defaultSubscriber.process(digitalJoin); 

		}

	}	
	
	public void publishDigitalJoin(int id, boolean value){
		
		SimulationDigitalJoinImpl digitalJoin = new SimulationDigitalJoinImpl(id, value);

		//ALWAYS SET THE DIGITAL VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setDigitalValue(id, value);

		Integer key = new Integer(id);
	
		Vector      digitalSubscriberList;
		
		digitalSubscriberList = findOrCreateDigitalSubscriberList(key);		
		if(digitalSubscriberList.size()>0){
					
			for(int i = 0; i<digitalSubscriberList.size(); i++){
				IDigitalInputProcessor processor = (IDigitalInputProcessor)digitalSubscriberList.get(i);
				if(processor!=null){
					processor.process(digitalJoin);
				}
			}					
		} else 	{
			if(defaultSubscriber!=null){
				defaultSubscriber.process(digitalJoin);
			}
			
		}		
	}

	/**
	 * Unlike publishDigitalJoin, this does not record the value, so getDigitalValue keeps the
	 * previous digital value for this id.
	 */
	public void publishToggleConfigDigitalJoin(int id, boolean value){
		ToggleConfigJoinImpl toggleConfigDigitalJoin = new ToggleConfigJoinImpl(id, value);
		
		Integer key = new Integer(id);
	
		Vector      digitalSubscriberList;
		
		digitalSubscriberList = findOrCreateDigitalSubscriberList(key);		
		if(digitalSubscriberList.size()>0){
					
			for(int i = 0; i<digitalSubscriberList.size(); i++){
				IDigitalInputProcessor processor = (IDigitalInputProcessor)digitalSubscriberList.get(i);
				if(processor!=null){
					processor.process(toggleConfigDigitalJoin);
				}
			}					
		} else 	{
			if(defaultSubscriber!=null){
				defaultSubscriber.process(toggleConfigDigitalJoin);
			}
			
		}		
	}

	public void publishSerialJoinToDefaultSubscriber(int id, String value){
		
		//ALWAYS SET THE SERIAL VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setSerialValue(id, value);
		
		if(defaultSubscriber!=null){
			
			// Serial joins here are always built with the flag arguments true and false.
			SimulationSerialJoinImpl serialJoin = new SimulationSerialJoinImpl(id, value, true, false);
			
			defaultSubscriber.process(serialJoin);

		}
		
	}	
	
	public void publishSerialJoin(int id, String value){

		SimulationSerialJoinImpl serialJoin = new SimulationSerialJoinImpl(id, value, true, false);
		//ALWAYS SET THE SERIAL VALUE TABLE BEFORE DISTRIBUTING
		//THIS LETS BINDERS GET THE CURRENT VALUES ON STARTUP
		this.setSerialValue(id, value);	
	
		Integer key = new Integer(id);

		Vector      serialSSubscriberList;
		
		serialSSubscriberList = findOrCreateSerialSubscriberList(key);		
		if(serialSSubscriberList.size()>0){			
			for(int i = 0; i<serialSSubscriberList.size(); i++){
				ISerialInputProcessor processor = (ISerialInputProcessor)serialSSubscriberList.get(i);
				if(processor!=null){
					processor.process(serialJoin);
				}
			}					
		} else 	{
			
			if(defaultSubscriber!=null){
				defaultSubscriber.process(serialJoin);
			}

			
		}

	}
	
	/**
	 * No duplicate check: a processor subscribed twice to the same id receives each join twice.
	 */
	public void subscribeToAnalogJoin(int id, IAnalogInputProcessor processor) {
		
		Integer key = new Integer(id);

		Vector analogSubscriberList;
		 			
		analogSubscriberList = findOrCreateAnalogSubscriberList(key);				

		analogSubscriberList.add(processor);
		
	}

	/**
	 * Always returns a non-null list, creating and storing an empty one for a new id.
	 */
	private Vector findOrCreateAnalogSubscriberList(Integer key) {
		
		Vector analogSubscriberList = (Vector)analogInputProcessorTable.get(key);
		
		if(analogSubscriberList==null){			
			analogSubscriberList = new Vector();			
			analogInputProcessorTable.put(key, analogSubscriberList);	
		}
		
		return analogSubscriberList;
	}
	
	public void subscribeToDigitalJoin(int id, IDigitalInputProcessor processor) {
		
		Integer key = new Integer(id);

		Vector digitalSubscriberList;
		 			
		digitalSubscriberList = findOrCreateDigitalSubscriberList(key);				
		  			
		digitalSubscriberList.add(processor);
		
	}

	private Vector findOrCreateDigitalSubscriberList(Integer key) {
		
		Vector digitalSubscriberList = (Vector)digitalInputProcessorTable.get(key);
		
		if(digitalSubscriberList==null){
			
			digitalSubscriberList = new Vector();
			
			digitalInputProcessorTable.put(key, digitalSubscriberList);
			
		}
		
		return digitalSubscriberList;
	}
	
	public void subscribeToSerialJoin(int id, ISerialInputProcessor processor) {
		Integer key = new Integer(id);

		Vector      serialSSubscriberList;
		
		serialSSubscriberList = findOrCreateSerialSubscriberList(key);		
	
		serialSSubscriberList.add(processor);		
		
	}
	
	private Vector findOrCreateSerialSubscriberList(Integer key) {
		
		Vector serialSSubscriberList = (Vector)serialInputProcessorTable.get(key);
		
		if(serialSSubscriberList==null){
			
			serialSSubscriberList = new Vector();
			
			serialInputProcessorTable.put(key, serialSSubscriberList);
			
		}
		
		return serialSSubscriberList;
		
	}
	
	/**
	 * Can be replaced at any time; passing null turns off the fallback delivery.
	 */
	public void setDefaultSubscriber(IDefaultSubscriber defaultSubscriber) {
		
		this.defaultSubscriber = defaultSubscriber;
		
	}

	/**
	 * An unknown id reads as 0, and that 0 is stored so later reads find it in the table.
	 */
	public int getAnalogValue(int id) {
        Integer retValue = (Integer)analogValueTable.get(new Integer(id));
        if(retValue==null){
        	retValue = new Integer(0);
        	analogValueTable.put(new Integer(id), retValue);
        }
		return retValue.intValue();
	}
	
	/**
	 * An unknown id reads as false, which is then stored for that id.
	 */
	public Boolean getDigitalValue(int id) {
        Boolean retValue = (Boolean)digitalValueTable.get(new Integer(id));
        if(retValue==null){
        	retValue = new Boolean(false);
        	digitalValueTable.put(new Integer(id), retValue);
        }
		return retValue;
	}
	
	/**
	 * An unknown id, or one set to null, reads as an empty string, which then replaces the missing
	 * entry.
	 */
	public String getSerialValue(int id) {
        String retValue = (String)serialValueTable.get(new Integer(id));
        if(retValue==null){
        	retValue = new String();
        	serialValueTable.put(new Integer(id), retValue);
        }
		return retValue;
	}
	
	/**
	 * Setters overwrite the stored value without notifying anyone; the publish methods call them
	 * first so a subscriber reading the table inside process already sees the new value.
	 */
	public void setAnalogValue(int id, int value) {
        analogValueTable.put(new Integer(id), new Integer(value));
	}
	
	public void setDigitalValue(int id, boolean value) {
        digitalValueTable.put(new Integer(id), new Boolean(value));
	}
	
	/**
	 * A null value is stored as given; getSerialValue later treats it as missing.
	 */
	public void setSerialValue(int id, String value) {
        serialValueTable.put(new Integer(id), value);
	}

}
