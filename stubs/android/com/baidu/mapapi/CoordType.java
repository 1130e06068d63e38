/* Stand-in for the Baidu map SDK enum CoordType (the SDK can't be had here). */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
