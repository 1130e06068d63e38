/* Stand-in for the Baidu search SDK class ReverseGeoCodeResult (the SDK can't be had here): a plain value. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final String address;
    private final List<PoiInfo> poiList = new ArrayList<>();

    ReverseGeoCodeResult(LatLng location, String address) {
        this.location = location;
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    /** The stand-in has no POI data, so this is empty. */
    public String getFormattedPoiAddress() {
        return "";
    }

    /** The stand-in has no POI data, so this is empty. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
