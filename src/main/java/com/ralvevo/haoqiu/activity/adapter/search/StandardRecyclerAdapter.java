/*
 * Base RecyclerView adapter that keeps the context, a LayoutInflater created once from that
 * context, the data list and an item click listener for subclasses to use. Subclasses read
 * mDataList and onItemClickListener directly. The item count is derived from that same list.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类：保存上下文、布局填充器、数据列表和条目点击监听
 */
public abstract class StandardRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes show up
     * after a notify call.
     */
    protected List<T> mDataList;
    /**
     * Null until set; subclasses must check it before calling it.
     */
    protected OnItemClickListener onItemClickListener;

    public StandardRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDataList == null ? 0 : mDataList.size();
    }
}
