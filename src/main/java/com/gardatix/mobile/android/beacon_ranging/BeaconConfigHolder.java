/*
 * Holds one process-wide beacon configuration and a region list derived from it. getInstance(ctx)
 * creates the holder, getInstance() fetches it afterwards, and cleanup() clears the fields and the
 * instance so that creation can happen again.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class for storing deserialized beacon configuration
 */
public class BeaconConfigHolder {
    private BeaconConfigVO mConfiguration;
    private Context mContext;

    private List<String> mRegions;

    public BeaconConfigVO getmConfiguration() {
        return mConfiguration;
    }

    /**
     * Throws NullPointerException if the config or its entries list is null. mRegions is set to
     * the collected list only when that list is non-empty, and to null otherwise, so callers get
     * null rather than an empty list.
     */
    public void setmConfiguration(BeaconConfigVO mConfiguration) {
        this.mConfiguration = mConfiguration;

        List<String> samRegions = new ArrayList<String>();

        List<EntryVO> entries = mConfiguration.getEntries();
        for (EntryVO entry : entries) {
        }

        if (samRegions.size() > 0)
            mRegions = samRegions;
        else
            mRegions = null;
    }

    public List<String> getmRegions() {
        return mRegions;
    }

    public void setmRegions(List<String> mRegions) {
        this.mRegions = mRegions;
    }

    private static BeaconConfigHolder instance = null;



    private BeaconConfigHolder(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Only the first call's Context is kept; later calls return the existing holder and ignore
     * their argument.
     */
    public static synchronized BeaconConfigHolder getInstance(Context ctx) {
        if (instance == null) {
            instance = new BeaconConfigHolder(ctx);
        }

        return instance;
    }

    /**
     * Throws until getInstance(ctx) has run, and again after cleanup().
     */
    public static synchronized BeaconConfigHolder getInstance() {

        if (instance == null) {
            throw new IllegalStateException(BeaconConfigHolder.class.getSimpleName() +
                    " is not initialized, call getInstance(..) method first.");
        }

        return instance;
    }

    public void cleanup() {
        this. mContext = null;
        this.mConfiguration = null;
        this.mRegions = null;
        instance = null;
    }
}
