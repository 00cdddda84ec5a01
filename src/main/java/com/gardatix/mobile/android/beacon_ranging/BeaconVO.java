/*
 * Value object for one configured beacon: its identity fields from the config or the database,
 * plus two range-state fields and a last-update time. BeaconStateManager reads and updates these
 * fields to detect changes and expire silent beacons. The with* setters return this so calls can
 * be chained.
 */
package com.gardatix.mobile.android.beacon_ranging;

/**
 * Contains uuid, major, minor, name, range state of sub-configuration element Room
 */
public class BeaconVO {
    private String beaconName;
    private Integer major;
    private Integer minor;
    private String uuid;
    private Integer areaId;
    private Integer beaconId;

    private BeaconRangeState beaconState = BeaconRangeState.BS_IDLE;
    /**
     * Set when the object is built, so a freshly loaded beacon gets a full cleanup period before
     * BeaconStateManager can expire it.
     */
    private Long lastUpdateTimestamp = System.currentTimeMillis(); // milliseconds since epoch, defaults to now

    // keeps beacon's current range state
    private BeaconRangeState currentBeaconState = BeaconRangeState.BS_IDLE;

    public String getBeaconName() {
        return beaconName;
    }

    public void setBeaconName(String beaconName) {
        this.beaconName = beaconName;
    }

    public BeaconVO withBeaconName(String beaconName) {
        this.beaconName = beaconName;
        return this;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public BeaconVO withUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public BeaconVO withAreaId(Integer areaId) {
        this.areaId = areaId;
        return this;
    }

    public BeaconRangeState getBeaconState() {
        return beaconState;
    }

    public void setBeaconState(BeaconRangeState beaconState) {
        this.beaconState = beaconState;
    }

    // updates the current range state; returns whether it changed and the state before the call
    public Tuple<Boolean, BeaconRangeState> setBeaconState(BeaconRangeState newBeaconState, BeaconRangeState previousBeaconState) {
        Tuple<Boolean, BeaconRangeState> retVal;
        if (newBeaconState != this.currentBeaconState) {
            BeaconRangeState oldState = this.currentBeaconState;
            this.currentBeaconState = newBeaconState;

            retVal = new Tuple<Boolean, BeaconRangeState>();
            retVal.first = true;
            retVal.second = oldState;
        }
        else {
            retVal = new Tuple<Boolean, BeaconRangeState>();
            retVal.first = false;
            retVal.second = this.currentBeaconState;
        }
        return retVal;
    }

    public BeaconVO withBeaconState(BeaconRangeState beaconState) {
        this.beaconState = beaconState;
        return this;
    }

    public Long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public BeaconVO withLastUpdateTimestamp(Long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        return this;
    }

    public Integer getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(Integer beaconId) {
        this.beaconId = beaconId;
    }

    public BeaconVO withBeaconId(Integer beaconId) {
        this.beaconId = beaconId;
        return this;
    }

    @Override
    public String toString() {
        // Calls toString() on major and minor, so both must be set before this is used, including
        // as a map key or in logging.
        String formattedString = beaconName + "(" + beaconId + "):" + uuid + ":" + major.toString() + ":" + minor.toString();
        return formattedString;
    }
}
