package com.gardatix.mobile;

import com.gardatix.mobile.net.IRepeatableRequestChangeListener;

/**
 * Source of repeatable request changes. Listeners register and unregister through addListener and
 * removeListener.
 */
public interface IRepeatableRequestChangeGenerator {

    /**
     * Add a repeatable request change listener.
     * @param listener Listener to be notified of repeatable request change.
     */
    void addListener(IRepeatableRequestChangeListener listener);
    
    /**
     * Removed a repeatable request change listener.
     * @param listener Listener to be removed.
     */
    void removeListener(IRepeatableRequestChangeListener listener);
}
