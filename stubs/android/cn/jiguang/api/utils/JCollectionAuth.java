// Stand-in for JPush's JCollectionAuth (the library can't be had here): records whether the user
// allowed the push service to collect data. Nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
