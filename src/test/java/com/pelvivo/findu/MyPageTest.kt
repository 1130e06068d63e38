package com.pelvivo.findu

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.pelvivo.findu.activity.FriendHomePageProfileSettingActivity
import com.pelvivo.findu.activity.SystemPermissionSettingActivity
import com.pelvivo.findu.activity.UserInfoActivity
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.constants.WebKeys
import com.pelvivo.findu.fragment.HomePageAppUsageReportFragment
import com.pelvivo.findu.fragment.HomePageMobileUsageReportFragment
import com.pelvivo.findu.fragment.MarketReviewFragment
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.TimeUtils
import com.zhpan.bannerview.BannerViewPager
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My page and the screens it opens, a friend's home page, and the VIP state they show. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    companion object {
        /** The app reads the host when the application is created, before the test class is: start it first. */
        @JvmStatic
        @BeforeClass
        fun startHost() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private fun userInfo(token: String) = AppHost.post(token, "user/info").asJsonObject

    /** The user and an unpaid VIP state, the myInfo banner, and the review gift that grants nothing. */
    @Test
    fun myPageShowsUserBannerAndAReviewThatGrantsNothing() {
        val mobile = "13913000001"
        AppHost.server.addActivityLink("myInfo", "https://img.example/spring.png", "https://web.example/spring?fullscreen=1", "春季活动")
        AppHost.befriend(mobile, "13913000011")
        AppHost.befriend(mobile, "13913000012")
        val my = UsageSeed.openMyPage(mobile, 2)
        assertTrue(AppHost.screenTexts(my).containsAll(listOf("用户0001", mobile, my.getString(R.string.vip_open))))
        // the friends card lays out both friends side by side
        val friends = my.findViewById<RecyclerView>(R.id.rv_friends)
        assertTrue(AppHost.waitFor { friends.adapter!!.itemCount == 2 })
        AppHost.idle(100)
        assertEquals(2, friends.childCount)
        assertFalse(UsageSeed.shown(my.window.decorView, R.id.vip_flag))

        val banner = my.findViewById<BannerViewPager<*>>(R.id.banner_view)
        assertTrue(AppHost.waitFor { banner.childCount == 1 })
        assertTrue(UsageSeed.shown(my.window.decorView, R.id.banner_layout))
        banner.getChildAt(0).performClick()
        val page = AppHost.nextStarted(my)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://web.example/spring?fullscreen=1", page.getStringExtra(WebKeys.URL.name))
        assertTrue(page.getBooleanExtra(WebKeys.IS_TRANSPARENT.name, false))

        // ap/rateGiftVip answers true once: the review dialog; a good review reports status=1 and opens the market
        assertTrue(AppHost.waitFor { my.supportFragmentManager.findFragmentByTag("marketFragment") != null })
        val review = my.supportFragmentManager.findFragmentByTag("marketFragment") as MarketReviewFragment
        review.requireDialog().findViewById<View>(R.id.tv_good_review).performClick()
        AppHost.idle(500)
        assertTrue(AppHost.nextStarted(my) != null)
        val token = UserManager.getInstance().userInfo.token
        assertEquals(false, AppHost.post(token, "ap/rateGiftVip").asBoolean)
        assertEquals(0, userInfo(token)["vip_status"].asInt)
        assertEquals(my.getString(R.string.vip_open), UsageSeed.text(my.window.decorView, R.id.tv_vip_status))
    }

    /** The name opens the profile editor (user/edit); the permission entry opens the settings page with each state. */
    @Test
    fun myPageOpensProfileEditorAndPermissionSettings() {
        val mobile = "13913000002"
        UsageSeed.grantUsageAccess()
        val my = UsageSeed.openMyPage(mobile)
        my.findViewById<View>(R.id.tv_user_name).performClick()
        val edit = UsageSeed.follow(my, UserInfoActivity::class.java)
        edit.findViewById<EditText>(R.id.et_nick_name).setText("小鹿")
        edit.findViewById<View>(R.id.ll_sex_girl).performClick()
        edit.findViewById<View>(R.id.tv_save_user_info).performClick()
        assertTrue(AppHost.waitFor { edit.isFinishing })
        val saved = userInfo(UserManager.getInstance().userInfo.token)
        assertEquals("小鹿", saved["nickname"].asString)
        assertEquals(2, saved["gender"].asInt)
        assertEquals("小鹿", UserManager.getInstance().userInfo.nickname)

        assertTrue(UsageSeed.shown(my.window.decorView, R.id.iv_label_news))
        my.findViewById<View>(R.id.iv_system_permission).performClick()
        assertTrue(MMKVUtil.getInstance().getBoolean(Constanst.KEY_HOME_PAGE_NEWS_LABEL_CLICK))
        val settings = UsageSeed.follow(my, SystemPermissionSettingActivity::class.java)
        assertEquals(settings.getString(R.string.opened), UsageSeed.text(settings.window.decorView, R.id.go_setting_screen_data))
        assertEquals(settings.getString(R.string.go_open), UsageSeed.text(settings.window.decorView, R.id.open_location))
        settings.findViewById<View>(R.id.open_location).performClick()
        assertTrue(AppHost.nextStarted(settings) != null)
    }

    /** The avatar: PictureSelector picks one image, it is uploaded (code/getsign, the signed upload) and saved with user/edit. */
    @Test
    fun profileAvatarIsPickedUploadedAndSaved() {
        val my = UsageSeed.openMyPage("13913000007")
        my.findViewById<View>(R.id.rl_user_head).performClick()
        val edit = UsageSeed.follow(my, UserInfoActivity::class.java)
        edit.findViewById<View>(R.id.iv_avatar).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(PictureSelectorSupporterActivity::class.java.name, pick.intent.component!!.className)
        // the picker's preview button counts the pick with a text of its own
        val bar = SelectorProviders.getInstance().selectorConfig.selectorStyle.bottomBarStyle
        assertEquals("Preview(1)", edit.getString(bar.bottomPreviewSelectTextResId, 1))
        val photo = File(edit.cacheDir, "avatar.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == false })

        edit.findViewById<View>(R.id.tv_save_user_info).performClick()
        assertTrue(AppHost.waitFor { edit.isFinishing })
        val avatar = userInfo(UserManager.getInstance().userInfo.token)["avatar"].asString
        assertEquals(avatar, UserManager.getInstance().userInfo.avatar)
        val uploaded = OkHttpClient().newCall(Request.Builder().url(avatar).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), uploaded)
    }

    /** VIP state: unpaid users see the prompt and masked cards that lead to payment; a VIP sees the expiry and open cards. */
    @Test
    fun vipStateDecidesPromptMasksAndExpiry() {
        val unpaid = UsageSeed.openMyPage("13913000003")
        val card = UsageSeed.fragment<HomePageMobileUsageReportFragment>(unpaid).requireView()
        assertTrue(AppHost.waitFor { UsageSeed.shown(card, R.id.mask_no_vip) })
        card.performClick()
        UsageSeed.assertPaymentPage(unpaid)
        unpaid.findViewById<View>(R.id.ll_vip).performClick()
        UsageSeed.assertPaymentPage(unpaid)

        val mobile = "13913000004"
        AppHost.server.login(mobile)
        AppHost.server.setVip(mobile, true)
        val vip = UsageSeed.openMyPage(mobile)
        val end = UserManager.getInstance().userInfo.vip_end_time
        assertEquals(vip.getString(R.string.vip_expire, TimeUtils.format(end)), UsageSeed.text(vip.window.decorView, R.id.tv_vip_status))
        assertTrue(UsageSeed.shown(vip.window.decorView, R.id.vip_flag))
        val cards = listOf(UsageSeed.fragment<HomePageMobileUsageReportFragment>(vip).requireView(),
            UsageSeed.fragment<HomePageAppUsageReportFragment>(vip).requireView())
        assertTrue(AppHost.waitFor { cards.none { UsageSeed.shown(it, R.id.mask_no_vip) } })
    }

    /** A friend's page shows friend/data, records the visit (friend/events) and opens the profile settings. */
    @Test
    fun friendHomePageShowsFriendDataAndRecordsTheVisit() {
        val viewer = "13913000005"
        val friend = "13913000006"
        val (_, friendToken) = AppHost.befriend(viewer, friend)
        val viewerId = AppHost.server.userId(viewer)
        // the friend opened the viewer's page once today, as UploadDataUtils.recordEvents reports it
        AppHost.post(friendToken, "friend/events", "fid" to viewerId, "action" to "add", "eid" to 0, "type" to 3)
        val page = UsageSeed.openFriendPage(viewer)
        val root = page.window.decorView
        assertTrue(AppHost.waitFor { UsageSeed.text(root, R.id.tv_total_view_me_count) == "1次" })
        assertEquals("+1", UsageSeed.text(root, R.id.tv_today_view_me_count))
        assertEquals("0天", UsageSeed.text(root, R.id.tv_become_friend_days))
        assertEquals("0次", UsageSeed.text(root, R.id.tv_send_me_fireworks))
        assertEquals("用户0006", UsageSeed.text(root, R.id.tv_user_name))
        assertFalse(UsageSeed.shown(root, R.id.vip_flag))
        // the visit reached the server: the friend now sees one view from the viewer
        assertTrue(AppHost.waitFor { AppHost.post(friendToken, "friend/data", "fid" to viewerId).asJsonObject["view_count"].asInt == 1 })

        shadowOf(page).clickMenuItem(R.id.action_more)
        val settings = UsageSeed.follow(page, FriendHomePageProfileSettingActivity::class.java)
        assertEquals(settings.getString(R.string.nick_name, "用户0006"), settings.findViewById<TextView>(R.id.tv_friend_nickname).text.toString())
    }
}
