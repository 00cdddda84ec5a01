/*
 * Marker interface with no members, so it declares no behavior.
 */
package com.gardatix.mobile.net;

public abstract interface ICresnetControl
{
}
