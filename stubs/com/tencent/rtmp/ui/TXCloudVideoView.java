// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.ui.TXCloudVideoView (the SDK renders video into it
// with native code). Here it is a FrameLayout that shows a plain dark surface while a player or the camera
// preview draws into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mPicture;

    /** Shows (or takes away) the picture a player or the camera preview draws here. */
    public void showPicture(boolean show) {
        if (show && mPicture == null) {
            mPicture = new View(getContext());
            mPicture.setBackgroundColor(Color.BLACK);
            addView(mPicture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!show && mPicture != null) {
            removeView(mPicture);
            mPicture = null;
        }
    }

    /** Whether a picture is shown. */
    public boolean isShowingPicture() {
        return mPicture != null;
    }

    /**
     * This is empty here, whereas the SDK's view uses these lifecycle calls for its video
     * renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        mPicture = null;
    }
}
