// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.VendorPayStatusResult (a result parcel from the UnionPay TSM service, which is
// not here). It carries no fields; it reads and writes an empty parcel.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class VendorPayStatusResult implements Parcelable {

    public VendorPayStatusResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VendorPayStatusResult> CREATOR = new Creator<VendorPayStatusResult>() {
        @Override
        public VendorPayStatusResult createFromParcel(Parcel source) {
            return new VendorPayStatusResult();
        }

        @Override
        public VendorPayStatusResult[] newArray(int size) {
            return new VendorPayStatusResult[size];
        }
    };
}
