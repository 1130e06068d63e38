/*
 * Sends the friend-related server requests and reports each outcome through its own
 * MutableLiveData as BaseResult.Success or BaseResult.Error. Requests go through RxNet with
 * parameter maps, and callbacks use postValue so results can be delivered from any thread. The
 * friend list takes two paths: the database copy is posted first, then the server list is merged
 * with the cached sort values, saved and posted again. Deleting or checking a friend also clears
 * that friend's stored data and posts the id to LiveDataHolder.
 */
package com.pelvivo.findu.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendHandleBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.DBUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.NetworkUtil
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendViewModel : ViewModel() {
    /**
     * Snapshot of friends read from the database by getFriendListByDBCached; mergeWithLocalSort
     * reads it for local sort values, so it stays null until that read has finished.
     */
    var friendListByCache: List<FriendListBean>? = null

    //添加好友
    var addFriendResult = MutableLiveData<BaseResult<Any>>()

    //好友列表
    var friendListResult = MutableLiveData<BaseResult<List<FriendListBean>?>>()

    //删除好友
    var delFriendResult = MutableLiveData<BaseResult<Any>>()

    //接受好友
    var friendHandleResult = MutableLiveData<BaseResult<FriendHandleBean>>()

    //检测好友
    var friendCheckResult = MutableLiveData<BaseResult<Any>>()

    //获取好友码 / FriendStr
    var friendStrResult = MutableLiveData<BaseResult<String?>>()

    //根据好友码/FriendStr搜索好友
    var searchFriendByStrResult = MutableLiveData<BaseResult<FriendListBean>>()

    //编辑好友备注
    var editRemarkResult = MutableLiveData<BaseResult<Any?>>()

    /**
     * 添加好友
     */
    fun addFriend(mobile: String) {
        val params: MutableMap<String, String> = HashMap()

        // The friend to add is identified only by mobile number; the server's reply object is
        // passed through as Success.
        params["mobile"] = mobile

        RxNet.getInstance().get("friend/add", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any) {
                addFriendResult.postValue(BaseResult.Success(t))
            }

            override fun failed(code: String?, msg: String?) {
                addFriendResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 处理好友添加
     *
     * @param friendId 好友id
     * @param userStr  好友FriendStr
     * @param status   同意or拒绝
     */
    fun handleFriend(friendId: Int, userStr: String, userStrId: Int, status: Int) {
        val params: MutableMap<String, String> = HashMap()

        // userStr is added only when non-empty, so an empty string sends no userStr key at all.
        if (!TextUtils.isEmpty(userStr)) {
            params["userStr"] = userStr
        }

        // A non-zero userStrId selects the friend by userStrId and forces id to "0"; otherwise
        // friendId goes in id. For example, friendId 5 with userStrId 0 sends id=5 and no
        // userStrId, while userStrId 9 sends userStrId=9 and id=0.
        if (userStrId != 0) {
            params["userStrId"] = userStrId.toString()
            params["id"] = "0"
        } else {
            params["id"] = friendId.toString()
        }
        params["status"] = status.toString()

        RxNet.getInstance().get("friend/handle", params, FriendHandleBean::class.java, object : DefaultCallBack<FriendHandleBean>() {
            override fun success(t: FriendHandleBean) {
                friendHandleResult.postValue(BaseResult.Success(t))
            }

            override fun failed(code: String?, msg: String?) {
                friendHandleResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 获取好友列表
     */
    fun getFriendList() {
        // The cached list is posted before the request, so friendListResult can fire twice: once
        // from the database and once from the server.
        getFriendListByDBCached()

        // Without a network only the cached list is posted; no Error is reported.
        if (!NetworkUtil.isNetworkAvailable(MyApp.getInstance())) return
        val params: MutableMap<String, String> = HashMap()
        RxNet.getInstance().getForList("friend/list", params, FriendListBean::class.java,
            object : DefaultCallBack<List<FriendListBean>>() {
                override fun success(t: List<FriendListBean>?) {
                    // A null or empty server list is treated as having no friends: an empty list
                    // is posted and every friend row in the database is deleted.
                    if (t.isNullOrEmpty()) {
                        friendListResult.postValue(BaseResult.Success(emptyList()))
                        DBUtils.delFriendAll()
                    } else {
                        mergeWithLocalSort(t)
                    }
                }

                override fun failed(code: String?, msg: String?) {
                    friendListResult.postValue(BaseResult.Error(msg))
                }
            })
    }

    /**
     * 获取数据库缓存的好友
     */
    private fun getFriendListByDBCached() {
        // The database query runs on the IO dispatcher, and the result is stored in
        // friendListByCache before it is posted.
        viewModelScope.launch(Dispatchers.IO) {
            friendListByCache = DBUtils.queryFriendListAll()
            withContext(Dispatchers.Main) {
                friendListResult.postValue(BaseResult.Success(friendListByCache))
            }
        }

    }

    /**
     * 数据库缓存数据做数据合并
     * @param serverFriends: List<FriendListBean>
     */
    private fun mergeWithLocalSort(serverFriends: List<FriendListBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cache read runs in a separate coroutine, so this may still be null; in that case
            // the server list is posted as received, without sort merging or saving.
            val localFriends = friendListByCache

            if (localFriends != null) {
                // 建立映射：id → 本地 sort 值
                val localSortMap = localFriends.associate { it.id to it.sort }

                // 当前最大 sort，用于新好友的 sort 递增
                var maxSort = if (localFriends.isEmpty()) 0 else Collections.max(localSortMap.values) + 1

                // 对 serverFriends 中的每个对象设置合适的 sort
                serverFriends.forEach { friend ->
                    val sort = if (localSortMap.containsKey(friend.id)) {
                        // Friends already cached keep their local sort value; new ones get
                        // consecutive values after the largest one. With local sorts {1, 4},
                        // maxSort starts at 5, so two new friends get 5 and 6. With an empty
                        // cache, new friends start at 0.
                        localSortMap[friend.id]!!
                    } else {
                        val newSort = maxSort
                        maxSort++
                        newSort
                    }
                    // The sort is written into the server objects themselves, so both the saved
                    // rows and the posted list carry the merged values.
                    friend.sort = sort
                }

                // Rows are saved in server order before the in-memory sort below; only the posted
                // list is reordered by sort.
                DBUtils.insertFriendListData(serverFriends)


                // 现在对 serverFriends 按 sort 升序排序：
                Collections.sort(serverFriends) { a, b -> a!!.sort.compareTo(b!!.sort) }
            }

            // Posted from the IO coroutine, which is why postValue rather than setValue is used.
            friendListResult.postValue(BaseResult.Success(serverFriends))
        }
    }

    /**
     * 删除好友
     *
     * @param friendId 好友id
     */
    fun delFriend(friendId: Int) {
        val params: MutableMap<String, String> = HashMap()

        // Only the friend's id is sent; the server decides what is removed.
        params["id"] = friendId.toString()

        RxNet.getInstance().get("friend/del", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any) {

                // Other screens observing checkAndDelFriendCallback learn the removed id before
                // the local rows are deleted.
                LiveDataHolder.checkAndDelFriendCallback.postValue(friendId)
                delFriendResult.postValue(BaseResult.Success(t))
                //删除数据库中的相关信息
                DBUtils.delUserTripData(friendId)
                // Trip data for the friend is removed first, then the friend record itself.
                DBUtils.delFriendData(friendId)
            }

            override fun failed(code: String?, msg: String?) {
                delFriendResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 检测好友是否存在
     * @param friendId 好友id
     */
    fun friendCheck(friendId: Int) {
        val params: MutableMap<String, String> = HashMap()

        params["id"] = friendId.toString()

        RxNet.getInstance().get("friend/check", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any) {
                // A successful check is handled exactly like a deletion: the id is broadcast and
                // the friend's trip data and record are removed.
                LiveDataHolder.checkAndDelFriendCallback.postValue(friendId)
                friendCheckResult.postValue(BaseResult.Success(t))
                //删除数据库中的相关信息
                DBUtils.delUserTripData(friendId)
                DBUtils.delFriendData(friendId)
            }

            override fun failed(code: String?, msg: String?) {
                friendCheckResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 获取个人好友码
     */
    fun getUserStr() {
        RxNet.getInstance().get("user/getstr", emptyMap<String, String>(), String::class.java, object : DefaultCallBack<String?>() {
            override fun success(any: String?) {
                if (any != null) {
                    // The global FRIEND_STR is updated only for a non-null reply, but a null reply
                    // is still posted as Success.
                    Constanst.FRIEND_STR = any
                }

                friendStrResult.postValue(BaseResult.Success(any))
            }

            override fun failed(code: String?, msg: String?) {
                friendStrResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 根据好友码搜索好友信息
     *
     * @param str 好友码
     */
    fun searchFriendByStr(str: String) {
        val params: MutableMap<String, String> = HashMap()

        // The friend code is sent as the str query parameter; failures are reported through
        // searchFriendByStrResult.
        params["str"] = str

        RxNet.getInstance().get("user/strfriend", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any?) {
            }

            override fun failed(code: String?, msg: String?) {
                searchFriendByStrResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 修改好友备注名
     *
     * @param friendId 好友id
     * @param remark   备注名称
     */
    fun editFriendRemark(friendId: Int, remark: String) {
        // Values are typed Any so the POST body keeps id as an Int rather than a string.
        val params: MutableMap<String, Any> = HashMap()

        params["id"] = friendId
        params["remark"] = remark

        // The same friend/edit endpoint is used by sortFriend; the two calls differ only in
        // sending remark or sort.
        RxNet.getInstance().post("friend/edit", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any?) {
                editRemarkResult.postValue(BaseResult.Success(t))
            }

            override fun failed(code: String?, msg: String?) {

                editRemarkResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    /**
     * 修改好友排序
     *
     * @param friendId 好友id
     * @param sort     排序值
     */
    fun sortFriend(friendId: Int, sort: Int) {
        val params: MutableMap<String, Any> = HashMap()

        params["id"] = friendId
        params["sort"] = sort

        // Neither the success nor the failure of this request is posted to any LiveData, so
        // callers cannot observe the outcome.
        RxNet.getInstance().post("friend/edit", params, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(any: Any?) {
            }

            override fun failed(code: String?, msg: String?) {
            }
        })
    }
}
