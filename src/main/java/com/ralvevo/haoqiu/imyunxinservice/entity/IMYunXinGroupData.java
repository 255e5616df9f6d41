/*
 * Holds a list of IMYunXinGroupInfo items behind a getter and setter; the list is null until set.
 */
package com.ralvevo.haoqiu.imyunxinservice.entity;

import java.util.List;

public class IMYunXinGroupData {
    private List<IMYunXinGroupInfo> list;

    public List<IMYunXinGroupInfo> getList() {
        return list;
    }

    public void setList(List<IMYunXinGroupInfo> list) {
        this.list = list;
    }
}
