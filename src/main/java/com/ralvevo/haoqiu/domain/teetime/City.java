/*
 * Mutable city entry with an int id, a name and a province flag. The flag defaults to false and
 * the id to 0 until set, and the setters store each value as given.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class City implements Serializable {
    private int cityId;
    private String cityName;
    private boolean province;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isProvince() {
        return province;
    }

    public void setProvince(boolean province) {
        this.province = province;
    }
}
