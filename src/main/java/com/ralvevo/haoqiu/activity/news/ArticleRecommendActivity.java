/*
 * Shows a paged list of articles related to one article, whose id arrives as the "articleId"
 * intent extra written by startIntentActivity. initView wires the list, adapter and refresh
 * layout, then asks for the first page with task 1002, and reaching the bottom asks for task 1002
 * again. doDataConnection builds the request for a task id, and doProcessData reads obj[1] as a
 * YueduArticleList. It advances the lastArticleId cursor and, once a page holds fewer than 10
 * items, stops paging and shows a warning footer.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.NewsYueduListAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import java.util.List;

public class ArticleRecommendActivity extends BaseActivity implements View.OnClickListener{
	private FooterListView listRefresh;
	private ImageView mIvBack;
	private TextView mTvTitle;
	private NewsYueduListAdapter adapter;
	/**
	 * Paging cursor: the id of the last article received, 0 before any page. It is sent as the
	 * start point of the next request, so each page continues after the previous one.
	 */
	private int lastArticleId = 0;
	private int articleId;
	private RefreshLayout pullToRefresh;
	/**
	 * Warning footer, created at most once by setWarmBottomView; null means it has not been added
	 * yet.
	 */
	private View warnFootView;

	public static void startIntentActivity(Context context, int articleId) {
		Intent intent = new Intent(context, ArticleRecommendActivity.class);
		intent.putExtra("articleId", articleId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_recommend);
		getIntentData();
		initView();
	}

	private void getIntentData() {
		// Expects the extra written by startIntentActivity; articleId stays fixed for the whole
		// screen and is sent with every request.
		articleId = getIntent().getExtras().getInt("articleId");
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.center_text);
		mIvBack.setVisibility(View.VISIBLE);
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText("推荐详情");

		pullToRefresh = (RefreshLayout) findViewById(R.id.pullToRefresh);
		listRefresh = (FooterListView) findViewById(R.id.list_refresh);
		adapter = new NewsYueduListAdapter(this, 2, 0, 2);
		listRefresh.setAdapter(adapter);

		pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down fetches nothing and only stops the spinner, so the list changes
				// only through bottom paging.
				pullToRefresh.setRefreshing(false);
			}
		});
		pullToRefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
			@Override
			public void onBottom() {
				run(1002);
			}
		});
		mIvBack.setOnClickListener(this);

		// The first load uses the paging task while lastArticleId is still 0, so it starts from
		// the beginning and appends to the empty adapter.
		run(1002);
	}

	@Override
	public Object doDataConnection(int arg0, Object... arg1) throws Exception {
		Object obj = null;
		switch (arg0) {
			case 1001:
				obj = ShowUtil.getTFYueduInstance().client().relationArticleList(ShowUtil.getHeadBean(this, null),articleId,0,10);
				break;
			case 1002:
				// Example: if the first page of 10 ends with an article whose id is 57, the next
				// bottom call asks for 10 articles after 57.
				obj = ShowUtil.getTFYueduInstance().client().relationArticleList(ShowUtil.getHeadBean(this, null),articleId,lastArticleId,10);
				break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int type, Object... obj) {
		// The spinner stops on every result, including one that fails in the parsing below.
		pullToRefresh.setRefreshing(false);
		super.doProcessData(type, obj);
		switch (type) {
			case 1001:
				try {
					YueduArticleList articleList = (YueduArticleList)obj[1];
					if(articleList != null && articleList.getArticleList() != null){
						List<YueduArticleBean> addList = articleList.getArticleList();
						if(addList.size() > 0){
							// Only a non-empty page moves the cursor; an empty one keeps it, so
							// the next request asks from the same point.
							lastArticleId = addList.get(addList.size()-1).getId();
						}
						adapter.refreshData(addList);
						listRefresh.LoadView(articleList.getArticleList().size(), 10);

						// A short page (under 10, including 0) is taken as the end of data: the
						// warning footer is added and the loading footer is removed.
						if(articleList.getArticleList().size()<10){
							setWarmBottomView();
							listRefresh.removeFootView();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				try {
					YueduArticleList articleList = (YueduArticleList)obj[1];
					if(articleList != null && articleList.getArticleList() != null){
						if(articleList.getArticleList().size()>0){
							lastArticleId = articleList.getArticleList().get(articleList.getArticleList().size()-1).getId();
						}
						listRefresh.LoadView(articleList.getArticleList().size(), 10);

						adapter.addData(articleList.getArticleList());
						if(articleList.getArticleList().size()<10){
							setWarmBottomView();
							listRefresh.removeFootView();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	public void setWarmBottomView() {
		if (warnFootView == null) {
			warnFootView = View.inflate(this, R.layout.layout_foot_warn, null);
			listRefresh.addFooterView(warnFootView);
		}
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back:
					finish();
					break;
				default:
					break;
		}
	}
}
