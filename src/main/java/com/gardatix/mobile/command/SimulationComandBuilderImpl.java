package com.gardatix.mobile.command;

import com.gardatix.mobile.IUIPageBuilder;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.SimulationJoinRequestImpl;
import com.gardatix.mobile.net.SimulationRepeatingJoinRequestImpl;

/**
 * Simulation counterpart of CresnetComandBuilderImpl, building commands from simulation join requests.
 */
public class SimulationComandBuilderImpl implements ICresnetCommandBuilder {

   private ICresnetClient client;
	
	/**
	 * @param client an ICresnetClient
	 */
   public SimulationComandBuilderImpl(ICresnetClient client){
      // Null is rejected here, but setClient accepts null, after which the analog and serial
      // builds fail on getConnectionHandle.
      if(client==null) throw new IllegalArgumentException("client cannot be null");
      this.client=client;
   }
   
	/**
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+
	 * @param isSignedValue true if the value is signed, false otherwise
	 * @return a command wrapping a join request that will pass the value as a analog
	 */
	public ICommand buildCresnetCommand(int joinId, int value, boolean isSignedValue) {
		SimulationJoinRequestImpl jri = SimulationJoinRequestImpl.createAnalogJoinRequest();
		// The handle is read from the client at build time, not at execution.
		jri.setHandle(client.getConnectionHandle());
		if(isSignedValue) {
			jri.setSignedValue(value);
		}else {
			jri.setValue(value);
		}
		jri.setId(joinId);
		// Comes from the SimulationCommandImpl pool, which is separate from CommandImpl's. Only
		// request and client are set here.
		SimulationCommandImpl command = SimulationCommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/**
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+
	 * @param isSignedValue true if the value is signed, false otherwise
	 * @return a command wrapping a join request that will pass the value as a analog
	 */
	public ICommand buildResumeSendingJoinsCresnetCommand(int joinId, int value, boolean isSignedValue) {
		SimulationJoinRequestImpl jri = SimulationJoinRequestImpl.createAnalogJoinRequest(); 
		jri.setHandle(client.getConnectionHandle());
		if(isSignedValue) {
			jri.setSignedValue(value);
		}else {
			jri.setValue(value);
		}
		jri.setId(joinId);
		// This flag is the only difference from the plain analog build.
		jri.setResumeSendingMyJoins(true);
		SimulationCommandImpl command = SimulationCommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/** 
	 * Not supported.
	 * @param joinId the join id to pass the value in
	 * @param value the value as a byte array
	 * @return always null
	 */
	public ICommand buildCresnetCommand(int joinId, byte[] value) {
		return null;
	}
	
	/** 
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+ as a boolean
	 * @param repeatFlag set to true if you wish the SIMPL+ to repeat the delivery of the value. Otherwise the value will
	 * only be delivered once.
	 * @return a command wrapping a SimulationJoinRequestImpl that will pass the value
	 */
	public ICommand buildCresnetCommand(int joinId, boolean value, boolean repeatFlag) {
		// Unlike the analog and serial requests, the boolean requests built here carry no
		// connection handle.
		SimulationJoinRequestImpl jri = new SimulationJoinRequestImpl(joinId,value,repeatFlag);
		SimulationCommandImpl command = SimulationCommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/** 
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+ as a string
	 * @return a command wrapping a join request that will pass the value as a serial
	 */
	public ICommand buildCresnetCommand(int joinId, String value) {
		SimulationJoinRequestImpl jri = SimulationJoinRequestImpl.createSerialJoinRequest();
		jri.setHandle(client.getConnectionHandle());
		jri.setValue(value);
		jri.setId(joinId);
		SimulationCommandImpl command = SimulationCommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/**
	 * Not supported.
	 * @param containerName the container to display
	 * @return always null
	 */
	public ICommand buildDisplayContainerCommand(String containerName) {
	   return null;
	}

	/**
	 * Sets the client used when creating commands
	 */
	public void setClient(ICresnetClient client) {
	   this.client=client;	
	}

	/**
	 * Ignored in simulation
	 */
	public void setUIContainerBuilder(IUIPageBuilder builder) {
	   
	}
	
	/** 
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+ as a boolean
	 * @param repeatFlag set to true if you wish the SIMPL+ to repeat the delivery of the value. Otherwise the value will
	 * only be delivered once.
	 * @return a command wrapping a SimulationRepeatingJoinRequestImpl that will pass the value
	 */
	@Override
	public ICommand buildRepeatingCresnetCommand(int joinId, boolean value,
			boolean repeatFlag) {
	      // Built like the boolean command, but with a SimulationRepeatingJoinRequestImpl as the
	      // request.
	      SimulationRepeatingJoinRequestImpl rjri = new SimulationRepeatingJoinRequestImpl(joinId,value,repeatFlag);
	      SimulationCommandImpl command = SimulationCommandImpl.create();
	      command.setRequest(rjri);
	      command.setClient(client);
	      return command;
	}

	@Override
	public void requestSkipSendingJoins(int type, int joinId) {
		// Guarded because setClient may have set the client to null.
		if(null != this.client) {
			this.client.requestSkipSendingJoins(type,joinId);
		}
		
	}
}
