package com.gardatix.mobile.command;

import com.gardatix.mobile.IUIPageBuilder;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.JoinRequestImpl;
import com.gardatix.mobile.net.RepeatingJoinRequestImpl;

/**
 * \addtogroup Command
 * @{
 * Implements ICresnetCommandBuilder
 */
public class CresnetComandBuilderImpl implements ICresnetCommandBuilder {

	
	/**
	 * @param builder an IUIPageBuilder
	 * @param client an ICresnetClient
	 */
   public CresnetComandBuilderImpl(IUIPageBuilder builder, ICresnetClient client){
      // Null is rejected here, but setClient accepts null, after which every build method fails on
      // getConnectionHandle.
      if(client==null) throw new IllegalArgumentException("client cannot be null");
      if(builder==null) throw new IllegalArgumentException("builder cannot be null");
      this.builder=builder;
      this.client=client;
   }
   
	/**
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+
	 * @param isSignedValue true if the value is signed, false otherwise
	 * @return a command wrapping a JoinRequest that will pass the value as a analog
	 */
	public ICommand buildCresnetCommand(int joinId, int value, boolean isSignedValue) {
		JoinRequestImpl jri = JoinRequestImpl.createAnalogJoinRequest();
		// The handle is read from the client when the command is built, not when it executes.
		jri.setHandle(client.getConnectionHandle());
		// Signed values go through setSignedValue and unsigned ones through setValue.
		if(isSignedValue) {
			jri.setSignedValue(value);
		}else {
			jri.setValue(value);
		}
		jri.setId(joinId);
		// The command comes from the CommandImpl pool. Only request and client are set here.
		CommandImpl command = CommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/**
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+
	 * @param isSignedValue true if the value is signed, false otherwise
	 * @return a command wrapping a JoinRequest that will pass the value as a analog
	 */
	public ICommand buildResumeSendingJoinsCresnetCommand(int joinId, int value, boolean isSignedValue) {
		JoinRequestImpl jri = JoinRequestImpl.createAnalogJoinRequest(); 
		jri.setHandle(client.getConnectionHandle());
		if(isSignedValue) {
			jri.setSignedValue(value);
		}else {
			jri.setValue(value);
		}
		jri.setId(joinId);
		// This flag is the only difference from the plain analog build. It asks for joins to
		// resume being sent.
		jri.setResumeSendingMyJoins(true);
		CommandImpl command = CommandImpl.create();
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
	 * @return a command wrapping a JoinRequestImpl that will pass the value
	 */
	public ICommand buildCresnetCommand(int joinId, boolean value, boolean repeatFlag) {
		// The boolean request receives the handle through its constructor instead of setHandle.
		JoinRequestImpl jri = new JoinRequestImpl(joinId,value,repeatFlag,client.getConnectionHandle());
		CommandImpl command = CommandImpl.create();
		command.setRequest(jri);
		command.setClient(client);
		return command;
	}
	
	/** 
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+ as a string
	 * @return a command wrapping a JoinRequest that will pass the value as a serial
	 */
	public ICommand buildCresnetCommand(int joinId, String value) {
		JoinRequestImpl jri = JoinRequestImpl.createSerialJoinRequest();
		jri.setHandle(client.getConnectionHandle());

		jri.setValue(value);
		jri.setId(joinId);
		CommandImpl command = CommandImpl.create();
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
	 * Sets the IUIPageBuilder
	 */
	public void setUIContainerBuilder(IUIPageBuilder builder) {
	   this.builder=builder; 
	}
	
	/** 
	 * @param joinId the join id to pass the value in
	 * @param value the value to pass to SIMPL+ as a boolean
	 * @param repeatFlag set to true if you wish the SIMPL+ to repeat the delivery of the value. Otherwise the value will
	 * only be delivered once.
	 * @return a command wrapping a RepeatingJoinRequestImpl that will pass the value
	 */
	@Override
	public ICommand buildRepeatingCresnetCommand(int joinId, boolean value,
			boolean repeatFlag) {
	      // Built like the boolean command, but with a RepeatingJoinRequestImpl as the request.
	      RepeatingJoinRequestImpl rjri = new RepeatingJoinRequestImpl(joinId,value,repeatFlag,client.getConnectionHandle());
	      CommandImpl command = CommandImpl.create();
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
	private IUIPageBuilder builder;
	private ICresnetClient client;
}
/**@}*/
