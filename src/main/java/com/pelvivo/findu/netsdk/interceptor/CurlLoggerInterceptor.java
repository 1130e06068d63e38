package com.pelvivo.findu.netsdk.interceptor;

import android.util.Log;

import com.pelvivo.findu.netsdk.annotation.DisableLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import retrofit2.Invocation;

/**
 * 把每个请求以 curl 命令的形式输出到日志，便于复现请求；只记录，不修改请求。
 * 标注了 {@link DisableLog} 的接口方法不输出。
 */
public class CurlLoggerInterceptor implements Interceptor {

    private static final String TAG = "CurlLogger";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null || !invocation.method().isAnnotationPresent(DisableLog.class)) {
            Log.d(TAG, toCurl(request));
        }
        return chain.proceed(request);
    }

    private static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H ").append(quote(headers.name(i) + ": " + headers.value(i)));
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null && headers.get("Content-Type") == null) {
                curl.append(" -H ").append(quote("Content-Type: " + contentType));
            }
            if (isText(contentType) && !body.isDuplex() && !body.isOneShot()) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
                curl.append(" --data ").append(quote(buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset)));
            }
        }
        curl.append(' ').append(quote(request.url().toString()));
        return curl.toString();
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static String quote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
