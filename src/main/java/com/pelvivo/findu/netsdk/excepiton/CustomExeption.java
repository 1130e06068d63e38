/*
 * Converts any Throwable raised while requesting or parsing into an ApiExeption with a numeric
 * code and a message. Gson, org.json and Android parse exceptions become PARSE_ERROR.
 * ConnectException becomes NET_WORK_ERROR, and an unknown host or a socket timeout becomes
 * HTTP_ERROR. The 2000-range codes are raised by the download step in RxResponse.
 */
package com.pelvivo.findu.netsdk.excepiton;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 异常
 */
public class CustomExeption {
    public static final int UNKNOW = 1000;//未知错误
    public static final int PARSE_ERROR = 1001;//解析错误
    public static final int NET_WORK_ERROR = 1002;//网络异常
    public static final int HTTP_ERROR = 1003;//网络连接超时

    public static final int DOWNLOAD_ERROR_NULL_FILENAME = 2000;//文件名未空
    public static final int DOWNLOAD_ERROR_NOT_ENOUGH_SDCARD = 2001;//SD卡空间不足
    public static final int DOWNLOAD_ERROR_INCOMPLETE_FILE = 2002;//文件不完整
    public static final int DOWNLOAD_FAILURE = 2009;//下载失败

    public static ApiExeption handleException(Throwable e) {
        ApiExeption customExeption;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            customExeption = new ApiExeption(PARSE_ERROR, "数据解析异常");
        } else if (e instanceof ConnectException) {
            customExeption = new ApiExeption(NET_WORK_ERROR, "网络链接异常");
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            customExeption = new ApiExeption(HTTP_ERROR, "网络连接超时");
        } else {
            // An ApiExeption that already carries a server or download code is passed through, so
            // it keeps its code instead of becoming UNKNOW.
            if (e instanceof ApiExeption) {
                customExeption = (ApiExeption) e;
            } else {
                // Any other throwable keeps only its message, which may be null.
                customExeption = new ApiExeption(UNKNOW, e.getMessage());
            }
        }
        return customExeption;
    }
}
