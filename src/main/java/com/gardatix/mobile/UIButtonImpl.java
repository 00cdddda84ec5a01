/*
 * A UI component that adds a key-click-sound flag, which the copy constructor copies after the
 * superclass copy.
 */
package com.gardatix.mobile;

public class UIButtonImpl extends UIComponentImpl implements IUIButton {

	private boolean keyClickSound;

	public UIButtonImpl() {

	}

	public UIButtonImpl(UIButtonImpl other) {
		super(other);
		this.keyClickSound = other.keyClickSound;
	}

	public void setKeyClickSound(boolean clickSound) {
		this.keyClickSound = clickSound;
	}

}
