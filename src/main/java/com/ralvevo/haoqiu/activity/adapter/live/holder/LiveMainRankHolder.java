/*
 * Shows one ranked user's head image on the live main page and opens LiveRankActivity when the row
 * is tapped. The tap does not pass the user along, so every row leads to the same screen.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveRankActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LiveMainRankHolder  extends BaseRecyclerViewHolder<User> {
    HeadImageLayout mIv;

    public LiveMainRankHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView,context,adapter);

        mIv = (HeadImageLayout) itemView.findViewById(R.id.iv);
    }

    @Override
    public void fillData(User data, int position) {
        super.fillData(data,position);
        // A null user leaves the head image and the click listener from the row's previous binding
        // in place.
        if (data != null) {
            mIv.setHeadData(data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRankActivity.startActivity(context);
                }
            });
        }
    }
}
