/*
 * Receives the remote service's reply for one pending request of one service type, turns it into a
 * bundle and passes that bundle to the caller's callback held by the owner. The owner keeps that
 * callback in a map chosen by service type, keyed by the request id as a string. After delivery
 * the entry is removed, and once the map is empty the owner's counter for that type is reset to
 * zero. A success reply carries a string that is passed through UPTsmAddon.decodeResultString and
 * then Base64-decoded into the bytes of a marshalled Parcel. The service type decides which
 * Parcelable result class is read from that Parcel.
 */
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

final class ResultCallback extends ITsmCallback.Stub {
	
	/**
	 * Selects the owner's callback map, indexes callbackCounters and picks the result class in
	 * onResult.
	 */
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
		// The callback is fetched before its entry is removed, because the same key is used for
		// both steps.
		UPTsmAddon.deliverResult((ITsmCallback) UPTsmAddon.requestCallbacks(owner, serviceType).get(String.valueOf(requestId)), bundle);
		UPTsmAddon.requestCallbacks(owner, serviceType).remove(String.valueOf(requestId));
		// The counter is reset only when no other request of this type is still waiting.
		if (UPTsmAddon.requestCallbacks(owner, serviceType).isEmpty()) {
			owner.callbackCounters[serviceType] = 0;
		}
	}

	@Override
	public final void onResult(Bundle bundle) {
		// This bundle is created and discarded; the reply is built in its own bundle.
		new Bundle();
		int type = serviceType;
		Bundle reply = new Bundle();
		Parcel parcel = Parcel.obtain();
		// errorCode is copied to the reply unchanged unless the decoded data turns out to be
		// empty.
		String errorCode = bundle.getString("errorCode");
		String result = bundle.getString("result");
		reply.putString("errorCode", errorCode);
		// set when a non-empty result decodes to no parcel data
		boolean emptyData = false;
		// A null or empty result skips decoding, so emptyData stays false and the switch below
		// still runs against an empty parcel.
		if (!TextUtils.isEmpty(result)) {
			byte[] data = Base64.decode(UPTsmAddon.decodeResultString(result), 0);
			// unmarshall leaves the read position at the end of the data, so it is rewound to zero
			// before readParcelable.
			if (data != null && data.length != 0) {
				parcel.unmarshall(data, 0, data.length);
				parcel.setDataPosition(0);
			}
			// Example: a non-empty result that decodes to zero bytes leaves dataSize at 0, so the
			// reply carries errorCode "010035" and no result.
			emptyData = parcel.dataSize() == 0;
		}
		if (emptyData) {
			reply.putString("errorCode", "010035");
			bundle = reply;
		} else {
			// Each listed type reads one Parcelable, stores it under "result" and sends the reply
			// bundle. Types 8, 9 and 14 all read the same result class.
			switch (type) {
				case 1:
					EncryptDataResult encryptDataResult = parcel.readParcelable(EncryptDataResult.class.getClassLoader());
					reply.putParcelable("result", encryptDataResult);
					bundle = reply;
					break;
				case 2:
					GetEncryptDataResult getEncryptDataResult = parcel.readParcelable(GetEncryptDataResult.class.getClassLoader());
					reply.putParcelable("result", getEncryptDataResult);
					bundle = reply;
					break;
				case 6:
					AcquireSeAppListResult seAppListResult = parcel.readParcelable(AcquireSeAppListResult.class.getClassLoader());
					reply.putParcelable("result", seAppListResult);
					bundle = reply;
					break;
				case 8:
				case 9:
				case 14:
					VendorPayStatusResult vendorPayStatusResult = parcel.readParcelable(VendorPayStatusResult.class.getClassLoader());
					reply.putParcelable("result", vendorPayStatusResult);
					bundle = reply;
					break;
				case 10:
					OnlinePaymentVerifyResult onlinePaymentVerifyResult = parcel.readParcelable(OnlinePaymentVerifyResult.class.getClassLoader());
					reply.putParcelable("result", onlinePaymentVerifyResult);
					bundle = reply;
					break;
				case 11:
					PinRequestResult pinRequestResult = parcel.readParcelable(PinRequestResult.class.getClassLoader());
					reply.putParcelable("result", pinRequestResult);
					bundle = reply;
					break;
				case 12:
					PayResultNotifyResult payResultNotifyResult = parcel.readParcelable(PinRequestResult.class.getClassLoader());
					reply.putParcelable("result", payResultNotifyResult);
					bundle = reply;
					break;
				case 15:
					GetSeIdResult getSeIdResult = parcel.readParcelable(GetSeIdResult.class.getClassLoader());
					reply.putParcelable("result", getSeIdResult);
					bundle = reply;
					break;
				case 16:
					AddCardResult addCardResult = parcel.readParcelable(AddCardResult.class.getClassLoader());
					reply.putParcelable("result", addCardResult);
					bundle = reply;
					break;
				case 17:
					TransactionDetailsResult transactionDetailsResult = parcel.readParcelable(TransactionDetailsResult.class.getClassLoader());
					reply.putParcelable("result", transactionDetailsResult);
					bundle = reply;
					break;
				case 18:
					MessageDetailsResult messageDetailsResult = parcel.readParcelable(MessageDetailsResult.class.getClassLoader());
					reply.putParcelable("result", messageDetailsResult);
					bundle = reply;
					break;
				case 0:
					InitResult initResult = parcel.readParcelable(InitResult.class.getClassLoader());
					reply.putParcelable("result", initResult);
					bundle = reply;
					break;
				// For any other type, bundle still refers to the incoming service bundle, so the
				// caller receives the raw string result as it arrived.
				default: 
					break;
			}
		}
		// The parcel is recycled here because nothing reads it after the switch.
		parcel.recycle();
		UPTsmAddon.deliverResult((ITsmCallback) UPTsmAddon.requestCallbacks(owner, serviceType).get(String.valueOf(requestId)), bundle);
		UPTsmAddon.requestCallbacks(owner, serviceType).remove(String.valueOf(requestId));
		if (UPTsmAddon.requestCallbacks(owner, serviceType).isEmpty()) {
			owner.callbackCounters[serviceType] = 0;
		}
	}
	
}
