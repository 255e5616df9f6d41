// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.TXLivePlayConfig (the SDK's native code does not run
// here). It only keeps the settings the app gives it.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime = 1f;
    float maxAutoAdjustCacheTime = 5f;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean enableAEC;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }
}
