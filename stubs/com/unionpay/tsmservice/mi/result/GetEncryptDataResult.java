// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.GetEncryptDataResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetEncryptDataResult implements Parcelable {

    public GetEncryptDataResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetEncryptDataResult> CREATOR = new Creator<GetEncryptDataResult>() {
        @Override
        public GetEncryptDataResult createFromParcel(Parcel source) {
            return new GetEncryptDataResult();
        }

        @Override
        public GetEncryptDataResult[] newArray(int size) {
            return new GetEncryptDataResult[size];
        }
    };
}
