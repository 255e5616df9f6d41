/*
 * A read-only wrapper that pairs a list of DictProvince entries with a version string. Both are
 * filled from outside, since there are no setters.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.ArrayList;

public class Provinces implements Serializable {
    private ArrayList<DictProvince> province_list;
    private String version;

    public ArrayList<DictProvince> getProvince_list() {
        return province_list;
    }

    public String getVersion() {
        return version;
    }
}
