// Stand-in for the Baidu map SDK's PoiInfo (com.baidu.mapapi.search.core), which no registry serves:
// one place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;
}
