/*
 * Supplies weather for the current user or a friend into weatherResult, reusing cached weather for
 * up to 20 minutes before asking the server. getLocWeather chooses between three sources: the
 * user's own cache, the friend's row from the local database, or, for a friend close to the
 * device, the user's cached weather. Network results are posted. For the current user only, they
 * are also written back to UserManager with a timestamp that later calls check. Friend lookups run
 * in viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.pelvivo.findu.viewmodels

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.model.WeatherBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.CrossPlatformCrypto
import com.pelvivo.findu.utils.DBUtils

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * Cache lifetime in milliseconds: 20 * 60,000 = 1,200,000, which is 20 minutes.
     */
    private val weatherUpdateTimeDiff = 20 * 60_000
    /**
     * This threshold of 10,000 is compared with the result of calculateLineDistanceByBaidu to
     * decide whether a friend needs weather of their own.
     */
    private val distanceDiff = 10 * 1000

    val weatherResult = MutableLiveData<BaseResult<WeatherBean>>()

    fun getLocWeather(friendId: Int, lat: Double, lng: Double) {
        // Zero coordinates or an Android version below O (API 26) end the call without posting
        // anything.
        if (lat == 0.0 || lng == 0.0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (friendId == UserManager.getInstance().userId) {
            handleSelfWeather(lat, lng)
        } else {
            viewModelScope.launch {
                // An unknown friend id ends the coroutine silently, and no result is posted.
                val friendBean: FriendListBean = DBUtils.queryFriendById(friendId) ?: return@launch
                BaiduLocationUtils.getNowBDLocation()?.let {
                    val friendBdLatLng =
                        AppUtils.converterBdCoordinate(friendBean.latitude, friendBean.longitude)
                    val distanceByBaidu = AppUtils.calculateLineDistanceByBaidu(
                        it.latitude,
                        it.longitude,
                        friendBdLatLng.latitude,
                        friendBdLatLng.longitude
                    )
                    // A nearby friend shares the user's weather, and the user's cached values are
                    // posted without checking their age.
                    if (distanceByBaidu > distanceDiff) {
                        handleDistantFriendWeather(friendBean)
                    } else {
                        postUserWeather()
                    }
                } ?: run {
                    // Without a device fix the distance cannot be measured, so the friend's own
                    // cache or coordinates are used instead.
                    handleFriendWeatherWithNoLocation(friendBean)
                }
            }
        }
    }

    /**
     * 网络请求天气
     */
    private fun getWeather(id: Int, lat: Double, lng: Double) {
        val map = HashMap<String, String>()
        // 坐标以逗号拼接，小数点格式须与语言环境无关
        var lngText = String.format(Locale.US, "%.3f", lng)
        var latText = String.format(Locale.US, "%.3f", lat)
        val coordinates = "$lngText,$latText"
        map["data"] = CrossPlatformCrypto.encrypt(coordinates)
        RxNet.getInstance().get("loc/weather", map,
            WeatherBean::class.java, object : DefaultCallBack<WeatherBean?>() {
                override fun success(weather: WeatherBean?) {
                    weather?.apply {
                        weatherResult.postValue(BaseResult.Success(weather))
                        updateWeatherData(id, weather)
                    } ?: run { weatherResult.postValue(BaseResult.Error()) }
                }

                override fun failed(code: String, msg: String) {
                    weatherResult.postValue(BaseResult.Error())
                }
            })
    }

    private fun handleSelfWeather(lat: Double, lng: Double) {
        val userInfo = UserManager.getInstance().userInfo
        val updateTime = userInfo.weather_updatetime
        // The cache counts as fresh while less than 1,200,000 ms has passed. Weather updated 5
        // minutes ago posts the cached text and temperature, while weather from 25 minutes ago
        // triggers a request.
        if (System.currentTimeMillis() - updateTime < weatherUpdateTimeDiff) {
            postWeatherResult(userInfo.weather_text, userInfo.weather_temp)
        } else {
            getWeather(UserManager.getInstance().userId, lat, lng)
        }
    }

    private fun handleDistantFriendWeather(friendBean: FriendListBean) {
        if (System.currentTimeMillis() - friendBean.weather_updatetime < weatherUpdateTimeDiff) {
            postWeatherResult(friendBean.weather_text, friendBean.weather_temp)
        } else {
            getWeather(friendBean.id, friendBean.latitude, friendBean.longitude)
        }
    }

    private fun handleFriendWeatherWithNoLocation(friendBean: FriendListBean) {
        if (System.currentTimeMillis() - friendBean.weather_updatetime < weatherUpdateTimeDiff) {
            postWeatherResult(friendBean.weather_text, friendBean.weather_temp)
        } else {
            getWeather(friendBean.id, friendBean.latitude, friendBean.longitude)
        }
    }

    /**
     * Wraps the cached values in a WeatherBean whose only filled part is now, holding temp and
     * text.
     */
    private fun postWeatherResult(text: String, temp: Int) {
        val weather = WeatherBean().apply {
           now =WeatherBean.NowBean().also {
               it.temp = temp
               it.text = text
           }
        }
        weatherResult.postValue(BaseResult.Success(weather))
    }

    private fun postUserWeather() {
        val userInfo: UserInfoBean = UserManager.getInstance().userInfo
        postWeatherResult(userInfo.weather_text, userInfo.weather_temp)
    }

    private fun updateWeatherData(id: Int, weather: WeatherBean) {
        try {
            // Only the current user's weather is cached. A friend's result is posted, but their
            // database row's timestamp is not updated here.
            if (id == UserManager.getInstance().userId) {
                val userInfo: UserInfoBean = UserManager.getInstance().userInfo
                userInfo.weather_temp = weather.now.temp
                userInfo.weather_text = weather.now.text
                userInfo.weather_updatetime = System.currentTimeMillis()
                UserManager.getInstance().userInfo = userInfo
            }
        } catch (e: Exception) {
            weatherResult.postValue(BaseResult.Error())
        }
    }
}
