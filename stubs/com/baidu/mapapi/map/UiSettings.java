// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), which no registry serves.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
