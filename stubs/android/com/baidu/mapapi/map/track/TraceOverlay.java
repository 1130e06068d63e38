/*
 * Stand-in for the Baidu map SDK class TraceOverlay (the SDK can't be had here): keeps its points
 * and draws nothing. When the options ask for animation, once the animation time has passed on
 * the main looper it reports every point, 100 percent and the finish to the listener, unless the
 * overlay was removed before.
 */
package com.baidu.mapapi.map.track;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {

    private final List<LatLng> points;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable animation;
    private boolean removed;

    /** Made by BaiduMap.addTraceOverlay. */
    public TraceOverlay(TraceOptions options, final TraceAnimationListener listener) {
        this.points = new ArrayList<>(options.points);
        if (options.animate && listener != null) {
            animation = () -> {
                if (removed) {
                    return;
                }
                for (LatLng point : new ArrayList<>(points)) {
                    listener.onTraceUpdatePosition(point);
                }
                listener.onTraceAnimationUpdate(100f);
                listener.onTraceAnimationFinish();
            };
            mainHandler.postDelayed(animation, Math.max(0, options.animationTime));
        } else {
            animation = null;
        }
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Bounds of the points, or null when there are none. */
    public LatLngBounds getLatLngBounds() {
        if (points.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    public void clear() {
        points.clear();
    }

    public void remove() {
        removed = true;
        if (animation != null) {
            mainHandler.removeCallbacks(animation);
        }
    }
}
