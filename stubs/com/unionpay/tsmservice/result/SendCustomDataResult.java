// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.SendCustomDataResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SendCustomDataResult implements Parcelable {

    public SendCustomDataResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SendCustomDataResult> CREATOR = new Creator<SendCustomDataResult>() {
        @Override
        public SendCustomDataResult createFromParcel(Parcel source) {
            return new SendCustomDataResult();
        }

        @Override
        public SendCustomDataResult[] newArray(int size) {
            return new SendCustomDataResult[size];
        }
    };
}
