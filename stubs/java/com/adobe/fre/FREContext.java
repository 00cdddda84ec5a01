// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One extension context: the table of native functions plus the state the runtime keeps for it.
 * Outside AIR the host sets the Activity and the ActionScript data object, and reads back the
 * status events the extension dispatched.
 */
public abstract class FREContext {

    private volatile Activity activity;
    private volatile FREObject actionScriptData;
    private final List<String[]> statusEvents = new ArrayList<>();

    public FREContext() {
    }

    /** Function name (as ActionScript passes it) to function. */
    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The Activity hosting the runtime; null until the host calls setActivity. */
    public Activity getActivity() {
        return activity;
    }

    /** Host side: gives this context the Activity that getActivity returns. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The object ActionScript attached to this context; null if none was set. */
    public FREObject getActionScriptData() throws FREWrongThreadException {
        return actionScriptData;
    }

    public void setActionScriptData(FREObject data) throws FREWrongThreadException {
        this.actionScriptData = data;
    }

    /** Records the event; the host reads it back with getStatusEvents. Safe from any thread. */
    public void dispatchStatusEventAsync(String code, String level) {
        synchronized (statusEvents) {
            statusEvents.add(new String[] {code, level});
        }
    }

    /** Host side: a copy of the events dispatched so far, oldest first, each as {code, level}. */
    public List<String[]> getStatusEvents() {
        synchronized (statusEvents) {
            List<String[]> copy = new ArrayList<>(statusEvents.size());
            for (String[] event : statusEvents) {
                copy.add(event.clone());
            }
            return copy;
        }
    }
}
