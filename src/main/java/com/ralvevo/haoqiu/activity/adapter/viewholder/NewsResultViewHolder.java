/*
 * Holds the views of one news search-result row: root, image, a second video image, title, type,
 * source text and a divider. Each is looked up once by id for an adapter to fill.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class NewsResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout news_result_root;
    public ImageView news_result_image;
    /**
     * A separate image view from news_result_image, so an adapter can show or hide it apart from
     * the main picture.
     */
    public ImageView news_result_video;
    public TextView news_result_title;
    public TextView news_result_type;
    public TextView news_result_come;
    public View news_result_split;


    public NewsResultViewHolder(View itemView) {
        super(itemView);
        news_result_root = (RelativeLayout) itemView.findViewById(R.id.news_result_root);
        news_result_image = (ImageView) itemView.findViewById(R.id.news_result_image);
        news_result_video = (ImageView) itemView.findViewById(R.id.news_result_video);
        news_result_title = (TextView) itemView.findViewById(R.id.news_result_title);
        news_result_type = (TextView) itemView.findViewById(R.id.news_result_type);
        news_result_come = (TextView) itemView.findViewById(R.id.news_result_come);
        news_result_split = itemView.findViewById(R.id.news_result_split);
    }
}
