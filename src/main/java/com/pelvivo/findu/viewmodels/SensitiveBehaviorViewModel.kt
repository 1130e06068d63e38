/*
 * Fetches phone works for a given time and publishes them as a typed list through phoneWorks. The
 * response arrives as an untyped object. The plain mGson serializes it back to JSON, and a second
 * Gson with WorkInfoDeserializer registered for SensitiveWorkInfoBean parses that JSON again, so
 * the nested work info gets custom handling. Failures are posted as ErrorAll, which keeps both the
 * code and the message.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ErrorResult
import com.pelvivo.findu.model.SensitiveInfoBean
import com.pelvivo.findu.model.SensitiveWorkInfoBean
import com.pelvivo.findu.model.WorkInfoDeserializer
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class SensitiveBehaviorViewModel : ViewModel() {
    val phoneWorks = MutableLiveData<BaseResult<List<SensitiveInfoBean>>>()
    val mGson = Gson()
    /**
     * 获取手机作品
     */
    fun getPhoneWorks(time: String, friendid: Int = UserManager.getInstance().userId) {
        val params = mutableMapOf<String, Any>()
        params["time"] = time
        // friendid is sent only when it is positive and differs from the current user. For
        // example, the default (own id) or 0 omits it, so the request carries only time.
        if (friendid != UserManager.getInstance().userId && friendid > 0) {
            params["friendid"] = friendid
        }
        RxNet.getInstance()
            .post("phone/getWorks", params, Any::class.java, object : DefaultCallBack<Any>() {
                override fun success(result: Any) {
                    // A new Gson with the adapter is built on every successful response; mGson has
                    // no adapter and only turns the result back into JSON.
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapter(SensitiveWorkInfoBean::class.java, WorkInfoDeserializer())
                    val gson: Gson = gsonBuilder.create()
                    val json =  mGson.toJson(result)
                    // Parse the JSON string into a list
                    val listType = object : TypeToken<List<SensitiveInfoBean>>() {}.type
                    // This local result shadows the callback parameter from here on.
                    val result: List<SensitiveInfoBean> = gson.fromJson<List<SensitiveInfoBean>>(json, listType)
                    phoneWorks.postValue(BaseResult.Success(result))
                }

                override fun failed(code: String, msg: String) {
                    phoneWorks.postValue(BaseResult.ErrorAll(ErrorResult(code, msg)))
                }
            })
    }

}
