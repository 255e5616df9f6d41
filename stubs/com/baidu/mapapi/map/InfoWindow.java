// Stand-in for the Baidu map SDK's InfoWindow (com.baidu.mapapi.map), which no registry serves:
// a picture shown above a point of the map, with an optional click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final BitmapDescriptor bitmapDescriptor;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
                      OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getYOffset() {
        return yOffset;
    }

    /** Runs the click listener, as a tap on the window would. */
    public void performClick() {
        if (listener != null) {
            listener.onInfoWindowClick();
        }
    }
}
