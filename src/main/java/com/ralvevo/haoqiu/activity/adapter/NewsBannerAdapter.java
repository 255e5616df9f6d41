/*
 * Shows a list of album beans as cards, each with a cover image, a name and a translucent strip
 * behind the name. Callers supply data through refreshData, which replaces the adapter's own list
 * and redraws every row. onBindViewHolder reads each bean by position and forwards taps on the
 * card root to the registered OnItemClickListener along with that position.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This list is created in the constructor and never reassigned, so refreshData copies into it
     * instead of keeping the caller's list.
     */
    private List<YueduAlbumBean> yueduAlbumBeanList;
    private OnItemClickListener onItemClickListener;

    public NewsBannerAdapter(Context context) {
        this.context = context;
        yueduAlbumBeanList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recyclerView = LayoutInflater.from(context).inflate(R.layout.item_news_search_quality, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(recyclerView);
        return itemViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        YueduAlbumBean yueduAlbumBean = yueduAlbumBeanList.get(position);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // The listener is set again on every bind and replaces the one from the holder's previous
        // position. With no listener registered, a tap does nothing.
        itemViewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(((ItemViewHolder) holder).rl_all, position);
                }
            }
        });
        // Beans without a cover skip the image load entirely.
        if (yueduAlbumBean.getCover() != null) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image)
                    .display(itemViewHolder.iv_back, yueduAlbumBean.getCover().getName());
        }
        itemViewHolder.tv_title.setText(yueduAlbumBean.getName());
        // Drawable alpha runs from 0 to 255, so a value of 50 leaves the strip behind the title
        // mostly see-through.
        itemViewHolder.ll_back.getBackground().setAlpha(50);

    }

    @Override
    public int getItemCount() {
        // The list is never null here, so this returns its size, or 0 when it is empty.
        return yueduAlbumBeanList != null && yueduAlbumBeanList.size() > 0 ? yueduAlbumBeanList.size() : 0;
    }

    /**
     * The list is cleared first and then every element of the given list is copied in. A null
     * argument makes addAll throw after the old data is already gone. Elements are not
     * type-checked here; each is cast to YueduAlbumBean only when its row is bound.
     */
    public void refreshData(List list) {
        yueduAlbumBeanList.clear();
        yueduAlbumBeanList.addAll(list);
        notifyDataSetChanged();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_back;
        private TextView tv_title;
        private LinearLayout ll_back;
        private RelativeLayout rl_all;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_back = (LinearLayout) itemView.findViewById(R.id.ll_back);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
