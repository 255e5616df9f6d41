// Stand-in for Tencent LiteAV SDK's com.tencent.liteav.c (the base class of its room pusher; the SDK's
// native code does not run here). It keeps the context and the kind given by its subclass.
package com.tencent.liteav;

import android.content.Context;

public class c {
    protected Context mContext;
    protected int mType;

    public c(Context context, int type) {
        mContext = context;
        mType = type;
    }
}
