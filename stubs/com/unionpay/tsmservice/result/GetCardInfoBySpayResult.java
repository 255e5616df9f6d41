// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.GetCardInfoBySpayResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCardInfoBySpayResult implements Parcelable {

    public GetCardInfoBySpayResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetCardInfoBySpayResult> CREATOR = new Creator<GetCardInfoBySpayResult>() {
        @Override
        public GetCardInfoBySpayResult createFromParcel(Parcel source) {
            return new GetCardInfoBySpayResult();
        }

        @Override
        public GetCardInfoBySpayResult[] newArray(int size) {
            return new GetCardInfoBySpayResult[size];
        }
    };
}
