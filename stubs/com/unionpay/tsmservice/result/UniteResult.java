// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.UniteResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class UniteResult implements Parcelable {

    public UniteResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UniteResult> CREATOR = new Creator<UniteResult>() {
        @Override
        public UniteResult createFromParcel(Parcel source) {
            return new UniteResult();
        }

        @Override
        public UniteResult[] newArray(int size) {
            return new UniteResult[size];
        }
    };
}
