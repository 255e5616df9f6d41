/*
 * Groups one teaching category's title, subtitle, description and picture with the ArticleInfo
 * entries under it. Every field starts null, and the getters hand back whatever the setters
 * stored.
 */
package com.ralvevo.haoqiu.domain.article;

import java.util.List;

/**
 *@desc 教学文章分类
 */
public class ArticleTeachingData {
	private String type_title;
	private String subtitle;
	private String description;
	private String type_picture;
	/**
	 * Null until setArticle_list is called, so an unset category has no list rather than an empty
	 * one.
	 */
	private List<ArticleInfo> article_list;
	public String getType_title() {
		return type_title;
	}
	public void setType_title(String type_title) {
		this.type_title = type_title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getType_picture() {
		return type_picture;
	}
	public void setType_picture(String type_picture) {
		this.type_picture = type_picture;
	}
	public List<ArticleInfo> getArticle_list() {
		return article_list;
	}
	public void setArticle_list(List<ArticleInfo> article_list) {
		this.article_list = article_list;
	}
	
}
