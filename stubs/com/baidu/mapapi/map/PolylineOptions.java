// Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map), which no registry
// serves: a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private int width = 5;

    /**
     * There are no checks here, so any list is copied and a null one fails with
     * NullPointerException; the SDK rejects null, fewer than two points or null entries with
     * IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline line = new Polyline(points, color, width);
        line.zIndex = zIndex;
        return line;
    }

    /** A line on the map. */
    public static final class Polyline extends Overlay {
        private final List<LatLng> points;
        private final int color;
        private final int width;

        Polyline(List<LatLng> points, int color, int width) {
            this.points = new ArrayList<>(points);
            this.color = color;
            this.width = width;
        }

        public List<LatLng> getPoints() {
            return points;
        }

        public int getColor() {
            return color;
        }

        public int getWidth() {
            return width;
        }
    }
}
