/*
 * Exposes two friend requests as LiveData results. openShare posts the friend's id and the
 * open_share value to friend/edit. getFriendData sends the friend id as a string fid to
 * friend/data. Each request posts a Success with whatever body the callback receives, or an Error
 * that keeps only the message.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class FriendHomePageViewModel : ViewModel() {
    var openShareResult = MutableLiveData<BaseResult<Any?>>()
    var friendDataResult = MutableLiveData<BaseResult<FriendListBean?>>()
    fun openShare(friendId: Int, open: Int) {
        val map = HashMap<String, Any>()
        map["id"] = friendId
        map["open_share"] = open
        RxNet.getInstance().post("friend/edit", map, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any?) {
                // The response body is passed through untyped, even when it is null.
                openShareResult.postValue(BaseResult.Success(t))
            }

            override fun failed(code: String?, msg: String?) {
                openShareResult.postValue(BaseResult.Error(msg))
            }
        })
    }

    fun getFriendData(friendId: Int) {
        val map = HashMap<String, String>()
        map["fid"] = friendId.toString()
        RxNet.getInstance().get(
            "friend/data",
            map,
            FriendListBean::class.java,
            object : DefaultCallBack<FriendListBean>() {
                override fun success(t: FriendListBean?) {
                    // A null body is still published as Success(null), so observers must handle a
                    // missing FriendListBean.
                    friendDataResult.postValue(BaseResult.Success(t))
                }

                override fun failed(code: String?, msg: String?) {
                    friendDataResult.postValue(BaseResult.Error(msg))
                }
            })
    }
}
