/*
 * Binds one search-history row and treats the last row as a clear-all action. The adapter's tag
 * holds the row count: with a tag of 4, positions 0 to 2 are history terms and position 3 is the
 * clear row, drawn centered in a different color. Tapping a term hands it to
 * LiveSearchActivity.updateUi, and tapping the clear row posts UpdateSearchBeforeEvent on the
 * default EventBus.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveSearchActivity;
import com.ralvevo.haoqiu.activity.live.event.UpdateSearchBeforeEvent;

import de.greenrobot.event.EventBus;

/**
 * @Desc 直播间搜索 历史记录
 */

public class LiveSearchHistoryHolder extends BaseRecyclerViewHolder<String> {
    View mView;
    TextView mTvName;

    public LiveSearchHistoryHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.mView = itemView.findViewById(R.id.view);
        this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    public void fillData(final String data, final int position) {
        super.fillData(data, position);
        // The tag must be a non-null Integer; the cast unboxes it and fails on anything else.
        final int size = (int) adapter.getTag();
        // The divider is hidden above the first row only, so dividers appear only between rows.
        if (position == 0) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }
        if (position == size - 1) {
            mTvName.setGravity(Gravity.CENTER);
            mTvName.setTextColor(context.getResources().getColor(R.color.color_249df3));
        } else {
            mTvName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mTvName.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        mTvName.setText(data);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == size - 1) {
                    //清除全部
                    EventBus.getDefault().post(new UpdateSearchBeforeEvent());
                } else {
                    //历史记录
                    ((LiveSearchActivity) context).updateUi(data);
                }
            }
        });
    }
}
