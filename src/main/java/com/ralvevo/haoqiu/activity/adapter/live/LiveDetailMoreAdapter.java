/*
 * Shows a grid of options, each cell built from a MoreInforModel's icon resource and name. A tap
 * is forwarded to that model's own listener, read at tap time, so a model without a listener gives
 * a cell that does nothing. The list is held by reference, so the owner notifies the adapter after
 * changing it.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.model.MoreInforModel;

import java.util.List;

/**
 * 直播间"更多"面板的网格: 每项显示图标和名称, 点击交给该项的 mOnClickListener
 */
public class LiveDetailMoreAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MoreInforModel> mList;

    public LiveDetailMoreAdapter(Context context, List<MoreInforModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MoreInforModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the grid as parent and attachToRoot false, so the cell takes the
            // grid's layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_detail_more, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_more_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_more_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MoreInforModel model = getItem(position);
        holder.icon.setImageResource(model.getResId());
        holder.name.setText(model.getName());
        // The listener is replaced on every bind, so a recycled cell forwards to the model it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.mOnClickListener != null) {
                    model.mOnClickListener.onClick(v);
                }
            }
        });
        return convertView;
    }

    /**
     * Icon and name views, looked up once per inflated cell.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
