/*
 * Holds a list of SingleBean items behind a plain getter and setter.
 */
package com.ralvevo.haoqiu.activity.circle;

import java.util.List;

public class SingleListBean {

    private List<SingleBean> listBean;

    public List<SingleBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<SingleBean> listBean) {
        this.listBean = listBean;
    }
}
