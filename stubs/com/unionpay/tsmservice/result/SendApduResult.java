// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.SendApduResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SendApduResult implements Parcelable {

    public SendApduResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SendApduResult> CREATOR = new Creator<SendApduResult>() {
        @Override
        public SendApduResult createFromParcel(Parcel source) {
            return new SendApduResult();
        }

        @Override
        public SendApduResult[] newArray(int size) {
            return new SendApduResult[size];
        }
    };
}
