/*
 * Serializable id-and-name pair for an article category, with a getter and setter for each field.
 */
package com.ralvevo.haoqiu.domain.article;

import java.io.Serializable;

public class ArticleCategory implements Serializable {
    /**
     * A primitive int, so a category with no id reads as 0, not null.
     */
    private int category_id;
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
