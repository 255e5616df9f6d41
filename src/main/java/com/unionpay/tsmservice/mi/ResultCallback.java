package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.result.AcquireSeAppListResult;
import com.unionpay.tsmservice.mi.result.AddCardResult;
import com.unionpay.tsmservice.mi.result.EncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetSeIdResult;
import com.unionpay.tsmservice.mi.result.InitResult;
import com.unionpay.tsmservice.mi.result.MessageDetailsResult;
import com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult;
import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;
import com.unionpay.tsmservice.mi.result.PinRequestResult;
import com.unionpay.tsmservice.mi.result.TransactionDetailsResult;
import com.unionpay.tsmservice.mi.result.VendorPayStatusResult;

/**
 * Forwards one remote reply to the callback registered under this service type and request id,
 * then clears that registration.
 */
final class ResultCallback extends ITsmCallback.Stub {
	
	private int serviceType;
	private int requestId;

	final UPTsmAddon owner;
	
	ResultCallback(UPTsmAddon owner, int type, int requestId) {
		this.owner = owner;
		serviceType = type;
		this.requestId = requestId;
	}

	@Override
	public final void onError(String errorCode, String errorDesc) {
		Bundle bundle = new Bundle();
		bundle.putString("errorCode", errorCode);
		bundle.putString("errorDesc", errorDesc);
		// The request id is stored as a string key, so lookup and removal must both use
		// String.valueOf(requestId).
		UPTsmAddon.access$39200((ITsmCallback) UPTsmAddon.access$36500(owner, serviceType).get(String.valueOf(requestId)), bundle);
		UPTsmAddon.access$36500(owner, serviceType).remove(String.valueOf(requestId));
		// Once no requests of this type are pending, the per-type counter goes back to 0 so new
		// ids can start over.
		if (UPTsmAddon.access$36500(owner, serviceType).isEmpty()) {
			owner.callbackCounters[serviceType] = 0;
		}
	}

	@Override
	public final void onResult(Bundle bundle) {
		// This bundle is created and discarded; the reply is built in bundle2.
		new Bundle();
		int type = serviceType;
		Bundle bundle2 = new Bundle();
		Parcel parcel = Parcel.obtain();
		String errorCode = bundle.getString("errorCode");
		String result = bundle.getString("result");
		bundle2.putString("errorCode", errorCode);
		// set when a non-empty result decodes to no parcel data
		boolean emptyData = false;
		if (!TextUtils.isEmpty(result)) {
			// The result string is first passed through decodeResultString, then Base64-decoded
			// with default flags (0).
			byte[] data = Base64.decode(UPTsmAddon.decodeResultString(result), 0);
			// Unmarshalling is skipped for empty bytes, so the parcel stays at size 0 and the
			// check below flags it.
			if (data != null && data.length != 0) {
				parcel.unmarshall(data, 0, data.length);
				parcel.setDataPosition(0);
			}
			emptyData = parcel.dataSize() == 0;
		}
		// A result that was present but yields no data is reported with error code 010035 instead
		// of a parsed object.
		if (emptyData) {
			bundle2.putString("errorCode", "010035");
			bundle = bundle2;
		} else {
			// Each service type maps to one result class; types 8, 9 and 14 all share
			// VendorPayStatusResult.
			switch (type) {
				case 1:
					EncryptDataResult initResult = (EncryptDataResult) parcel.readParcelable(EncryptDataResult.class.getClassLoader());
					bundle2.putParcelable("result", initResult);
					bundle = bundle2;
					break;
				case 2:
					GetEncryptDataResult getEncryptDataResult = (GetEncryptDataResult) parcel.readParcelable(GetEncryptDataResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult);
					bundle = bundle2;
					break;
				case 6:
					AcquireSeAppListResult result2 = (AcquireSeAppListResult) parcel.readParcelable(AcquireSeAppListResult.class.getClassLoader());
					bundle2.putParcelable("result", result2);
					bundle = bundle2;
					break;
				case 8:
				case 9:
				case 14:
					VendorPayStatusResult getEncryptDataResult2 = (VendorPayStatusResult) parcel.readParcelable(VendorPayStatusResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult2);
					bundle = bundle2;
					break;
				case 10:
					OnlinePaymentVerifyResult getEncryptDataResult3 = (OnlinePaymentVerifyResult) parcel.readParcelable(OnlinePaymentVerifyResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult3);
					bundle = bundle2;
					break;
				case 11:
					PinRequestResult getEncryptDataResult4 = (PinRequestResult) parcel.readParcelable(PinRequestResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult4);
					bundle = bundle2;
					break;
				case 12:
					// This type reads its parcelable with PinRequestResult's class loader.
					PayResultNotifyResult payResultNotifyResult = (PayResultNotifyResult) parcel.readParcelable(PinRequestResult.class.getClassLoader());
					bundle2.putParcelable("result", payResultNotifyResult);
					bundle = bundle2;
					break;
				case 15:
					GetSeIdResult getEncryptDataResult5 = (GetSeIdResult) parcel.readParcelable(GetSeIdResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult5);
					bundle = bundle2;
					break;
				case 16:
					AddCardResult getEncryptDataResult6 = (AddCardResult) parcel.readParcelable(AddCardResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult6);
					bundle = bundle2;
					break;
				case 17:
					TransactionDetailsResult getEncryptDataResult7 = (TransactionDetailsResult) parcel.readParcelable(TransactionDetailsResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult7);
					bundle = bundle2;
					break;
				case 18:
					MessageDetailsResult getEncryptDataResult8 = (MessageDetailsResult) parcel.readParcelable(MessageDetailsResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult8);
					bundle = bundle2;
					break;
				case 0:
					InitResult getEncryptDataResult9 = (InitResult) parcel.readParcelable(InitResult.class.getClassLoader());
					bundle2.putParcelable("result", getEncryptDataResult9);
					bundle = bundle2;
					break;
				// Unlisted types forward the original bundle unchanged, with its raw result
				// string.
				default: 
					break;
			}
		}
		// The parcel is recycled only after every read from it is done.
		parcel.recycle();
		UPTsmAddon.access$39200((ITsmCallback) UPTsmAddon.access$36500(owner, serviceType).get(String.valueOf(requestId)), bundle);
		UPTsmAddon.access$36500(owner, serviceType).remove(String.valueOf(requestId));
		if (UPTsmAddon.access$36500(owner, serviceType).isEmpty()) {
			owner.callbackCounters[serviceType] = 0;
		}
	}
	
}
