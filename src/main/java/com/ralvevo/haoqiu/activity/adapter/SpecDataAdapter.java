/*
 * Shows seat-spec price cells in a RecyclerView and lets the user toggle them. refresh copies the
 * given items into the adapter's own list, and onBindViewHolder renders each bean's price and
 * selected state. A tap flips the bean's select flag, restyles the cell in place and hands the
 * bean to the registered OnChildrenClick. Selection lives on the beans themselves, so getData
 * returns the same objects that taps have changed.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.teaching.SeatSpecStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.widget.WrapContentTextView;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class SpecDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter: refresh clears and refills it rather than replacing the reference.
     */
    private final List<LocalVirtualSeatSpecBean> list;

    private OnChildrenClick onChildrenClick;

    public SpecDataAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playing_data, null);
        return new SpecDataHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        // Guards the list.get call when no data has been loaded.
        if (list.isEmpty()) {
            return;
        }
        LocalVirtualSeatSpecBean data = list.get(i);
        SpecDataHolder holder = (SpecDataHolder) viewholder;
        // Tapping does nothing until a listener is set. The cell is restyled directly rather than
        // through a notify call, and the bound position i is stored on the bean before the
        // callback runs.
        holder.llAll.setOnClickListener(v -> {
            if (onChildrenClick != null) {
                data.setSelect(!data.isSelect());
                SpecDataHolder holder1 = (SpecDataHolder) viewholder;
                holder1.llText.setBackground(data.isSelect() ? ContextCompat.getDrawable(context, R.drawable.bg_round_dot) : null);
                holder1.tvMoney.setTextColor(ContextCompat.getColor(context, data.isSelect() ? R.color.white : R.color.color_val_c1c1c1));
                data.setPosition(i);
                onChildrenClick.onClick(data);
                GLog.e("位置", i + "");
            }
        });
        // Width and height both come from the outer cell's height minus a 12px margin dimension,
        // so the inner background area is square.
        holder.llText.getLayoutParams().height = holder.llAll.getLayoutParams().height - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_12px);
        holder.llText.getLayoutParams().width = holder.llAll.getLayoutParams().height - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_12px);
        holder.tvMoney.setText(String.format(context.getResources().getString(R.string.playing_data), data.getPrice() + ""));
        holder.llText.requestLayout();
        holder.llText.setBackground(data.isSelect() ? ContextCompat.getDrawable(context, R.drawable.bg_round_dot) : null);
        //无 seatspec的价格 除100
        if (data.getStatus() == SeatSpecStatus.VALID) {
            holder.llAll.setEnabled(true);
            float CurrentPrice = data.getPrice() / 100.0F;
            holder.tvMoney.setText(String.format(context.getResources().getString(R.string.playing_data), CurrentPrice + ""));
            holder.tvMoney.setTextColor(ContextCompat.getColor(context, data.isSelect() ? R.color.white : R.color.color_val_c1c1c1));
        } else {
            // Other statuses show "无" in a pale colour and disable the cell, so its click listener
            // does not fire.
            holder.llAll.setEnabled(false);
            holder.tvMoney.setText("无");
            holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.color_val_e8e8e8));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Accepts an untyped List. Its elements must be LocalVirtualSeatSpecBean, or binding fails
     * with a ClassCastException.
     */
    public void refresh(List data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
        notifyItemChanged(2);
    }

    public List<LocalVirtualSeatSpecBean> getData() {
        return list;
    }

    static class SpecDataHolder extends RecyclerView.ViewHolder {
        WrapContentTextView tvMoney;
        LinearLayout llText;
        LinearLayout llAll;

        SpecDataHolder(@NonNull View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            llText = itemView.findViewById(R.id.ll_text);
            llAll = itemView.findViewById(R.id.ll_all);
        }
    }

    public void setOnChildrenClick(OnChildrenClick onChildrenClick) {
        this.onChildrenClick = onChildrenClick;
    }


    /**
     * Receives the tapped bean after its select flag and position have been updated.
     */
    public interface OnChildrenClick {
        void onClick(LocalVirtualSeatSpecBean localVirtualSeatSpecBean);
    }
}
