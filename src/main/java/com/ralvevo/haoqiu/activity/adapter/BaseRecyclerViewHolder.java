/*
 * ViewHolder for BaseRecyclerViewHeadFootAdapter rows that carries the row's context, resources, a
 * parameter map, its owning adapter and the item bound to it. Adapters create it through a
 * constructor and later call fillData with the item and its list index. Subclasses read these back
 * through the public data and position fields.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:针对BaseRecyclerViewHeadFootAdapter对应的holder构造而创建
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    public Context context;
    // 参数
    public BundleMap mapParams = new BundleMap();

    protected Resources mResources;

    public int position;
    public T data; //扩展泛型
    public Dialog dialog;
    public BaseRecyclerViewHeadFootAdapter adapter;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mResources = itemView.getResources();
        context = itemView.getContext();
    }
    /**
     * The given context replaces the view's context that the one-argument constructor stored.
     */
    public BaseRecyclerViewHolder(View itemView,Context context) {
        this(itemView);
        mResources = itemView.getResources();
       this.context=context;
    }

    public void setExtra(Object extra){
        this.extra=extra;
    }
    public Object getExtra(){
        return extra;
    }
    private Object extra;
    /**
     * This is the argument order (View, Context, adapter) that the reflection-based adapters pass
     * to a holder's first declared constructor.
     */
    public BaseRecyclerViewHolder(View itemView,Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        this(itemView);
        this.context=context;
        this.adapter=adapter;
    }

    /**
     * 根据资源ID获取字符串
     *
     * @param resId
     * @return
     */
    protected String getString(int resId) {
        return mResources.getString(resId);
    }

    /**
     * 保存数据到这个容器
     *
     * @param data
     * @param position
     */
    public void fillData(T data, int position) {
        // position is the list index after the header offset has been removed, not the adapter
        // position.
        this.position = position;
        this.data = data;
    }
}
