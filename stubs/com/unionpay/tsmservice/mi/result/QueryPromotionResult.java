// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.QueryPromotionResult (the
// promotions string answered by the UnionPay TSM service, which is not here).
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one promotions string, which writeToParcel writes to a parcel and CREATOR reads back into
 * a new instance.
 */
public class QueryPromotionResult implements Parcelable {
    private String promotions;

    public QueryPromotionResult() {
    }

    public void setPromotions(String promotions) {
        this.promotions = promotions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotions);
    }

    public static final Creator<QueryPromotionResult> CREATOR = new Creator<QueryPromotionResult>() {
        @Override
        public QueryPromotionResult createFromParcel(Parcel source) {
            QueryPromotionResult result = new QueryPromotionResult();
            result.setPromotions(source.readString());
            return result;
        }

        @Override
        public QueryPromotionResult[] newArray(int size) {
            return new QueryPromotionResult[size];
        }
    };
}
