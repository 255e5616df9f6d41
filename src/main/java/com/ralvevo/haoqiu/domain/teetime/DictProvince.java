/*
 * A mutable record of one province dictionary entry: its id, its name and an int international
 * value. DictCity entries refer back to it through the same province_id, and Provinces carries a
 * list of these records.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class DictProvince implements Serializable {
    private int international;
    private int province_id;
    private String province_name;

    public int getInternational() {
        return international;
    }

    public void setInternational(int international) {
        this.international = international;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
