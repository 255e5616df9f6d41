// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.AddCardResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCardResult implements Parcelable {

    public AddCardResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AddCardResult> CREATOR = new Creator<AddCardResult>() {
        @Override
        public AddCardResult createFromParcel(Parcel source) {
            return new AddCardResult();
        }

        @Override
        public AddCardResult[] newArray(int size) {
            return new AddCardResult[size];
        }
    };
}
