/*
 * Stand-in for the Baidu map SDK class TextureMapView (the SDK can't be had here): a plain View
 * that owns a BaiduMap and hands its touches to it; it draws nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class TextureMapView extends View {

    private final BaiduMap map;

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
        this.map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onViewTouch(event);
        return true;
    }
}
