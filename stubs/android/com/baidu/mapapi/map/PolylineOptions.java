/* Stand-in for the Baidu map SDK class PolylineOptions (the SDK can't be had here): keeps what the app sets. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

    private int zIndex;
    private int width = 5;
    private boolean dottedLine;
    private List<LatLng> points = new ArrayList<>();
    private List<BitmapDescriptor> customTextureList;
    private List<Integer> textureIndex;

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = textureIndex;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        Polyline polyline = new Polyline(points);
        polyline.init(map, zIndex, null);
        return polyline;
    }
}
