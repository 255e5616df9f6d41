/*
 * Wraps a view found inside an already inflated layout. The constructor stores the activity, finds
 * the view by getViewFindLayoutId and calls initView; fillData then routes to updateViewWithData,
 * or to updateViewNoData for null.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.view.View;

import com.ralvevo.haoqiu.data.BaseConnectionTask;

/**
 * 从已加载布局中查找视图并按数据刷新的基类
 */
public abstract class BaseXMLView<T> {
	public Activity context;
	public View mView;
	protected BaseConnectionTask mConnectionTask;
	protected T data;


	public BaseXMLView(Activity context, View view) {
		super();
		// initView therefore runs inside this constructor, before a subclass's own field
		// initializers and constructor body.
		init(context, view);
	}

	public void init(Activity context, View view) {
		this.context = context;
		onFinishInflate(view);
	}

	protected void onFinishInflate(View view) {
		mView = view.findViewById(getViewFindLayoutId());
		initView();
	}

	public void fillData(T data) {
		this.data = data;
		if (data == null) {
			updateViewNoData();
			return;
		}
		updateViewWithData(data);
	}

	protected abstract void initView();


	protected abstract void updateViewWithData(T data);

	protected void updateViewNoData() {

	}

	protected abstract int getViewFindLayoutId();


}
