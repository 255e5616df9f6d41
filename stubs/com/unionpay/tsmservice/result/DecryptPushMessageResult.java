// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.DecryptPushMessageResult (a push
// message decrypted by the UnionPay TSM service, which is not here): the message and its builder.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one message string through a parcel; CREATOR reads it back through Builder, whose build
 * returns the single instance it filled.
 */
public class DecryptPushMessageResult implements Parcelable {
    private String decryptMessage;

    public DecryptPushMessageResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decryptMessage);
    }

    public static final Creator<DecryptPushMessageResult> CREATOR = new Creator<DecryptPushMessageResult>() {
        @Override
        public DecryptPushMessageResult createFromParcel(Parcel source) {
            return Builder.newBuilder().withDecryptMessage(source.readString()).build();
        }

        @Override
        public DecryptPushMessageResult[] newArray(int size) {
            return new DecryptPushMessageResult[size];
        }
    };

    public static final class Builder {
        private final DecryptPushMessageResult result = new DecryptPushMessageResult();

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withDecryptMessage(String decryptMessage) {
            result.decryptMessage = decryptMessage;
            return this;
        }

        public DecryptPushMessageResult build() {
            return result;
        }
    }
}
