package com.pelvivo.findu

import android.view.View
import android.widget.TextView
import cn.jpush.android.local.JPushDelivery
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.adapter.MainFriendAorizontalAdapter
import com.pelvivo.findu.fragment.FriendRequestDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Friend requests pushed to the app, the request dialog, agree and refuse, and the requester's side. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestsTest {

    @Before
    fun setUp() = AppHost.loggedOut()

    companion object {
        /** The app reads the host when the application is created, before the test class is: start it first. */
        @BeforeClass @JvmStatic
        fun startHost() { AppHost.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Hands what the server pushed to [mobile] to the JPush stand-in, as custom messages. */
    private fun deliverPushes(mobile: String): Int {
        val pushes = AppHost.server.takePushes(Friends.id(mobile))
        pushes.forEach { JPushDelivery.deliverMessage(app, it) }
        AppHost.idle(300)
        return pushes.size
    }

    private fun requestDialog(main: MainActivity) = Friends.dialogs<FriendRequestDialogFragment>(main).lastOrNull()

    private fun click(dialog: FriendRequestDialogFragment, id: Int) = dialog.requireDialog().findViewById<View>(id).performClick()

    @Test
    fun pushedRequestIsAgreedAndTheRequesterIsTold() {
        val requester = AppHost.server.login("13600000702")
        AppHost.loginAs("13600000701")
        val main = Friends.main()
        Friends.api(requester, "friend/add", "mobile" to "13600000701")

        assertEquals(1, deliverPushes("13600000701"))
        val dialog = requestDialog(main)!!
        assertTrue(AppHost.screenTexts(main).contains("13600000702"))
        click(dialog, R.id.btn_first)
        assertTrue(AppHost.waitFor { Friends.toast() == main.getString(R.string.request_friend_success) })
        val friend = Friends.api(requester, "friend/list").asJsonArray.single().asJsonObject
        assertEquals(Friends.id("13600000701"), friend["id"].asInt)
        assertEquals(1, friend["status"].asInt)
        assertTrue(AppHost.waitFor { main.binding.rvFriend.adapter!!.itemCount == 2 }) // me and the new friend

        // the requester's app gets the answer: the "passed" dialog
        AppHost.loginAs("13600000702")
        val theirs = Friends.main()
        assertEquals(1, deliverPushes("13600000702"))
        assertEquals(theirs.getString(R.string.request_friend_passed), requestDialog(theirs)!!.requireDialog()
            .findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun openedNotificationShowsTheRequestAndARefusalShowsTheRequesterNothing() {
        val requester = AppHost.server.login("13600000712")
        AppHost.loginAs("13600000711")
        val controller = Friends.mainController()
        val main = controller.get()
        Friends.api(requester, "friend/add", "mobile" to "13600000711")

        // the user taps the notification: the receiver starts MainActivity, which shows the request
        val push = AppHost.server.takePushes(Friends.id("13600000711")).single()
        JPushDelivery.deliverNotificationOpened(app, push)
        AppHost.idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        controller.newIntent(started)
        AppHost.idle(300)
        click(requestDialog(main)!!, R.id.btn_second)
        assertTrue(AppHost.waitFor { Friends.toast() == main.getString(R.string.request_friend_refuseed) })
        assertTrue(Friends.api(requester, "friend/list").asJsonArray.isEmpty)
        assertEquals(3, Friends.api(requester, "msg/list").asJsonArray.single().asJsonObject["type"].asInt)

        // sender, status refused: the pushed answer shows the requester no "passed" dialog
        AppHost.loginAs("13600000712")
        val theirs = Friends.main()
        assertEquals(1, deliverPushes("13600000712"))
        assertEquals(null, requestDialog(theirs))
    }

    @Test
    fun requestEventBranchesBySideTypeAndStatus() {
        val other = AppHost.server.login("13600000722")
        val me = AppHost.loginAs("13600000721")
        val main = Friends.main()
        val row = main.binding.rvFriend.adapter as MainFriendAorizontalAdapter

        // receiver, pending: the request dialog, acting on the pushed id
        Friends.api(other, "friend/add", "mobile" to "13600000721")
        deliverPushes("13600000721")
        val dialog = requestDialog(main)!!
        click(dialog, R.id.btn_first)
        assertTrue(AppHost.waitFor { row.items.any { it.id == Friends.id("13600000722") } })

        // receiver, not pending (the friend deleted me): no dialog, the friend is marked deleted
        Friends.api(other, "friend/del", "id" to Friends.id("13600000721"))
        assertEquals(1, deliverPushes("13600000721"))
        assertEquals(null, Friends.dialogs<FriendRequestDialogFragment>(main).firstOrNull { it.isAdded && it !== dialog })
        assertEquals(0, row.items.single { it.id == Friends.id("13600000722") }.status)

        // sender, request_type 1 (befriended through my code): the friend list is reloaded, no dialog
        val third = AppHost.server.login("13600000723")
        val code = Friends.api(me.token, "user/getstr").asString
        Friends.api(third, "friend/handle", "id" to 0, "userStrId" to Friends.id("13600000721"), "userStr" to code, "status" to 1)
        assertEquals(1, deliverPushes("13600000721"))
        assertTrue(AppHost.waitFor { row.items.any { it.id == Friends.id("13600000723") } })
        assertEquals(null, Friends.dialogs<FriendRequestDialogFragment>(main).firstOrNull { it.isAdded && it !== dialog })
    }
}
