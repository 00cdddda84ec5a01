package com.gardatix.mobile;

/**
 * A join that holds other joins, which are managed through add and remove.
 */
public interface ICompositeJoinValue extends IJoinValue
{
	/**
	 * Adds an underlying join holder to be updated when data is 
	 * broadcast.
	 */
	void add(IJoinValue joinValueHolder);
	/**
	 * Removes the specified join holder that is contained 
	 * within this composite.
	 */
	void remove(IJoinValue joinValueHolder);
}
