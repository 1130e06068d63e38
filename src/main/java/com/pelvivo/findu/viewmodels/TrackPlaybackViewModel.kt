/*
 * Backs track playback with three independent requests, each posting to its own LiveData: a share
 * key for a friend and day, location data for a date, and the trip list for a time window. The
 * trip list is reversed, and parseData then turns it on the Default dispatcher into line points,
 * marker points, a formatted distance and a formatted duration. The result is set on
 * _trackPlaybackData from the main-thread scope. Every request posts failures as ErrorAll with the
 * code and message.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.pelvivo.findu.db.TripBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ErrorResult
import com.pelvivo.findu.model.LocGcsBean
import com.pelvivo.findu.model.TrackPlaybackData
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackPlaybackViewModel: ViewModel() {
    /**
     * Receives Success from handleData and ErrorAll directly from requestTrack's failure callback.
     */
    val _trackPlaybackData = MutableLiveData<BaseResult<TrackPlaybackData>>()
    val friedsLocGcsBean = MutableLiveData<BaseResult<LocGcsBean>>()
    val shareKey = MutableLiveData<BaseResult<String>>()

    fun getShareKey(fid: Int,day:String){
        val params = mutableMapOf<String, String>()
        params["fid"] = fid.toString()
        params["day"] = day
        RxNet.getInstance().get("share/getShareKey", params, String::class.java, object : DefaultCallBack<String>() {
            override fun success(t: String) {
                shareKey.postValue(BaseResult.Success(t))
            }
            override fun failed(code: String, msg: String) {
                shareKey.postValue(BaseResult.ErrorAll(ErrorResult(code,msg)))
            }
        })
    }
    fun getLocGcs(date:String, fid: Int){
        val params = mutableMapOf<String, Any>()
        params["date"] = date
        // fid is omitted when it is the current user's own id, so a self request carries only
        // date.
        if (fid != UserManager.getInstance().userId) {
            params["fid"] = fid
        }
        RxNet.getInstance().post("loc/gcs", params, LocGcsBean::class.java, object : DefaultCallBack<LocGcsBean>() {
            override fun success(result: LocGcsBean) {
                friedsLocGcsBean.postValue(BaseResult.Success(result))
            }

            override fun failed(code: String, msg: String) {
                friedsLocGcsBean.postValue(BaseResult.ErrorAll(ErrorResult(code,msg)))
            }
        })
    }
    /**
     * All three values are sent as strings on a GET list request.
     */
    fun requestTrack(stime: Long, etime: Long, userId: Int){
        val params = mutableMapOf<String, String>()
        params["stime"] = stime.toString()
        params["etime"] = etime.toString()
        params["userid"] = userId.toString()
        RxNet.getInstance().getForList("loc/getTrip", params, TripBean::class.java, object : DefaultCallBack<List<TripBean>>() {
            override fun success(list: List<TripBean>) {
                // Reversed before parsing, so parseData sees the server's last element first; this
                // decides which type-0 trips become tripBean and tripBean2 and the order of the
                // line points.
                val newList = list.reversed()
                handleData(newList)
            }

            override fun failed(code: String, msg: String) {
                _trackPlaybackData.postValue(BaseResult.ErrorAll(ErrorResult(code,msg)))
            }
        })
    }
    private fun handleData(list:  List<TripBean>){
        // viewModelScope runs on the main dispatcher, so value is set directly instead of
        // postValue; if the ViewModel is cleared first, the coroutine is cancelled and the result
        // dropped.
        viewModelScope.launch {
            val trackPlaybackData = withContext(Dispatchers.Default) {
                parseData(list)
            }
            _trackPlaybackData.value = (BaseResult.Success(trackPlaybackData))
        }

    }

    /**
     * Type-0 entries are trips that add markers and possibly line points. Every other entry adds
     * all its positions to the line. Each position passes through converterBdCoordinate before it
     * is stored.
     */
    fun parseData(list: List<TripBean>): TrackPlaybackData {
        val linePoints = mutableListOf<LatLng>()
        val movePoints = mutableListOf<LatLng>()
        // Type-0 entries with empty positions still count, because the count is incremented before
        // the emptiness check.
        var tripCount = 0
        var totalDistance = 0f
        var totalTime = 0
        var tripBean: TripBean? = null
        var tripBean2: TripBean? = null
        list.forEach { line ->
            val poss = line.positions
            if (line.type == 0) {
                tripCount++
                if (tripCount == 1) {
                    tripBean = line
                } else if (tripCount == 2) {
                    tripBean2 = line
                }
                // positions is expected to be non-null on every entry, of either type.
                if (poss!!.isEmpty()) {
                    return@forEach
                }
                // Short trips only contribute a marker point, longer ones are drawn as a line
                if (poss.size > 1) {
                    // Worked cases: 1 position adds one marker; 3 positions add only the first as
                    // a marker; 8 positions add all 8 to the line and the first as a marker as
                    // well.
                    if (poss.size <= 5) {
                        val latLng = AppUtils.converterBdCoordinate(poss[0].latitude, poss[0].longitude)
                        movePoints.add(latLng)
                    } else {
                        poss.forEachIndexed { index, loc ->
                            val latLng = AppUtils.converterBdCoordinate(loc.latitude, loc.longitude)
                            linePoints.add(latLng)
                            if (index == 0) movePoints.add(latLng)
                        }
                    }
                } else if (poss.size == 1) movePoints.add(AppUtils.converterBdCoordinate(poss[0].latitude, poss[0].longitude))
            } else {
                // Non-trip entries contribute line points only, never a marker.
                poss!!.forEach { loc ->
                    val latLng = AppUtils.converterBdCoordinate(loc.latitude, loc.longitude)
                    linePoints.add(latLng)
                }
            }
        }
        // The duration is taken from the second type-0 trip, or the first if there is only one
        if (tripCount < 2) tripBean2 = if (tripCount == 1) tripBean else null
        // Duration is endTime minus startTime; for example, start 1000 and end 1600 give 600. A
        // negative difference is clamped to 0, and with no type-0 trip totalTime stays 0.
        tripBean2?.let {
            totalTime = (it.endTime - it.startTime).toInt()
            if (totalTime < 0) totalTime = 0
        }
        var formatTotalDistance = "0m"
        // A distance needs at least two line points; otherwise the text stays "0m".
        if(linePoints.isNotEmpty() && linePoints.size >= 2) {
            totalDistance = AppUtils.calculateTotalDistance(linePoints).toFloat()
            formatTotalDistance = AppUtils.formatDistanceLowercase(totalDistance)

        }
        // totalTime is turned into display text by formatSeconds2.
        val totalTimeString = TimeUtils.formatSeconds2(totalTime)
        return TrackPlaybackData(linePoints, movePoints, formatTotalDistance, totalTimeString)
    }
}
