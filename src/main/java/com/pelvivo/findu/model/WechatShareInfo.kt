/*
 * Holds the data for a WeChat share: scene, webpage text, mini-program fields and a JPEG
 * thumbnail. Each text field sits behind a nullable backing field whose getter turns null into an
 * empty string, so reads never yield null. thumbByte has no initializer, so setThumbBitmap must
 * run before it is read.
 */
package com.pelvivo.findu.model

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

/**
 * 分享信息，包括缩略图和分享的网页信息
 */
class WechatShareInfo {
    var bitmap: Bitmap? = null
    //缩略图压缩为JPEG后的字节
    lateinit var thumbByte: ByteArray

    //分享场景
    var scence = 0

    //微信小程序
    private var _miniWebpageUrl: String? =  ""           //兼容低版本的网页链接
    /**
     * Null can be assigned and is stored as is, but reading it back returns an empty string.
     */
    var miniWebpageUrl : String?
        get() = _miniWebpageUrl  ?:""
        set(value) {
            _miniWebpageUrl = value
        }

    var miniType = 0            //（0-正式版;1-开发版;2-体验版;默认为0）

    private var _miniOriginId: String? = ""          //小程序原始id（以gh_开头）
    var miniOriginId : String?
        get() = _miniOriginId   ?: ""
        set(value) {
            _miniOriginId = value
        }

    private var _miniPath: String? = ""               //小程序路径
    var miniPath : String?
        get() = _miniPath   ?: ""
        set(value) {
            _miniPath = value
        }

    //公共
    private var mTitle: String? = ""     //分享标题
    var title : String?
        get() = mTitle ?: ""
        set(value) {
            mTitle = value
        }

    private var mDescription: String? = ""           //分享详情
    var description : String?
        get() = mDescription ?: ""
        set(value) {
            mDescription = value
        }

    private var mWebUrl: String? = ""                 //分享链接
    var webUrl : String?
        get() = mWebUrl ?: ""
        set(value) {
            mWebUrl = value
        }


    /**
     * Compresses the bitmap right away and keeps only the bytes. The bitmap property is left
     * unchanged.
     */
    fun setThumbBitmap(thumbBitmap: Bitmap) {
        this.thumbByte = bmpToArray(thumbBitmap)
    }

    private fun bmpToArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // JPEG quality is 80 out of 100, and any transparency is dropped because JPEG has no alpha
        // channel.
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        return baos.toByteArray()
    }

}
