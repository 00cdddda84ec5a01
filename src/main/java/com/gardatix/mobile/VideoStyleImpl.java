/*
 * Holds video display settings: format string, video URL, a bindings flag, a mode and a serial
 * join id. Mode and serial join id start at -1 until set.
 */
package com.gardatix.mobile;

public class VideoStyleImpl implements IVideoStyle {
	private String format;
	private String videoUrl;	
	private boolean bindings;
	
	private int mode =-1;
	private int serialBindingId=-1;

	/**
	 * Reports only the flag set by setBindings. It is not derived from serialBindingId, so the
	 * flag and the id can disagree.
	 */
	public boolean hasBindings()
	{
		return bindings;
	}

	public void setBindings(boolean b)
	{
		bindings = b;
	}

	public void setSerialBindingId(int joinId) 
	{
		serialBindingId = joinId;
	}

	public int getSerialBindingId() 
	{
		return serialBindingId;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) 
	{
		this.format = format;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

}
