/*
 * Declares Retrofit endpoints that each return a Call of BaseResponse. One is a JSON POST that
 * adds to a cart, with the session id as a query parameter and a prebuilt RequestBody. The other
 * two are multipart uploads that post a list of file parts.
 */
package com.ralvevo.haoqiu.retrofit;

import com.ralvevo.haoqiu.response.BaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApi {

    /**
     * The fixed headers declare a JSON exchange; the RequestBody is built by the caller and sent
     * as given.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("/platform/mall/cart/add")
    Call<BaseResponse> addShopping(@Query("session_id") String session_id, @Body RequestBody body);


    /**
     * Each MultipartBody.Part in the list becomes its own section of one multipart request.
     */
    @Multipart
    @POST("/store/editStoreCover")
    Call<BaseResponse> myUpload(@Part List<MultipartBody.Part> partList);//单纯上传文件


    @Multipart
    @POST("/store/storeUploadImage")
    Call<BaseResponse> storeUploadImage(@Part List<MultipartBody.Part> partList);


}
