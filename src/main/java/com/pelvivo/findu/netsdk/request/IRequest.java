package com.pelvivo.findu.netsdk.request;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Request facade; the rx methods return a Disposable the caller disposes to cancel, and report
 * through CallBack.
 */
public interface IRequest {
    /**
     * 非rx的同步get请求
     *
     * @param url
     * @return
     */
    public String syncGet(String url);

    /**
     * 非rx的同步get请求
     *
     * @param url
     * @param params
     * @return
     */
    public String syncGet(String url, Map<String, String> params);

    /**
     * 非rx的同步post请求
     *
     * @param url
     * @param params
     * @return
     */
    public String syncPost(String url, Map<String, Object> params);

    /**
     * get普通请求
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable get(String url, Map<String, String> params, Class<T> clazz, CallBack<T> callBack);

    /**
     * get单纯的模型
     *
     * @param url
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable get(String url, Class<T> clazz, CallBack<T> callBack);

    /**
     * get返回list
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable getForList(String url, Map<String, String> params, Class<T> clazz, CallBack<List<T>> callBack);

    /**
     * post普通请求
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable post(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> callBack);

    /**
     * 直接返回客户自定义的Bean
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable postForCustomBean(String url, Map<String, Object> params, Class<T> clazz, CallBack callBack);

    /**
     * 直接返回客户自定义的Json
     *
     * @param url
     * @param json
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable postForCustomJson(String url, String json, Class<T> clazz, CallBack callBack);

    /**
     * post返回list
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable postForList(String url, Map<String, Object> params, Class<T> clazz, CallBack<List<T>> callBack);

    /**
     * postjson普通请求
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable postJson(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> callBack);


    <T> Disposable postJson(String url, String json, Class<T> clazz, CallBack<T> callBack);

    /**
     * postjson返回list
     *
     * @param url
     * @param json
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable postJsonForList(String url, String json, Class<T> clazz, CallBack<List<T>> callBack);

    /**
     * putjson普通请求
     *
     * @param url
     * @param params
     * @param clazz
     * @param callBack
     * @param <T>
     * @return
     */
    <T> Disposable putJson(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> callBack);


    <T> Disposable putJson(String url, String json, Class<T> clazz, CallBack<T> callBack);

    /**
     * 下载文件
     *
     * @param url
     * @param path
     * @param callBack
     * @return
     */
    Disposable downloadFile(String url, String path, DownloadCallback<String> callBack);

    /**
     * 从指定位置继续下载文件
     *
     * @param url
     * @param path
     * @param offset
     * @param callBack
     * @return
     */
    Disposable downloadFile(String url, String path, long offset, DownloadCallback<String> callBack);

    /**
     * Outcome of one request: success or failed, then complete.
     */
    interface CallBack<E> {
        void success(E data);

        void failed(String code, String msg);

        void complete();
    }

    interface DownloadCallback<T> {
        void success(T path);

        void failed(String code, String msg);

        /**
         * Both values are byte counts; for a resumed download contentLength includes the offset
         * already on disk.
         */
        void onProgress(long contentLength, long downLoadLength);

        void complete();
    }
}
