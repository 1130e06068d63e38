/*
 * Stand-in for the Baidu location SDK class LocationClient (the SDK can't be had here): takes fixes
 * from Android's LocationManager (the network provider, plus GPS when the option opens it) and hands
 * each to the registered listeners on the main looper as a BDLocation. On start the newest last
 * known fix goes first, then every update as the device reports it (the scan span is kept, not
 * applied). Coordinates pass through as they are: the device's coordinates are taken as the map's.
 * Without location permission no fix comes. Address fields stay empty.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    /** One listener per provider, as LocationManager ties a listener to one provider. */
    private final List<LocationListener> updates = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        List<String> wanted = new ArrayList<>();
        if (option.openGps) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        wanted.add(LocationManager.NETWORK_PROVIDER);
        List<String> present = manager.getAllProviders();
        Location newest = null;
        for (String provider : wanted) {
            if (!present.contains(provider)) {
                continue;
            }
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
                LocationListener update = this::deliver;
                manager.requestLocationUpdates(provider, 0L, 0f, update, Looper.getMainLooper());
                updates.add(update);
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        if (newest != null) {
            final Location first = newest;
            mainHandler.post(() -> deliver(first));
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (LocationListener update : updates) {
                manager.removeUpdates(update);
            }
        }
        updates.clear();
    }

    public void restart() {
        stop();
        start();
    }

    private void deliver(Location location) {
        if (!started || location == null) {
            return;
        }
        BDLocation fix = toBDLocation(location);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }

    private static BDLocation toBDLocation(Location location) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setAltitude(location.getAltitude());
        fix.setSpeed(location.getSpeed());
        fix.setRadius(location.getAccuracy());
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        Bundle extras = location.getExtras();
        fix.setSatelliteNumber(extras != null ? extras.getInt("satellites", 0) : 0);
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)));
        return fix;
    }
}
