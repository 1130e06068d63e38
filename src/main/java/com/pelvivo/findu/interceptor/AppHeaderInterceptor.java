package com.pelvivo.findu.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelvivo.findu.BuildConfig;
import com.pelvivo.findu.constants.Constanst;
import com.pelvivo.findu.manager.UserManager;
import com.pelvivo.findu.utils.MMKVUtil;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共头：
 * token（登录后才有）、platform、version、deviceId（首次生成后保存在 MMKV 的 {@link Constanst#DEVICE_ID}）、model。
 */
public class AppHeaderInterceptor implements Interceptor {

    /**
     * 头的值都来自 MMKVUtil、UserManager 和 BuildConfig；MMKVUtil 须已在 Application 中初始化
     */
    public AppHeaderInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserManager.Companion.getInstance().getUserInfo().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", headerValue(token));
        }
        builder.header("platform", "android");
        builder.header("version", BuildConfig.VERSION_NAME);
        builder.header("deviceId", getDeviceId());
        builder.header("model", headerValue(Build.MODEL));
        return chain.proceed(builder.build());
    }

    /**
     * 设备 id：第一次请求时生成并保存，之后一直使用同一个值
     */
    private synchronized String getDeviceId() {
        String deviceId = MMKVUtil.getInstance().getString(Constanst.DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            MMKVUtil.getInstance().putString(Constanst.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * OkHttp 只接受可见 ASCII 的头值，其他字符去掉
     */
    private static String headerValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
