/*
 * Holds the views of one coach search-result row: root, avatar, name, location and a divider. Each
 * view is looked up once by id, so the adapter can fill the row without calling findViewById
 * again.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class CoachResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout coach_result_root;
    public ImageView coach_result_avatar;
    public TextView coach_result_name;
    public TextView coach_result_location;
    public View coach_result_split;

    /**
     * Each lookup is cast to its field's type, so the row layout must use these widget types for
     * these ids, or construction throws ClassCastException.
     */
    public CoachResultViewHolder(View itemView) {
        super(itemView);
        coach_result_root = (RelativeLayout) itemView.findViewById(R.id.coach_result_root);
        coach_result_avatar = (ImageView) itemView.findViewById(R.id.coach_result_avatar);
        coach_result_name = (TextView) itemView.findViewById(R.id.coach_result_name);
        coach_result_location = (TextView) itemView.findViewById(R.id.coach_result_location);
        coach_result_split = itemView.findViewById(R.id.coach_result_split);
    }
}
