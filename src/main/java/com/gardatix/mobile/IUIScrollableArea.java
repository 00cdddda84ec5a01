/*
 * Marks a compound component as scrollable, adding no members of its own.
 */
package com.gardatix.mobile;

public interface IUIScrollableArea extends IUICompoundComponent{
}
