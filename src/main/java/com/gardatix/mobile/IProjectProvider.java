package com.gardatix.mobile;

/**
 * Provides access to a project.
 *
 */
public interface IProjectProvider {

    /**
     * Returns the IProject that this provider gives access to.
     */
    IProject getConfiguration();
}
