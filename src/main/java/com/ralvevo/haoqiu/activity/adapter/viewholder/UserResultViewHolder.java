/*
 * Holds the root, HeadImageLayout avatar, name, location and divider of one user search-result
 * row, each looked up once by id so an adapter can bind them directly.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class UserResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout user_result_root;
    /**
     * Uses the same custom HeadImageLayout type and id as the topic result row, so both layouts
     * must declare it under ll_HeadImageLayout.
     */
    public HeadImageLayout ll_HeadImageLayout;
    public TextView user_result_name;
    public TextView user_result_location;
    public View user_result_split;

    public UserResultViewHolder(View itemView) {
        super(itemView);
        user_result_root = (RelativeLayout) itemView.findViewById(R.id.user_result_root);
        ll_HeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        user_result_name = (TextView) itemView.findViewById(R.id.user_result_name);
        user_result_location = (TextView) itemView.findViewById(R.id.user_result_location);
        user_result_split = itemView.findViewById(R.id.user_result_split);
    }
}
