/*
 * Holds one article's detail for display: id, title, intro, picture and video URLs, an HTML body,
 * category names, counters, creation time and the user's praise state, plus a list of
 * TeachingComment entries. No field is initialised and no method computes anything, so unset
 * strings and lists read as null and unset numbers as 0. Each getter returns exactly what its
 * setter stored.
 */
package com.ralvevo.haoqiu.domain.article;

import java.util.List;

/**
 *@desc 文章
 */
public class ArticleDetail {
	/**
	 * Plain int counter; nothing here keeps it in step with hated or with any other count.
	 */
	private int hate_count;
	/**
	 * Stored as an int flag, like praised, not a boolean; unset it reads 0.
	 */
	private int hated;
	/**
	 * Null until setComment_list is called, so callers must check before iterating; comment_count
	 * is a separate field and is not derived from this list's size.
	 */
	private List<TeachingComment> comment_list;
	
	/**
	 * A string kept alongside the parsed fields; nothing in this class fills it, so it is only
	 * what setResponseStr last stored.
	 */
	private String responseStr;
	/**
	 * 文章ID
	 */
	private int	article_id;
	/**
	 * 文章标题
	 */
	private String	article_title;
	/**
	 * 文章简介
	 */
	private String	article_intro;
	/**
	 * 文章图片URL
	 */
	private String	article_picture;
	/**
	 * 文章视频URL
	 */
	private String	article_video;
	/**
	 * 文章正文(html)
	 */
	private String	article_detail;
	/**
	 * 文章分类名
	 */
	private String	category_names;
	/**
	 * 点赞次数
	 */
	private int	praise_count;
	/**
	 * 阅读次数
	 */
	private int	read_count;
	/**
	 * 评论次数
	 */
	private int	comment_count;
	/**
	 * 文章创建时间
	 */
	private String	create_time;
	/**
	 * 用户是否已赞
	 */
	private int	praised;
	public int getHate_count() {
		return hate_count;
	}
	public void setHate_count(int hate_count) {
		this.hate_count = hate_count;
	}
	public int getHated() {
		return hated;
	}
	public void setHated(int hated) {
		this.hated = hated;
	}
	public List<TeachingComment> getComment_list() {
		return comment_list;
	}
	public void setComment_list(List<TeachingComment> comment_list) {
		this.comment_list = comment_list;
	}
	public int getArticle_id() {
		return article_id;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_intro() {
		return article_intro;
	}
	public void setArticle_intro(String article_intro) {
		this.article_intro = article_intro;
	}
	public String getArticle_picture() {
		return article_picture;
	}
	public void setArticle_picture(String article_picture) {
		this.article_picture = article_picture;
	}
	public String getArticle_video() {
		return article_video;
	}
	public void setArticle_video(String article_video) {
		this.article_video = article_video;
	}
	public String getArticle_detail() {
		return article_detail;
	}
	public void setArticle_detail(String article_detail) {
		this.article_detail = article_detail;
	}
	public String getCategory_names() {
		return category_names;
	}
	public void setCategory_names(String category_names) {
		this.category_names = category_names;
	}
	public int getPraise_count() {
		return praise_count;
	}
	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}
	public int getRead_count() {
		return read_count;
	}
	public void setRead_count(int read_count) {
		this.read_count = read_count;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	/**
	 * Returns the time as text; no parsing or formatting happens here.
	 */
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * Returns the raw int; any conversion to yes or no is left to the caller.
	 */
	public int getPraised() {
		return praised;
	}
	public void setPraised(int praised) {
		this.praised = praised;
	}
	public String getResponseStr() {
		return responseStr;
	}
	public void setResponseStr(String responseStr) {
		this.responseStr = responseStr;
	}
	
}
