/*
 * Validates one request and forwards it through the addon's commonInterface, returning that call's
 * status or a negative code of its own. The interface id is stamped into the request JSON before
 * it is sent.
 */
package com.unionpay.tsmservice;

import android.os.RemoteException;

import com.unionpay.tsmservice.request.wrapper.BaseRequestParamsWrapper;
import com.unionpay.tsmservice.result.wrapper.BaseResultCallbackWrapper;

import org.json.JSONObject;

final class RequestTask{
        final UPTsmAddon addon;private final int interfaceId;private final String sessionId;private final BaseRequestParamsWrapper requestParams;private final BaseResultCallbackWrapper resultCallback;private final ITsmProgressCallback progressCallback;

        public RequestTask(UPTsmAddon addon,int interfaceId,String sessionId,BaseRequestParamsWrapper requestParams,BaseResultCallbackWrapper resultCallback,ITsmProgressCallback progressCallback){
        super();this.addon=addon;this.interfaceId=interfaceId;this.sessionId=sessionId;this.requestParams=requestParams;this.resultCallback=resultCallback;this.progressCallback=progressCallback;}

/**
 * Checks run in order: a missing connection or unknown session returns -8 before the parameters
 * are looked at. Invalid params, a null result callback, or any exception while building the JSON
 * objects returns -3. Only after all of these pass is commonInterface called.
 */
public final int execute()throws RemoteException{if(!addon.isConnected()||!UPTsmAddon.hasSession(addon,sessionId)){return -8;}if(!(requestParams.isParamsValid() &&resultCallback!=null)){return-3;}JSONObject reserveJson;JSONObject requestJson;try{reserveJson=requestParams.getReserveJSONObject();requestJson=requestParams.getRequestJSONObject();requestJson.put("interfaceId",interfaceId);}catch(Exception e){e.printStackTrace();return -3;}return addon.commonInterface(requestJson,reserveJson,resultCallback,progressCallback);}}
