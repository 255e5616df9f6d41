/*
 * Lists the global search categories as rows. Each row shows a category label from the string list
 * and a fixed icon chosen by its position. Taps are passed, with the tapped view and the position,
 * to the onItemClickListener held by StandardRecyclerAdapter, if one is set. The caller must order
 * the labels to match the icon order in onBindViewHolder, because icons follow position and not
 * label text.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

import java.util.List;

public class GlobalSearchCategoryAdapter extends StandardRecyclerAdapter<String, GlobalSearchCategoryAdapter.GlobalSearchViewHolder> {

    public GlobalSearchCategoryAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public GlobalSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GlobalSearchViewHolder(layoutInflater.inflate(R.layout.item_global_search, parent, false));
    }

    @Override
    public void onBindViewHolder(GlobalSearchViewHolder holder, final int position) {
        // The label text comes straight from the list, so an empty string shows as an empty label.
        holder.global_search_category_name.setText(mDataList.get(position));
        // The click is attached to the whole category layout, not just the icon or label. The
        // position captured here is the one passed at bind time.
        holder.global_search_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, taps are silently ignored instead of failing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
        // Positions 0 to 9 each map to one fixed icon. For example, a label placed at index 2
        // always gets icon_search_shangpin. Positions above 9 match no case, so this method sets
        // no icon for them.
        switch (position) {
            case 0:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_qiuchang);
                break;
            case 1:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_taocan);
                break;
            case 2:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_shangpin);
                break;
            case 3:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_member_ship);
                break;
            case 4:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_dongtai);
                break;
            case 5:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_wenda);
                break;
            case 6:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_yonghu);
                break;
            case 7:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_quanzi);
                break;
            case 8:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_toutiao);
                break;
            case 9:
                holder.global_search_category_image.setImageResource(R.mipmap.icon_search_jiaolian);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of labels, so each label gets exactly one row and there is
        // no load-more row.
        return mDataList.size();
    }

    /**
     * Holds the three views of one category row. They are looked up once per inflated view, and
     * later binds reuse them.
     */
    public static class GlobalSearchViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout global_search_category;
        public ImageView global_search_category_image;
        public TextView global_search_category_name;

        public GlobalSearchViewHolder(View itemView) {
            super(itemView);
            // The casts assume item_global_search holds these ids with these view types. A missing
            // id would leave the field null.
            global_search_category = (LinearLayout) itemView.findViewById(R.id.global_search_category);
            global_search_category_image = (ImageView) itemView.findViewById(R.id.global_search_category_image);
            global_search_category_name = (TextView) itemView.findViewById(R.id.global_search_category_name);
        }
    }

}
