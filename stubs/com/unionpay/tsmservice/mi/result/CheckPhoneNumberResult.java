// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.result.CheckPhoneNumberResult (the answer to a phone number
// check by the UnionPay TSM service, which is not here): the three strings and their builder.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the three strings in the order phoneNumber, verifyMsg, verifyStatus, and CREATOR reads
 * them back in that order through the builder. build returns the builder's single instance, so
 * setters called after build still change that result.
 */
public class CheckPhoneNumberResult implements Parcelable {
    private String phoneNumber;
    private String verifyMsg;
    private String verifyStatus;

    public CheckPhoneNumberResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(verifyMsg);
        dest.writeString(verifyStatus);
    }

    public static final Creator<CheckPhoneNumberResult> CREATOR = new Creator<CheckPhoneNumberResult>() {
        @Override
        public CheckPhoneNumberResult createFromParcel(Parcel source) {
            return Builder.newBuilder().phoneNumber(source.readString()).verifyMsg(source.readString())
                    .verifyStatus(source.readString()).build();
        }

        @Override
        public CheckPhoneNumberResult[] newArray(int size) {
            return new CheckPhoneNumberResult[size];
        }
    };

    public static final class Builder {
        private final CheckPhoneNumberResult result = new CheckPhoneNumberResult();

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder phoneNumber(String phoneNumber) {
            result.phoneNumber = phoneNumber;
            return this;
        }

        public Builder verifyMsg(String verifyMsg) {
            result.verifyMsg = verifyMsg;
            return this;
        }

        public Builder verifyStatus(String verifyStatus) {
            result.verifyStatus = verifyStatus;
            return this;
        }

        public CheckPhoneNumberResult build() {
            return result;
        }
    }
}
