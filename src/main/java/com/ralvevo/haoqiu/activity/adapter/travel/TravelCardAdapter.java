/*
 * Feeds a RecyclerView with travel package cards followed by one footer row that shows either a
 * loading indicator or an end message. Rows arrive through addData for appended pages, setList for
 * a full replacement, and clearData. addData and setList set loadOver from the total count, and
 * every path sends its own change notifications. The three-argument addData tracks
 * packageSortEnum, so a page for a different sort order replaces the list instead of being
 * appended. Card taps are forwarded to an OnItemClickListener with the card root, which carries
 * the package id as its tag.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.travelpackage.PackageSortEnum;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TravelPackageBean> data;
    private Context context;
    /**
     * Sort order of the rows currently held. addData compares against it to choose between
     * replacing and appending.
     */
    private PackageSortEnum packageSortEnum = PackageSortEnum.RECOMMEND_SORT;
    private static final int ITEM_TYPE_CONTENT = 1;
    private static final int ITEM_TYPE_BOTTOM = 2;
    private OnItemClickListener onItemClickListener;
    /**
     * True when the footer shows the end message instead of the loading indicator.
     */
    private boolean loadOver = false;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public TravelCardAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType. Any other value yields null.
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_travel_cate_card, null);
            return new ItemViewHolder(view);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_px, null);
            return new BottomViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int finalPosition) {
        if (viewHolder instanceof ItemViewHolder) {
            // Keeps a content holder from reading past the end of the list.
            if (finalPosition < data.size()) {
                final TravelPackageBean travelPackageBean = data.get(finalPosition);
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.ll_cate_card_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            ((ItemViewHolder) viewHolder).ll_cate_card_root.setTag(travelPackageBean.getPackageId());
                            onItemClickListener.onItemClick(((ItemViewHolder) viewHolder).ll_cate_card_root, finalPosition);
                        }
                    }
                });
                // Images load only when the bean reports pictures. Otherwise a recycled view keeps
                // its previous image.
                if (travelPackageBean.getPicturesSize() > 0) {
                    GlideImageUtil.loadRoundImg(context, holder.ivPic, travelPackageBean.getPictures().get(0), 4);
                }
                holder.tvName.setText(travelPackageBean.getPackageName());
                holder.tvDesc.setText(travelPackageBean.getPackageDesc());
                holder.tvPrice.setText(travelPackageBean.getPrice() / 100 + "");
                holder.ll_cate_card_root.setTag(travelPackageBean.getPackageId());
                holder.tvFullDiscount.setText(travelPackageBean.getPackageLabel());
            }

        } else if (viewHolder instanceof BottomViewHolder) {
            // The footer shows exactly one of the loading indicator and the end message, and is
            // switched on every bind.
            if (loadOver) {
                ((BottomViewHolder) viewHolder).loading.setVisibility(View.GONE);
                ((BottomViewHolder) viewHolder).loadOver.setVisibility(View.VISIBLE);
            } else {
                ((BottomViewHolder) viewHolder).loading.setVisibility(View.VISIBLE);
                ((BottomViewHolder) viewHolder).loadOver.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 beans, getItemCount is 6 and position 5
        // is the footer.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so no footer appears until at least one card exists.
        // Otherwise there is one extra row for the footer.
        if (data != null && data.size() > 0) {
            return data.size() + 1;
        }
        return 0;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_cate_card_root;
        ImageView ivPic;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvFullDiscount;


        ItemViewHolder(View convertView) {
            super(convertView);
            ll_cate_card_root = convertView.findViewById(R.id.ll_cate_card_root);
            ivPic = convertView.findViewById(R.id.iv_travel_card_pic);
            tvName = convertView.findViewById(R.id.tv_travel_card_name);
            tvDesc = convertView.findViewById(R.id.tv_travel_card_desc);
            tvPrice = convertView.findViewById(R.id.tv_travel_card_price);
            tvFullDiscount = convertView.findViewById(R.id.tv_full_discount);
        }
    }

    /**
     * Changes the remembered sort order without touching the rows, so the next addData with this
     * order appends instead of replacing.
     */
    public void setOldPackageSortEnum(PackageSortEnum packageSortEnum) {
        this.packageSortEnum = packageSortEnum;
    }

    public void addData(List data, int totalCount, PackageSortEnum packageSortEnum) {
        // A page for a different sort order replaces the rows held so far.
        if (packageSortEnum != this.packageSortEnum) {
            this.data.clear();
        }
        // Only totalCount decides the footer state. A total of 20 or fewer shows the end message,
        // and anything larger shows the loading indicator, whatever the number of rows loaded.
        if (totalCount <= 20) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        this.data.addAll(data);
        if (packageSortEnum != this.packageSortEnum) {
            // A replaced list gets a full redraw. The new order is stored only after both
            // comparisons, because each one must see the old order.
            notifyDataSetChanged();
            this.packageSortEnum = packageSortEnum;
        } else {
            // For example, 20 items plus 10 new ones notify an insert of 10 starting at 20, and the
            // footer, now at 30, is bound again. From an empty list the footer comes in with them.
            notifyItemRangeInserted(this.data.size() - data.size(), this.data.size() == data.size() ? getItemCount() : data.size());
            notifyItemChanged(this.data.size());
        }

    }

    /**
     * Same as the append path of the sort-aware overload, with no sort check.
     */
    public void addData(List data, int totalCount) {
        if (totalCount <= 20) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        this.data.addAll(data);
        notifyItemRangeInserted(this.data.size() - data.size(), this.data.size() == data.size() ? getItemCount() : data.size());
        notifyItemChanged(this.data.size());
    }

    /**
     * Replaces all rows and sets the footer state, then redraws everything.
     */
    public void setList(List data, int totalCount) {
        if (totalCount <= 20) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets the footer state directly and redraws every row.
     */
    public void loadOver(boolean loadOver) {
        this.loadOver = loadOver;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live backing list. Changes made through it are not reported to the RecyclerView.
     */
    public List<TravelPackageBean> getData() {
        return data;
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loading;
        LinearLayout llRoot;
        TextView loadOver;

        public BottomViewHolder(View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_load_root);
            loading = itemView.findViewById(R.id.loading);
            loadOver = itemView.findViewById(R.id.tv_load);
        }
    }
}
