// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map), which no registry
// serves: the description of something drawn on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    Bundle extraInfo;
    int zIndex;

    abstract Overlay createOverlay();
}
