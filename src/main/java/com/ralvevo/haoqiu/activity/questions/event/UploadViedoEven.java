/*
 * Event carrying one ArticleMediaBean; the upload service takes it as the media to finish and
 * reads the local video path from the bean's image field.
 */
package com.ralvevo.haoqiu.activity.questions.event;

import cn.com.valralia.tf.base.ArticleMediaBean;

/**
 * 获取本地视频地址
 */
public class UploadViedoEven {

    private ArticleMediaBean entity;

    public UploadViedoEven(ArticleMediaBean entity) {
        this.entity = entity;
    }

    public ArticleMediaBean getEntity() {
        return entity;
    }

    public void setEntity(ArticleMediaBean entity) {
        this.entity = entity;
    }
}
