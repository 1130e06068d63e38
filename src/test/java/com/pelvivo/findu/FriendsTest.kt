package com.pelvivo.findu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.pelvivo.findu.activity.FriendHomePageProfileSettingActivity
import com.pelvivo.findu.activity.FriendManageActivity
import com.pelvivo.findu.activity.FriendPrivacySettingsActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.MessageListActivity
import com.pelvivo.findu.activity.MyPageActivity
import com.pelvivo.findu.activity.SetRemarksActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.db.FriendTripBean
import com.pelvivo.findu.fragment.AddFriendDialogFragment
import com.pelvivo.findu.fragment.FriendRequestDialogFragment
import com.pelvivo.findu.fragment.FriendSelectDialogFragment
import com.pelvivo.findu.utils.DBUtils
import com.pelvivo.findu.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the friend tests share: the other user's calls on the stand-in, and the screens the app opens. */
internal object Friends {
    /** A call on the stand-in as the user with [token] (what that user's own app would send); returns `data`. */
    fun api(token: String, path: String, vararg params: Pair<String, Any>): JsonElement {
        val json = AppHost.envelope(token, path, *params)
        assertEquals(json.toString(), 200, json["status"].asInt)
        return json["data"]
    }

    fun id(mobile: String) = AppHost.server.userId(mobile)

    /** [a] asks [b] (both by token) and [b] agrees, as their apps would; the pushes are taken. */
    fun befriend(a: String, b: String, bMobile: String) {
        api(a, "friend/add", "mobile" to bMobile)
        val request = api(b, "msg/list").asJsonArray.first().asJsonObject["request_id"].asInt
        api(b, "friend/handle", "id" to request, "status" to 1)
        AppHost.server.takePushes(id(bMobile))
        AppHost.server.takePushes(api(a, "user/info").asJsonObject["id"].asInt)
    }

    /** The main screen as the app opens it after login (privacy consent given). */
    fun mainController(): ActivityController<MainActivity> {
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        Constanst.FRIEND_STR = "" // a fresh process
        DBUtils.queryFriendListAll() // the database opened, as in Home.openHome
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.idle(1000)
        return controller
    }

    fun main(): MainActivity = mainController().get()

    /** Follows the Intent [prev] started to the screen of type [type]. */
    fun <T : Activity> follow(prev: Activity, type: Class<T>): T {
        val next = AppHost.nextStarted(prev)!!
        assertEquals(type.name, next.component!!.className)
        val activity = Robolectric.buildActivity(type, next).setup().get()
        AppHost.idle(500)
        return activity
    }

    inline fun <reified T> dialogs(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The item view at [position] of [rv], laid out. */
    fun item(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger's tap on [target], delivered to [root] as the screen delivers touches (the view under it takes it if it can). */
    fun tap(root: ViewGroup, target: View) {
        val r = Rect()
        target.getDrawingRect(r)
        root.offsetDescendantRectToMyCoords(target, r)
        tapAt(root, r.exactCenterX(), r.exactCenterY())
    }

    /** A finger's tap at ([x], [y]) pixels of [root]. */
    fun tapAt(root: ViewGroup, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    /** The latest CommonDialog-style dialog's button [id]. */
    fun clickInLatestDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
}

/** Add and invite, messages, friends management, privacy, with the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Before
    fun setUp() = AppHost.loggedOut()

    companion object {
        /** The app reads the host when the application is created, before the test class is: start it first. */
        @BeforeClass @JvmStatic
        fun startHost() { AppHost.start() }
    }

    @Test
    fun addByPhoneReachesTheOtherUserAndInviteSharesTheCode() {
        val other = AppHost.server.login("13600000602")
        AppHost.loginAs("13600000601")
        val main = Friends.main()

        main.binding.ivAddFriend.performClick()
        AppHost.idle()
        val sheet = Friends.dialogs<AddFriendDialogFragment>(main).single()
        sheet.requireView().findViewById<EditText>(R.id.et_mobile).setText("13600000602")
        sheet.requireView().findViewById<View>(R.id.tv_add).performClick()
        assertTrue(AppHost.waitFor { Friends.toast() == main.getString(R.string.add_friend_invita) })
        val request = Friends.api(other, "msg/list").asJsonArray.single().asJsonObject
        assertEquals(1, request["type"].asInt)
        assertEquals("13600000601", request["mobile"].asString)

        // invite: the code from user/getstr is shared to WeChat, which isn't installed here
        main.binding.ivAddFriend.performClick()
        AppHost.idle()
        Friends.dialogs<AddFriendDialogFragment>(main).single().requireView()
            .findViewById<View>(R.id.rl_add_family).performClick()
        assertTrue(AppHost.waitFor { Friends.toast() == main.getString(R.string.no_install_wx) })
        val found = Friends.api(other, "user/strfriend", "str" to Constanst.FRIEND_STR).asJsonObject
        assertEquals(Friends.id("13600000601"), found["id"].asInt)
    }

    @Test
    fun clipboardInviteCodeIsLookedUp() {
        val owner = AppHost.server.login("13600000612")
        val code = Friends.api(owner, "user/getstr").asString
        val invite = RuntimeEnvironment.getApplication().getString(R.string.add_friend_copy, "Ta", code)
        val stale = RuntimeEnvironment.getApplication().getString(R.string.add_friend_copy, "Ta", "NoSuchCode")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        AppHost.loginAs("13600000611")

        clipboard.setPrimaryClip(ClipData.newPlainText("invite", invite))
        Friends.main()
        AppHost.idle(1000)
        assertNull(Friends.toast()) // found: nothing to say

        clipboard.setPrimaryClip(ClipData.newPlainText("invite", stale))
        Friends.main()
        AppHost.idle(1000)
        assertTrue(AppHost.waitFor { Friends.toast() == "没有找到该好友码对应的用户" })
    }

    @Test
    fun messagesListReadOneAndMarkAllRead() {
        val b = AppHost.server.login("13600000622")
        val c = AppHost.server.login("13600000623")
        val me = AppHost.loginAs("13600000621")
        Friends.api(b, "friend/add", "mobile" to "13600000621")
        Friends.api(c, "friend/add", "mobile" to "13600000621")
        val main = Friends.main()

        main.binding.ivbtnMsg.performClick()
        val list = Friends.follow(main, MessageListActivity::class.java)
        val rv = list.binding.zdnRecycleView
        assertTrue(AppHost.waitFor { rv.adapter!!.itemCount == 2 })
        val first = Friends.item(rv, 0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.v_red_dot).visibility)
        assertEquals("13600000623", first.findViewById<TextView>(R.id.tv_mobile_phone).text.toString())

        first.findViewById<View>(R.id.tv_go).performClick()
        AppHost.idle(500)
        assertEquals(1, Friends.dialogs<FriendRequestDialogFragment>(list).size)
        assertTrue(AppHost.waitFor { Friends.api(me.token, "msg/unreadCount").asJsonObject["count"].asInt == 1 })

        shadowOf(list).clickMenuItem(R.id.action_one_click)
        AppHost.idle()
        assertEquals(View.GONE, Friends.item(rv, 1).findViewById<View>(R.id.v_red_dot).visibility)
        assertTrue(AppHost.waitFor { Friends.api(me.token, "msg/unreadCount").asJsonObject["count"].asInt == 0 })
    }

    /** Main → my page → friends → a friend's settings. */
    private fun friendSettings(friends: Int = 1): Pair<FriendManageActivity, FriendHomePageProfileSettingActivity> {
        val main = Friends.main()
        main.binding.ivbtnMe.performClick()
        val myPage = Friends.follow(main, MyPageActivity::class.java)
        myPage.findViewById<View>(R.id.btn_go_to_friends).performClick()
        val manage = Friends.follow(myPage, FriendManageActivity::class.java)
        assertTrue(AppHost.waitFor { manage.binding.zdnRecycleView.adapter!!.itemCount == friends })
        Friends.item(manage.binding.zdnRecycleView, 0).performClick()
        val settings = Friends.follow(manage, FriendHomePageProfileSettingActivity::class.java)
        return manage to settings
    }

    @Test
    fun friendsRemarkAndDelete() {
        val b = AppHost.server.login("13600000632")
        val me = AppHost.loginAs("13600000631")
        val bId = Friends.id("13600000632")
        Friends.befriend(me.token, b, "13600000632")
        Friends.befriend(me.token, AppHost.server.login("13600000633"), "13600000633")
        val (manage, settings) = friendSettings(2)

        val row = { Friends.api(me.token, "friend/list").asJsonArray.first { it.asJsonObject["id"].asInt == bId }.asJsonObject }
        fun remark(text: String, leave: (SetRemarksActivity) -> Unit) {
            settings.binding.rlGotoModifyRemarks.performClick()
            val remarks = Friends.follow(settings, SetRemarksActivity::class.java)
            remarks.binding.etInputRemarks.setText(text)
            leave(remarks)
            assertTrue(AppHost.waitFor { remarks.isFinishing })
            val started = shadowOf(settings).nextStartedActivityForResult
            shadowOf(settings).receiveResult(started.intent, shadowOf(remarks).resultCode, shadowOf(remarks).resultIntent)
            assertEquals(text, settings.binding.tvFriendRemarks.text.toString())
            assertEquals(text, row()["remark"].asString)
        }
        remark("老同学") { it.binding.tvSave.performClick() }
        // an edit left with back is sent too when the dialog's save is picked
        remark("老邻居") {
            it.onBackPressedDispatcher.onBackPressed()
            Friends.clickInLatestDialog(R.id.tv_right)
        }

        // delete: the server drops the friendship, the database loses the friend and the trips
        DBUtils.insertTripData(bId, 0, 1, FriendTripBean(null, bId, 0, 1))
        settings.binding.tvDelFriend.performClick()
        Friends.clickInLatestDialog(R.id.tv_right)
        assertTrue(AppHost.waitFor { settings.isFinishing })
        assertEquals(settings.getString(R.string.del_success), Friends.toast())
        assertEquals(1, Friends.api(me.token, "friend/list").asJsonArray.size())
        assertEquals(0, Friends.api(b, "friend/list").asJsonArray.single().asJsonObject["status"].asInt)
        assertTrue(AppHost.waitFor { DBUtils.queryFriendById(bId) == null && DBUtils.queryTripData(bId, 0, 1) == null })
        val back = shadowOf(manage).nextStartedActivityForResult
        shadowOf(manage).receiveResult(back.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        // the next frame shows the friend who stays
        val left = Friends.item(manage.binding.zdnRecycleView, 0).findViewById<TextView>(R.id.tv_user_name)
        assertEquals("用户0633", left.text.toString())
    }

    @Test
    fun shareSwitchNeedsVip() {
        val b = AppHost.server.login("13600000642")
        var me = AppHost.loginAs("13600000641")
        val bId = Friends.id("13600000642")
        Friends.befriend(me.token, b, "13600000642")
        val sharing = { Friends.api(b, "friend/list").asJsonArray.single().asJsonObject["friend_open_share"].asInt }

        // unpaid: the switch goes back and says why; nothing is sent
        var settings = friendSettings().second
        val switch: CompoundButton = settings.binding.switchShareFriend
        assertTrue(switch.isChecked)
        switch.performClick()
        AppHost.idle(500)
        assertTrue(switch.isChecked)
        assertEquals(settings.getString(R.string.non_vip_not_available), Friends.toast())
        assertEquals(1, sharing())

        // VIP: closing asks first, then friend/edit turns sharing off for that friend
        AppHost.server.setVip("13600000641", true)
        me = AppHost.loginAs("13600000641")
        settings = friendSettings().second
        settings.binding.switchShareFriend.performClick()
        Friends.clickInLatestDialog(R.id.tv_right)
        assertTrue(AppHost.waitFor { sharing() == 0 })
        assertFalse(settings.binding.switchShareFriend.isChecked)
        assertEquals(bId, Friends.api(me.token, "friend/list").asJsonArray.single().asJsonObject["id"].asInt)
    }

    @Test
    fun privacyBlockedFriendsRoundTrip() {
        val b = AppHost.server.login("13600000652")
        val me = AppHost.loginAs("13600000651")
        val bId = Friends.id("13600000652")
        Friends.befriend(me.token, b, "13600000652")
        val c = AppHost.server.login("13600000653")
        Friends.befriend(me.token, c, "13600000653")
        val hidden = { type: Int -> Friends.api(me.token, "be/getNb", "type" to type).asJsonArray.map { it.asInt } }
        Friends.api(me.token, "be/setNb", "type" to 3, "data" to "{\"$bId\":0}")

        val main = Friends.main()
        main.binding.ivbtnMe.performClick()
        val myPage = Friends.follow(main, MyPageActivity::class.java)
        myPage.findViewById<View>(R.id.go_permission_setting).performClick()
        var privacy = Friends.follow(myPage, FriendPrivacySettingsActivity::class.java)
        assertTrue(AppHost.waitFor { privacy.binding.recycleviewFriendSensitive.adapter!!.itemCount == 1 })
        assertEquals(0, privacy.binding.recycleviewFriendLocation.adapter!!.itemCount)

        // hide my location from b through the friend-select dialog
        privacy.binding.btnSelectFriendLocation.performClick()
        AppHost.idle()
        val select = Friends.dialogs<FriendSelectDialogFragment>(privacy).single()
        val rv = select.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        val picked = Friends.item(rv, 0) as ViewGroup
        val box = picked.findViewById<CheckBox>(R.id.cb_select)
        Friends.tap(picked, box)
        assertTrue(box.isChecked)
        select.requireView().findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(AppHost.waitFor { hidden(1) == listOf(bId) })

        // a new screen shows what the server holds; the row's "x" opens it again, and the next frame shows the other
        val cId = Friends.id("13600000653")
        Friends.api(me.token, "be/setNb", "type" to 1, "data" to "{\"$cId\":0}")
        privacy = Robolectric.buildActivity(FriendPrivacySettingsActivity::class.java, privacy.intent).setup().get()
        AppHost.idle(500)
        val row = privacy.binding.recycleviewFriendLocation
        assertTrue(AppHost.waitFor { row.adapter!!.itemCount == 2 })
        Friends.item(row, 0).findViewById<View>(R.id.iv_del).performClick()
        assertEquals("用户0653", Friends.item(row, 0).findViewById<TextView>(R.id.tv_friend_nickname).text.toString())
        assertTrue(AppHost.waitFor { hidden(1) == listOf(cId) })
        assertEquals(listOf(bId), hidden(3))
    }
}
