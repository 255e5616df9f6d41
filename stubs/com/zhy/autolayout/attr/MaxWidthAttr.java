// Stand-in for AutoLayout's MaxWidthAttr (com.zhy.autolayout.attr), which no registry serves.
package com.zhy.autolayout.attr;

import android.view.View;

public class MaxWidthAttr {

    /** The view's maximum width (a TextView's or ImageView's), or 0 when it has none. */
    public static int getMaxWidth(View view) {
        try {
            return (int) view.getClass().getMethod("getMaxWidth").invoke(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
