package com.pelvivo.findu.oss

import android.text.TextUtils
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.model.GetSignBean
import com.pelvivo.findu.model.OssFileBean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件上传：按 code/getsign 返回的凭证，把本地文件 PUT 到凭证中的上传地址 url，
 * 成功后回调上传后可访问的 fileUrl。
 */
class OssService(private val sign: GetSignBean) {

    fun asyncUploadFile(ossFileBean: OssFileBean, callBack: OssCallBack) {
        val file = File(ossFileBean.path)
        if (TextUtils.isEmpty(ossFileBean.path) || !file.isFile) {
            callBack.onFailuer(ERROR_CODE, "file not found: ${ossFileBean.path}")
            return
        }
        val url = uploadUrl()
        if (url == null) {
            callBack.onFailuer(ERROR_CODE, "invalid upload url: ${sign.url}")
            return
        }
        val request = Request.Builder()
            .url(url)
            .put(file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callBack.onFailuer(ERROR_CODE, e.message ?: e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        callBack.onSuccess(if (TextUtils.isEmpty(sign.fileUrl)) sign.`object` else sign.fileUrl)
                    } else {
                        callBack.onFailuer(it.code, it.message)
                    }
                }
            }
        })
    }

    /**
     * 上传地址可以是完整地址，也可以是相对接口域名的路径
     */
    private fun uploadUrl(): String? {
        if (TextUtils.isEmpty(sign.url)) return null
        sign.url.toHttpUrlOrNull()?.let { return it.toString() }
        val host = BaseHost.apiHost()
        return try {
            (if (host.endsWith("/")) host else "$host/").toHttpUrl().resolve(sign.url)?.toString()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        /**
         * 本地错误（文件不存在、地址无效、网络失败）的错误码
         */
        private const val ERROR_CODE = -1

        private val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
