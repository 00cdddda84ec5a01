package com.gardatix.mobile;

import com.gardatix.mobile.command.ICresnetCommandBuilder;

/**
 * Responsible for building a UI Page from a Project
 *
 */
public interface IUIPageBuilder {

	/**
	 * Set the project for this builder.
	 * @param project
	 */
    public void setProject(IProject project);

    /**
     * Sets the ICresnetCommandBuilder for the page.
     * @param commandBuilder ICresnetCommandBuilder for the UI page.
     */
    public void setCresnetCommandBuilder(ICresnetCommandBuilder commandBuilder);

    /**
     * Gets the current ICresnetCommandBuilder for the UI page.
     * @return The current ICresnetCommandBuilder.
     */
    public ICresnetCommandBuilder getCresnetCommandBuilder();
}
