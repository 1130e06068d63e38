package com.pelvivo.findu.interceptor;

import android.text.TextUtils;

import com.pelvivo.findu.listener.AuthErrCallback;
import com.pelvivo.findu.manager.UserManager;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 登录态失效检测（账号在其他设备登录、token 无效）：
 * 响应为 HTTP 403，或返回体 {"status":403,...} 时，清除本地登录并回调 {@link AuthErrCallback#onAuthError()}。
 * 只处理用当前 token 发出的请求，退出后或重新登录前发出的请求不会再次触发。
 */
public class MultiLoginInterceptor implements Interceptor {

    private static final int AUTH_ERROR_CODE = 403;
    /**
     * 只窥探返回体的前 64KB 来读取 status
     */
    private static final long PEEK_BYTES = 64 * 1024;

    private volatile AuthErrCallback authErrCallback;

    public void setAuthErrCallback(AuthErrCallback authErrCallback) {
        this.authErrCallback = authErrCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserManager.Companion.getInstance().getUserInfo().getToken();
        Response response = chain.proceed(chain.request());
        if (!TextUtils.isEmpty(token) && isAuthError(response)) {
            onAuthError(token);
        }
        return response;
    }

    private boolean isAuthError(Response response) {
        if (response.code() == AUTH_ERROR_CODE) {
            return true;
        }
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return false;
        }
        MediaType contentType = body.contentType();
        if (contentType == null || !contentType.subtype().toLowerCase().contains("json")) {
            return false;
        }
        try {
            String json = response.peekBody(PEEK_BYTES).string();
            return new JSONObject(json).optInt("status") == AUTH_ERROR_CODE;
        } catch (Exception e) {
            return false;
        }
    }

    private void onAuthError(String requestToken) {
        UserManager userManager = UserManager.Companion.getInstance();
        synchronized (userManager) {
            // 已退出或已换了新 token：这是旧会话的请求，不再处理
            if (!TextUtils.equals(requestToken, userManager.getUserInfo().getToken())) {
                return;
            }
            userManager.logout();
        }
        AuthErrCallback callback = authErrCallback;
        if (callback != null) {
            callback.onAuthError();
        }
    }
}
