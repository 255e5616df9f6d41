/*
 * A read-only record of one article entry. It holds the article's id, title, subtitle and image,
 * plus the posting member's id, display name and head image. There are no setters or constructor,
 * so the fields are filled from outside by deserialization.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class CourtArticleListInfo implements Serializable {
    private int articleId;
    private String articleTitle;
    private String displayName;
    private String headImage;
    private String imageUrl;
    private int memberId;
    private String subArticleTitle;

    public int getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getSubArticleTitle() {
        return subArticleTitle;
    }
}
