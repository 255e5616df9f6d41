/*
 * Read-only serializable summary of one article: id, intro, picture, title and type.
 */
package com.ralvevo.haoqiu.domain.article;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    private int article_id;
    private String article_intro;
    private String article_picture;
    private String article_title;
    /**
     * A plain int with no named constants here, so the value passes through exactly as received.
     */
    private int article_type;

    public int getArticle_id() {
        return article_id;
    }

    public String getArticle_intro() {
        return article_intro;
    }

    public String getArticle_picture() {
        return article_picture;
    }

    public String getArticle_title() {
        return article_title;
    }

    public int getArticle_type() {
        return article_type;
    }
}
