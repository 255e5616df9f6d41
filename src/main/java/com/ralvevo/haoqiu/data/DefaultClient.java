/*
 * Builds a parameter set for an API request, optionally signs it, sends it to one server URL by
 * GET or POST, and turns the JSON reply into an object of the request's response class through
 * Gson. Each request method follows the same order: format and mode, then the request's own
 * fields, then a default version, then the signature over all of them, then the call, an optional
 * simplified-to-traditional conversion and parsing. Three of the methods also keep the raw reply
 * in a field that the getter returns afterwards.
 */
package com.ralvevo.haoqiu.data;

import com.ralvevo.haoqiu.request.BaseMiniRequest;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.util.FrontUtils;
import com.ralvevo.haoqiu.util.NdkEncryptUtils;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.Performance;
import com.ralvevo.haoqiu.util.WebUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DefaultClient<T> {
    /**
     * Endpoint used by every request method except execute(String), which takes its own URL.
     */
    private String serverUrl;
    private boolean isCheckSign = true;// 是否验证签名
    private String format = "json";
    /**
     * Raw reply of the last execute or executes call, after any traditional-character conversion;
     * starts empty, and executePost does not update it.
     */
    private String reponseString = "";

    public String getReponseString() {
        return reponseString;
    }

    public DefaultClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * 是否验证签名
     */
    public DefaultClient(String serverUrl, boolean isCheckSign) {
        this(serverUrl);
        this.isCheckSign = isCheckSign;
    }

    /**
     * 设置数据返回格式
     */
    public DefaultClient(String serverUrl, boolean isCheckSign, String format) {
        this(serverUrl, isCheckSign);
        this.format = format;
    }

    /**
     * Any exception from the network call or parsing reaches the caller. getApiMethodName must not
     * return null, since its length is read, and an empty name leaves out format and mode but
     * still sends the request's own fields.
     */
    public T execute(BaseRequest<?> request) throws Exception {
        GLog.d("【🔥网络请求】>>> HTTP接口: " + request.getApiMethodName());
        ParameterUtils params = new ParameterUtils();

        if (request.getApiMethodName().length() > 0) {
            params.addStringParam("format", format);
            params.addStringParam("mode", request.getApiMethodName());
        }
        // 加入业务参数
        request.getTextParams(params);

        // Checked after the request's fields are added so a request can supply its own version;
        // the fixed default is used only when it is absent.
        if (!params.hasParam("version")) {
            params.addStringParam("version", "9.24");
        }

        // Signing comes after every parameter is in the map so the signature covers format, mode,
        // version and the business fields; the method name and the key from NdkEncryptUtils feed
        // into it.
        if (isCheckSign) {
            params.makeSign(request.getApiMethodName(), params.getParamsMap(), NdkEncryptUtils.getKey(), "UTF-8");
        }
        /* 打印性能数据 */
        Performance pfc = new Performance(request.getApiMethodName());
        String rsp = WebUtils.doGet(serverUrl, params.getParamsMap());
        // 如果开启繁体,将简体转换为繁体
        if (rsp != null && FrontUtils.isTW()) {
            rsp = FrontUtils.simplifiedTotraditional(rsp);
        }
        GLog.d("=========================rsp:" + rsp);
        pfc.pass("方法执行时间2");
        T result = gParse(rsp, request.getResponseClass());
        pfc.pass("方法执行时间2");
        // Stored only after parsing returns, so a parse failure leaves the previous reply in
        // place.
        reponseString = rsp;
        return result;
    }

    /**
     * Same steps as execute(BaseRequest) for the other request type.
     */
    public T execute(BaseMiniRequest<?> request) throws Exception {
        GLog.d("【🔥网络请求】>>> HTTP接口: " + request.getApiMethodName());
        ParameterUtils params = new ParameterUtils();

        if (request.getApiMethodName().length() > 0) {
            params.addStringParam("format", format);
            params.addStringParam("mode", request.getApiMethodName());
        }
        // 加入业务参数
        request.getTextParams(params);

        if (!params.hasParam("version")) {
            params.addStringParam("version", "9.24");
        }

        if (isCheckSign) {
            params.makeSign(request.getApiMethodName(), params.getParamsMap(), NdkEncryptUtils.getKey(), "UTF-8");
        }
        /* 打印性能数据 */
        Performance pfc = new Performance(request.getApiMethodName());
        String rsp = WebUtils.doGet(serverUrl, params.getParamsMap());
        // 如果开启繁体,将简体转换为繁体
        if (rsp != null && FrontUtils.isTW()) {
            rsp = FrontUtils.simplifiedTotraditional(rsp);
        }
        GLog.d("=========================rsp:" + rsp);
        pfc.pass("方法执行时间2");
        T result = gParse(rsp, request.getResponseClass());
        pfc.pass("方法执行时间2");
        reponseString = rsp;
        return result;
    }

    /**
     * json解析
     */
    @SuppressWarnings("unchecked")
    private T gParse(String response, Class<?> cls) {
        // A new Gson is built per call; its date pattern means date fields in the reply are read
        // as year-month-day strings.
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd");
        Gson gson = builder.create();
        GLog.json(response);
        // The cast is unchecked: if cls does not match T, the mismatch only surfaces where the
        // caller uses the result.
        return (T) gson.fromJson(response, cls);
    }

    public T executePost(BaseRequest<?> request) throws Exception {
        ParameterUtils params = new ParameterUtils();
        // Unlike the GET methods, format and mode are added even when the method name is empty.
        params.addStringParam("format", format);
        params.addStringParam("mode", request.getApiMethodName());
        // 加入业务参数
        request.getTextParams(params);

        if (!params.hasParam("version")) {
            params.addStringParam("version", "9.24");
        }

        if (isCheckSign) {
            params.makeSign(request.getApiMethodName(), params.getParamsMap(), NdkEncryptUtils.getKey(), "UTF-8");
        }
        /* 打印性能数据 */
        Performance pfc = new Performance(request.getApiMethodName());
        String rsp = WebUtils.doPost(serverUrl, params.getParamsMap());
        // 如果开启繁体,将简体转换为繁体
        if (rsp != null && FrontUtils.isTW()) {
            rsp = FrontUtils.simplifiedTotraditional(rsp);
        }
        if (GLog.IS_DEBUG) GLog.v("response result : " + rsp);
        pfc.pass("方法执行时间2");
        T result = gParse(rsp, request.getResponseClass());
        pfc.pass("方法执行时间2");
        // The raw reply is not kept, so getReponseString still shows the previous GET reply.
        return result;
    }

    /**
     * The request goes to the given url.
     */
    public String execute(String url) throws Exception {
        // Bare GET with no parameters, signature, conversion or parsing; the reply text is
        // returned as is and not stored.
        String rsp = WebUtils.doGet(url);
        if (GLog.IS_DEBUG) GLog.v("response result : " + rsp);
        return rsp;
    }

    public T executes(BaseRequest<?> request) throws Exception {
        ParameterUtils params = new ParameterUtils();

        if (request.getApiMethodName().length() > 0) {
            params.addStringParam("format", format);
            params.addStringParam("mode", request.getApiMethodName());
        }
        // 加入业务参数
        request.getTextParams(params);

        if (!params.hasParam("version")) {
            params.addStringParam("version", "9.24");
        }

        if (isCheckSign) {
            params.makeSign(request.getApiMethodName(), params.getParamsMap(), NdkEncryptUtils.getKey(), "UTF-8");
        }
        /* 打印性能数据 */
        Performance pfc = new Performance(request.getApiMethodName());
        // Same steps as execute(BaseRequest) but the call goes through WebUtils.doGets.
        String rsp = WebUtils.doGets(serverUrl, params.getParamsMap());
        // 如果开启繁体,将简体转换为繁体
        if (rsp != null && FrontUtils.isTW()) {
            rsp = FrontUtils.simplifiedTotraditional(rsp);
        }
        GLog.d("=========================rsp:" + rsp);
        pfc.pass("方法执行时间2");
        T result = gParse(rsp, request.getResponseClass());
        pfc.pass("方法执行时间2");
        reponseString = rsp;
        return result;
    }

}
