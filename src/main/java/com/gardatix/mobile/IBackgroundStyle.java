/*
 * Background style exposing a single color that can be read and replaced.
 */
package com.gardatix.mobile;

public interface IBackgroundStyle extends IVisualStyle
{
	IColor getColor();
	void setColor(IColor color);
}
