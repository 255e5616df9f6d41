/*
 * Receives download task events from DownLoadManager, which posts each call onto the main thread
 * with the task's record; after onSuccess or onError the task no longer counts as running.
 */
package com.quaroto.golfbaselibrary.download;

import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;

/**
 * Hears the state of download tasks; called on the main thread.
 */
public interface DownLoadListener {

    void onStart(SQLDownLoadInfo downLoadInfo);

    /**
     * @param isSupportBreakpoint whether the server lets the download resume where it stopped
     */
    void onProgress(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint);

    void onStop(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint);

    void onError(SQLDownLoadInfo downLoadInfo);

    void onSuccess(SQLDownLoadInfo downLoadInfo);
}
