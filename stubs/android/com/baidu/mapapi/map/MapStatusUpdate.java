/*
 * Stand-in for the Baidu map SDK class MapStatusUpdate (the SDK can't be had here): a camera
 * change, either a (partial) MapStatus or a bounds to fit, applied by BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final MapStatus status;
    final LatLngBounds bounds;
    final boolean fitBounds;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
        this.bounds = null;
        this.fitBounds = false;
        this.paddingLeft = this.paddingTop = this.paddingRight = this.paddingBottom = 0;
    }

    MapStatusUpdate(LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.status = null;
        this.bounds = bounds;
        this.fitBounds = true;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
