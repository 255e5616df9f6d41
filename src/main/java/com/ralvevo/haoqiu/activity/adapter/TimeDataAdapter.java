/*
 * Shows LocalVirtualSeatSpecBean cells, each bound by a TimeDataHolder. A tap goes from the holder
 * to this adapter through TimeDataHolder.OnChildrenClick, and the adapter passes the same bean on
 * to its own OnChildrenClick listener. That listener must be supplied through setOnChildrenClick
 * before any cell is tapped. refresh replaces the list and redraws it, and upLoadView rebinds one
 * row in place.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ViewInjector;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class TimeDataAdapter extends BaseAdapter implements TimeDataHolder.OnChildrenClick {
    private Context context;
    private List<LocalVirtualSeatSpecBean> list;
    /**
     * Holds the bean that getView bound most recently.
     */
    private LocalVirtualSeatSpecBean localData;
    private boolean isSelect;
    private int getHeight;
    private int getWidth;
    private int width;
    private OnChildrenClick onChildrenClick;

    public TimeDataAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<LocalVirtualSeatSpecBean>();
        width = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeDataHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_playing_data, null);
            // The holder is given its row again on every bind below, so a recycled view reports
            // the row it now shows.
            holder = new TimeDataHolder(context, convertView, this, position);
            holder.setOnChildrenClick(this);
            ViewInjector.initInjectedView(holder, convertView);
            convertView.setTag(holder);
            GLog.e("绘制view", "" + position);
        } else {
            holder = (TimeDataHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so each recycled holder receives the bean
        // for its new position.
        localData = list.get(position);
        holder.refreshData(localData, position);
        GLog.e("复用view", "" + position);
        return convertView;
    }

    public List<LocalVirtualSeatSpecBean> getData() {
        return list;
    }

    public void refresh(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends without notifyDataSetChanged, so the new rows appear only after a later refresh or
     * notify.
     */
    public void addData(List list) {
        this.list.addAll(list);
    }

    @Override
    public void onClick(LocalVirtualSeatSpecBean data) {
        // No null check: a tap before setOnChildrenClick has been called throws a
        // NullPointerException.
        onChildrenClick.onClick(data);
    }

    /**
     * 复用view
     *
     * @param view
     * @param position
     */
    public void upLoadView(View view, int position) {
        // Rebinds a single row that is already on screen without refreshing the whole list; the
        // view must come from getView so that its tag is a TimeDataHolder. A null view is skipped.
        if (view == null) {
            return;
        }
        TimeDataHolder mHolder = (TimeDataHolder) view.getTag();
        ViewInjector.initInjectedView(mHolder, view);
        mHolder.refreshData(list.get(position), position);
        view.invalidate();
    }

    /**
     * 封装回调
     */
    public interface OnChildrenClick {
        void onClick(LocalVirtualSeatSpecBean data);
    }

    public void setOnChildrenClick(OnChildrenClick onChildrenClick) {
        this.onChildrenClick = onChildrenClick;
    }

}
