/*
 * Holds the views of one topic search-result row: root, a HeadImageLayout for avatars, name,
 * content, a question icon, an image container, a share block with its type icon and description,
 * and a divider. Each is found once by id so an adapter can fill them.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class TopicResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout topic_result_root;
    /**
     * Cast to the app's HeadImageLayout, so the row layout must declare that custom view under
     * this id.
     */
    public HeadImageLayout ll_HeadImageLayout;
    public TextView topic_result_name;
    public TextView topic_result_content;
    public ImageView iv_question_icon;
    /**
     * Although the name suggests an image, this is a LinearLayout container, so an adapter can add
     * image views into it.
     */
    public LinearLayout topic_result_image;
    /**
     * The share block is a LinearLayout, and its type icon and description are held in separate
     * fields below so they can be set apart from it.
     */
    public LinearLayout topic_result_share;
    public ImageView topic_result_share_type;
    public TextView topic_result_share_description;
    public View topic_result_split;

    public TopicResultViewHolder(View itemView) {
        super(itemView);
        topic_result_root = (RelativeLayout) itemView.findViewById(R.id.topic_result_root);
        ll_HeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        topic_result_name = (TextView) itemView.findViewById(R.id.topic_result_name);
        topic_result_content = (TextView) itemView.findViewById(R.id.topic_result_content);
        iv_question_icon = (ImageView) itemView.findViewById(R.id.iv_question_icon);
        topic_result_image = (LinearLayout) itemView.findViewById(R.id.topic_result_image);
        topic_result_share = (LinearLayout) itemView.findViewById(R.id.topic_result_share);
        topic_result_share_type = (ImageView) itemView.findViewById(R.id.topic_result_share_type);
        topic_result_share_description = (TextView) itemView.findViewById(R.id.topic_result_share_description);
        topic_result_split = itemView.findViewById(R.id.topic_result_split);
    }
}
