package com.gardatix.mobile;

import cern.colt.list.ObjectArrayList;

/**
 * Interface for styleable UI objects.
 *
 */
public interface IStyleable {
	
	/**
	 * Add a visual style group, which can contain one or more visual styles.  
	 * @param visualStyleGroup The group to add.
	 */
	void addVisualStyleGroup(IVisualStyleGroup visualStyleGroup);
	
	/**
	 * Remove a visual style group.
	 * @param visualStyleGroup Visual Style Group to remove.
	 */
	void removeVisualStyleGroup(IVisualStyleGroup visualStyleGroup);
	
	/**
	 * Gets the IVisualStyleGroups for the styleable object.
	 * @return
	 */
	ObjectArrayList getVisualStyleGroups();
	
}
