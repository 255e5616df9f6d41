package com.ralvevo.haoqiu.request.order;

import java.util.List;

/**
 * Holder for a list of InfomationBean results; the list can be null if it was never set.
 */
public class InfomationListBean {
    private List<InfomationBean> optionResultList;

    public List<InfomationBean> getOptionResultList() {
        return optionResultList;
    }

    public void setOptionResultList(List<InfomationBean> optionResultList) {
        this.optionResultList = optionResultList;
    }
}
