/*
 * Receives the remote service's reply for one pending request and delivers it to the caller
 * callback that the addon stored under this requestId in the map for interfaceId. onResult unpacks
 * the result string through addon.decodeResultString, then Base64, then Parcel.unmarshall, and
 * reads the Parcelable type matching interfaceId into a fresh bundle. Both onResult and onError
 * remove the delivered entry and zero the interface's callbackCounters slot once that map becomes
 * empty.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.result.AcquireSeAppListResult;
import com.unionpay.tsmservice.result.AddCardResult;
import com.unionpay.tsmservice.result.CheckSSamsungPayResult;
import com.unionpay.tsmservice.result.EncryptDataResult;
import com.unionpay.tsmservice.result.GetCardInfoBySpayResult;
import com.unionpay.tsmservice.result.GetEncryptDataResult;
import com.unionpay.tsmservice.result.GetSeAppListResult;
import com.unionpay.tsmservice.result.GetSeIdResult;
import com.unionpay.tsmservice.result.InitResult;
import com.unionpay.tsmservice.result.MessageDetailsResult;
import com.unionpay.tsmservice.result.OnlinePaymentVerifyResult;
import com.unionpay.tsmservice.result.OpenChannelResult;
import com.unionpay.tsmservice.result.SendApduResult;
import com.unionpay.tsmservice.result.SendCustomDataResult;
import com.unionpay.tsmservice.result.TransactionDetailsResult;
import com.unionpay.tsmservice.result.UniteResult;
import com.unionpay.tsmservice.result.VendorPayStatusResult;

final class ResultCallbackRelay extends  ITsmCallback.Stub{
        /**
         * interfaceId picks both the callback map and the result class; requestId is used in its
         * string form as the map key.
         */
        final UPTsmAddon addon;private final int interfaceId;private final int requestId;
ResultCallbackRelay(final UPTsmAddon addon,int interfaceId,int requestId){
super();this.addon=addon;this.interfaceId=interfaceId;this.requestId=requestId;
}

@Override
public final void onError(String errorCode,String errorDesc)
{
        // Only the two error strings are forwarded, and the error goes through deliverResult just
        // as a success does.
        Bundle b=new Bundle();b.putString("errorCode",errorCode);b.putString("errorDesc",errorDesc);
ITsmCallback callback=(ITsmCallback)(UPTsmAddon.requestCallbacks(addon,interfaceId).get(String.valueOf(requestId)));UPTsmAddon.deliverResult(callback,b);
// Removal follows delivery, so the entry is read before it is dropped; a later reply with the same
// requestId would find nothing.
UPTsmAddon.requestCallbacks(addon,interfaceId).remove(String.valueOf(requestId));
// When the last pending request for this interface is answered, its slot in callbackCounters is cleared.
if(UPTsmAddon.requestCallbacks(addon,interfaceId).isEmpty()){
        addon.callbackCounters[interfaceId]=0;}}

@Override
public final void onResult(Bundle b)
{
        Bundle bR=new Bundle();
        // Only errorCode is copied into bundleResult, so any other keys of the incoming bundle are
        // lost whenever bundleResult replaces it.
        int interfaceId=this.interfaceId;Bundle bundleResult=new Bundle();Parcel p=Parcel.obtain();String errorCode=b.getString("errorCode");String result=b.getString("result");
        bundleResult.putString("errorCode",errorCode);
        // leaving this block early keeps the incoming bundle for unknown interface ids
        replace:{
        // An empty or absent result skips decoding and leaves the parcel empty. A non-empty result
        // that decodes to no bytes also leaves dataSize at 0, which yields errorCode 010035 with
        // no result entry. setDataPosition(0) rewinds after unmarshall so that readParcelable
        // starts at the front.
        if(!TextUtils.isEmpty(result)){byte [] iConverterBytes=Base64.decode(addon.decodeResultString(result),Base64.DEFAULT);if(iConverterBytes!=null &&iConverterBytes.length!=0){p.unmarshall(iConverterBytes,0,iConverterBytes.length);p.setDataPosition(0);}if(p.dataSize()==0){bundleResult.putString("errorCode","010035");b=bundleResult;break replace;}}
        Parcelable r;
        // Each case reads with the result class's own class loader so the concrete type can be
        // created; ids 36 and 41 both read VendorPayStatusResult.
        switch(interfaceId){case 0:r=(InitResult)p.readParcelable(InitResult.class.getClassLoader());break;case 3:r=(GetSeAppListResult)p.readParcelable(GetSeAppListResult.class.getClassLoader());break;case 12:r=(GetSeIdResult)p.readParcelable(GetSeIdResult.class.getClassLoader());break;case 20:r=(OpenChannelResult)p.readParcelable(OpenChannelResult.class.getClassLoader());break;case 22:r=(SendApduResult)p.readParcelable(SendApduResult.class.getClassLoader());break;case 23:r=(EncryptDataResult)p.readParcelable(EncryptDataResult.class.getClassLoader());break;case 28:r=(GetCardInfoBySpayResult)p.readParcelable(GetCardInfoBySpayResult.class.getClassLoader());break;case 29:r=(CheckSSamsungPayResult)p.readParcelable(CheckSSamsungPayResult.class.getClassLoader());break;
        case 31:r=(GetEncryptDataResult)p.readParcelable(GetEncryptDataResult.class.getClassLoader());break;case 36:r=(VendorPayStatusResult)p.readParcelable(VendorPayStatusResult.class.getClassLoader());break;case 38:r=(AddCardResult)p.readParcelable(AddCardResult.class.getClassLoader());break;
        case 39:r=(OnlinePaymentVerifyResult)p.readParcelable(OnlinePaymentVerifyResult.class.getClassLoader());break;case 41:r=(VendorPayStatusResult)p.readParcelable(VendorPayStatusResult.class.getClassLoader());break;
        case 42:r=(AcquireSeAppListResult)p.readParcelable(AcquireSeAppListResult.class.getClassLoader());break;
case 43:r=(TransactionDetailsResult)p.readParcelable(TransactionDetailsResult.class.getClassLoader());break;
case 44:r=(MessageDetailsResult)p.readParcelable(MessageDetailsResult.class.getClassLoader());break;
case 45:r=(SendCustomDataResult)p.readParcelable(SendCustomDataResult.class.getClassLoader());break;
case 46:r=(UniteResult)p.readParcelable(UniteResult.class.getClassLoader());break;
default:break replace;}
        // For a known id, the delivered bundle holds the original errorCode plus the typed result.
        bundleResult.putParcelable("result",r);b=bundleResult;}
        // recycle sits after the labelled block, so the parcel returns to the pool on every path,
        // including the 010035 and unknown-id exits.
        p.recycle();ITsmCallback callback=(ITsmCallback)(UPTsmAddon.requestCallbacks(addon,this.interfaceId).get(String.valueOf(requestId)));UPTsmAddon.deliverResult(callback,b);UPTsmAddon.requestCallbacks(addon,this.interfaceId).remove(String.valueOf(requestId));
// Once no requests remain pending for this interface, its slot in callbackCounters is reset to 0.
if(UPTsmAddon.requestCallbacks(addon,this.interfaceId).isEmpty()){addon.callbackCounters[this.interfaceId]=0;}}
}
