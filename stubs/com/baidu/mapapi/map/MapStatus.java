// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map), which no registry serves:
// where the map looks (centre, zoom level) and the area it shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        if (target == null) {
            // only from a Builder without a target: an update that keeps the current centre
            this.bound = null;
            return;
        }
        // a 256px tile spans 360 degrees at zoom 0; the view is taken as about four tiles across
        double span = 360.0 / Math.pow(2, zoom) * 4;
        this.bound = new LatLngBounds.Builder()
                .include(new LatLng(target.latitude - span / 2, target.longitude - span / 2))
                .include(new LatLng(target.latitude + span / 2, target.longitude + span / 2))
                .build();
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
