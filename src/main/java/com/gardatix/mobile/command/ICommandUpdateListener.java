package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;

public interface ICommandUpdateListener {
	/**
	 @brief Receive an event when a command gets updated.
	 @param joinValue command value
	*/
	void update(IJoinValue joinValue);

}
