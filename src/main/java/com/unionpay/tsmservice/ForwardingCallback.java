/*
 * Wraps a caller's ITsmCallback so that results for interface ids 1001 and 2001 arrive as typed
 * Parcelable objects instead of raw JSON, while other ids pass through unchanged. onResult first
 * rewrites the bundle according to interfaceId, then routes it by its errorCode: "10000" goes to
 * the delegate's onResult, and anything else goes to its onError together with errorDesc.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.unionpay.tsmservice.result.CheckPhoneNumberResult;
import com.unionpay.tsmservice.result.DecryptPushMessageResult;

import org.json.JSONException;
import org.json.JSONObject;

final class ForwardingCallback extends  ITsmCallback.Stub{
        /**
         * delegate may be null; in that case every result and error is dropped without any notice.
         */
        final UPTsmAddon addon;private final ITsmCallback delegate;private int interfaceId;

ForwardingCallback(final UPTsmAddon addon,ITsmCallback callback,int interfaceId){super();this.addon=addon;this.delegate=callback;this.interfaceId=interfaceId;}

@Override
public final void onError(String errorCode,String errorDesc)throws RemoteException{if(delegate !=null){delegate.onError(errorCode,errorDesc);}}

@Override
public final void onResult(Bundle resultBundle)throws RemoteException{
        String json;JSONObject object;CheckPhoneNumberResult checkPhoneNumberResult;DecryptPushMessageResult decryptPushMessageResult;
// optString yields "" for absent keys, so missing fields become empty strings rather than
// failures; only unparsable JSON takes the catch path, which sets the error code and leaves the
// raw result string in place.
switch(interfaceId){case 1001:try{json=resultBundle.getString("result");object=new JSONObject(json);checkPhoneNumberResult=CheckPhoneNumberResult.Builder.newBuilder().phoneNumber(object.optString("phoneNumber")).verifyMsg(object.optString("verifyMsg")).verifyStatus(object.optString("verifyStatus")).build();resultBundle.putString("errorCode","10000");resultBundle.putParcelable("result",checkPhoneNumberResult);resultBundle.remove("interfaceId");}catch(JSONException e){e.printStackTrace();resultBundle.putString("errorCode","1004900001");}break;
        case 2001:try{json=resultBundle.getString("result");object=new JSONObject(json);decryptPushMessageResult=DecryptPushMessageResult.Builder.newBuilder().withDecryptMessage(object.optString("decryptMessage")).build();resultBundle.putString("errorCode","10000");resultBundle.putParcelable("result",decryptPushMessageResult);resultBundle.remove("interfaceId");}catch(JSONException e){e.printStackTrace();resultBundle.putString("errorCode","1005000001");}break;
        default:break;}

        // Example: id 2001 with result {"decryptMessage":"abc"} becomes errorCode 10000 plus a
        // DecryptPushMessageResult and reaches onResult, while a parse failure reaches onError
        // with 1005000001.
        if("10000".equalsIgnoreCase(resultBundle.getString("errorCode"))){if(delegate !=null){delegate.onResult(resultBundle);}}else if(delegate !=null){delegate.onError(resultBundle.getString("errorCode"),resultBundle.getString("errorDesc"));}}}
