// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.PayResultNotifyResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultNotifyResult implements Parcelable {

    public PayResultNotifyResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PayResultNotifyResult> CREATOR = new Creator<PayResultNotifyResult>() {
        @Override
        public PayResultNotifyResult createFromParcel(Parcel source) {
            return new PayResultNotifyResult();
        }

        @Override
        public PayResultNotifyResult[] newArray(int size) {
            return new PayResultNotifyResult[size];
        }
    };
}
