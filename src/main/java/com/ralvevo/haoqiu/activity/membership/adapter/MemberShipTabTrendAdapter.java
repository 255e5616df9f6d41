/*
 * Renders a row of selectable tab labels from SmallCardBean items and forwards taps to a
 * registered listener. Each bean's isSelect flag chooses white text on the selected background or
 * grey text on the unselected one. The adapter never changes that flag itself, so the caller
 * handles the tap, adjusts selection in its list and calls update to redraw. tabPosition is stored
 * by the constructor and by update, but binding does not read it.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.membership.entity.SmallCardBean;

import java.util.List;

public class MemberShipTabTrendAdapter extends RecyclerView.Adapter<MemberShipTabTrendAdapter.ViewHolder> {

    private List<SmallCardBean> list;
    private final Context mContext;
    private int tabPosition;

    public MemberShipTabTrendAdapter(Context context, List<SmallCardBean> list, int tabPosition) {
        this.list = list;
        this.mContext = context;
        this.tabPosition = tabPosition;

    }

    /**
     * Swaps in the new list and tab index, then redraws every item, since any label's selection
     * may have changed.
     */
    public void update(List<SmallCardBean> list, int tabPosition) {

        this.list = list;
        this.tabPosition = tabPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_trend, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTab.setText(list.get(position).getSmallCardName());
        // Both colour and background are set on every bind, so a recycled label does not keep the
        // selected look of another item.
        holder.mTvTab.setTextColor(ContextCompat.getColor(mContext, list.get(position).isSelect() ? R.color.white : R.color.font_666666));
        holder.mTvTab.setBackground(list.get(position).isSelect() ? ContextCompat.getDrawable(mContext, R.drawable.shape_item_tab_trend_selected) : ContextCompat.getDrawable(mContext, R.drawable.shape_item_tab_trend_unselected));

        // The lambda captures the position at bind time. If no listener is set, the tap does
        // nothing.
        holder.mTvTab.setOnClickListener(v -> {
            if (null != onTabItemListener)
                onTabItemListener.onItemListener(position);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTab;

        public ViewHolder(View view) {
            super(view);
            mTvTab = (TextView) view.findViewById(R.id.tv_tab_trend);
        }
    }

    /**
     * Public and also reachable through the getter and setter below, and it may stay null.
     */
    public onTabTrendItemListener onTabItemListener;

    public onTabTrendItemListener getOnTabItemListener() {
        return onTabItemListener;
    }

    /**
     * Callback invoked with the adapter position of the tapped tab.
     */
    public interface onTabTrendItemListener {
        /**
         * 回调方法
         */

        void onItemListener(int Position);
    }

    public void setOnTabItemListener(onTabTrendItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }


}
