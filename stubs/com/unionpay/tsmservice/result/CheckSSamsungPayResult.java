// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.CheckSSamsungPayResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckSSamsungPayResult implements Parcelable {

    public CheckSSamsungPayResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CheckSSamsungPayResult> CREATOR = new Creator<CheckSSamsungPayResult>() {
        @Override
        public CheckSSamsungPayResult createFromParcel(Parcel source) {
            return new CheckSSamsungPayResult();
        }

        @Override
        public CheckSSamsungPayResult[] newArray(int size) {
            return new CheckSSamsungPayResult[size];
        }
    };
}
