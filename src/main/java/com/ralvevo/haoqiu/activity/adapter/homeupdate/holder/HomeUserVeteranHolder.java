/*
 * Holds the two views of a home screen veteran item, looked up once in the constructor; this class
 * sets no text and no click behaviour on them.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class HomeUserVeteranHolder extends RecyclerView.ViewHolder {

    TextView tvVeteran;
    RelativeLayout ryItemVeteran;

    public HomeUserVeteranHolder(View itemView) {
        super(itemView);
        tvVeteran = (TextView) itemView.findViewById(R.id.tv_veteran);
        ryItemVeteran = (RelativeLayout) itemView.findViewById(R.id.ry_item_veteran);
    }
}
