/*
 * Calls the rateGiftVip endpoint and exposes the outcome in rateGiftVipResult, either a Success
 * holding the raw response or an Error.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

import java.util.HashMap

class GiftViewModel : ViewModel() {

    val rateGiftVipResult = MutableLiveData<BaseResult<Any>>()
    fun rateGiftVip(status: String?) {
        val map = HashMap<String, String>()
        // A null status sends the request with no parameters at all instead of an empty status
        // entry.
        status?.let {
            map["status"] = status
        }

        RxNet.getInstance()
            .get("ap/rateGiftVip", map,
                Any::class.java, object : DefaultCallBack<Any>() {
                    override fun success(t: Any) {
                        rateGiftVipResult.postValue(BaseResult.Success(t))
                    }

                    override fun failed(code: String, msg: String) {
                        // The failure code and message are dropped, so observers only see an empty
                        // Error.
                        rateGiftVipResult.postValue(BaseResult.Error())
                    }
                })
    }
}
