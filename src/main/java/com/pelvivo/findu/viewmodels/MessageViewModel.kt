/*
 * Wraps three message endpoints reached through the RxNet singleton: a list fetch, a mark-as-read
 * post and an unread-count fetch. The list and count results go to the two LiveData fields through
 * postValue, so the network callbacks can deliver them from any thread. The read call reports
 * nothing back. The methods share no state and can be called in any order.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import com.pelvivo.findu.base.BaseViewModel
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendRequestBean
import com.pelvivo.findu.model.UnReadCountBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class MessageViewModel : BaseViewModel() {
    /**
     * Holds Success with the request list, or Error carrying only the message text, because the
     * failure code is dropped.
     */
    var messageRequests = MutableLiveData<BaseResult<List<FriendRequestBean>>>()
    var msgUnReadCount = MutableLiveData<BaseResult<Int>>()

    fun getMessageList() {
        val params = mutableMapOf<String, String>()
        RxNet.getInstance()
            .getForList("msg/list", params, FriendRequestBean::class.java, object : DefaultCallBack<List<FriendRequestBean>>() {
                override fun success(result: List<FriendRequestBean>) {
                    messageRequests.postValue(BaseResult.Success(result))
                }

                override fun failed(code: String, msg: String) {
                    messageRequests.postValue(BaseResult.Error(msg))
                }
            })
    }

    /**
     * Fire-and-forget: both callbacks are empty, so callers get no confirmation and no error from
     * this request.
     */
    fun msgRead(id: Int) {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        RxNet.getInstance()
            .post("msg/read", params, Any::class.java, object : DefaultCallBack<Any>() {
                override fun success(result: Any) {
                }

                override fun failed(code: String, msg: String) {
                }
            })
    }

    /**
     * This callback overrides only success, so nothing here posts to msgUnReadCount when the
     * request fails.
     */
    fun msgUnReadCount() {
        val params = emptyMap<String, String>()
        RxNet.getInstance()
            .get("msg/unreadCount", params, UnReadCountBean::class.java, object : DefaultCallBack<UnReadCountBean>() {
                override fun success(result: UnReadCountBean) {
                    // Unwraps count from the bean, so observers receive a plain Int.
                    msgUnReadCount.postValue(BaseResult.Success(result.count))
                }
            })
    }

}
