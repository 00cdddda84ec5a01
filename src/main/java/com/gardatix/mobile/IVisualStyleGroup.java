/*
 * Groups visual styles in a Colt ObjectArrayList that callers can add to, remove from and read,
 * together with an integer state and mode for the whole group.
 */
package com.gardatix.mobile;

import cern.colt.list.ObjectArrayList;

public interface IVisualStyleGroup {
	
    public void addVisualStyles(IVisualStyle visualStyle);
    
    public void removeVisualStyles(IVisualStyle visualStyle);
    
    public ObjectArrayList getVisualStyles();
    
    public int getState();
    
    public void setState(int state);
    
    public int getMode();
    
    public void setMode(int mode);
}
