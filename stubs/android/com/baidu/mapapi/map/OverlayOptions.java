/* Stand-in for the Baidu map SDK class OverlayOptions (the SDK can't be had here): makes the overlay it describes. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
