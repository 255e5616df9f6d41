/*
 * Wraps one LiveVideoSimpleBean, fixed at construction and exposed only through getSimpleBean,
 * since the class has no setter.
 */
package com.ralvevo.haoqiu.activity.live.event;

import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;

public class LiveLoginEnterLiveEvent {

    private LiveVideoSimpleBean mSimpleBean;

    public LiveLoginEnterLiveEvent(LiveVideoSimpleBean simpleBean) {
        mSimpleBean = simpleBean;
    }

    public LiveVideoSimpleBean getSimpleBean() {
        return mSimpleBean;
    }
}
