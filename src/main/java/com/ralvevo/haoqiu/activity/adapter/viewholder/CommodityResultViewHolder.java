/*
 * Holds the root, name, image and divider views of one commodity search-result row, each looked up
 * once by id at construction so the adapter can bind them directly.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class CommodityResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout commodity_result_root;
    public TextView commodity_result_name;
    public ImageView commodity_result_image;
    public View commodity_result_split;

    public CommodityResultViewHolder(View itemView) {
        super(itemView);
        commodity_result_root = (RelativeLayout) itemView.findViewById(R.id.commodity_result_root);
        commodity_result_name = (TextView) itemView.findViewById(R.id.commodity_result_name);
        commodity_result_image = (ImageView) itemView.findViewById(R.id.commodity_result_image);
        // The divider stays an uncast View, so any widget type can sit under this id.
        commodity_result_split = itemView.findViewById(R.id.commodity_result_split);
    }
}
