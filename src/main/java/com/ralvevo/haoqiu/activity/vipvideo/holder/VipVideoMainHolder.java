/*
 * Binds one section of the VIP video main list: a header with a menu name and a "more" link, above
 * a nested two-column grid of at most four playback items. The constructor looks up the child
 * views and then calls initView, which installs the grid layout and a BaseRecylerViewItemAdapter
 * that builds VipVideoMainItemHolder rows from item_vip_video_main_item. Each later fillData call
 * reuses that one nested adapter. It sets the visibility of mView by position, points the more
 * link at VipVideoTypeActivity, and refreshes the grid with the trimmed list.
 */
package com.ralvevo.haoqiu.activity.vipvideo.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.live.index.LiveMenu;
import cn.com.valralia.tf.live.index.PlayBackSimpleBean;
import cn.com.valralia.tf.live.index.ShowLocationTwoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoTypeActivity;

import java.util.List;

public class VipVideoMainHolder extends BaseRecyclerViewHolder<ShowLocationTwoBean> {

    TextView mTvName;
    LinearLayout mLlMore;
    RecyclerView mRecyclerView;
    View mView;
    private BaseRecylerViewItemAdapter mBaseAdapter;

    public VipVideoMainHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mLlMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        mView = itemView.findViewById(R.id.view);

        // Must run after the findViewById calls above, because initView dereferences
        // mRecyclerView.
        initView();
    }

    private void initView() {
        // Two spans with vertical scrolling turned off, so the nested grid never scrolls by
        // itself; four items fill exactly two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Created once per holder and reused on every bind; fillData only refreshes its data.
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, VipVideoMainItemHolder.class, R.layout.item_vip_video_main_item);
        mRecyclerView.setAdapter(mBaseAdapter);

    }

    @Override
    public void fillData(final ShowLocationTwoBean data, int position) {
        super.fillData(data, position);

        // Both branches set visibility because holders are recycled: a holder first bound at
        // position 0 and later at position 3 must show mView again.
        if (position == 0) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }

        if (data != null) {
            final LiveMenu menu = data.getMenu();
            // With a null menu, mTvName and mLlMore keep whatever an earlier bind gave them.
            if (menu != null) {
                mTvName.setText(menu.getName());
                mLlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipVideoTypeActivity.startIntentActivity(context, menu.getMenuId(), menu.getName());
                    }
                });
            }

            List<PlayBackSimpleBean> playBackListBean = data.getPlayBackListBean();
            if (playBackListBean != null) {

                List<PlayBackSimpleBean> list = playBackListBean;
                // Caps the grid at four items: a list of 7 becomes subList(0, 4), a view of
                // indices 0 to 3 backed by the original list; a list of 3 is passed whole.
                if (playBackListBean.size() > 4) {
                    list = playBackListBean.subList(0, 4);
                }

                mBaseAdapter.refreshData(list);
            }
        }

    }
}
