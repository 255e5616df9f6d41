/*
 * Sends shopping and store data to a server with Retrofit: a JSON add-to-cart request, and
 * multipart uploads of a store cover image, a set of images, or one video. Each public method
 * builds its own Retrofit instance for the given base URL, using the client from setTimeOut. It
 * attaches the session id from UserManager and enqueues the call so the result arrives
 * asynchronously. Outcomes are reported only through EventBus events and by dismissing the round
 * loading dialog through AndroidUtils. The methods share no state, so they can be called in any
 * order.
 */
package com.ralvevo.haoqiu.service;

import android.content.Context;

import com.ralvevo.haoqiu.activity.user.usermain.event.UserRefreshShoppingEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserRefreshStoreEvent;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.retrofit.HttpApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.alibaba.fastjson.JSON;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadService {

    /**
     * @param jump    是否在成功后发送刷新购物事件
     * @param context
     * @param baseUrl 域名
     * @param map     以JSON提交的参数
     */
    public static void addShopping(final boolean jump, Context context, String baseUrl, Map<String, Object> map) {

        // The map is serialized with fastjson, not Gson. Because the call receives a ready-made
        // RequestBody, Retrofit sends it as is, and the Gson converter only parses the
        // BaseResponse.
        String json = JSON.toJSONString(map);

        // A new Retrofit and OkHttpClient are built on every call; nothing is cached between
        // requests.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl) //域名
                .addConverterFactory(GsonConverterFactory.create(new Gson())) //设置使用Gson解析
                .client(setTimeOut())
                .build();

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(mediaType, json);

        // The session id goes as its own argument to addShopping, separate from the JSON body.
        retrofit.create(HttpApi.class)
                .addShopping(UserManager.getSessionId(context), requestBody)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit gives a null body for HTTP error responses, so the refresh
                        // event is posted only for a successful, parsed reply. No field inside
                        // BaseResponse is checked.
                        if (response != null && response.body() != null) {
                            if (jump) {
                                EventBus.getDefault().post(new UserRefreshShoppingEvent(true));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On failure the message is only logged; no event is posted.
                        GLog.i(t.getMessage());
                    }
                });
    }

    /**
     * 上传店铺封面图，只上传列表中的最后一张
     *
     * @param context
     * @param baseUrl   域名
     * @param listitems 图片路径
     */
    public static void upLoad(Context context, String baseUrl, List<String> listitems) {

        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl) //域名
                .addConverterFactory(GsonConverterFactory.create(new Gson())) //设置使用Gson解析
                .client(setTimeOut())
                .build();
        File file = null;
//                遍历图片
        for (int i = 0; i < listitems.size(); i++) {
            file = new File(listitems.get(i));
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Here the session id travels as a plain form field inside the multipart body, not as a
        // separate call argument.
        builder.addFormDataPart("session_id", UserManager.getSessionId(context));
        builder.addFormDataPart("storeCoverImage", file.getName(), requestFile);
        MultipartBody multipartBody = builder.build();

        HttpApi apiService = retrofit.create(HttpApi.class);
        // Only the list of parts is handed to myUpload; the boundary and content type of the built
        // body are not sent with it.
        Call<BaseResponse> call = apiService.myUpload(multipartBody.parts());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading dialog is dismissed when a body arrives or on failure. On a
                // response with an empty body, it stays on screen.
                if (response != null && response.body() != null) {
                    AndroidUtils.dismissRoundLoadingDialog();
                    EventBus.getDefault().post(new UserRefreshStoreEvent(true));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Logged, and the loading dialog is dismissed.
                GLog.i(t.getMessage());
                AndroidUtils.dismissRoundLoadingDialog();
            }
        });
    }

    /**
     * @param context
     * @param baseUrl   域名
     * @param fileType  文件类型，1 时附带 videoName
     * @param listitem  图片路径
     * @param videoName 视频名
     */
    public static void upLoadImage(Context context, String baseUrl, int fileType, List<String> listitem, String videoName) {

        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl) //域名
                .addConverterFactory(GsonConverterFactory.create(new Gson())) //设置使用Gson解析
                .client(setTimeOut())
                .build();
        HttpApi apiService = retrofit.create(HttpApi.class);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("fileType", String.valueOf(fileType));
        // The text field videoName is added only when fileType is 1; any other value sends just
        // fileType and session_id before the pictures.
        if (fileType == 1) {//视频
            builder.addFormDataPart("videoName", videoName);
        }
        builder.addFormDataPart("session_id", UserManager.getSessionId(context));

//                遍历图片
        for (int i = 0; i < listitem.size(); i++) {
            File sourceFile = new File(listitem.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), sourceFile);
            // The part carries the file's own name, taken from the last segment of its path, as
            // the uploaded filename.
            builder.addFormDataPart("pictureName", sourceFile.getName(), requestFile);
        }
        MultipartBody multipartBody = builder.build();

        List<MultipartBody.Part> parts = multipartBody.parts();

        Call<BaseResponse> call = apiService.storeUploadImage(parts);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // As in upLoad, the dialog is dismissed and the store refreshed when a body
                // is present; on failure the dialog is dismissed as well.
                if (response != null && response.body() != null) {
                    AndroidUtils.dismissRoundLoadingDialog();
                    EventBus.getDefault().post(new UserRefreshStoreEvent(true));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Logged, and the loading dialog is dismissed.
                GLog.i(t.getMessage());
                AndroidUtils.dismissRoundLoadingDialog();
            }
        });
    }

    /**
     * Uploads one video file through the same storeUploadImage call as upLoadImage. Here videoName
     * is the file part itself, with the file's name as its filename, rather than a text field. The
     * outcome is reported by the same dialog and store-refresh handling.
     */
    public static void upLoadVideo(Context context, String baseUrl, int fileType, String video_path) {

        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl) //域名
                .addConverterFactory(GsonConverterFactory.create(new Gson())) //设置使用Gson解析
                .client(setTimeOut())
                .build();
        HttpApi apiService = retrofit.create(HttpApi.class);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("fileType", String.valueOf(fileType));
        builder.addFormDataPart("session_id", UserManager.getSessionId(context));

        // The path is wrapped as given. The file's bytes are read by OkHttp only when the request
        // body is written.
        File sourceFile = new File(video_path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), sourceFile);

        builder.addFormDataPart("videoName", sourceFile.getName(), requestFile);

        MultipartBody multipartBody = builder.build();

        List<MultipartBody.Part> parts = multipartBody.parts();

        Call<BaseResponse> call = apiService.storeUploadImage(parts);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // As in upLoad, the dialog is dismissed and the store refreshed when a body
                // is present; on failure the dialog is dismissed as well.
                if (response != null && response.body() != null) {
                    AndroidUtils.dismissRoundLoadingDialog();
                    EventBus.getDefault().post(new UserRefreshStoreEvent(true));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Logged, and the loading dialog is dismissed.
                GLog.i(t.getMessage());
                AndroidUtils.dismissRoundLoadingDialog();
            }
        });
    }


    /**
     * 设置超时时间
     */
    private static OkHttpClient setTimeOut() {
        // Connect, read and write each allow 120 seconds. The write limit bounds how long a large
        // image or video upload may stall.
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS).build();
    }
}
