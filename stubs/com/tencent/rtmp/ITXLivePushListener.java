// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.ITXLivePushListener (the SDK's native code does not run here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
