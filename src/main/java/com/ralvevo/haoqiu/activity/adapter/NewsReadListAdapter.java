/*
 * Lists news articles in rows that each contain a normal sub-view, a link or video sub-view and a
 * photo sub-view. The row's NewsAllHolder is made once per inflated view, and its sub-holders are
 * created on first use and refreshed on later binds. refreshData, addData and clearData change the
 * backing list and notify the list view.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: NewsReadListAdapter
 * @Description: 资讯
 *
 */
public class NewsReadListAdapter extends BaseAdapter{

	private BaseActivity context;
    private List<YueduArticleBean> yueduArticleList;
	/**
	 * 1 binds the link holder to the link view and 2 to the video view. Any other value leaves
	 * that holder null.
	 */
	private int COLUMN_TYPE = 2;
	private int widthScreen;
	
	public NewsReadListAdapter(Context activity,int type) {
		context = (BaseActivity) activity;
        yueduArticleList = new ArrayList<YueduArticleBean>();
        COLUMN_TYPE = type;
        widthScreen = context.getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		return yueduArticleList.size() > 0 ? yueduArticleList.size(): 0;

	}

	@Override
	public Object getItem(int position) {
		return yueduArticleList.size() > 0 ? yueduArticleList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NewsAllHolder newsAllHolder;
		// A view without a tag is also inflated fresh, so the cast below only sees tags set here.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news_layout, null);
			newsAllHolder = new NewsAllHolder();
			ViewInjector.initInjectedView(newsAllHolder, convertView);
			convertView.setTag(newsAllHolder);
		}else {
			newsAllHolder = (NewsAllHolder) convertView.getTag();
		}
		 YueduArticleBean data = yueduArticleList.get(position);
		if (newsAllHolder.mNewsNormalHolder == null) {
			newsAllHolder.mNewsNormalHolder = new NewsNormalHolder(context, newsAllHolder.newsView, data);
		} else {
			newsAllHolder.mNewsNormalHolder.refreshData(data);
		}
		// On a recycled row the link holder keeps the view it was first built on, so COLUMN_TYPE
		// only matters when the holder is created.
		if (newsAllHolder.mNewsLinkHolder == null) {//外链和视频
			if (COLUMN_TYPE == 1) {
				newsAllHolder.mNewsLinkHolder = new NewsLinkHolder(context,newsAllHolder.linkView, data, 0);
			} else if (COLUMN_TYPE == 2) {
				newsAllHolder.mNewsLinkHolder = new NewsLinkHolder(context,newsAllHolder.vedioView, data, 0);
			}
		}else {
			newsAllHolder.mNewsLinkHolder.refreshData(data);
		}
		if (newsAllHolder.mNewsPhotoHolder == null) {
			newsAllHolder.mNewsPhotoHolder = new NewsPhotoHolder(context, newsAllHolder.photoView, data);
		}else {
			newsAllHolder.mNewsPhotoHolder.refreshData(data);
		}
		
		return convertView;
	}
	
	/**
	 * A null list is ignored. Otherwise the contents are replaced in place, so callers of getList
	 * keep seeing the same list object.
	 */
	public void refreshData(List list) {
		if (list != null) {
			yueduArticleList.clear();
			yueduArticleList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public void addData(List list) {
		if (list != null) {
			yueduArticleList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public void clearData() {
		yueduArticleList.clear();
		notifyDataSetChanged();
	}


	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<YueduArticleBean> getList() {
		
		return yueduArticleList;
	}
}
