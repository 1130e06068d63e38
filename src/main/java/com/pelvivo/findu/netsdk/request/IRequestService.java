/*
 * Retrofit endpoint declarations in which every call takes its full address through @Url, so no
 * path is fixed here. The Observable methods return Response<String> and leave the body text to
 * RxResponse's parsers. The Call methods are the blocking counterparts. Form posts send their map
 * as url-encoded fields, while JSON post and put take a prebuilt RequestBody.
 */
package com.pelvivo.findu.netsdk.request;

import com.pelvivo.findu.netsdk.annotation.DisableLog;
import com.pelvivo.findu.netsdk.response.IResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IRequestService {

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST
    Observable<Response<String>> post(@Url String url, @FieldMap Map<String, Object> map);

    @Headers("Content-Type:application/json")
    @POST
    Observable<Response<String>> postJson(@Url String url, @Body RequestBody requestbody);

    @GET
    Observable<Response<String>> get(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST
    Call<String> syncPost(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    Call<String> syncGet(@Url String url);

    @GET
    Call<String> syncGet(@Url String url, @QueryMap Map<String, String> map);

    @DisableLog
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range") String rangeUnix, @Url String url);

    /**
     * Sends one multipart part and parses the reply straight into IResponse.
     */
    @POST
    @Multipart
    Observable<Response<IResponse>> uploadFile(@Url String url, @Part MultipartBody.Part partBody);

    @Headers("Content-Type:application/json")
    @PUT
    Observable<Response<String>> putJson(@Url String url, @Body RequestBody requestbody);

}
