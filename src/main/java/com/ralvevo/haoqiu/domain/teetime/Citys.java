/*
 * Read-only wrapper of a DictCity ArrayList with a version string; the getter returns the stored
 * list itself.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.ArrayList;

public class Citys implements Serializable {
    private ArrayList<DictCity> city_list;
    private String version;

    public ArrayList<DictCity> getCity_list() {
        return city_list;
    }

    public String getVersion() {
        return version;
    }
}
