// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.GetSeAppListResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeAppListResult implements Parcelable {

    public GetSeAppListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetSeAppListResult> CREATOR = new Creator<GetSeAppListResult>() {
        @Override
        public GetSeAppListResult createFromParcel(Parcel source) {
            return new GetSeAppListResult();
        }

        @Override
        public GetSeAppListResult[] newArray(int size) {
            return new GetSeAppListResult[size];
        }
    };
}
