/*
 * Event carrying a list of member article beans; the upload service posts its whole article list
 * in this event each time an item's progress or state fields change.
 */
package com.ralvevo.haoqiu.activity.questions.event;

import cn.com.valralia.tf.yueduarticle.MemberArticleBean;

import java.util.List;

public class ChangeListVideoEvent {

    private List<MemberArticleBean> list;

    public ChangeListVideoEvent(List<MemberArticleBean> list){
        this.list = list;
    }

    public List<MemberArticleBean> getList() {
        return list;
    }

    public void setList(List<MemberArticleBean> list) {
        this.list = list;
    }
}
