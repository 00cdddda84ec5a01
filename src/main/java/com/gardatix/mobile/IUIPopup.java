/*
 * Marks a page as a popup; it adds no members to the page contract.
 */
package com.gardatix.mobile;

public interface IUIPopup extends IUIPage{
}
