/*
 * Holds a list of IMYunXinUserInfo items behind a getter and setter; the list is null until set.
 */
package com.ralvevo.haoqiu.imyunxinservice.entity;

import java.util.List;

public class IMYunXinUserData {
    private List<IMYunXinUserInfo> list;

    public List<IMYunXinUserInfo> getList() {
        return list;
    }

    public void setList(List<IMYunXinUserInfo> list) {
        this.list = list;
    }
}
