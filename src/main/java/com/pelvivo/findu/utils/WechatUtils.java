/*
 * Wraps the WeChat Open SDK to share text, web pages, images and mini-program cards, and adds
 * RxJava helpers that turn URLs or bitmaps into thumbnail bytes or bitmaps on the io scheduler.
 * The instance from getInstance holds the context and the IWXAPI handle that every share method
 * calls through. Each share builds a WXMediaMessage, wraps it in a SendMessageToWX.Req stamped
 * with the current time as its transaction, picks a scene and calls sendReq. Image shares on
 * Android 11+ with a recent enough WeChat first write the bitmap to app storage and pass a
 * FileProvider URI instead of raw pixels.
 */
package com.pelvivo.findu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvivo.findu.R;
import com.pelvivo.findu.constants.Constanst;
import com.pelvivo.findu.model.WechatShareInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WechatUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private Context context;
    /**
     * Created in the constructor; every share method calls through it, so each assumes
     * construction has run.
     */
    private volatile IWXAPI api;
    private static volatile WechatUtils wechatUtils;

    private WechatUtils() {}

    /**
     * Double-checked locking on the volatile field: concurrent first calls still build one
     * instance, only the first caller's context is stored, and contexts passed on later calls are
     * ignored.
     */
    public static WechatUtils getInstance(Context context) {
        if (wechatUtils == null) {
            synchronized (WechatUtils.class) {
                if (wechatUtils == null) {
                    wechatUtils = new WechatUtils(context);
                }
            }
        }
        return wechatUtils;
    }
    /**
     * Creates the SDK handle for APP_ID, with true asking the SDK to check the app signature. The
     * constructor is public, so calling it directly gives a separate instance alongside the one
     * from getInstance.
     */
    public WechatUtils(Context context) {
        this.context = context;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this.context,APP_ID,true);
        }
    }
    public IWXAPI getApi() {
        return api;
    }
    /**
     * Sends plain text to a chat only (session scene), reusing the text as the message
     * description. If WeChat is not installed, a toast is shown and nothing is sent.
     */
    public void shareTextWechat(String msg) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.INSTANCE.show(context.getString(R.string.no_install_wx));
            return;
        }
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = msg;
        WXMediaMessage msgContent = new WXMediaMessage();
        msgContent.mediaObject = wxTextObject;
        msgContent.description = msg;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction is the current millisecond time as a string, so two requests built in
        // the same millisecond share a value.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msgContent;
        request.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }
    public void shareToWechat(WechatShareInfo info) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.INSTANCE.show(context.getString(R.string.no_install_wx));
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = info.getWebUrl();//网页链接
        //分享消息
        WXMediaMessage meidaMessage = new WXMediaMessage();
        meidaMessage.mediaObject = webPage;
        meidaMessage.title = info.getTitle();
        meidaMessage.description = info.getDescription();
        // thumbData is passed through as given; bitmapToByte is the helper here that produces
        // bytes aimed at 32 KB.
        meidaMessage.thumbData = info.getThumbByte();
        //分享消息的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = meidaMessage;
        // Only Constanst.SHARE_WECHAT_SESSION selects a chat; any other scene value, including an
        // unknown one, falls to the timeline scene.
        req.scene = info.getScence() == Constanst.SHARE_WECHAT_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
    public void shareToWechatImage(WechatShareInfo shareInfo) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.INSTANCE.show(context.getString(R.string.no_install_wx));
            return;
        }
        // Both checks must hold for the file-path route: WeChat's reported API level at or above
        // the threshold in checkVersionValid, and SDK_INT at least 30. On that route this method
        // returns at once and the request is sent later, after the file is saved; otherwise the
        // bitmap travels inline in WXImageObject.
        if (checkVersionValid() && checkAndroidNotBelowR()) {
            // 新版微信 + Android 11 及以上：通过 FileProvider 文件路径分享
            sendImageToWeiXinOs11(shareInfo);
        } else {
            WXImageObject imageObject = new WXImageObject(shareInfo.getBitmap());
            WXMediaMessage meidaMessage = new WXMediaMessage();
            meidaMessage.mediaObject = imageObject;
            meidaMessage.thumbData = shareInfo.getThumbByte();
            //分享消息的请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = meidaMessage;
            req.scene = shareInfo.getScence() == Constanst.SHARE_WECHAT_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            req.openId = APP_ID;
            api.sendReq(req);
        }
    }
    /**
     * Unlike the other share methods, this one does not check that WeChat is installed, and it
     * always targets a chat session whatever getScence holds.
     */
    public void shareToWehatMini(WechatShareInfo info) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = info.getMiniWebpageUrl();//兼容低版本的网页链接
        miniProgramObj.miniprogramType = info.getMiniType();//小程序类型
        miniProgramObj.userName = info.getMiniOriginId();//小程序原始id
        miniProgramObj.path = info.getMiniPath();//小程序页面路径
        WXMediaMessage miniMsg = new WXMediaMessage(miniProgramObj);
        miniMsg.title = info.getTitle();//小程序消息title
        miniMsg.description = info.getDescription();//小程序消息desc
        miniMsg.thumbData = info.getThumbByte();//小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = miniMsg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //会话
        api.sendReq(req);
    }


    /**
     * Saves the bitmap on the io scheduler, then builds and sends the request on the main thread
     * once the file exists. A save failure is only logged: the user sees no toast and nothing is
     * sent.
     */
    private void sendImageToWeiXinOs11(WechatShareInfo shareInfo) {
        bitmapSaveFile(context, shareInfo.getBitmap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file->{
                    // Content URI string that WeChat can read through the grant made in
                    // getFileUri; null if the file is missing.
                    String uriScheme = getFileUri(context, file);
                    WXImageObject imageObject = new WXImageObject();
                    imageObject.setImagePath(uriScheme);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    msg.thumbData = shareInfo.getThumbByte();

                    //分享消息的请求
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = shareInfo.getScence() == Constanst.SHARE_WECHAT_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                },throwable->{
                    Log.w("WechatUtils","weixin os 11 bitmap to path error = "+throwable.getMessage());
                });
    }
    /**
     * Emits one JPEG file and completes, subscribed on io. The shareData directory under
     * app-specific external storage is created if absent, otherwise emptied of plain files first,
     * so each call leaves only the newest image (subdirectories stay). An IOException from opening
     * or writing goes to onError; failures on close are ignored.
     */
    private Observable<File> bitmapSaveFile(Context context, Bitmap bmp){
        return Observable.<File>create(emitter -> {
            OutputStream outputStream = null;
            try {
                // The timestamp keeps successive names distinct, in the form img_<millis>.jpg.
                String fileName = "img_"+System.currentTimeMillis()+".jpg";
                File dir = new File(context.getExternalFilesDir(null),"shareData");
                if (!dir.exists()){
                    dir.mkdirs();
                }else {
                    for (File file:dir.listFiles()) {
                        if (file.isFile()){
                            file.delete();
                        }
                    }
                }

                File ouputfile= new File(dir,fileName);

                outputStream = new BufferedOutputStream(new FileOutputStream(ouputfile));
                // 压缩格式与文件扩展名(.jpg)一致
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                emitter.onNext(ouputfile);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Blocks on Glide's submit().get() for http or https URLs, which is why it subscribes on io;
     * any other string, empty or null, falls back to the app logo. The bitmap is encoded as JPEG
     * 80, then re-compressed toward 32*1024 = 32768 bytes.
     */
    public Observable<byte[]> bitmapToByte(String url){
        return Observable.<byte[]>create(emitter -> {
            Bitmap theThumb = null;
            if (!TextUtils.isEmpty(url)&&(url.startsWith("https://")||url.startsWith("http://"))) {
                theThumb= Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .submit().get();
            }else {
                theThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
            }

            byte[] imageBytes = bmpToArray(theThumb);
            byte[] icon=compressBitmapBytes2TargetSize(imageBytes,32*1024);
            emitter.onNext(icon);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same as the three-argument form with 0 × 0, which loads remote images at Glide's default
     * size.
     */
    public Observable<Bitmap> pathToBitmap(String url){
        return pathToBitmap(url,0,0);
    }


    public Observable<Bitmap> pathToBitmap(String url,int width,int height){
        return Observable.<Bitmap>create(emitter -> {
            Bitmap theThumb = null;
            if (!url.startsWith("http://")&&!url.startsWith("https://")){
                if (url.contains("data:image")){
                    // For "data:image/png;base64,AAAA" only "AAAA" reaches the decoder.
                    theThumb = Base64Object.base64ToBitmap(url.substring(url.indexOf(",") + 1));
                }else if (url.startsWith("file://")){
                    theThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
                    theThumb = BitmapUtil.zoomImage(theThumb, 315, 237);
                }else {
                    theThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
                }
            }else {
                if (width==0||height==0){
                    theThumb= Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .submit().get();
                }else {
                    theThumb= Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .submit(width,height).get();
                }
            }
            emitter.onNext(theThumb);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The authority is packageName + ".shareData"; FileProvider.getUriForFile throws
     * IllegalArgumentException unless a provider with that authority covers the file's directory.
     * Read permission goes to the com.tencent.mm package so WeChat can open the URI. Returns null
     * when the file is null or does not exist.
     */
    private String getFileUri(Context context, File file){
        if (file != null && file.exists()) {
            String mAuthority = context.getPackageName() + ".shareData";
            Uri uri = FileProvider.getUriForFile(context, mAuthority, file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }



    /***
     * 将图片字节压缩到目标大小以内
     * @param imageBytes : 待压缩的bitmap字节
     * @param targetByteSize : 目标size
     * @return ： 压缩以后的bits[]
     */

    public byte[] compressBitmapBytes2TargetSize(byte[] imageBytes, int targetByteSize){
        // Decodes the bytes back to a bitmap only to re-encode them; the temporary bitmap is
        // recycled once the result array exists.
        Bitmap bitmapSrc = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        byte[] desData = getBytesFromCompressBitmap(bitmapSrc, targetByteSize);
        if (!bitmapSrc.isRecycled()){
            bitmapSrc.recycle();
        }
        return desData;
    }


    /**
     * 质量压缩
     * @param targetBitmap : 待压缩的bitmap
     * @param targetByteSize : 目标size
     * @return ： 压缩以后的bits[]
     */
    private static byte[] getBytesFromCompressBitmap(Bitmap targetBitmap, int targetByteSize){
        // PNG ignores the quality value, so the first attempt is lossless; only if it exceeds the
        // target does the loop switch to JPEG at 95, 90 … 0, at most 20 tries, stopping at the
        // first that fits. If quality 0 is still too large, that last result is returned above the
        // target. Example: PNG of 50 000 bytes against 32768 leads to JPEG 95, then 90, and so on.
        byte[] data = null;
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        targetBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        data = baos.toByteArray();
        while (data.length > targetByteSize && quality >= 5) {
            baos.reset();// 重置baos即清空baos
            quality -= 5;// 每次都减少5
            quality = quality < 0 ? 0 : quality; // 防溢出合法值校验.
            //质量压缩
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            data = baos.toByteArray();
        }
        //重复使用完毕ByteArrayOutputStream 记得close
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * JPEG at quality 80 with no size limit; image must be non-null.
     */
    public byte[] bmpToArray(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        return baos.toByteArray();

    }

    /**
     * Compares getWXAppSupportAPI with a fixed threshold as plain ints; a lower value sends images
     * inline instead of by path.
     */
    private boolean checkVersionValid() {
        int targetVersion = api.getWXAppSupportAPI();

        // 支持文件路径分享的最低微信版本
        if (targetVersion >= 0x27000D00) {
            return true;
        }
        return false;

    }

    /**
     * Build.VERSION_CODES.R is API level 30, Android 11.
     */
    private boolean checkAndroidNotBelowR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
