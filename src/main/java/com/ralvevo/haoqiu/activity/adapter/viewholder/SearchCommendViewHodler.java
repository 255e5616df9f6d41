/*
 * Holds the views of one recommended-item search row: a LinearLayout root, name, image, divider, a
 * count text and a title. Each is found once by id so the adapter can bind it directly.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class SearchCommendViewHodler extends RecyclerView.ViewHolder {
    public LinearLayout commend_result_root;
    public TextView commend_result_name;
    public ImageView commend_result_image;
    public View commend_result_split;
    /**
     * Unlike the other fields, this one has no commend_result prefix, and it is looked up under
     * the id tv_cont.
     */
    public TextView tv_cont;
    public TextView commend_result_title;

    public SearchCommendViewHodler(View itemView) {
        super(itemView);
        commend_result_root = (LinearLayout) itemView.findViewById(R.id.commend_result_root);
        commend_result_name = (TextView) itemView.findViewById(R.id.commend_result_name);
        commend_result_image = (ImageView) itemView.findViewById(R.id.commend_result_image);
        commend_result_split = itemView.findViewById(R.id.commend_result_split);
        tv_cont = (TextView) itemView.findViewById(R.id.tv_cont);
        commend_result_title = (TextView) itemView.findViewById(R.id.commend_result_title);
    }
}
