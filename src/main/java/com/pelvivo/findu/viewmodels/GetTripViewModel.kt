/*
 * Fetches trip data over RxNet and publishes each outcome through LiveData that the UI observes.
 * getLocGcs fills locGcsResult and loadData fills tripList. Success wraps the payload in
 * BaseResult.Success, and a failure becomes an error result. Results are set with postValue, so
 * the callbacks may run on any thread.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvivo.findu.db.TripBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ErrorResult
import com.pelvivo.findu.model.LocGcsBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

import java.util.HashMap

/**
 * 功能：行程
 */
class GetTripViewModel : ViewModel() {
    /**
     * A failure here keeps both the code and the message in an ErrorResult, while locGcsResult
     * keeps only the message.
     */
    val tripList = MutableLiveData<BaseResult<List<TripBean>>>()
    val locGcsResult = MutableLiveData<BaseResult<LocGcsBean>>()
    fun getLocGcs(date: String, fid: Int) {
        val params = HashMap<String, Any>()
        params["date"] = date
        // fid is sent only when it names another user, so a value of 0 or the signed-in user's own
        // id sends the date alone.
        if (fid != 0 && fid != UserManager.getInstance().userId) {
            params["fid"] = fid
        }
        RxNet.getInstance().post("loc/gcs", params,
            LocGcsBean::class.java, object : DefaultCallBack<LocGcsBean>() {
                override fun success(locGcsBean: LocGcsBean) {
                    locGcsResult.postValue(BaseResult.Success(locGcsBean))
                }

                override fun failed(code: String, msg: String) {
                    locGcsResult.postValue(BaseResult.Error(msg))
                }
            })
    }


    /**
     * This public entry point only reorders the arguments into loadDataFromNetwork's (stime,
     * etime, userId) order.
     */
    fun loadData(userId: Int, stime: Long, etime: Long) {
        loadDataFromNetwork(stime, etime, userId)
    }

    private fun loadDataFromNetwork(stime: Long, etime: Long, userId: Int) {
        val map = HashMap<String, String>()
        map["stime"] = stime.toString()
        map["etime"] = etime.toString()
        map["userid"] = userId.toString()
        RxNet.getInstance().getForList("loc/getTrip", map,
            TripBean::class.java, object : DefaultCallBack<List<TripBean>>() {
                override fun success(bean: List<TripBean>) {
                    tripList.postValue(BaseResult.Success(bean))
                }

                override fun failed(code: String, msg: String) {
                    tripList.postValue(BaseResult.ErrorAll(ErrorResult(code, msg)))
                }
            })
    }

}
