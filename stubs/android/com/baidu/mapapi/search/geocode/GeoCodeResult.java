/* Stand-in for the Baidu search SDK class GeoCodeResult (the SDK can't be had here): never produced here. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
