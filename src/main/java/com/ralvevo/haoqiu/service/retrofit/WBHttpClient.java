/*
 * Supplies one shared OkHttp client whose calls pass through two interceptors in the order they
 * are added: ParamsInterceprot rebuilds each request's body through WebUtils.checkParams, then
 * LogInterceptor logs the request, the time taken and the response text. Because LogInterceptor
 * runs second, the parameters it logs are the rewritten ones. The WBHttpClient instance and its
 * OkHttpClient are both created lazily on first use and the same objects are returned after that.
 */
package com.ralvevo.haoqiu.service.retrofit;

import com.ralvevo.haoqiu.util.WebUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class WBHttpClient {
    private static WBHttpClient instance;
    private OkHttpClient mHttpClient;

    public static WBHttpClient getInstance() {
        if (instance == null) {
            instance = new WBHttpClient();
        }

        return instance;
    }

    /**
     * Built on the first call with both interceptors, a 15-second connect timeout and retries on
     * connection failure; every later call returns that same client, so these settings only take
     * effect here.
     */
    public OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ParamsInterceprot())
                    .addInterceptor(new LogInterceptor())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS).build();
        }

        return mHttpClient;
    }

    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //这个chain里面包含了request和response，所以你要什么都可以从这里拿
            Request request = chain.request();

            String paramsStr = "";
            // The body is copied into a Buffer and read as UTF-8 only for the log line; a request
            // without a body logs an empty parameter string.
            if (request.body() != null) {
                RequestBody requestBody = request.body();
                Buffer buffer = new Buffer();
                assert requestBody != null;
                requestBody.writeTo(buffer);
                Charset UTF8 = Charset.forName("UTF-8");
                paramsStr = buffer.readString(UTF8);
            }

            //记录请求开始时间，用于计算请求耗时
            long t1 = System.nanoTime();

            //这一句发送请求并拿到响应
            Response response = chain.proceed(chain.request());
            // The difference is in nanoseconds and is divided by 1e6 to log milliseconds, e.g.
            // 25,000,000 ns prints as 25.0.
            long t2 = System.nanoTime();

            MediaType mediaType = response.body().contentType();
            String content = response.body().string();

            String headContent = response.request().headers().toString();

            //这里不能直接使用日志工具打印response.body().string()的信息,因为response的body只能允许调用一次，不然第二次就为null了
            //所以这里需要创建新的response对象：将content取出，再利用MediaType和content创建新的body，再用新的body创建新的response，然后将新的response return

            //打印请求信息
            Logger.e(
                    String.format("%s%n%s%n%s%n%s%n%s%n%s",
                            "请求地址:" + response.request().url(),
                            "请求耗时:" + (t2 - t1) / 1e6d,
                            "请求参数:" + paramsStr,
                            "请求头部:" + (headContent.isEmpty() ? "头部内" +
                                    "容为空" : headContent),
                            "请求类型:" + mediaType,
                            "回调内容:" + content
                    ));

            //最后一定要将这个response，return回去

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content)).build();
        }
    }

    public static class ParamsInterceprot implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // Keeps the original method, URL and headers, and swaps in the body that
            // WebUtils.checkParams builds from the original request.
            requestBuilder.method(original.method(), WebUtils.checkParams(original).build());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
