/*
 * Shares one single-threaded scheduled executor, built once when the class loads, so every
 * submitted task runs sequentially.
 */
package com.gardatix.mobile.core3.fre;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorUtil
{
	private static ScheduledExecutorService exeService;
	
	static {
		exeService = Executors.newSingleThreadScheduledExecutor();
	}
	
	public static ScheduledExecutorService getExecutor()
	{
		return exeService;
	}
}
