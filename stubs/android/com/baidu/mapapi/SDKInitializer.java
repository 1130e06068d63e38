/*
 * Stand-in for the Baidu map SDK class SDKInitializer (the SDK can't be had here): records the
 * privacy consent and coordinate type, and keeps the application context that the other
 * stand-ins (bitmap descriptors, geocoder) need.
 */
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {

    private static volatile boolean agreePrivacy;
    private static volatile CoordType coordType = CoordType.BD09LL;
    private static volatile Context context;

    private SDKInitializer() {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreePrivacy = agree;
    }

    /** Fails, as the SDK does, when the user's privacy consent was not given first. */
    public static void initialize(Context ctx) {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("privacy consent not given before initialize");
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** Context given to initialize, or null before it; read by the other stand-ins. */
    public static Context getContext() {
        return context;
    }
}
