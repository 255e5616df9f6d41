// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.ITXLivePlayListener (the SDK's native code does not run here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
