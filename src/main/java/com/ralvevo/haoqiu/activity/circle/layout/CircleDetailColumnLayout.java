package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleUnReadBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleDetailColumnHolder;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailColumnBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailColumnUpdateEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of four fixed column entries (notice, activity, album, group), each with an unread badge.
 */
public class CircleDetailColumnLayout extends BaseXMLLayout<List<CircleDetailColumnBean>> {

    RecyclerView mRecyclerViewCircle;
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * -1 marks that no circle id has been set yet; setCircleId must run before setUnReadBean for
     * entries to carry the real id.
     */
    public int circleId = -1;
    private List<CircleDetailColumnBean> mColumnList;
    /**
     * Indexed in step with columns; both arrays must keep the same length and order.
     */
    private int[] mDrawables = new int[]{R.drawable.circle_detail_column_notice_selecter, R.drawable.circle_detail_column_pulish_selecter, R.drawable.circle_detail_column_album_selecter, R.drawable.circle_detail_column_group_selecter};
    private int noticeCount = 0;
    private String[] columns = {"公告", "活动", "相册", "分组"};


    public CircleDetailColumnLayout(Context context) {
        this(context, null);
    }

    public CircleDetailColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_recycler_padding;
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerViewCircle = view.findViewById(R.id.recycler_view_circle);
    }

    @Override
    protected void initView() {


        mAdapter = new BaseRecylerViewItemAdapter(context, CircleDetailColumnHolder.class, R.layout.item_circle_detail_column);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);

        // Items sit in a horizontal list with a fixed pixel gap between them.
        mRecyclerViewCircle.addItemDecoration(new SpaceItemDecoration(space, 8));
        mRecyclerViewCircle.setLayoutManager(linearLayoutManager);
        mRecyclerViewCircle.setHasFixedSize(true);
        mRecyclerViewCircle.setAdapter(mAdapter);

    }

    public void setUnReadBean(CircleUnReadBean unReadBean) {

        if (unReadBean == null) {
            GLog.e("CircleDetailColumnLayout.LINE", "83");
            return;
        }

        GLog.json("CircleDetailColumnLayout.setUnReadBean", unReadBean);
        // The list is rebuilt on every call, so earlier beans handed to the adapter are not
        // mutated.
        mColumnList = new ArrayList<>();
        mColumnList.clear();
        for (int i = 0; i < columns.length; i++) {
            CircleDetailColumnBean bean = new CircleDetailColumnBean();
            bean.setColumnName(columns[i]);
            bean.setBg(mDrawables[i]);
            if (i == 0) {
                bean.setShowRedDot(unReadBean.getNoticeCount() > 0);
                bean.setNoticeCount(unReadBean.getNoticeCount());

            } else if (i == 1) {
                bean.setShowRedDot(unReadBean.getUnReadActivityCount() > 0);
                bean.setNoticeCount(unReadBean.getUnReadActivityCount());

            } else if (i == 2) {
                bean.setShowRedDot(unReadBean.getUnReadAlbumCount() > 0);
                bean.setNoticeCount(unReadBean.getUnReadAlbumCount());

            }

            bean.setCircleId(circleId);
            mColumnList.add(bean);
        }

        fillData(mColumnList);
    }

    @Override
    protected void updateViewWithData() {
        // mColumnList is null until setUnReadBean has run at least once.
        mAdapter.refreshData(mColumnList);
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置圈子id
     *
     * @param circleId
     */
    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void onEventMainThread(CircleDetailColumnUpdateEvent event) {
    }
}
