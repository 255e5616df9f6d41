// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.OpenChannelResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenChannelResult implements Parcelable {

    public OpenChannelResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<OpenChannelResult> CREATOR = new Creator<OpenChannelResult>() {
        @Override
        public OpenChannelResult createFromParcel(Parcel source) {
            return new OpenChannelResult();
        }

        @Override
        public OpenChannelResult[] newArray(int size) {
            return new OpenChannelResult[size];
        }
    };
}
