// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.GetSeIdResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeIdResult implements Parcelable {

    public GetSeIdResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetSeIdResult> CREATOR = new Creator<GetSeIdResult>() {
        @Override
        public GetSeIdResult createFromParcel(Parcel source) {
            return new GetSeIdResult();
        }

        @Override
        public GetSeIdResult[] newArray(int size) {
            return new GetSeIdResult[size];
        }
    };
}
