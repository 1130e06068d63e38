/* Stand-in for the Baidu map SDK class BaiduMapOptions (the SDK can't be had here): keeps the flags. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        this.scaleControlEnabled = enabled;
        return this;
    }
}
