/*
 * Holds the Context it was built with and takes part in Android parceling, but it writes no data
 * to a Parcel and reads none back, so an instance rebuilt through CREATOR has a null context.
 */
package com.ralvevo.haoqiu.widget.web;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class ArticleUploadInterface implements Parcelable {
    private Context context;

    public ArticleUploadInterface(Context context) {
        this.context = context;
    }

    protected ArticleUploadInterface(Parcel in) {
    }

    public static final Creator<ArticleUploadInterface> CREATOR = new Creator<ArticleUploadInterface>() {
        @Override
        public ArticleUploadInterface createFromParcel(Parcel in) {
            // Goes through the Parcel constructor, which leaves context unset.
            return new ArticleUploadInterface(in);
        }

        @Override
        public ArticleUploadInterface[] newArray(int size) {
            return new ArticleUploadInterface[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
