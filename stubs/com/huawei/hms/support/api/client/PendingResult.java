// Stand-in for the Huawei HMS SDK: PendingResult, the coming result of an HMS call.
package com.huawei.hms.support.api.client;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
