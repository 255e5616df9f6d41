/*
 * Shows the user's circles as a two-column grid with unread counts, or an empty panel when there
 * are none. refresh hands the list to UserManager.fillCircleUnreadCounts, and only the list
 * returned to onFind reaches the adapter. refresh also switches between the grid and the empty
 * panel. Both add buttons move the ViewPager given through setViewPager to page 1.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleMyCircleHolder;
import com.ralvevo.haoqiu.activity.circle.utils.RecyclerGridSpace;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

/**
 * @Package com.ralvevo.haoqiu.activity.circle.layout
 * @Description: 我的圈子列表
 */
public class CircleMyCircleLayout extends BaseXMLLayout<List<CircleSimpleBean>> {
    TextView mTvCircleMine;
    TextView mTvCircleAdd;
    RecyclerView mRecylerview;
    LinearLayout mLlMyCircleList;
    TextView mTvGoAdd;
    LinearLayout mLlNoneCircleData;
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Optional; until setViewPager is called, both add buttons do nothing.
     */
    private ViewPager mViewPager;

    public CircleMyCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_my_cirlcer;
    }

    @Override
    protected void findViewById(View contentView) {
        mTvCircleMine = contentView.findViewById(R.id.tv_circle_mine);
        mTvCircleAdd = contentView.findViewById(R.id.tv_circle_add);
        mRecylerview = contentView.findViewById(R.id.recylerview);
        mLlMyCircleList = contentView.findViewById(R.id.ll_my_circle_list);
        mTvGoAdd = contentView.findViewById(R.id.tv_go_add);
        mLlNoneCircleData = contentView.findViewById(R.id.ll_none_circle_data);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(context, CircleMyCircleHolder.class, R.layout.item_cirlce_my_circle);
        mRecylerview.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration uses the same span count, 2, as the grid layout manager.
        mRecylerview.addItemDecoration(new RecyclerGridSpace(2, Color.parseColor("#f4f4f4")));
        mRecylerview.setItemAnimator(new RecyclerItemAnimator());
        mRecylerview.setHasFixedSize(true);
        mRecylerview.setAdapter(mAdapter);
        mTvCircleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mViewPager) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        mTvGoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mViewPager) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Re-fills unread counts for the current data without changing visibility; a null list does
     * nothing.
     */
    public void onRefuseUnread() {
        GLog.e("CircleMyCircleLayout.LINE", "99");
        getUnreadCounts(getData());
    }

    @Override
    protected void updateViewNoData() {
        // Forces the empty panel, but still re-fills counts for any list already held.
        super.updateViewNoData();
        mLlNoneCircleData.setVisibility(View.VISIBLE);
        mLlMyCircleList.setVisibility(View.GONE);
        getUnreadCounts(getData());
    }

    private void getUnreadCounts(final List<CircleSimpleBean> list) {
        GLog.e("CircleMyCircleLayout.LINE", "113");
        // With a null list there is no lookup, and the adapter keeps its old rows.
        if (null != list) {
            UserManager.fillCircleUnreadCounts(list, new UserManager.OnMsgFiller() {
                @Override
                public void onFind(List<CircleSimpleBean> list) {
                    GLog.json("CircleMyCircleLayout.onFind", list);
                    mAdapter.refreshData(list);
                }
            });
        }

    }

    @Override
    protected void updateViewWithData() {
        // Every data update goes through refresh, so counts are filled before rows are shown.
        refresh();
    }

    /**
     * Returns the bound list itself, which may be null.
     */
    public List<CircleSimpleBean> getData() {
        return data;
    }

    public void refresh() {
        if (data != null) {
            UserManager.fillCircleUnreadCounts(data, new UserManager.OnMsgFiller() {
                @Override
                public void onFind(List<CircleSimpleBean> list) {
                    // The adapter is updated only from this callback, with the list it receives.
                    mAdapter.refreshData(list);
                }
            });
        }
        // Example: an empty list shows the empty panel and hides the grid. A null list hides the
        // panel and shows the grid, because both checks need data to be non-null.
        mLlNoneCircleData.setVisibility(data != null && data.isEmpty() ? View.VISIBLE : View.GONE);
        mLlMyCircleList.setVisibility(data != null && data.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
