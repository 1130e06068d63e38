/*
 * Wraps Retrofit and OkHttp behind the IRequest interface as one shared instance. Callers set the
 * debug flag and response class with the fluent setters, then call init, which builds the shared
 * client and Retrofit from a base URL. Every request method fetches the lazily created
 * IRequestService and sends the call. The asynchronous ones add an RxResponse transformer matched
 * to the expected result shape, subscribe, and report to the callback in a fixed order: success or
 * failed, then complete. init must run first, or getReqeustService and getOkHttpClient throw
 * IllegalStateException.
 */
package com.pelvivo.findu.netsdk;

import android.text.TextUtils;
import android.util.Log;

import com.pelvivo.findu.netsdk.excepiton.ApiExeption;
import com.pelvivo.findu.netsdk.interceptor.CurlLoggerInterceptor;
import com.pelvivo.findu.netsdk.interceptor.LogInterceptor;
import com.pelvivo.findu.netsdk.request.IRequest;
import com.pelvivo.findu.netsdk.request.IRequestService;
import com.pelvivo.findu.netsdk.response.IResponse;
import com.pelvivo.findu.netsdk.response.RxResponse;
import com.pelvivo.findu.netsdk.type.Parser;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Only the holder class below can create an instance, so every caller of getInstance shares one
 * RxNet and the static client fields.
 */
public class RxNet implements IRequest {

    private static final String TAG = "RxNet";

    /**
     * Read only inside init, so changing it after init has no effect until init runs again.
     */
    private boolean isDebug = false;

    /**
     * Static, so they are shared by all callers; each successful init replaces both.
     */
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;
    /**
     * volatile, so the unlocked null check in getReqeustService sees a service written by another
     * thread.
     */
    private static volatile IRequestService mRequestService;

    public static final int TIMEOUT_TIME = 30;

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, on first access to RxNetHolder, without
     * explicit locking.
     */
    public static RxNet getInstance() {
        return RxNetHolder.INSTANCE;
    }

    private RxNet() {
    }

    private static class RxNetHolder{
        private static final RxNet INSTANCE = new RxNet();
    }

    /**
     * Must be called before init to have any effect; returns this so it can be chained with
     * setDataStructure and init.
     */
    public RxNet setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    /**
     * Passes the class to Parser as a static setting, so it applies to every later parse, not just
     * to calls through this instance.
     */
    public RxNet setDataStructure(Class<? extends IResponse> _class) {
        Parser.setDataStructureClass(_class);
        return this;
    }

    /**
     * newBuilder copies the caller's client settings, so interceptors added here go only into the
     * new client and the passed-in client is left as it was.
     */
    public void init(String baseUrl,OkHttpClient okHttpClient) {

        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        // Application interceptors run in the order they are added, so the curl logger sees each
        // request before the body logger.
        if (isDebug) {
            builder.addInterceptor(new CurlLoggerInterceptor());
            //启用log
            LogInterceptor logInterceptor=new LogInterceptor(message -> {
                // Empty log lines are dropped instead of being written to logcat as blank entries.
                if (!TextUtils.isEmpty(message)) {
                    Log.i(TAG, message);
                }
            }).setLevel(LogInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);
        }

        // Stored so that getOkHttpClient returns the client that carries the debug interceptors,
        // not the one passed in.
        mOkHttpClient = builder.build();
        // The scalars converter makes bodies plain strings, and the RxJava3 adapter lets service
        // methods return Rx types. baseUrl throws IllegalArgumentException for a URL Retrofit
        // cannot parse.
        Retrofit.Builder builderR = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        mRetrofit = builderR.build();
        // The request service is built again from the new Retrofit on its next use.
        mRequestService = null;
    }

    /**
     * The first null check skips the lock once a service exists. After init clears the field, the
     * next call creates a service from the newest Retrofit.
     */
    public static IRequestService getReqeustService() {
        if (mRequestService == null) {
            synchronized (Request.class) {
                // Thrown when init was never called, or when it threw before mRetrofit was set.
                if (null == mRetrofit) {
                    throw new IllegalStateException("RxNet not init or init failed..");
                }
                mRequestService = mRetrofit.create(IRequestService.class);
            }
        }
        return mRequestService;
    }

    /**
     * Returns the client built by init, including any debug interceptors, for callers that need
     * raw OkHttp access.
     */
    public static OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            throw new IllegalStateException("RxNet not init or init failed..");
        }
        return mOkHttpClient;
    }

    /**
     * Blocks the calling thread until the response arrives, so it cannot run on the Android main
     * thread. Returns null on IOException, after printing the trace. Retrofit's body() is also
     * null for a non-2xx status, so null covers both cases.
     */
    @Override
    public String syncGet(String url) {
        Call<String> syncCall = getReqeustService().syncGet(url);
        String responseString = null;
        try {
            responseString = syncCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Same as the one-argument form, but with params passed to the service's syncGet along with
     * the URL.
     */
    @Override
    public String syncGet(String url, Map<String, String> params) {
        Call<String> syncCall = getReqeustService().syncGet(url, params);
        String responseString = null;
        try {
            responseString = syncCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Same blocking behaviour and null result as the syncGet overloads, using the service's
     * syncPost call.
     */
    @Override
    public String syncPost(String url, Map<String, Object> params) {
        Call<String> syncCall = getReqeustService().syncPost(url, params);
        String responseString = null;
        try {
            responseString = syncCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Delegates with an empty map, so no extra parameters are passed.
     */
    @Override
    public <T> Disposable get(String url, Class<T> clazz,
                              final CallBack<T> callback) {
        return get(url, new HashMap<String, String>(), clazz, callback);
    }

    /**
     * handleResultObservable(clazz) yields a wrapper, and only its getData() reaches success. A
     * null callback still sends the request but drops the outcome. The returned Disposable cancels
     * the subscription, for example when the caller's screen closes.
     */
    @Override
    public <T> Disposable get(String url, Map<String, String> params,
                              Class<T> clazz,
                              final CallBack<T> callback) {
        return getReqeustService().get(url, params)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // An ApiExeption reports its numeric code as a string with its display
                    // message. Any other throwable reports an empty code and getMessage(), which
                    // may be null.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Same flow as get, but handleListResultObservable delivers a List of clazz items to success.
     */
    @Override
    public <T> Disposable getForList(String url, Map<String, String> params,
                                     Class<T> clazz,
                                     final CallBack<List<T>> callback) {
        return getReqeustService().get(url, params)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as get: code and display message for ApiExeption,
                    // otherwise an empty code and the throwable's message.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Same result and error handling as get, sending params through the service's post call.
     */
    @Override
    public <T> Disposable post(String url, Map<String, Object> params,
                               Class<T> clazz,
                               final CallBack<T> callback) {
        return getReqeustService().post(url, params)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Combines the post request with the list transformer used by getForList.
     */
    @Override
    public <T> Disposable postForList(String url, Map<String, Object> params,
                                      Class<T> clazz,
                                      final CallBack<List<T>> callback) {
        return getReqeustService().post(url, params)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Not part of IRequest. handleCustomObservable passes the whole parsed response to success
     * instead of a getData() field.
     */
    public <T> Disposable getForCustom(String url, Map<String, String> params,
                                       Class<T> clazz, final CallBack<T> callback) {
        return getReqeustService().get(url, params)
                .compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response);
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Takes a raw CallBack, so success receives the response without a type check. An exception
     * thrown from success or complete is caught and reported as failed with a null code, and
     * complete is then not called.
     */
    @Override
    public <T> Disposable postForCustomBean(String url, Map<String, Object> params,
                                            final Class<T> clazz, final CallBack callback) {
        return getReqeustService().post(url, params)
                .compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        try {
                            callback.success(response);
                            callback.complete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.failed(null, e.getMessage());
                        }
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Null or empty jsonData sends no request: the callback gets failed with an empty code, then
     * complete, and the method returns null, so callers must null-check the Disposable.
     */
    @Override
    public <T> Disposable postForCustomJson(String url, String jsonData, final Class<T> clazz, final CallBack callback) {
        if (TextUtils.isEmpty(jsonData)) {
            if (callback != null) {
                callback.failed("", "数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        // The media type has no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
        return getReqeustService().postJson(url, body)
                .compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response);
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Copies each entry into a JSONObject. A JSONException, for example from a NaN double value,
     * leaves jsonData null, so the string overload reports failure without sending. An empty map
     * gives "{}", which is still sent. A null map throws NullPointerException before any callback.
     */
    @Override
    public <T> Disposable postJson(String url, Map<String, Object> params,
                                   Class<T> clazz, final CallBack<T> callback) {
        JSONObject jsonObject = new JSONObject();
        String jsonData = null;
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            jsonData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialization and sending are split so the failure path for bad data lives in one place,
        // the string overload.
        return postJson(url, jsonData, clazz, callback);
    }

    /**
     * Sends jsonData as the request body, then unwraps the result with getData() like get.
     */
    @Override
    public <T> Disposable postJson(String url, String jsonData,
                                   Class<T> clazz, final CallBack<T> callback) {
        // Same empty-body guard as postForCustomJson: no request, failed then complete, null
        // returned.
        if (TextUtils.isEmpty(jsonData)) {
            if (callback != null) {
                callback.failed("", "数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
        return getReqeustService().postJson(url, body)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * JSON-body counterpart of postForList: same empty-body guard and list transformer.
     */
    @Override
    public <T> Disposable postJsonForList(String url, String jsonData,
                                          Class<T> clazz, final CallBack<List<T>> callback) {
        // Same empty-body guard: no request is made and null is returned.
        if (TextUtils.isEmpty(jsonData)) {
            if (callback != null) {
                callback.failed("", "数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
        return getReqeustService().postJson(url, body)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * Builds JSON from the map in the same way as postJson, then sends it through the PUT
     * overload.
     */
    @Override
    public <T> Disposable putJson(String url, Map<String, Object> params,
                                  Class<T> clazz, final CallBack<T> callback) {
        JSONObject jsonObject = new JSONObject();
        String jsonData = null;
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            jsonData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above leaves jsonData null, which the string overload turns into a
        // failed callback.
        return putJson(url, jsonData, clazz, callback);
    }

    /**
     * Same flow as postJson with a string body, using the service's putJson call.
     */
    @Override
    public <T> Disposable putJson(String url, String jsonData,
                                  Class<T> clazz, final CallBack<T> callback) {
        // Same empty-body guard as the other JSON methods.
        if (TextUtils.isEmpty(jsonData)) {
            if (callback != null) {
                callback.failed("", "数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
        return getReqeustService().putJson(url, body)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (callback != null) {
                        callback.success(response.getData());
                        callback.complete();
                    }
                }, throwable -> {
                    // Same error mapping as the other request methods.
                    if (throwable instanceof ApiExeption) {
                        if (callback != null) {
                            ApiExeption exeption = (ApiExeption) throwable;
                            callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                            callback.complete();
                        }
                    } else {
                        if (callback != null) {
                            callback.failed("", throwable.getMessage());
                            callback.complete();
                        }
                    }
                });
    }

    /**
     * A start offset of 0 asks for the whole file.
     */
    @Override
    public Disposable downloadFile(String uri, String destPath, final DownloadCallback<String> callback) {
        return downloadFile(uri,destPath,0L,callback);
    }

    /**
     * Unlike the other methods, callback must not be null: the method reference
     * callback::onProgress throws NullPointerException at once, before any request.
     */
    @Override
    public Disposable downloadFile(String uri, String destPath, long startSize, final DownloadCallback<String> callback) {
        // Range 请求头，从 startSize 处开始下载
        String bytes = "bytes=" + startSize + "-";
        // For example, startSize 1024 gives the header value "bytes=1024-", which asks for the
        // file from byte 1024 on. destPath and startSize go to handleDownloadObservable so it can
        // write to the file and report progress through onProgress.
        return getReqeustService().downloadFile(bytes, uri)
                .compose(RxResponse.handleDownloadObservable(destPath, startSize, callback::onProgress))
                .subscribe(dest -> {
                    callback.success(dest);
                    callback.complete();
                }, throwable -> {
                    // Same error mapping as the request methods, but without null checks, since
                    // callback was already required above.
                    if (throwable instanceof ApiExeption) {
                        ApiExeption exeption = (ApiExeption) throwable;
                        callback.failed(String.valueOf(exeption.getCode()), exeption.getDisplayMessage());
                        callback.complete();
                    } else {
                        callback.failed("", throwable.getMessage());
                        callback.complete();
                    }
                });
    }

}
