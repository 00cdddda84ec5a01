/*
 * The base style contract; its only member sets an integer mode.
 */
package com.gardatix.mobile;

public interface IVisualStyle {
	public void setMode(int mode);

}
