/* Stand-in for the Baidu map SDK class Animation (the SDK can't be had here): keeps its duration. */
package com.baidu.mapapi.animation;

public abstract class Animation {

    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
