/*
 * Builds the REST, web page and WebSocket base addresses from one optional override, and falls
 * back to fixed defaults when the override is absent.
 */
package com.pelvivo.findu.constants

/**
 * 獲取鏈接
 */
object BaseHost {
    /**
     * 三个地址共用的一个设置：Java 系统属性 findu.host，如 "http://127.0.0.1:8080"；未设置时用下面的默认地址
     */
    private fun host(): String? = System.getProperty("findu.host")?.trimEnd('/')?.ifEmpty { null }

    /**
     * 接口地址
     */
    fun apiHost(): String {
        return host()?.let { "$it/" } ?: "https://api.tracker.example"
    }
    /**
     * webHost
     */
    fun webHost(): String {
        return host()?.let { "$it/findu-app-h5" } ?: "https://www.tracker.example/findu-app-h5"
    }
    /**
     * webSocketHost
     */
    fun webSocketHost(): String {
        return host()?.let { it.replaceFirst("http", "ws") + "/chat" } ?: "wss://api.tracker.example/chat"
    }



}
