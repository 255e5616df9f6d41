/*
 * Event payload holding one CompileArticleEntity, set at construction and replaceable through the
 * setter; it does nothing beyond holding that reference.
 */
package com.ralvevo.haoqiu.activity.questions.event;

import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;

public class CompileUploadEvent {


    private CompileArticleEntity entity;

    public CompileUploadEvent(CompileArticleEntity entity) {
        this.entity = entity;
    }

    public CompileArticleEntity getEntity() {
        return entity;
    }

    public void setEntity(CompileArticleEntity entity) {
        this.entity = entity;
    }
}
