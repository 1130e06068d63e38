/* Stand-in for the Baidu map SDK class MapPoi (the SDK can't be had here): the stand-in map has no POIs. */
package com.baidu.mapapi.map;

public class MapPoi {
}
