/*
 * Serializable pairing of a CityBean with the PackageAreaEnum it belongs to. It can be built in
 * one step with the two-argument constructor, or built empty and then filled through the setters.
 */
package com.ralvevo.haoqiu.domain.travel;

import cn.com.valralia.tf.travelpackage.CityBean;
import cn.com.valralia.tf.travelpackage.PackageAreaEnum;

import java.io.Serializable;

/**
 * 定制旅行目的地实体
 */
public class CustomzitionCityBean implements Serializable {
    public CustomzitionCityBean(CityBean cityBean, PackageAreaEnum areaName) {
        this.cityBean = cityBean;
        this.packageAreaEnum = areaName;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public CustomzitionCityBean() {
    }

    private CityBean cityBean;
    private PackageAreaEnum packageAreaEnum;

    public PackageAreaEnum getPackageAreaEnum() {
        return packageAreaEnum;
    }

    public void setPackageAreaEnum(PackageAreaEnum packageAreaEnum) {
        this.packageAreaEnum = packageAreaEnum;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
