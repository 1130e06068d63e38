/*
 * Stand-in for the Baidu map SDK class MapBaseIndoorMapInfo (the SDK can't be had here): a
 * building's id, its floors and the floor shown.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class MapBaseIndoorMapInfo {

    private final String id;
    private final String curFloor;
    private final ArrayList<String> floors;

    public MapBaseIndoorMapInfo(String id, String curFloor, List<String> floors) {
        this.id = id;
        this.curFloor = curFloor;
        this.floors = floors == null ? new ArrayList<>() : new ArrayList<>(floors);
    }

    public String getID() {
        return id;
    }

    public String getCurFloor() {
        return curFloor;
    }

    public ArrayList<String> getFloors() {
        return floors;
    }
}
