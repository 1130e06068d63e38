/* Stand-in for the Baidu map SDK class TraceOptions (the SDK can't be had here): keeps what the app sets. */
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOptions {

    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear
    }

    int animationTime = 300;
    boolean animate = true;
    TraceAnimateType animationType = TraceAnimateType.TraceOverlayAnimationEasingCurveLinear;
    boolean trackMove;
    int width = 5;
    boolean rotateWhenTrack;
    List<LatLng> points = new ArrayList<>();
    boolean pointMove;
    boolean trackBloom;
    int color;
    float bloomSpeed;

    public TraceOptions animationTime(int ms) {
        this.animationTime = ms;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        this.animationType = type;
        return this;
    }

    public TraceOptions setTrackMove(boolean trackMove) {
        this.trackMove = trackMove;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions setRotateWhenTrack(boolean rotate) {
        this.rotateWhenTrack = rotate;
        return this;
    }

    public TraceOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public TraceOptions setPointMove(boolean pointMove) {
        this.pointMove = pointMove;
        return this;
    }

    public TraceOptions setTrackBloom(boolean trackBloom) {
        this.trackBloom = trackBloom;
        return this;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions setBloomSpeed(float speed) {
        this.bloomSpeed = speed;
        return this;
    }
}
