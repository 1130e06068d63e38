package com.pelvivo.findu.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.model.WebSocketTripBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.UserBaiduLocationUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * 与服务端的 WebSocket 长连接（BaseHost.webSocketHost()），用登录 token 鉴权。
 * 收到的好友实时位置 {"user_id", "data"} 解析成 WebSocketTripBean 发到 LiveDataHolder.friendPointsBean；
 * 自己的位置由 UserBaiduLocationUtils 经 sendMessage 发出。意外断开后隔 RECONNECT_DELAY 重连。
 */
object WebSocketManager {

    private const val RECONNECT_DELAY = 5000L
    private const val PING_INTERVAL_SECONDS = 30L
    private const val NORMAL_CLOSURE = 1000

    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    private var webSocket: WebSocket? = null
    private var client: OkHttpClient? = null

    @Volatile
    private var connected = false
    private var connecting = false

    /**
     * 主动关闭（退出登录）后不再自动重连
     */
    private var closedByUser = false

    /**
     * 当前连接所属的用户
     */
    private var userId = 0

    private val reconnectRunnable = Runnable { connect() }

    fun isConnected(): Boolean = connected

    /**
     * 登录后设置当前用户，并用新用户的 token 重新连接
     */
    fun setUserId() {
        userId = UserManager.getInstance().userId
        resetConnect()
    }

    /**
     * 断开当前连接（如果有）并重新连接
     */
    @Synchronized
    fun resetConnect() {
        close()
        connect()
    }

    /**
     * 未连接时发起连接；未登录时不连接
     */
    @Synchronized
    fun connect() {
        handler.removeCallbacks(reconnectRunnable)
        val userManager = UserManager.getInstance()
        if (!userManager.isLogin) return
        if (connected || connecting) return
        closedByUser = false
        connecting = true
        userId = userManager.userId
        val request = Request.Builder()
            .url(BaseHost.webSocketHost())
            .header("token", userManager.userInfo.token)
            .build()
        try {
            webSocket = getClient().newWebSocket(request, listener)
        } catch (e: Exception) {
            AppUtils.setLog("WebSocketManager: connect error ${e.message}")
            connecting = false
            scheduleReconnect()
        }
    }

    /**
     * 发送一条文本消息；未连接时先去连接，这条消息不发送
     */
    fun sendMessage(text: String): Boolean {
        val socket = webSocket
        if (!connected || socket == null) {
            connect()
            return false
        }
        return socket.send(text)
    }

    /**
     * 主动关闭连接，不再重连（退出登录）
     */
    @Synchronized
    fun close() {
        closedByUser = true
        handler.removeCallbacks(reconnectRunnable)
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
        connected = false
        connecting = false
    }

    /**
     * 与接口共用 RxNet 的 OkHttpClient（同样的请求头和证书配置），另加心跳
     */
    private fun getClient(): OkHttpClient {
        client?.let { return it }
        val base = try {
            RxNet.getOkHttpClient()
        } catch (e: IllegalStateException) {
            OkHttpClient()
        }
        return base.newBuilder()
            .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .build()
            .also { client = it }
    }

    private fun scheduleReconnect() {
        if (closedByUser || !UserManager.getInstance().isLogin) return
        handler.removeCallbacks(reconnectRunnable)
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY)
    }

    private fun onDisconnected(socket: WebSocket) {
        synchronized(this) {
            if (socket !== webSocket) return
            webSocket = null
            connected = false
            connecting = false
        }
        scheduleReconnect()
    }

    /**
     * 好友位置消息：{"user_id": 123, "data": {...}}；其他消息和自己的消息忽略
     */
    private fun handleMessage(text: String) {
        if (TextUtils.isEmpty(text)) return
        val bean = try {
            val json = JsonParser.parseString(text)
            if (!json.isJsonObject) return
            val obj = json.asJsonObject
            if (!obj.has("user_id") || obj.get("data")?.isJsonObject != true) return
            gson.fromJson(obj, WebSocketTripBean::class.java)
        } catch (e: Exception) {
            AppUtils.setLog("WebSocketManager: bad message $text")
            return
        }
        if (bean == null || bean.user_id == 0 || bean.user_id == userId) return
        // 逐条在主线程设置，postValue 会合并连续的多条消息
        handler.post { LiveDataHolder.friendPointsBean.value = bean }
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@WebSocketManager) {
                if (webSocket !== this@WebSocketManager.webSocket) return
                connected = true
                connecting = false
            }
            AppUtils.setLog("WebSocketManager: connected")
            // 连上后把自己当前的状态发一次
            UserBaiduLocationUtils.sendMessageToFriend()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== this@WebSocketManager.webSocket) return
            handleMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onDisconnected(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            AppUtils.setLog("WebSocketManager: failure ${t.message}")
            onDisconnected(webSocket)
        }
    }
}
