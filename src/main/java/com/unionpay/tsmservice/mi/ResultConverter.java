/*
 * Wraps a caller's callback and, for two interface ids, converts the raw "result" string into a
 * result object before passing it on. Id 1001 parses the string as JSON into a
 * CheckPhoneNumberResult, and id 1002 wraps a non-empty string in a QueryPromotionResult. A
 * successful conversion sets errorCode to "10000" and removes "interfaceId", while a failed one
 * sets its own error code. The final errorCode then decides between onResult and onError on the
 * wrapped callback, which may be null.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.unionpay.tsmservice.mi.result.CheckPhoneNumberResult;
import com.unionpay.tsmservice.mi.result.QueryPromotionResult;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultConverter extends ITsmCallback.Stub {
	
	private ITsmCallback callback;
	
	private int interfaceId;

	final UPTsmAddon owner;
	
	ResultConverter(UPTsmAddon owner, ITsmCallback callback, int interfaceId) {
		this.owner = owner;
		this.callback = callback;
		this.interfaceId = interfaceId;
	}
	
	@Override
	public final void onError(String errorCode, String errorDesc) throws RemoteException {
		if (callback != null) {
			callback.onError(errorCode, errorDesc);
		}
	}

	@Override
	public final void onResult(Bundle bundle) throws RemoteException {
		String error_msg = null;
		// Any other id leaves the bundle untouched, so the service's own errorCode decides the
		// outcome.
		switch (interfaceId) {
			case 1001:
				try {
					String errorCode = bundle.getString("result");
					JSONObject json = new JSONObject(errorCode);
					CheckPhoneNumberResult getEncryptDataResult = CheckPhoneNumberResult.Builder.newBuilder().phoneNumber(json.optString("phoneNumber")).verifyMsg(json.optString("verifyMsg")).verifyStatus(json.optString("verifyStatus")).build();
					bundle.putString("errorCode", "10000");
					bundle.putParcelable("result", getEncryptDataResult);
					bundle.remove("interfaceId");
					break;
				} catch (JSONException e) {
					e.printStackTrace();
					error_msg = "1004900001";
					bundle.putString("errorCode", error_msg);
					break;
				}
			case 1002:
				String result = bundle.getString("result");
				if (!TextUtils.isEmpty(result)) {
					QueryPromotionResult getEncryptDataResult2 = new QueryPromotionResult();
					getEncryptDataResult2.setPromotions(result);
					bundle.putString("errorCode", "10000");
					bundle.putParcelable("result", getEncryptDataResult2);
					bundle.remove("interfaceId");
					break;
				}
				error_msg = "1005030047";
				bundle.putString("errorCode", error_msg);
				break;
		}
		// A missing errorCode fails this test and reaches onError with a null code.
		if ("10000".equalsIgnoreCase(bundle.getString("errorCode"))) {
			if (callback != null) {
				callback.onResult(bundle);
			}
		} else if (callback != null) {
			callback.onError(bundle.getString("errorCode"), bundle.getString("errorDesc"));
		}
	}
	
}
