// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.MessageDetailsResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDetailsResult implements Parcelable {

    public MessageDetailsResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MessageDetailsResult> CREATOR = new Creator<MessageDetailsResult>() {
        @Override
        public MessageDetailsResult createFromParcel(Parcel source) {
            return new MessageDetailsResult();
        }

        @Override
        public MessageDetailsResult[] newArray(int size) {
            return new MessageDetailsResult[size];
        }
    };
}
