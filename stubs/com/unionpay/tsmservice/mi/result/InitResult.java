// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.InitResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InitResult implements Parcelable {

    public InitResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<InitResult> CREATOR = new Creator<InitResult>() {
        @Override
        public InitResult createFromParcel(Parcel source) {
            return new InitResult();
        }

        @Override
        public InitResult[] newArray(int size) {
            return new InitResult[size];
        }
    };
}
