/*
 * Holds one YueduArticleBean. The constructor sets it, the setter can replace it, and getmArticle
 * returns the bean stored last.
 */
package com.ralvevo.haoqiu.event;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

public class ArticlePageFollowEvent {

    private YueduArticleBean mArticle;
    public ArticlePageFollowEvent(YueduArticleBean mArticle) {
        this.mArticle = mArticle;
    }

    public YueduArticleBean getmArticle() {
        return mArticle;
    }

    public void setmArticle(YueduArticleBean mArticle) {
        this.mArticle = mArticle;
    }
}
