// Stand-in for the Baidu map SDK's Projection (com.baidu.mapapi.map), which no registry serves:
// converts ground distances to screen pixels at the map's current zoom. There are no tiles here;
// the scale is that of 256px Mercator tiles, 2^zoom of them around the equator.
package com.baidu.mapapi.map;

public class Projection {

    private static final double EARTH_CIRCUMFERENCE_METERS = 40075016.686;

    private final float zoom;

    Projection(float zoom) {
        this.zoom = zoom;
    }

    public float metersToEquatorPixels(float meters) {
        double metersPerPixel = EARTH_CIRCUMFERENCE_METERS / (256 * Math.pow(2, zoom));
        return (float) (meters / metersPerPixel);
    }
}
