/*
 * Root of the parsed configuration: the version string plus the list of site entries. The with*
 * setters return this so calls can be chained.
 */
package com.gardatix.mobile.android.beacon_ranging;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for beacons configuration;
 */
public class BeaconConfigVO {
    /**
     * Starts as an empty list, but setEntries can replace it with null, which
     * persistBeaconsConfiguration checks for.
     */
    private List<EntryVO> entries = new ArrayList<EntryVO>(  );
    private String GardatixBeaconConfig;

    public List<EntryVO> getEntries() {
        return entries;
    }

    public void setEntries(List<EntryVO> entries) {
        this.entries = entries;
    }

    public BeaconConfigVO withEntries(List<EntryVO> entries) {
        this.entries = entries;
        return this;
    }

    public String getGardatixBeaconConfig() {
        return GardatixBeaconConfig;
    }

    public void setGardatixBeaconConfig(String GardatixBeaconConfig) {
        this.GardatixBeaconConfig = GardatixBeaconConfig;
    }

    public BeaconConfigVO withGardatixBeaconConfig(String GardatixBeaconConfig) {
        this.GardatixBeaconConfig = GardatixBeaconConfig;
        return this;
    }
}
