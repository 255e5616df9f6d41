// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils), which no registry serves.
// AutoLayout scales layouts drawn in pixels of a design screen to the real screen; the layouts of
// this build are sized in dp already, so a view is left as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
