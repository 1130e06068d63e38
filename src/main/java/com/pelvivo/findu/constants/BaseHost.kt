package com.pelvivo.findu.constants

/**
 * 獲取鏈接
 */
object BaseHost {
    /**
     * 接口地址
     */
    fun apiHost(): String {
        // The API, web and socket hosts share one domain but use different schemes and paths.
        // Change them together.
        return "https://api.tracker.example"
    }
    /**
     * webHost
     */
    fun webHost(): String {
        return "https://www.tracker.example/findu-app-h5"
    }
    /**
     * webSocketHost
     */
    fun webSocketHost(): String {
        return "wss://api.tracker.example/chat"
    }



}
