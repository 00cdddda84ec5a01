package com.gardatix.mobile.net.android;

/** android handle memory event **/
public class MemoryStats {
	/**
	 * The severity values leave gaps: 0, 1, 3, 5. Code that compares them should use these
	 * constants, not counts.
	 */
	public static final int SEVERITY_NONE = 0;

	public static final int SEVERITY_LOW = 1;
	public static final int SEVERITY_MEDIUM = 3;
	public static final int SEVERITY_HIGH = 5;

	/**
	 * Fields are package-private and have no accessors, so only code in this package fills or
	 * reads them.
	 */
	long total_memory; //total memory in bytes
	long used_memory; //total used memory in bytes
	long free_memory;//total free memory in bytes
	int severity;		//type of memory problem  low = 1, medium = 3, high = 5
	boolean is_memory_warning; 		//is a memory check warning or true memory warning
	boolean is_app_in_foreground;	//whether the app is in the foreground
}
