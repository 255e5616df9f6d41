// Stand-in for the Baidu map SDK's GeoCodeOption (com.baidu.mapapi.search.geocode), which no
// registry serves: the city and address to look a point up for.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
