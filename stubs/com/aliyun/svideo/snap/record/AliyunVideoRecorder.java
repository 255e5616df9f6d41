// Stand-in for the Aliyun short-video SDK's AliyunVideoRecorder (com.aliyun.svideo.snap.record),
// which no registry serves. Its recorder needs a camera and the SDK's native code, neither of
// which is here: no recording screen opens and no result comes back.
package com.aliyun.svideo.snap.record;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        // The activity, request code and param go unused; only this warning is logged.
        Log.w("AliyunVideoRecorder", "video recording is not available");
    }
}
