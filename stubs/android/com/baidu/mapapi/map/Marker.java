/*
 * Stand-in for the Baidu map SDK class Marker (the SDK can't be had here): keeps position, icon,
 * anchor, rotation and animation as the app sets them; nothing is drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class Marker extends Overlay {

    private LatLng position;
    private BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;
    final boolean clickable;
    private float rotate;
    private Animation animation;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, boolean clickable) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.clickable = clickable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Frame icons of an animated marker; the app sets none, so this is null. */
    public ArrayList<BitmapDescriptor> getIcons() {
        return null;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void startAnimation() {
    }
}
