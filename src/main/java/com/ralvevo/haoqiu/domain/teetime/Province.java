/*
 * A mutable grouping of a province's id and name with its list of City entries, plus an int
 * cityId. Size and indexed access both read that list.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    private int cityId;
    private List<City> cityList;
    private int provinceId;
    private String provinceName;
    private int size;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Counts cityList instead of storing a number, and returns 0 when no list has been set. For
     * example, three cities gives 3.
     */
    public int getSize() {
        return cityList == null ? 0 : cityList.size();
    }

    /**
     * 该省第 index 个城市(cityList 中)。
     */
    public City get(int index) {
        // Unlike getSize, this does not guard against a null list, so callers should check getSize
        // first. An index outside 0 to getSize()-1 throws from List.get.
        return cityList.get(index);
    }
}
