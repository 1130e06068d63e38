/*
 * Turns latitude/longitude into a display address with the Baidu GeoCoder. requestAddress
 * normalizes the point, derives a 5-decimal key, and either answers from a 100-entry LRU cache or
 * stores the listener under that key and starts an asynchronous reverse geocode.
 * onGetReverseGeoCodeResult builds the address from nearby POIs or the formatted address, strips
 * the current province and city, caches non-empty results, then removes and calls the listener
 * stored under the key of the result's location. A listener therefore stays in the map until a
 * callback carrying a matching location arrives.
 */
package com.pelvivo.findu.utils

import android.text.TextUtils
import android.util.LruCache

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * 地址反向编码（经纬度转文本地址）工具类。
 * 基于百度 SDK 的逆地理编码，并对结果进行缓存。
 */
class ReverseGeocodeUtil : OnGetGeoCoderResultListener {

    companion object {
        /**
         * Both values are read once, when the companion is initialized, from
         * BaiduLocationUtils.nowBDLocation, and stay null if no location existed then unless they
         * are assigned later.
         */
        var currentPovince = BaiduLocationUtils.nowBDLocation?.province
        var currentCity = BaiduLocationUtils.nowBDLocation?.city
        
        /**
         * 根据省市属性对已返回的较详细地址字符串进行前后缀剥离修整，使界面展现最优。
         */
        fun formatRegeocodeAddress(province: String?, city: String?, address: String?): String? {
            if (address != null) {
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    // When province equals city, e.g. both "北京市", "北京市朝阳区" becomes "朝阳区";
                    // otherwise the joined pair is removed, e.g. "广东省深圳市南山区" becomes "南山区".
                    // replace removes every occurrence, not only a prefix.
                    return if (province == city) {
                        address.replace(province.toString(), "")
                    } else {
                        address.replace(province + city, "")
                    }
                } else if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                    // With a province and no city, stripping happens only when the address starts
                    // with the province, but replace then removes every occurrence.
                    return if (address.startsWith(province.toString())) {
                        address.replace(province!!, "")
                    } else {
                        address
                    }
                }
            }
            // A null address, or a city without a province, is returned unchanged.
            return address
        }
    }

    interface OnAddressListener {
        fun onAddressResult(address: String)
    }

    private val addressCache = LruCache<String, String>(100)
    private val baiduCallbackMap = ConcurrentHashMap<String, OnAddressListener>() // 存储百度回调
    private var baiduGeoCode: GeoCoder? = null

    /**
     * Any failure creating the GeoCoder is rethrown, so construction fails instead of leaving
     * baiduGeoCode null.
     */
    init {
        try {
            baiduGeoCode = GeoCoder.newInstance()
            baiduGeoCode?.setOnGetGeoCodeResultListener(this)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * 对经纬度发起逆地址解析请求，若缓存命中则直接回调缓存结果。
     */
    fun requestAddress(
        lat: Double,
        lng: Double,
        listener: OnAddressListener
    ) {
        // 将传入的坐标按精度逻辑统一为百度格式
        val targetLatLng: LatLng =
            if (AppUtils.hasSixDecimalPlaces(lat) && AppUtils.hasSixDecimalPlaces(lng)) {
                //  如果是6位坐标,使用 converterBdCoordinate 转换为百度坐标系
                val bdLatLng = AppUtils.converterBdCoordinate(lat, lng)
                // Coordinates that AppUtils.hasSixDecimalPlaces accepts are converted with
                // converterBdCoordinate and rounded to 5 decimals; all others are queried as
                // given.
                LatLng(
                    AppUtils.roundTo5Decimals(bdLatLng.latitude),
                    AppUtils.roundTo5Decimals(bdLatLng.longitude)
                )
            } else {
                // 如果不是 6 位，保持原数值不变
                LatLng(lat, lng)
            }

        // The key is built as the callback builds it from result.location, so the listener is found
        // for non-converted coordinates too.
        val key = keyOf(targetLatLng)

        // On a cache hit the listener is called synchronously on the caller's thread, and no
        // request is made.
        val cached = addressCache.get(key)
        if (cached != null) {
            listener.onAddressResult(cached)
            return
        }
        // A second request for the same key before the result arrives is chained to the first
        // listener, so both are called with the same address.
        val previous = baiduCallbackMap[key]
        baiduCallbackMap[key] = if (previous == null) listener else object : OnAddressListener {
            override fun onAddressResult(address: String) {
                previous.onAddressResult(address)
                listener.onAddressResult(address)
            }
        }

        val options = ReverseGeoCodeOption().location(targetLatLng)
        try {
            // Asks for the newer result format with a 200 m radius; an exception here is only
            // printed, and the listener stays in the map unanswered.
            val v2Options = options.newVersion(1).radius(200)
            baiduGeoCode?.reverseGeoCode(v2Options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forward geocoding is not used.
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {}

    /**
     * 百度逆地理编码结果回调：优先从周边 POI 中挑选地址，否则使用格式化地址，
     * 结果写入缓存并回调给对应请求。
     */
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // On error the waiting listener gets an empty address, for which each caller has its own
        // fallback text.
        if (result == null || result.error !== SearchResult.ERRORNO.NO_ERROR) {
            // If result itself is null, no key can be built, so the waiting listener stays in the
            // map.
            result?.location?.let {
                baiduCallbackMap.remove(keyOf(it))?.onAddressResult("")
            }
            return
        }
        val poiList = result.poiList
        var finalAddress: String = pickAddressFrom(poiList)
        if (finalAddress.isEmpty()) {
            finalAddress = if (!TextUtils.isEmpty(result.formattedPoiAddress)) {
                result.formattedPoiAddress
            } else {
                result.address
            }
        }
        val pAddress = formatRegeocodeAddress(currentPovince, currentCity, finalAddress)
        val key = keyOf(result.location)
        // The stripped form is used only when non-empty; if stripping leaves "", the unstripped
        // address is kept.
        if (pAddress != null && !TextUtils.isEmpty(pAddress)) {
            finalAddress = pAddress
        }
        // Empty addresses are not cached, so a later request for the same point queries Baidu
        // again.
        if (finalAddress.isNotEmpty()) {
            addressCache.put(key, finalAddress)
        }
        val listener = baiduCallbackMap.remove(key)
        listener?.onAddressResult(finalAddress)
    }

    /** Cache and listener key: the point rounded to 5 decimals, on the request side and in the callback alike. */
    private fun keyOf(latLng: LatLng) =
        "${AppUtils.roundTo5Decimals(latLng.latitude)}_${AppUtils.roundTo5Decimals(latLng.longitude)}"

    // 取距离不为 0 的 POI 中距离最近的一个
    private fun nearestPoi(pois: MutableList<PoiInfo?>): PoiInfo? {
        // POIs at distance 0 are excluded, so a POI at the exact point is never chosen.
        return pois
            .filterNotNull()
            .filter { it.distance != 0 }
            .minByOrNull { it.distance }
    }

    private fun pickAddress(info: PoiInfo): String {
        // 住宅区或房地产类 POI 直接使用其地址
        if (!TextUtils.isEmpty(info.tag)) {
            val tag = info.tag
            if (tag.contains("住宅区") || tag.contains("房地产")) {
                return info.address
            }
        }
        // 拼接地址、名称、方向，距离非 0 时追加距离
        val fullAddress = info.address
        // E.g. address "科技路1号", name "A座", direction "东", distance 50 gives "科技路1号A座东50米".
        return if (info.distance == 0)
            fullAddress + info.name + info.direction else {
            fullAddress + info.name + info.direction + info.distance + "米"
        }
    }

    // 若最近 POI 的地址中带有"xx米"的描述，则将其移除后改用下一个最近的 POI
    private fun pickAddressFrom(poiList: MutableList<PoiInfo?>?): String {
        if (poiList.isNullOrEmpty()) return ""
        val nearest = nearestPoi(poiList) ?: return ""

        return try {
            // 尝试使用 POI 实体类中自带的 address 地址
            val fullAddress = nearest.address

            // If the nearest address contains a distance such as "35米" or "1.5米", that POI is
            // removed from the result's own list; otherwise nearestPoi2 is the same POI again. If
            // it was the only candidate, "" is returned and the caller falls back to the formatted
            // address.
            if (regexValidator(fullAddress) && poiList.isNotEmpty()) {
                poiList.remove(nearest)
            }
            val nearestPoi2 = nearestPoi(poiList)
            if (nearestPoi2 != null) {
                pickAddress(nearestPoi2)
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any exception, such as a null POI address passed to regexValidator, falls back to
            // the nearest POI.
            pickAddress(nearest)
        }
    }

    private fun regexValidator(str: String): Boolean {
        val pattern = Pattern.compile("\\d+(\\.\\d+)?米")
        val matcher = pattern.matcher(str)
        return matcher.find()
    }

}
