/*
 * Shows recommended articles in a RecyclerView as cover and title, from its own copy of the beans.
 * refreshData swaps the copy and notifies. onBindViewHolder loads the first picture's name as the
 * cover through MyBitmapUtils and makes a tap on the row hand that bean to the listener.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时详情里横排的推荐阅读: 封面和标题，点一篇交给监听者打开。
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {
    private final Context context;
    private final List<YueduArticleBean> list = new ArrayList<>();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClick(YueduArticleBean bean);
    }

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Shows the given articles in place of the current ones. */
    public void refreshData(List<YueduArticleBean> data) {
        // The copy is taken before clearing; null gives an empty list.
        List<YueduArticleBean> copy = data == null ? new ArrayList<YueduArticleBean>() : new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_article, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        final YueduArticleBean bean = list.get(position);
        holder.tvTitle.setText(bean.getName());
        // Only the first picture is used, and only when it has a name. Otherwise the placeholder
        // is set outright, so a recycled holder does not keep the previous article's cover.
        if (bean.getPictures() != null && !bean.getPictures().isEmpty() && bean.getPictures().get(0).getName() != null) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.ivCover, bean.getPictures().get(0).getName());
        } else {
            holder.ivCover.setImageResource(R.mipmap.ic_default_temp_image);
        }
        // Set again on every bind, capturing this bean, so a recycled holder hands over the
        // article it now shows; with no listener the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up both views once, when the holder is created.
     */
    static class RecommendHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final TextView tvTitle;

        RecommendHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
