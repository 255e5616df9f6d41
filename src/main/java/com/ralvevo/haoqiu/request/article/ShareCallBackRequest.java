/*
 * Builds the share_recording call. Setters fill the session, shared object id, share type, target
 * platform and version, and getTextParams sends them plus one constant key. Some Java names differ
 * from the keys sent: shareid goes out as share_objId, and share_to_shareplatform as
 * share_to_platform.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ShareCallBackRequest implements BaseRequest<ShareCallBackResponse>{
    /**
     * All fields are package-private and start unset, so each setter must be called before
     * parameters are built, or 0 and null are sent.
     */
    String sessionId;
    int shareid;
    int share_type;
    int share_to_shareplatform;
    String version;
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        paramsUtils.addStringParam("session_id", sessionId);
        paramsUtils.addStringParam("share_objId", shareid);
        paramsUtils.addStringParam("share_type", share_type);
        paramsUtils.addStringParam("share_to_platform", share_to_shareplatform);
        // 平台标识固定为 1
        paramsUtils.addStringParam("platform", 1);
        paramsUtils.addStringParam("version", version);
        return paramsUtils.getParamsMap();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    public void setShare_to_shareplatform(int share_to_shareplatform){this.share_to_shareplatform = share_to_shareplatform;}
    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }

    @Override
    public String getApiMethodName() {
        return   "share_recording";
    }

    @Override
    public Class<ShareCallBackResponse> getResponseClass() {
        // Returns null rather than ShareCallBackResponse.class, so no response class is supplied
        // for this call.
        return null;
    }
}
