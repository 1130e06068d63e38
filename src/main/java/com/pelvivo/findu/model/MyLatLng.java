package com.pelvivo.findu.model;

/**
 * A plain latitude/longitude pair (GCJ-02) used for the day's polyline and stop markers.
 */
public class MyLatLng {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
