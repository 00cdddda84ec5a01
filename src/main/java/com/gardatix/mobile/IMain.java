package com.gardatix.mobile;

/**
 * Main interface for application.
 */
public interface IMain {
}
