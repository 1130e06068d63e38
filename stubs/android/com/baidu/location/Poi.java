/* Stand-in for the Baidu location SDK class Poi (the SDK can't be had here): a plain value. */
package com.baidu.location;

public class Poi {

    private final String addr;

    public Poi(String addr) {
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }
}
