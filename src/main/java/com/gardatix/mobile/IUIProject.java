/*
 * An empty contract with no members, used only as a type.
 */
package com.gardatix.mobile;

public interface IUIProject {
}
