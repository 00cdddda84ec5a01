/*
 * Mutable record for one room: its area, join, name, site, parent area, beacons, update time and
 * current range state. Setters and fluent with-methods both assign fields, and the with-methods
 * return this so calls can be chained. One state setter also reports whether the state changed and
 * what it was before.
 */
package com.gardatix.mobile.android.beacon_ranging;

import java.util.ArrayList;
import java.util.List;

public class RoomVO {

    private Integer areaId;
    private Integer joinId;
    private String roomName;
    private Integer siteId;
    private Integer parentAreaId;
    /**
     * Starts as an empty list; setBeacons and withBeacons store the list they are given.
     */
    private List<BeaconVO> beacons = new ArrayList<>();
    /**
     * Defaults to the wall-clock time in milliseconds when the object was created.
     */
    private Long lastUpdatedTimestamp = System.currentTimeMillis();
    /**
     * Rooms start idle until a range update sets another state.
     */
    private BeaconRangeState currentBeaconAreaState = BeaconRangeState.BS_IDLE;

    public List<BeaconVO> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<BeaconVO> beacons) {
        this.beacons = beacons;
    }

    public RoomVO withBeacons(List<BeaconVO> beacons) {
        this.beacons = beacons;
        return this;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public RoomVO withRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public Integer getJoinId() {
        return joinId;
    }

    public void setJoinId(Integer joinId) {
        this.joinId = joinId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public RoomVO withSiteId(Integer siteId) {
        this.siteId = siteId;
        return this;
    }

    public Integer getParentAreaId() {
        return parentAreaId;
    }

    public void setParentAreaId(Integer parentAreaId) {
        this.parentAreaId = parentAreaId;
    }

    public RoomVO withParentAreaId(Integer parentAreaId) {
        this.parentAreaId = parentAreaId;
        return this;
    }

    public Long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    public RoomVO withLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        return this;
    }

    public BeaconRangeState getBeaconAreaState () { return currentBeaconAreaState;}
    public void setBeaconAreaState (BeaconRangeState beaconAreaState) { currentBeaconAreaState = beaconAreaState;}

    //set new state and return old state and whether change has been made
    public Tuple<Boolean, BeaconRangeState> setBeaconAreaState(BeaconRangeState beaconAreaState, BeaconRangeState oldBeaconAreaState) {
        Tuple<Boolean, BeaconRangeState> result;
        // States are compared by reference. Example: current BS_IDLE, set BS_NEAR returns (true,
        // BS_IDLE); setting BS_NEAR again returns (false, BS_NEAR).
        if (beaconAreaState != currentBeaconAreaState) {
            BeaconRangeState previousState = currentBeaconAreaState;
            currentBeaconAreaState = beaconAreaState;
            result = new Tuple<Boolean, BeaconRangeState>();
            result.first = true;
            result.second = previousState;
        } else {
            result = new Tuple<Boolean, BeaconRangeState>();
            result.first = false;
            result.second = currentBeaconAreaState;
        }
        return result;
    }


    /**
     * Unlike the two-argument setter, this one does not report whether the state changed.
     */
    public RoomVO withBeaconAreaState(BeaconRangeState beaconAreaState) { currentBeaconAreaState = beaconAreaState; return this;}
    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public RoomVO withAreaId(Integer areaId) {
        this.areaId = areaId;
        return this;
    }
}
