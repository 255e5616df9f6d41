/*
 * Holds one article or course category's list page, copying the category id and name from an
 * ArticleCategory and adding paging state, the loaded articles, a recommended-article list and
 * Android views built for the page. The constructor sets only the inherited id and name.
 * Everything else is filled later through setters. Because it keeps View references, an instance
 * belongs to the screen that created those views.
 */
package com.ralvevo.haoqiu.domain.article;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 *@desc 文章/课程分类
 */
public class ArticleCategoryDetail extends ArticleCategory {
	/**
	 * Paging starts at 1 rather than 0, so the first request uses page 1 until setPage_no changes
	 * it.
	 */
	private int page_no = 1;
	private long system_time = 0;
	/**
	 * Starts as an empty list, so getList is non-null until setList passes null; the getter
	 * returns this same list, so changes made by callers change this object.
	 */
	private List<ArticleInfo> list = new ArrayList<ArticleInfo>();
	private int status = 0;
	private View header;
	private boolean add_footer = false;
	
	
	/**
	 * Like list, starts empty and is handed out by reference rather than copied.
	 */
	private List<ArticleInfo> recommended_list = new ArrayList<ArticleInfo>();
	private List<View> recommendViews = new ArrayList<View>();
	private List<View> dot_views = new ArrayList<View>();
	/**
	 * Defaults to 0 until setTop_position is called.
	 */
	private int top_position = 0;
	private int count;
	private View moreView;
	private int itemWidth;
	
	
	/**
	 * Only the category id and name are copied, so any other ArticleCategory fields keep their
	 * defaults; a null category throws NullPointerException on the first getter call.
	 */
	public ArticleCategoryDetail(ArticleCategory category) {
		setCategory_id(category.getCategory_id());
		setCategory_name(category.getCategory_name());
	}
	
	
	public View getMoreView() {
		return moreView;
	}
	
	public void setMoreView(View moreView) {
		this.moreView = moreView;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public int getTop_position() {
		return top_position;
	}

	public void setTop_position(int top_position) {
		this.top_position = top_position;
	}

	public List<View> getDot_views() {
		return dot_views;
	}
	public void setDot_views(List<View> dot_views) {
		this.dot_views = dot_views;
	}
	
	
	
	public List<ArticleInfo> getRecommended_list() {
		return recommended_list;
	}


	public void setRecommended_list(List<ArticleInfo> recommended_list) {
		this.recommended_list = recommended_list;
	}


	public List<View> getRecommendViews() {
		return recommendViews;
	}


	public void setRecommendViews(List<View> recommendViews) {
		this.recommendViews = recommendViews;
	}


	public View getHeader() {
		return header;
	}


	public void setHeader(View header) {
		this.header = header;
	}


	public int getPage_no() {
		return page_no;
	}


	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}


	public long getSystem_time() {
		return system_time;
	}


	public void setSystem_time(long system_time) {
		this.system_time = system_time;
	}


	public List<ArticleInfo> getList() {
		return list;
	}


	public void setList(List<ArticleInfo> list) {
		this.list = list;
	}


	public int getStatus() {
		return status;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public boolean isAdd_footer() {
		return add_footer;
	}


	public void setAdd_footer(boolean add_footer) {
		this.add_footer = add_footer;
	}


	public int getItemWidth() {
		return itemWidth;
	}


	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}
	
}
