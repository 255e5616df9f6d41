// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map), which no registry serves: a named
// place of the base map that was tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    String name;
    LatLng position;
    String uid;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }
}
