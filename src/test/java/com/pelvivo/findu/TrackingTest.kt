package com.pelvivo.findu

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.BatteryManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.baidu.mapapi.SDKInitializer
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.manager.WebSocketManager
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.TimeUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Background tracking: the service (started as the boot and package-replaced receivers start it) records fixes
 * on the server and sends them to friends over the web socket; a friend's position arriving on the socket moves
 * their marker and, once they are picked again, the address shown; the GPS switch and the battery reach what their
 * receivers write and report.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    companion object {
        /** The server's address must be set before the first application of the run is created. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() {
        AppHost.loggedOut()
        Home.newProcess()
        Home.goOnline()
    }

    /** A friend's client on the server's socket: what it receives, and a way to send. */
    private class FriendSocket(token: String) {
        val received = LinkedBlockingQueue<JsonObject>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(BaseHost.webSocketHost()).header("token", token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    received.add(JsonParser.parseString(text).asJsonObject)
                }
            })

        /** The next message from [userId], waiting up to 5 s. */
        fun nextFrom(userId: Int): JsonObject? {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                val m = received.poll(100, TimeUnit.MILLISECONDS) ?: run { AppHost.idle(); null } ?: continue
                if (m["user_id"].asInt == userId) return m
            }
            return null
        }
    }

    /** The system's battery broadcast: charging [status] and [level] percent. */
    private fun batteryChanged(status: Int, level: Int) {
        Home.app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
        AppHost.idle()
    }

    /** The service the app asked the system to start, created and started as the system would. */
    private fun runStartedService(): ServiceController<ZdnService> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ZdnService::class.java.name, intent?.component?.className)
        return Robolectric.buildService(ZdnService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun bootStartsTheServiceWhichRecordsFixesAndSendsThemToFriends() {
        val me = "13700000501"
        val friend = "13700000502"
        AppHost.befriend(me, friend)
        val listener = FriendSocket(AppHost.server.login(friend))
        val user = AppHost.loginAs(me)
        Home.grantLocation()

        Home.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppHost.idle()
        val service = runStartedService()
        assertTrue(AppHost.waitFor { WebSocketManager.isConnected() })

        // walking north 30 m in 20 s
        val now = System.currentTimeMillis()
        Home.moveDevice(39.9, 116.4, speed = 1.5f, timeMs = now - 20_000)
        AppHost.idle(1000)
        val sent = listener.nextFrom(user.id)
        assertNotNull(sent)
        val gcj = AppUtils.bd09ToGcj02(39.9, 116.4)
        assertEquals(gcj.latitude, sent!!["data"].asJsonObject["latitude"].asDouble, 1e-6)

        Home.moveDevice(39.90027, 116.4, speed = 1.5f, timeMs = now)
        AppHost.idle(1000)
        // plugged in: friends are told the new charging state, and the home screen's live data gets it
        batteryChanged(BatteryManager.BATTERY_STATUS_CHARGING, 80)
        assertEquals(true, LiveDataHolder.isCharging.value)
        assertTrue(AppHost.waitFor { listener.nextFrom(user.id)?.get("data")?.asJsonObject?.get("isCharging")?.asBoolean == true })
        service.destroy()
        // both fixes reached loc/recordTrip (the second as the stopping service uploads what is left): the day
        // now holds a walk of two points
        fun moves() = AppHost.get(user.token, "loc/getTrip", "stime" to Home.today(0), "etime" to Home.today(23, 59), "userid" to user.id)
            .asJsonArray.map { it.asJsonObject }.filter { it["type"].asInt != 0 }
        assertTrue(AppHost.waitFor(10000) { moves().singleOrNull()?.get("positions")?.asJsonArray?.size() == 2 })
        listener.socket.close(1000, null)
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun friendsPositionOnTheSocketMovesTheirMarkerAndTheirAddress() {
        val me = "13700000511"
        val friend = "13700000512"
        AppHost.befriend(me, friend)
        val friendToken = AppHost.server.login(friend)
        val friendId = AppHost.server.userId(friend)
        Home.recordTrip(friendToken, listOf(Triple(31.230416, 121.473701, System.currentTimeMillis() / 1000)))
        AppHost.loginAs(me)
        // consent was given at an earlier start, where MyApp initialised the map SDK
        SDKInitializer.setAgreePrivacy(Home.app, true)
        SDKInitializer.initialize(Home.app)

        val main = Home.openHome()
        assertTrue(AppHost.waitFor(30000) { Home.marker(main, friendId) != null && WebSocketManager.isConnected() })
        val address = Home.sheetText(main, R.id.tv_address)
        Home.select(main, friendId)
        assertTrue(AppHost.waitFor { address.text.startsWith("纬31.23") })
        val friendSocket = FriendSocket(friendToken)
        AppHost.idle(500)
        // the move, then a further update from the same place
        repeat(2) {
            friendSocket.socket.send(
                """{"user_id":$friendId,"data":{"latitude":31.240416,"longitude":121.483701,"speed":2.0,"power":80,"staytime":0,"isLockScreen":false,"isCharging":true,"platform":"android","avatar":""}}"""
            )
        }
        val moved = AppUtils.converterBdCoordinate(31.240416, 121.483701)
        assertTrue(AppHost.waitFor { AppHost.idle(500); Home.near(moved, Home.marker(main, friendId)!!.position) })
        AppHost.idle(1000)
        Home.select(main, friendId)
        assertTrue(AppHost.waitFor { address.text.startsWith("纬31.24") })
        friendSocket.socket.close(1000, null)
    }

    @Test
    fun receiversStartTheServiceReportLowBatteryAndWriteTheGpsSwitch() {
        // boot while logged out starts nothing
        Home.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppHost.idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        val user = AppHost.loginAs("13700000521")
        Home.grantLocation()
        // the app replaced by an update restarts the service, whose battery receiver reports a low battery
        Home.app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(Home.app.packageName))
        AppHost.idle()
        val service = runStartedService()
        for (level in listOf(50, 15)) {
            batteryChanged(BatteryManager.BATTERY_STATUS_DISCHARGING, level)
        }
        assertTrue(AppHost.waitFor {
            AppHost.get(user.token, "phone/getWorks", "time" to TimeUtils.getTodayDate()).asJsonArray
                .any { it.asJsonObject["type"].asInt == UserAction.BATTERY_REMINDER.type }
        })

        // the GPS switch turned off (the system also tells of it with PROVIDERS_CHANGED; the device has been up
        // longer than the receiver's 1 s debounce)
        shadowOf(Home.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        AppHost.idle(1500)
        Home.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        AppHost.idle()
        assertTrue(AppHost.waitFor { MMKVUtil.getInstance().getString("KEY_LOCATION_ENABLED") == "0" })
        assertFalse(MMKVUtil.getInstance().getBoolean("LOCATION_SERVICE", true))
        service.destroy()
    }
}
