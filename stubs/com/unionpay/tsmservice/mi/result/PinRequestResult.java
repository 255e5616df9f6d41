// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.PinRequestResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PinRequestResult implements Parcelable {

    public PinRequestResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PinRequestResult> CREATOR = new Creator<PinRequestResult>() {
        @Override
        public PinRequestResult createFromParcel(Parcel source) {
            return new PinRequestResult();
        }

        @Override
        public PinRequestResult[] newArray(int size) {
            return new PinRequestResult[size];
        }
    };
}
