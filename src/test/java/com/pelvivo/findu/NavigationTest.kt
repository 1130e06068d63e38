package com.pelvivo.findu

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.pelvivo.findu.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Find a friend with an installed map app (FindTaDialog, MapUtil); share a location link to WeChat. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    companion object {
        /** Points the app at the server before the first application of this JVM is made (it reads the host once). */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private fun friendSelected(me: String, friend: String) = run {
        AppHost.befriend(me, friend)
        // the friend's last fix (GCJ-02), as loc/recordTrip takes it
        val points = """[{"latitude":31.230416,"longitude":121.473701,"time":${System.currentTimeMillis() / 1000}}]"""
        AppHost.post(AppHost.server.login(friend), "loc/recordTrip", "data" to points)
        AppHost.loginAs(me)
        val main = FriendsOnMap.openHome()
        FriendsOnMap.selectInStrip(main, 1)
        main
    }

    @Test
    fun findTaOffersTheInstalledMapAppAndStartsItsNavigation() {
        shadowOf(FriendsOnMap.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.baidu.BaiduMap" })
        val main = friendSelected("13900130001", "13900130002")
        main.findViewById<View>(R.id.tv_find_ta).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun label(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals(main.getString(R.string.select_map_baidu), label(R.id.tv_map_baidu))
        assertEquals(main.getString(R.string.map_install, main.getString(R.string.select_map_tencent)), label(R.id.tv_map_tencent))

        dialog.findViewById<View>(R.id.tv_map_baidu).performClick()
        assertTrue(AppHost.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val intent = AppHost.nextStarted(main)
        assertEquals("com.baidu.BaiduMap", intent.`package`)
        assertTrue(intent.dataString!!, intent.dataString!!.startsWith("baidumap://map/direction?"))
        // the route ends at the friend's position as the map shows it (BD-09, as the link's coord_type says)
        val friend = AppUtils.converterBdCoordinate(31.230416, 121.473701)
        val destination = Regex("destination=name:[^|]*\\|latlng:([^,]+),([^&]+)").find(intent.dataString!!)!!.groupValues
        assertEquals(friend.latitude, destination[1].toDouble(), 1e-6)
        assertEquals(friend.longitude, destination[2].toDouble(), 1e-6)
    }

    @Test
    fun sharingTheLocationWithoutWechatSaysSo() {
        val main = friendSelected("13900130003", "13900130004")
        main.findViewById<View>(R.id.tv_share_location).performClick()
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.no_install_wx) })
    }
}
