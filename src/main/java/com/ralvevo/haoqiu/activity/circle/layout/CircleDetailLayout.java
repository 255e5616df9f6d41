/*
 * Shows a list of strings in a vertical RecyclerView whose rows are built by
 * CircleDetailNewestHolder from item_circle_type, and reports that list as this container's
 * scrollable view.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleDetailNewestHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.widget.scrollablelayout.HeaderScrollHelper;

import java.util.List;

/**
 * CircleDetailLayout 加入的圈子详情
 */

public class CircleDetailLayout extends BaseXMLLayout<List<String>> implements HeaderScrollHelper.ScrollableContainer{
    public CircleDetailLayout(Context context) {
        this(context, null);
    }

    public CircleDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    RecyclerView mRecyclerViewCircle;
    private BaseRecylerViewItemAdapter adapter;

    @Override
    protected void findViewById(View bindSource) {
        mRecyclerViewCircle = (RecyclerView) bindSource.findViewById(R.id.recycler_view_circle);
    }

    @Override
    protected void initView() {
        // Created here, so initView must run before updateViewWithData or refresh, both of which
        // call into it.
        adapter = new BaseRecylerViewItemAdapter(context, CircleDetailNewestHolder.class, R.layout.item_circle_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircle.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to its items do not change its own size.
        mRecyclerViewCircle.setHasFixedSize(true);
        mRecyclerViewCircle.setAdapter(adapter);

    }

    @Override
    protected void updateViewWithData() {
        adapter.refreshData(data);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_recycler;
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerViewCircle;
    }

    @Override
    public View getScrollableView() {
        // The RecyclerView is the view reported to HeaderScrollHelper as this container's
        // scrolling content.
        return mRecyclerViewCircle;
    }

    /**
     * Replaces the bound list and passes it directly to the adapter, without going through
     * updateViewWithData.
     */
    public void refresh(List<String> data) {
        this.data = data;
        adapter.refreshData(this.data);
    }
}
