/* Stand-in for the Baidu search SDK class PoiInfo (the SDK can't be had here): a plain value. */
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String name;
    public String address;
    public String tag;
    public String direction;
    public int distance;
}
