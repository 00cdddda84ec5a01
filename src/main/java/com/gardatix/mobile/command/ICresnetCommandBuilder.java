package com.gardatix.mobile.command;

import com.gardatix.mobile.IUIPageBuilder;
import com.gardatix.mobile.net.ICresnetClient;

/**
 * \addtogroup Command
 * @{
 */ 
public interface ICresnetCommandBuilder {

	
	/**
	 * Creates a ICommand that will communicate with with SIMPL+ using logical joins
	 * User must set the Client on this class before using this function
	 * @param joinId the join id to send the data through
	 * @param value value to send as am analog
	 * @param signed whether the value is a signed value
	 * @returns a ICommand that will deliver the data to SIMPL+ as a analog
	 */
	public ICommand buildCresnetCommand(int joinId, int value, boolean signed);

	/**
	 * Creates a ICommand that will communicate with with SIMPL+ using logical joins
	 * User must set the Client on this class before using this function
	 * This function will cause SIMPL+ to repeat the command. 
	 * @param joinId the join id to send the data through
	 * @param value value to send as a boolean
	 * @returns a ICommand that will deliver the data to SIMPL+ and cause the value to be repeateded
	 */
	public ICommand buildRepeatingCresnetCommand(int joinId, boolean value, boolean repeatFlag);

	/**
	 * Builds a command that will resume sending joins to the server and then execute the command specified by the
	 * parameters to this method. If resume sending joins is not needed then this method has equivalent behavior as
	 * ICresnetCommandBuilder#buildCresnetCommand
	 * @param joinId
	 * @param value
	 * @param isSigned
	 * @return
	 */
	public ICommand buildResumeSendingJoinsCresnetCommand(int joinId, int value, boolean isSigned);
	
	/**
	 * Creates a ICommand that will communicate with with SIMPL+ using logical joins
	 * User must set the Client on this class before using this function
	 * @param joinId the join id to send the data through
	 * @param value value to send as a byte array
	 * @returns a ICommand that will deliver the data to SIMPL+ as a byte array
	 */
	public ICommand buildCresnetCommand(int joinId, byte[] value);
	
	/**
	 * Creates a ICommand that will communicate with with SIMPL+ using logical joins
	 * User must set the Client on this class before using this function
	 * @param joinId the join id to send the data through
	 * @param value value send as a boolean
	 * @returns a ICommand that will deliver the data to SIMPL+ as a boolean
	 */
	public ICommand buildCresnetCommand(int joinId, boolean value, boolean repeatFlag);

	/**
	 * Creates a ICommand that will communicate with with SIMPL+ using logical joins
	 * User must set the Client on this class before using this function
	 * @param joinId the join id to send the data through
	 * @param value value to send as a string
	 * @returns a ICommand that will deliver the data to SIMPL+ as a string
	 */
	public ICommand buildCresnetCommand(int joinId, String value);
	
	/**
	 * Builds an ICommand that is responsible showing the specified container on the UI
	 * @param containerName the containers name that should be visible on the UI after the ICommand is invoked.
	 * @returns ICommand
	 */
	public ICommand buildDisplayContainerCommand(String containerName);
	
	/**
	 * Sets the ICresnetClient needed to communicate with the SIMPL+ program
	 * @param client
	 */
	public void setClient(ICresnetClient client);
	
	/**
	 * Sets the IUIPageBuilder used to build the UI pages
	 * @param builder
	 */
	public void setUIContainerBuilder(IUIPageBuilder builder);
	

	/**
	 * Asks the client to skip or resume sending joins.
	 * @param type the kind of request passed to the client
	 * @param joinId the join the request refers to
	 */
	public void requestSkipSendingJoins(int type, int joinId);
}
/**@}*/
