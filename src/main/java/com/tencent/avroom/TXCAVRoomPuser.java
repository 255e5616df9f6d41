/*
 * The only constructor forwards the given Context and the constant 2 to the superclass.
 */
package com.tencent.avroom;

import android.content.Context;

public class TXCAVRoomPuser extends com.tencent.liteav.c {

    public TXCAVRoomPuser(Context context) {
        super(context, 2);
    }
}
