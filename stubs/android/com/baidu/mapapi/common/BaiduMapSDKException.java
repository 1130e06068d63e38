/* Stand-in for the Baidu map SDK exception BaiduMapSDKException (the SDK can't be had here). */
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
