/*
 * Reads and writes friend privacy settings, keyed by an EnumNBType. setNB sends a JSON string and
 * the type's numeric code to be/setNb and publishes nothing. getNB requests the list for one type
 * from be/getNb and routes the answer to the LiveData field picked for that type. Callers observe
 * the field that matches the type they request.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.enums.EnumNBType
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendListedResult
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

/**
 * 好友隐私设置
 */
class FriendPrivacySettingViewModel : ViewModel() {
    val locationResult: MutableLiveData<BaseResult<List<Any>>> =
        MutableLiveData<BaseResult<List<Any>>>()

    val mobileReportResult: MutableLiveData<BaseResult<List<Any>>> =
        MutableLiveData<BaseResult<List<Any>>>()
    val sensitiveResult: MutableLiveData<BaseResult<List<Any>>> =
        MutableLiveData<BaseResult<List<Any>>>()
    val appUsageResult: MutableLiveData<BaseResult<List<Any>>> =
        MutableLiveData<BaseResult<List<Any>>>()

    /**
     * 设置
     * @param nbType ： 要设置的类型
     * @param jsonData： 要设置的数据，json的string形式
     */
    fun setNB(nbType: EnumNBType, jsonData: String) {
        val map = HashMap<String, String>()
        map["data"] = jsonData
        map["type"] = nbType.type.toString()
        // Both callbacks only defer to DefaultCallBack, so this call delivers no result or error
        // to any field of this class.
        RxNet.getInstance().get("be/setNb", map, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(t: Any?) {
                super.success(t)
            }

            override fun failed(code: String?, msg: String?) {
                super.failed(code, msg)
            }
        })
    }

    /**
     * 获取
     * @param nbType ： 要获取的类型
     */
    fun getNB(nbType: EnumNBType) {
        val map = HashMap<String, String>()
        map["type"] = nbType.type.toString()
        //观察者
        val observer = when (nbType) {
            EnumNBType.LOCATION -> locationResult
            EnumNBType.MOBILE_REPORT -> mobileReportResult
            EnumNBType.SENSITIVE_BEHAVIOR -> sensitiveResult
            EnumNBType.APP_USAGE_REPORT -> appUsageResult
        }

        // A local class, so its callbacks capture the nbType and observer of this particular call.
        class CustomDefaultCallBack : DefaultCallBack<List<Any>>() {

            override fun success(t: List<Any>?) {
                val res: FriendListedResult
                res = FriendListedResult()
                res.nbType = nbType
                res.any = t
                // A null list is published as an empty Success, so observers never receive null
                // data.
                observer.postValue(BaseResult.Success(t ?: emptyList()))
            }

            override fun failed(code: String?, msg: String?) {
                observer.postValue(BaseResult.Error(msg))
            }
        }

        RxNet.getInstance().getForList(
            "be/getNb",
            map,
            Any::class.java,
            CustomDefaultCallBack()
        )
    }
}
