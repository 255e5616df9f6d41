/*
 * Shows share targets as a grid. Each cell takes its icon resource and name from the
 * ShareDataModel at the same position, and a tap on the cell goes to that model's own listener.
 * The list is held by reference, so the grid shows changes only after the owner notifies the
 * adapter.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.ShareDataModel;

import java.util.List;

/**
 * 分享面板的格子: 每格一个分享目标(图标和名称)，点一格运行这个目标自己的点击处理。
 */
public class ShareAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShareDataModel> list;

    public ShareAdapter(Context context, List<ShareDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView index the list directly and are
        // reached only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.share_grid_item, null);
            // The holder is built once per inflated cell and stored on the view tag for reuse.
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_share_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_share_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShareDataModel model = list.get(position);
        holder.ivIcon.setImageResource(model.resId);
        holder.tvName.setText(model.name);
        // the listener is read at click time: the dialogs bind it to the model after the grid is built
        convertView.setOnClickListener(v -> {
            // A new listener replaces the old one on every bind, so a recycled cell forwards to
            // the model now shown there; a model without a listener makes the tap do nothing.
            if (model.mOnClickListener != null) {
                model.mOnClickListener.onClick(v);
            }
        });
        return convertView;
    }

    /**
     * Caches the icon and name views looked up once per inflated cell.
     */
    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
