/*
 * Serializable result record filled through setters from what the editor page reports. Every field
 * starts empty, so an unset event reads as status 0 with a null submittype.
 */
package com.ralvevo.haoqiu.activity.questions.event;

import cn.com.valralia.tf.yueduarticle.CreateArticleBean;

import java.io.Serializable;

/**
 * 文章编辑页（网页）回报的提交结果：submittype 为 empty / save / create / preview / loadFaild，
 * status 1 为成功；预览时还带着要发布的文章和草稿 id。
 */
public class SendInfoEvent implements Serializable {

    /**
     * Only 1 means success; the default 0 counts as failure.
     */
    private int status;
    private String info;
    private String submittype;
    /**
     * Meaningful for preview results; it stays 0 when no draft id was set.
     */
    private int draftId;
    private String articleUrl;
    private CreateArticleBean createArticleBean;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSubmittype() {
        return submittype;
    }

    public void setSubmittype(String submittype) {
        this.submittype = submittype;
    }

    public int getDraftId() {
        return draftId;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public CreateArticleBean getCreateArticleBean() {
        return createArticleBean;
    }

    public void setCreateArticleBean(CreateArticleBean createArticleBean) {
        this.createArticleBean = createArticleBean;
    }
}
