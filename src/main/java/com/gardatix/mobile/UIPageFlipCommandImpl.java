/*
 * Holds a page-flip command: target page name, transition code, transition duration and action
 * code, all set at construction and changeable later. The field initializers (-100, -1.0f, -1) are
 * always overwritten, because the only constructor assigns every field.
 */
package com.gardatix.mobile;

public class UIPageFlipCommandImpl implements IUIPageFlipCommand
{
	private String pageFlipTarget;
	
	private int transition = -100;
	private float transitionDuration = -1.0f;
	
	private int action = -1;
	
	public UIPageFlipCommandImpl(String pageFlipTarget, int transition, float transitionDuration, int action) {
		this.pageFlipTarget = pageFlipTarget;
		this.transition = transition;
		this.transitionDuration = transitionDuration;
		this.action = action;
	}

	public String getPageFlipTarget() {
		return pageFlipTarget;
	}

	public void setPageFlipTarget(String pageFlipTarget) {
		this.pageFlipTarget = pageFlipTarget;
	}

	public int getTransition() {
		return transition;
	}

	public void setTransition(int transition) {
		this.transition = transition;
	}

	public float getTransitionDuration() {
		return transitionDuration;
	}

	public void setTransitionDuration(float transitionDuration) {
		this.transitionDuration = transitionDuration;
	}
	
	public int getAction() {
		return this.action;
	}
	
	public void setAction(int action) {
		this.action = action;
	}
}
