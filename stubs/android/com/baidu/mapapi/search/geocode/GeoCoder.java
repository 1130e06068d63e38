/*
 * Stand-in for the Baidu search SDK class GeoCoder (the SDK can't be had here): answers a reverse
 * geocode on the main looper with the asked point and the address android.location.Geocoder gives
 * for it (with the context given to SDKInitializer); RESULT_NOT_FOUND when there is none.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private Geocoder geocoder;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        mainHandler.post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l == null) {
                return;
            }
            String address = point == null ? "" : lookUp(point);
            ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address);
            if (address.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            l.onGetReverseGeoCodeResult(result);
        });
    }

    @SuppressWarnings("deprecation")
    private String lookUp(LatLng point) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            if (geocoder == null) {
                geocoder = new Geocoder(context);
            }
            List<Address> found = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            if (found == null || found.isEmpty()) {
                return "";
            }
            Address a = found.get(0);
            if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
                return a.getAddressLine(0);
            }
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
