/*
 * Renders one numbered signup group whose member seats are listed in a nested two-column grid. The
 * constructor builds the grid, its divider, and one inner BaseRecylerViewItemAdapter of
 * GroupDetailItemHolder rows that is reused for every item this holder binds. fillData copies the
 * outer adapter's member flag, tag2 integer and ActivityStatus onto the inner adapter. It then
 * sets the group heading and hands the seat list to the inner adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.MemberSeatBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.circle.utils.GridDivider;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;

import java.util.List;

/**
 * 报名详情列表Group Holder
 */

public class GroupDetailHolder extends BaseRecyclerViewHolder<List<MemberSeatBean>> {


    TextView mTvNum;
    RecyclerView mRecyclerView;
    /**
     * Created once per holder and kept across binds, so rebinding only refreshes its data.
     */
    private final BaseRecylerViewItemAdapter mBaseAdapter;

    public GroupDetailHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.addItemDecoration(new GridDivider(context, 1, Color.parseColor("#f4f4f4")));
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, GroupDetailItemHolder.class, R.layout.item_group_detail_item);
        mRecyclerView.setAdapter(mBaseAdapter);
    }

    @Override
    public void fillData(List<MemberSeatBean> data, int position) {
        super.fillData(data, position);

        // Tags are copied before refreshData, so they are already set when the new seat list is
        // handed over. A null tag is not copied, and the inner adapter keeps its previous value.
        if (adapter.getTag() != null) {
            boolean isMember = (boolean) adapter.getTag();
            mBaseAdapter.setTag(isMember);
        }
        if (adapter.getTag2() != null) {
            int position1 = (int) adapter.getTag2();
            mBaseAdapter.setTag2(position1);
        }
        if (adapter.getTag3() != null) {
            ActivityStatus status = (ActivityStatus) adapter.getTag3();
            mBaseAdapter.setTag3(status);
        }

        // Group numbers start at 1: position 0 passes 1 to LUtils.formatInteger.
        String formatInteger = LUtils.formatInteger(position + 1);

        // A null seat list leaves both the heading and the grid showing the previous group.
        if(data != null){
            mTvNum.setText("第" + formatInteger + "组");
            mBaseAdapter.refreshData(data);
        }

    }

}
