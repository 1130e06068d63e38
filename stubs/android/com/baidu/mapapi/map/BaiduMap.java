/*
 * Stand-in for the Baidu map SDK class BaiduMap (the SDK can't be had here): records what the app
 * adds and sets (overlays, camera status, particle effects, flags) and draws nothing. Camera changes
 * apply at once, animated or not. A tap on the map view goes to the touch listener, then to the
 * marker under it (by its icon's box around the projected position) or else to the map-click
 * listener. No indoor map or POI exists here, so those listeners are never called.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float DEFAULT_ZOOM = 12f;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    /** Hit box side, in pixels, for a marker whose icon has no bitmap. */
    private static final int DEFAULT_ICON_SIZE = 48;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnBaseIndoorMapListener {
        void onBaseIndoorMapMode(boolean on, MapBaseIndoorMapInfo info);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final TextureMapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final EnumSet<ParticleEffectType> particleEffects = EnumSet.noneOf(ParticleEffectType.class);
    private MapStatus status = new MapStatus(new LatLng(0, 0), DEFAULT_ZOOM, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsEnabled;
    private boolean myLocationEnabled;
    private boolean indoorEnabled;
    private boolean indoorPoiShown;
    private boolean poiShown = true;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnBaseIndoorMapListener baseIndoorMapListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void showMapIndoorPoi(boolean show) {
        this.indoorPoiShown = show;
    }

    public void setIndoorEnable(boolean enable) {
        this.indoorEnabled = enable;
    }

    public void showMapPoi(boolean show) {
        this.poiShown = show;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnBaseIndoorMapListener(OnBaseIndoorMapListener listener) {
        this.baseIndoorMapListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays added and not removed, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public TraceOverlay addTraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        return new TraceOverlay(options, listener);
    }

    public void showParticleEffectByType(ParticleEffectType type) {
        if (type != null) {
            particleEffects.add(type);
        }
    }

    public void closeParticleEffectByType(ParticleEffectType type) {
        if (type != null) {
            particleEffects.remove(type);
        }
    }

    /** The particle effects shown and not closed. */
    public Set<ParticleEffectType> getShownParticleEffects() {
        return Collections.unmodifiableSet(EnumSet.copyOf(particleEffects));
    }

    /** No indoor map is ever shown here, so there is no floor to switch to. */
    public void switchBaseIndoorMapFloor(String floor, String buildingId) {
    }

    /** Answers on the main looper with a plain bitmap the size of the map view (1x1 before layout). */
    public void snapshot(final SnapshotReadyCallback callback) {
        final int w = Math.max(1, view.getWidth());
        final int h = Math.max(1, view.getHeight());
        mainHandler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            callback.onSnapshotReady(bitmap);
        });
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.fitBounds) {
            if (update.bounds != null) {
                status = fit(update);
            }
            return;
        }
        MapStatus s = update.status;
        if (s == null) {
            return;
        }
        status = new MapStatus(
                s.target != null ? s.target : status.target,
                Float.isNaN(s.zoom) ? status.zoom : clampZoom(s.zoom),
                Float.isNaN(s.overlook) ? status.overlook : s.overlook);
    }

    /** Centres on the bounds and, once the view is laid out, zooms so they fit inside the padding. */
    private MapStatus fit(MapStatusUpdate update) {
        LatLngBounds b = update.bounds;
        LatLng center = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
        float zoom = status.zoom;
        int w = view.getWidth() - update.paddingLeft - update.paddingRight;
        int h = view.getHeight() - update.paddingTop - update.paddingBottom;
        double spanLat = b.northeast.latitude - b.southwest.latitude;
        double spanLng = b.northeast.longitude - b.southwest.longitude;
        if (w > 0 && h > 0 && (spanLat > 0 || spanLng > 0)) {
            double z = Double.MAX_VALUE;
            if (spanLng > 0) {
                z = Math.min(z, log2(w * 360.0 / (256.0 * spanLng)));
            }
            if (spanLat > 0) {
                z = Math.min(z, log2(h * 360.0 / (256.0 * spanLat)));
            }
            zoom = clampZoom((float) z);
        }
        return new MapStatus(center, zoom, status.overlook);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    void onViewTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            if (!marker.isVisible() || !marker.clickable || marker.getPosition() == null) {
                continue;
            }
            if (hit != null && hit.getZIndex() >= marker.getZIndex()) {
                continue;
            }
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            int iw = icon != null ? icon.getWidth() : DEFAULT_ICON_SIZE;
            int ih = icon != null ? icon.getHeight() : DEFAULT_ICON_SIZE;
            Point p = projection.toScreenLocation(marker.getPosition());
            float left = p.x - marker.anchorX * iw;
            float top = p.y - marker.anchorY * ih;
            if (event.getX() >= left && event.getX() <= left + iw
                    && event.getY() >= top && event.getY() <= top + ih) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreen(event.getX(), event.getY()));
        }
    }
}
