/*
 * Stand-in for the Baidu map SDK class Overlay (the SDK can't be had here): what an overlay added
 * to the map keeps (z-index, visibility, extra info); remove() takes it off the map. Nothing is drawn.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    private int zIndex;
    private boolean visible = true;
    private boolean removed;
    private Bundle extraInfo;

    void init(BaiduMap map, int zIndex, Bundle extraInfo) {
        this.map = map;
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
