package com.gardatix.mobile;

/**
 * Contains display effect information
 *
 */
public interface IEffectStyle extends IVisualStyle {
	
	/**
	 * Set the direction of the effect.
	 * @param direction Direction of effect, integer value corresponds to specific direction 
	 */
	void setEffectDirection(int direction);

	/**
	 * Set the duration of the effect.
	 * @param duration Duration of effect
	 */
	void setEffectDuration(int duration);

	/**
	 * Set the type of effect.
	 * @param type Type of effect, integer value corresponds to specific effect 
	 */
	void setEffectType(int type);

}
