/*
 * Sends custom-scheme URLs raised by web pages to native actions. The URL's host selects the
 * action, and its "json" query parameter carries the arguments; unknown hosts and URLs without a
 * host are ignored. Some actions work on the hosting activity: they close it, return to the main
 * screen, restyle the toolbar or open another app. Others store shared state, share to WeChat, or
 * answer the page through H5Utils.
 */
package com.pelvivo.findu.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.ShareInfo
import com.pelvivo.findu.model.WechatShareInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class HandlerWebScheme (private val activity: FragmentActivity, private val webView: WebView?){

    fun handlerURL(schemeURL: String)  {
        val uri = Uri.parse(schemeURL)
        val host = uri.host     // 获得Host
        // getQueryParameter already decodes this value; otherPay and openOtherPlatform decode it
        // once more with Uri.decode.
        val json = uri.getQueryParameter("json")
        if (host != null) {
            when (host){
               "saveImg" -> saveImg( json)
                "shareImage" -> shareImage( json)
                "shareLink" -> shareLink( json)
                "closeWebview" -> closeWebview( )
                "map" -> map( )
                "gradientNav" -> gradientNav( )
                "getUseInfo" -> userInfo( )
                "getSystemInfo" -> systemInfo( )
                "openOtherPlatform" -> openOtherPlatform( json)
                "otherPay" -> otherPay( json)
            }

        }
    }

    private  fun shareLink(json: String?) {
        val link = Gson().fromJson<ShareInfo>(json, ShareInfo::class.java)
        val shareInfo = WechatShareInfo()
        shareInfo.title = link.title
        shareInfo.webUrl = link.url
        shareInfo.description = link.desc
        shareInfo.scence = link.scence
        // When thumb_url is empty, the current user's avatar is used as the share thumbnail.
        var url = if(TextUtils.isEmpty(link.thumb_url)) UserManager.getInstance().userInfo.avatar else link.thumb_url
        // The image is fetched as a 100 by 100 bitmap, and the share is sent only once that bitmap
        // arrives.
        WechatUtils.getInstance(MyApp.getInstance().applicationContext).pathToBitmap(url, 100, 100)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            bitmap ->
                            shareInfo.setThumbBitmap(bitmap)
                            WechatUtils.getInstance(MyApp.getInstance().applicationContext).shareToWechat(shareInfo)
                        })
    }

    private fun shareImage(json: String?) {
        val share = Gson().fromJson<ShareInfo>(json, ShareInfo::class.java)
    }

    private fun saveImg(json: String?) {
    }

    private  fun closeWebview() {
        // The isFinishing check stops a repeated close request from calling finish a second time.
        if (!activity.isFinishing) activity.finish()
    }

    private fun map() {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity, this
        // one included. The intent then goes to that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }

    private fun systemInfo() {
        val jsonObject = JSONObject()
        // Sends half the status bar height, so a 96-pixel bar is reported as 48.
        jsonObject.put("statusBarHeight", Dimensions.getStatusBarHeight(activity)/2)
        jsonObject.put("platform", "android")

        // The page receives
        // findu({"status":200,"msg":"ok","data":{"statusBarHeight":...,"platform":"android"}}).
        H5Utils.nativeToH5js(webView, "findu", 200, jsonObject.toString())
    }

    private fun userInfo () {
        val json = Gson().toJson(UserManager.getInstance().userInfo)
        H5Utils.nativeToH5js(webView, "findu", 200, json)
    }

    private fun gradientNav( ) {
        // Only a WebViewActivity can switch to the transparent toolbar; other hosting activities
        // ignore this action.
        if (activity is WebViewActivity) {
            activity.isTransparentStyle = true
            activity.setTransparentToolbar()
        }
    }

    private fun otherPay(json: String?) {
        if (json == null) return
        val jsons = JSONObject(Uri.decode(json))
        if (jsons.has("order")) {
            Constanst.orderId = ""
            val order = jsons.optString("order")
            // Stores the order id in shared state. JSON without "order" leaves the stored id
            // unchanged, and malformed JSON throws JSONException.
            Constanst.orderId = order
        }
    }

    private  fun openOtherPlatform(json: String?) {
        if (json == null) return
        val jsonObject = JSONObject(Uri.decode(json))
        if (jsonObject.has("schema")){
            val schema  = jsonObject.optString("schema")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(schema)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no installed app handles the scheme, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(intent)
        }
    }
}
