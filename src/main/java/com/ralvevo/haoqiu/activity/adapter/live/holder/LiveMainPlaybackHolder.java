/*
 * Draws one playback section of the live main page: a menu title, a more link, and a two-column
 * grid of up to four playback items. The constructor builds the inner grid once, with a
 * GridLayoutManager that does not scroll and a generic item adapter that creates
 * LiveMainPlaybackItemHolder rows. Each fillData only refreshes that adapter's data. Tapping the
 * title or the more link opens LivePlaybackTypeActivity for the section's menu id and name.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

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
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackTypeActivity;

import java.util.List;

public class LiveMainPlaybackHolder extends BaseRecyclerViewHolder<ShowLocationTwoBean> {
    TextView mTvName;
    LinearLayout mLlMore;
    RecyclerView mRecyclerView;
    private BaseRecylerViewItemAdapter mBaseAdapter;

    public LiveMainPlaybackHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mLlMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

        initView();
    }

    private void initView() {
        // Vertical scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, LiveMainPlaybackItemHolder.class, R.layout.item_live_playback_main_item);
        mRecyclerView.setAdapter(mBaseAdapter);
    }

    @Override
    public void fillData(ShowLocationTwoBean data, int position) {
        super.fillData(data, position);
        if (data != null) {
            // Declared final so the two click listeners can capture it. When the menu is null, the
            // title text and listeners stay as this recycled row last had them.
            final LiveMenu menu = data.getMenu();
            if (menu != null) {
                mTvName.setText(menu.getName());
                mTvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LivePlaybackTypeActivity.startActivity(context, menu.getMenuId(), menu.getName());
                    }
                });
                mLlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LivePlaybackTypeActivity.startActivity(context, menu.getMenuId(), menu.getName());
                    }
                });
            }

            List<PlayBackSimpleBean> playBackListBean = data.getPlayBackListBean();
            // When the playback list is null, the grid keeps the items of whatever section this
            // row showed before.
            if (playBackListBean != null) {
                // Caps the grid at four entries, two rows of two: with 7 playbacks it shows items
                // 0 to 3. The result is a subList view backed by the bean's own list.
                List<PlayBackSimpleBean> result = playBackListBean.size() > 4 ? playBackListBean.subList(0, 4) : playBackListBean;
                mBaseAdapter.refreshData(result);
            }
        }
    }
}
