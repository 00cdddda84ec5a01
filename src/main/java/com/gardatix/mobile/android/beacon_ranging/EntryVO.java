/*
 * Holds one site's UUID, resource name, friendly name and id, together with the list of its RoomVO
 * rooms, as plain mutable fields.
 */
package com.gardatix.mobile.android.beacon_ranging;

import java.util.ArrayList;
import java.util.List;

/**
 * Site entry value object: one site UUID with its rooms.
 */
public class EntryVO {

    private String uuid;
    private String resName;
    private String csFriendlyName;
    /**
     * An Integer, so it stays null until setSiteId is called.
     */
    private Integer siteId;
    /**
     * Starts as an empty list. getRooms returns this same list, so a caller's changes alter the
     * object, and setRooms(null) makes getRooms return null.
     */
    private List<RoomVO> rooms = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getCsFriendlyName() {
        return csFriendlyName;
    }

    public void setCsFriendlyName(String csFriendlyName) {
        this.csFriendlyName = csFriendlyName;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public List<RoomVO> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomVO> rooms) {
        this.rooms = rooms;
    }
}
