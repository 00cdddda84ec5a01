/*
 * Holds a page flip's target page, transition id and duration for IPageFlipInfo; the constructor
 * sets all three and each setter replaces one.
 */
package com.gardatix.mobile;

/**
 * Target page, transition and its duration of a page flip.
 */
public class PageFlipInfoImpl implements IPageFlipInfo {

	private String target;
	private float duration;
	private int transitionId;

	/**
	 * Nothing is checked, so a null target or a negative duration is stored and returned as given.
	 */
	public PageFlipInfoImpl(String target, float duration, int transitionId) {
		this.target = target;
		this.duration = duration;
		this.transitionId = transitionId;
	}

	public float getDuration() {
		return duration;
	}

	public int getTransitionId() {
		return transitionId;
	}

	public String getTarget() {
		return target;
	}

	public void setDuration(float d) {
		this.duration = d;
	}

	public void setTransitionId(int transId) {
		this.transitionId = transId;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
