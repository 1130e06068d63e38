package com.pelvivo.findu.listener;

/**
 * 登录态失效回调：网络层发现鉴权失败（HTTP 403 或返回体 status 403）时通知，
 * 由 {@link com.pelvivo.findu.MyApp} 实现并跳回登录页。
 */
public interface AuthErrCallback {

    /**
     * 鉴权失败（token 缺失、失效或账号在其他设备登录）
     */
    void onAuthError();
}
