/*
 * Stand-in for the Baidu map SDK class ScaleAnimation (the SDK can't be had here): keeps its
 * scales; nothing is drawn.
 */
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {

    final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales.clone();
    }
}
