// Stand-in for the Baidu map SDK's ReverseGeoCodeOption (com.baidu.mapapi.search.geocode), which no
// registry serves: the point to look an address up for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
