/*
 * Feeds a ListView of articles and picks a row holder by article type: video articles use
 * NewsLinkHolder, normal articles NewsNormalHolder and picture articles NewsPhotoHolder. The int
 * options from the constructors are passed into each holder, which sets layout details and
 * statistics from them. Every holder gets the shared read-id list and this adapter as its child
 * click listener. A tap is therefore forwarded to the outer listener, saved to storage and added
 * to the list that colours later rows as read.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class NewsYueduListAdapter extends BaseAdapter implements BaseViewHolder.OnChildrenClickListener{
	// ViewType.
	private int VEDIO_TYPE = 0;
	/**
	 * These three values must stay within 0..2, because getViewTypeCount returns 3 and the
	 * framework recycles convert views only among rows with the same value.
	 */
	private int NORMAL_TYPE = 1;
	private int PHOOTO_TYPE = 2;

	private int count = 0;
	private Context context;
	private List<YueduArticleBean> mArticleList = new ArrayList<YueduArticleBean>();

	/**
	 * Loaded from storage in each constructor and extended by onClick; the same list object is
	 * handed to every holder.
	 */
	public List<Integer> listhasRead;

	/**
	 * For video rows, 1 inflates the video layout and 2 the normal layout; both use
	 * NewsLinkHolder.
	 */
	private int type;
	private int searchType;
	private int collectType;
	private int recommedType;


	public NewsYueduListAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
		listhasRead = FileUtil.getArticleHasRead(context);
	}
	public NewsYueduListAdapter(Context context,int type, int searchType) {
		this.context = context;
		this.type = type;
		this.searchType = searchType;
		listhasRead = FileUtil.getArticleHasRead(context);
	}

	public NewsYueduListAdapter(Context context,int type, int searchType, int collectType) {
		this.context = context;
		this.type = type;
		this.searchType = searchType;
		this.collectType = collectType;
		listhasRead = FileUtil.getArticleHasRead(context);
	}

	public NewsYueduListAdapter(Context context,int type, int searchType, int collectType,int recommedType) {
		this.context = context;
		this.type = type;
		this.searchType = searchType;
		this.collectType = collectType;
		this.recommedType = recommedType;
		listhasRead = FileUtil.getArticleHasRead(context);
	}

	@Override
	public int getCount() {
		if (mArticleList != null) {
			return mArticleList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (mArticleList != null) {
			return mArticleList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Types other than the three known ones fall back to 1, the NORMAL_TYPE value, and render
		// with the normal holder.
		if (mArticleList.get(position).getType() == ArticleType.NORMAL) {
			return NORMAL_TYPE;
		} else if (mArticleList.get(position).getType() == ArticleType.PICTURE) {
			return PHOOTO_TYPE;
		} else if (mArticleList.get(position).getType() == ArticleType.VIDEO) {
			return VEDIO_TYPE;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewsLinkHolder holder = null;
		NewsPhotoHolder photoHolder;
		NewsNormalHolder normalHolder;
		YueduArticleBean data = mArticleList.get(position);

		// A convert view only comes from a row of the same view type, so casting its tag to that
		// type's holder matches.
		if (getItemViewType(position) == VEDIO_TYPE) {
			if (type == 1) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_news_video, null);
					holder = new NewsLinkHolder((BaseActivity)context, convertView, data,searchType,type,collectType);
					ViewInjector.initInjectedView(holder, convertView);
					convertView.setTag(holder);
				} else {
					holder = (NewsLinkHolder) convertView.getTag();
				}
				holder.setObject(listhasRead);
				holder.refreshData(data);
			} else if (type == 2) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_news_normal, null);
					holder = new NewsLinkHolder((BaseActivity) context, convertView, data, searchType, type, collectType);
					ViewInjector.initInjectedView(holder, convertView);
					convertView.setTag(holder);
				} else {
					holder = (NewsLinkHolder) convertView.getTag();
				}
				holder.setObject(listhasRead);
				holder.refreshData(data);
			}
			// The video holder gets this adapter as its listener on every bind; the other two
			// holders get it only when first created and keep it when recycled.
			holder.setOnChildrenClickListener(this);
		} else if (getItemViewType(position) == NORMAL_TYPE) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_news_normal, null);
				normalHolder = new NewsNormalHolder((BaseActivity)context, convertView, data, searchType, collectType, recommedType);
				normalHolder.setOnChildrenClickListener(this);
				ViewInjector.initInjectedView(normalHolder, convertView);
				convertView.setTag(normalHolder);
			} else {
				normalHolder = (NewsNormalHolder) convertView.getTag();
			}
			normalHolder.setObject(listhasRead);
			normalHolder.refreshData(data);
		} else if (getItemViewType(position) == PHOOTO_TYPE) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_news_photo, null);
				photoHolder = new NewsPhotoHolder((BaseActivity)context, convertView, data, searchType, collectType);
				photoHolder.setOnChildrenClickListener(this);
				ViewInjector.initInjectedView(photoHolder, convertView);
				convertView.setTag(photoHolder);
			} else {
				photoHolder = (NewsPhotoHolder) convertView.getTag();
			}
			photoHolder.setObject(listhasRead);
			photoHolder.refreshData(data);
		}
		return convertView;
	}

	
	
	/**
	 * A null list is ignored and the current rows stay; otherwise the rows are replaced by the
	 * list's contents.
	 */
	public void refreshData(List arList) {
		if (arList != null) {
			mArticleList.clear();
			mArticleList.addAll(arList);
			notifyDataSetChanged();
		}

	}

	public void addData(List arList) {
		if (arList != null) {
			mArticleList.addAll(arList);
			notifyDataSetChanged();
		}

	}
	
	public void clearData() {
		mArticleList.clear();
		notifyDataSetChanged();
	}

	public OnChildrenClickListener onChildrenClickListener;
	public void setOnChildrenClickListener(OnChildrenClickListener onChildrenClickListener) {
		this.onChildrenClickListener = onChildrenClickListener;
	}
	@Override
	public void onClick(int id) {
		if (onChildrenClickListener != null) {
			onChildrenClickListener.onClick(id);
		}
		FileUtil.writeArticleHasRead(context, id);
		listhasRead.add(id);
	}

	public interface OnChildrenClickListener {
		public void onClick(int id);
	}
}
