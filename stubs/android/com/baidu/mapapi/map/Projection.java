/*
 * Stand-in for the Baidu map SDK class Projection (the SDK can't be had here): a plain linear
 * projection around the map's current target, 256 * 2^zoom pixels per 360 degrees, with the
 * target at the centre of the map view.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final LatLng target;
    private final double pixelsPerDegree;
    private final int centerX;
    private final int centerY;

    Projection(MapStatus status, int viewWidth, int viewHeight) {
        this.target = status.target;
        this.pixelsPerDegree = 256.0 * Math.pow(2, status.zoom) / 360.0;
        this.centerX = viewWidth / 2;
        this.centerY = viewHeight / 2;
    }

    public Point toScreenLocation(LatLng point) {
        int x = (int) Math.round(centerX + (point.longitude - target.longitude) * pixelsPerDegree);
        int y = (int) Math.round(centerY - (point.latitude - target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }

    LatLng fromScreen(float x, float y) {
        return new LatLng(target.latitude - (y - centerY) / pixelsPerDegree,
                target.longitude + (x - centerX) / pixelsPerDegree);
    }
}
