/*
 * Pairs a GroupInfoDetailBean with a position. Like DisplayCreateEvent, it keeps the bean
 * reference rather than a copy, and it adds the index alongside.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.cctools.GroupInfoDetailBean;

public class UpdateDisplayEvent {
    private GroupInfoDetailBean mDetailBean;
    private int mPosition;

    public UpdateDisplayEvent(GroupInfoDetailBean detailBean, int position){
        this.mDetailBean = detailBean;
        this.mPosition = position;
    }

    public GroupInfoDetailBean getDetailBean() {
        return mDetailBean;
    }

    public int getPosition() {
        return mPosition;
    }
}
