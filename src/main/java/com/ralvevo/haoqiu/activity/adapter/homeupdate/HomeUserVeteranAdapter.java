/*
 * Shows a list of tags as single-select items and reports which tag the user tapped. The selection
 * is kept by adapter position in a SparseBooleanArray. A tap clears any earlier choice, marks the
 * tapped position and redraws every row. Each bind then picks the checked or unchecked background
 * and text color from that array. The tapped tag's id, not its position, goes to the optional
 * click listener.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexTagBean;

import com.ralvevo.haoqiu.R;

import java.util.List;

public class HomeUserVeteranAdapter extends RecyclerView.Adapter<HomeUserVeteranAdapter.HomeUserVeteranHolder> {

    private Context mContext;
    private List<IndexTagBean> mDataList;
    /**
     * Keyed by adapter position, not by tag id. At most one entry is true, because every tap
     * clears the array before it puts the new position. If the list changes, the mark stays on the
     * same index.
     */
    private SparseBooleanArray mSelectArray;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public HomeUserVeteranAdapter(Context context, List<IndexTagBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        // Starts empty, so no row is shown as selected until the first tap.
        mSelectArray = new SparseBooleanArray();
    }

    @Override
    public HomeUserVeteranHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_user_veteran, parent, false);
        return new HomeUserVeteranHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeUserVeteranHolder holder, final int position) {
        holder.tvVeteran.setText(mDataList.get(position).getTagInfo());
        // The listener captures the position from bind time. This stays correct because each tap
        // calls notifyDataSetChanged, which rebinds every row and replaces the listeners.
        holder.ryItemVeteran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectArray.clear();
                mSelectArray.put(position, true);
                // A full refresh is needed, not just one changed row, so that the row selected
                // before goes back to the unchecked style.
                notifyDataSetChanged();
                // The listener is optional. It gets the tag id, so it does not need access to the
                // list.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, mDataList.get(position).getTagId());
                }
            }
        });

        // Both branches set the background and the text color because holders are recycled.
        // Without the else branch, a reused row could keep the checked look.
        if (mSelectArray.get(position, false)){
            holder.ryItemVeteran.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_home_veteran_item_check));
            holder.tvVeteran.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.ryItemVeteran.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_home_veteran_item_uncheck));
            holder.tvVeteran.setTextColor(ContextCompat.getColor(mContext, R.color.normal));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class HomeUserVeteranHolder extends RecyclerView.ViewHolder {

        RelativeLayout ryItemVeteran;
        TextView tvVeteran;

        public HomeUserVeteranHolder(View itemView) {
            super(itemView);
            tvVeteran = itemView.findViewById(R.id.tv_veteran);
            ryItemVeteran = itemView.findViewById(R.id.ry_item_veteran);
        }
    }

    /**
     * Can be set at any time, because the click handler reads the field on each tap.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
