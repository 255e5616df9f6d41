/*
 * A mutable record of one city dictionary entry. Its snake_case getters and setters match the
 * field names one for one, so mappers that match by name see identical property names. Each city
 * links to a DictProvince through province_id, and nothing here checks that the id exists.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class DictCity implements Serializable {
    private int city_id;
    private String city_name;
    private String first_letter;
    /**
     * is_hot_city is an int rather than a boolean, so any value the data carries is stored
     * unchanged and callers decide how to read it.
     */
    private int is_hot_city;
    /**
     * Latitude and longitude are strings that are never parsed here, so an empty or malformed
     * value only surfaces where a caller converts it to a number.
     */
    private String latitude;
    private String longitude;
    private String pinyin;
    private int province_id;
    private String remote;
    private String simple_pin;
    /**
     * support_coach is an int flag like is_hot_city, and it is likewise stored without any check.
     */
    private int support_coach;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public int getIs_hot_city() {
        return is_hot_city;
    }

    public void setIs_hot_city(int is_hot_city) {
        this.is_hot_city = is_hot_city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getSimple_pin() {
        return simple_pin;
    }

    public void setSimple_pin(String simple_pin) {
        this.simple_pin = simple_pin;
    }

    public int getSupport_coach() {
        return support_coach;
    }

    public void setSupport_coach(int support_coach) {
        this.support_coach = support_coach;
    }
}
