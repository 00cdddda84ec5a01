package com.gardatix.mobile.core3.fre.functions.util;

/**    
 * Responsible for executing the proper processing of 
 * external content imports.   
 *                        
 */ 
public interface IAttachment {
	
	/**
	 * Process the attachment imported by the user. 
	 */
	public void handleAttachment();

}
