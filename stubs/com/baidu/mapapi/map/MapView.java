// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry serves: a plain
// view holding a {@link BaiduMap}; no map tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        addSdkChildren(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSdkChildren(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSdkChildren(context);
    }

    /** Like the SDK's view: child 0 is the map surface, child 1 the logo (apps remove it with removeViewAt(1)). */
    private void addSdkChildren(Context context) {
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here, as is showScaleControl; the SDK's view shows or hides these controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
