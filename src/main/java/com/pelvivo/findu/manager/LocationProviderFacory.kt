package com.pelvivo.findu.manager

import android.content.Context
import android.os.Bundle
import com.pelvivo.findu.listener.ILocationProvider

/**
 * 地图提供者工厂（BuildConfig.LOCATION_TYPE："2" 为百度）。
 */
class LocationProviderFacory {

    companion object {
        /**
         * 创建地图提供者并调用 init，返回后即可取 getMapView()。
         * 只有百度一种实现，其他 type 也返回 BaiduProvider（首页会直接强转成 BaiduProvider）。
         */
        fun createProvider(context: Context, savedInstanceState: Bundle?, type: Int): ILocationProvider {
            val provider: ILocationProvider = BaiduProvider()
            provider.init(context, savedInstanceState)
            return provider
        }
    }
}
