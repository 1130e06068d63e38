package com.pelvivo.findu.db;

import com.pelvivo.findu.model.PositionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One segment of a day's track from loc/getTrip: a stop (type 0) or a move (1 walk, 3 cycling,
 * 4 driving, 5 high-speed rail, 6 airplane). startTime and endTime are epoch seconds and
 * positions are GCJ-02. An empty address is filled in on the client by reverse geocoding.
 */
public class TripBean {

    private int type;
    private List<PositionsBean> positions = new ArrayList<>();
    private long startTime;
    private long endTime;
    //平均速度
    private double speedave;
    private String address = "";

    public int getType() {
        return type;
    }

    public List<PositionsBean> getPositions() {
        return positions;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getSpeedave() {
        return speedave;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
