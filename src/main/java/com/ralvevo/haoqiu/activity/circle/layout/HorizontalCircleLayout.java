/*
 * Shows a titled, horizontally scrolling row of circle items, capped at twelve, with a link to the
 * full circle list. The base layout supplies the inflated view through getViewLayoutId and
 * findViewById, and initView then builds the adapter and the RecyclerView. Data arrives later
 * through updateViewWithData or updateViewNoData, which hide the whole layout when there is
 * nothing to show. setType picks the title, the adapter tag and the divider, and it relies on
 * mView and mAdapter already being assigned.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.HorizontalCircleHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

/**
 * 横向圈子列表
 */
public class HorizontalCircleLayout extends BaseXMLLayout<List<CircleSimpleBean>> implements View.OnClickListener {

    TextView mTvTitle;
    TextView mTvAllHotCircle;
    View mView;
    RecyclerView mRecylerview;
    private BaseRecylerViewItemAdapter mAdapter;
    private int type;

    /**
     * Upper bound on the items shown; longer lists are cut to their first twelve in
     * updateViewWithData.
     */
    private int maxList = 12;

    /**
     * Item width in pixels, computed in initView only while it is still zero.
     */
    private int width;

    public HorizontalCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        setTitle(type);
    }

    private LinearLayout.LayoutParams params;

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_find_recyler;
    }

    @Override
    protected void findViewById(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvAllHotCircle = view.findViewById(R.id.tv_all_hot_circle);
        mRecylerview = view.findViewById(R.id.recylerview);
        mView = view.findViewById(R.id.view);
        // Only the see-all text gets this listener, and onClick handles just that id.
        view.findViewById(R.id.tv_all_hot_circle).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(context, HorizontalCircleHolder.class, R.layout.layout_circle_detail_similarity_item);
        mRecylerview.setHasFixedSize(true);
        mRecylerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecylerview.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px), 2));
        mRecylerview.setAdapter(mAdapter);

        // Screen width minus twice the margin_val_i6_30px offset and three times
        // margin_val_i6_14px, split in four; with offsets of 30 and 14 on a 1080-pixel screen,
        // (1080 - 60 - 42) / 4 = 244 after integer division.
        if (width == 0) {
            width = (ScreenUtils.getScreenWidth(context) -
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2 -
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_14px) * 3) / 4;
        }
    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
        // The layout is hidden after the base class has done its own no-data handling.
        setVisibility(GONE);
    }

    @Override
    protected void updateViewWithData() {
        // An empty list hides the layout, but the adapter is still refreshed with it below.
        setVisibility(data.size() == 0 ? GONE : VISIBLE);
        // subList returns a view backed by the original list, so data now shares storage with the
        // list it came from.
        if (data.size() > maxList) data = data.subList(0, maxList);
        mAdapter.refreshData(data);
    }

    /**
     * 设置标题
     */
    private void setTitle(int type) {
        // Reset to visible first so that switching away from type 2 brings the divider back.
        mView.setVisibility(VISIBLE);
        // Any type other than 0, 1 or 2 leaves the title and the adapter tag unchanged.
        switch (type) {
            case 0:
                mTvTitle.setText("附近圈子");
                mAdapter.setTag(false);
                break;
            case 1:
                mTvTitle.setText("你可能感兴趣");
                mAdapter.setTag(false);
                break;
            case 2:
                mTvTitle.setText("热门圈子");
                // Only the hot-circle type sets the adapter tag to true and hides the divider
                // view.
                mAdapter.setTag(true);
                mView.setVisibility(GONE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_hot_circle:
                // Always opens the all-circles screen with 0, whatever type this layout shows.
                AllCircleActivity.startIntentActivity(context, 0);
                break;
        }
    }
}
