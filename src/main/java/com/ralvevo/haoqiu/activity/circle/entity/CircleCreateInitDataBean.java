/*
 * Process-wide singleton that holds the CreateCircleInitData for the circle-creation flow. It is
 * created lazily by double-checked locking on a volatile field, and clearInfo drops the data while
 * keeping the instance.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import cn.com.valralia.tf.circle.CreateCircleInitData;

public class CircleCreateInitDataBean {
    private static volatile CircleCreateInitDataBean entity;
    /**
     * Null until setCreateCircleInitData is called and again after clearInfo, so readers must
     * check for null.
     */
    private CreateCircleInitData createCircleInitData;


    private CircleCreateInitDataBean() {
    }

    public static CircleCreateInitDataBean getInstance() {
        // The second check inside the lock stops two racing threads from each creating an
        // instance.
        if (entity == null) {
            synchronized (CircleCreateInitDataBean.class) {
                if (entity == null) {
                    entity = new CircleCreateInitDataBean();
                }
            }
        }
        return entity;
    }

    public CreateCircleInitData getCreateCircleInitData() {
        return createCircleInitData;
    }

    public void setCreateCircleInitData(CreateCircleInitData createCircleInitData) {
        this.createCircleInitData = createCircleInitData;
    }

    /**
     * 清空数据
     */
    public void clearInfo() {
        createCircleInitData = null;
    }
}
