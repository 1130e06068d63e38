/*
 * Stand-in for the Baidu location SDK class LocationClientOption (the SDK can't be had here):
 * keeps what the app sets. Only openGps changes what LocationClient does (GPS fixes are used
 * only when it is true); the rest is kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean openGps;
    String coorType;
    boolean isNeedAddress;

    public void setScanSpan(int scanSpanMs) {
        this.scanSpan = scanSpanMs;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
