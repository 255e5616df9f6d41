/*
 * Holds the progress bar and loading text of a load-more footer row, found once by id so an
 * adapter can switch their state without new lookups.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar load_more_progress;
    public TextView load_more_loading;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        load_more_progress = (ProgressBar) itemView.findViewById(R.id.load_more_progress);
        load_more_loading = (TextView) itemView.findViewById(R.id.load_more_loading);
    }
}
