package com.pelvivo.findu.oss;

/**
 * Oss上传结果回调
 */
public interface OssCallBack {


    /**
     * 上传成功
     */
    void onSuccess(String url);

    /**
     * 上传失败
     */
    void onFailuer(int errorCode, String errorMsg);

    /**
     * 上传进度
     */
    default void onProgress(int progress) {

    }


}
