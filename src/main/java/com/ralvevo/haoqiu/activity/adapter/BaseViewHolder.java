/*
 * Holder base for ListView-style adapters. A subclass keeps its row view, the hosting Activity,
 * the position and the item, and implements setupView to find child views and fillData to show an
 * item. Each init overload stores its arguments and then calls setupView, so views are ready
 * before refreshData stores a new item, and optionally a position, and calls fillData. The
 * adapter-taking path stores the adapter instead of an item, so data stays null until refreshData
 * is called.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Description:适配器的holder基类，里面会添加一个mView用于adapter保存view
 */
public abstract class BaseViewHolder<T> {

    protected Activity mActivity;
    /**
     * Same Activity as mActivity, kept under a second name for subclasses.
     */
    protected Activity context;
    protected int position;
    protected T data;
    protected View mView;

    /**
     * Leaves every field unset; an init overload must run before refreshData so that setupView has
     * found the child views.
     */
    public BaseViewHolder() {

    }

    public BaseViewHolder(Activity activity, View convertView, int position, T data) {
        init(activity, convertView, data, position, true);
    }

    public BaseViewHolder(Activity activity, View convertView, int position, BaseAdapter adapter) {
        init(activity, convertView, position, adapter);
    }

    protected BaseAdapter adapter;


    /**
     * 针对已经创建view的操作
     *
     * @param activity
     * @param view
     * @param data
     * @param position
     * @param destroy  未使用
     */
    public void init(Activity activity, View view, T data, int position, boolean destroy) {
        // Fields are assigned before setupView so that subclass code there can read mView, data
        // and position.
        this.mActivity = activity;
        this.context = mActivity;
        this.data = data;
        this.mView = view;
        this.position = position;
        setupView();
    }
    /**
     * 针对已经创建view的操作
     *
     * @param activity
     * @param view
     * @param position
     * @param adapter
     */
    public void init(Activity activity, View view, int position, BaseAdapter adapter) {
        this.mActivity = activity;
        this.context = mActivity;
        this.mView = view;
        this.position = position;
        this.adapter = adapter;
        setupView();
    }



    public void init(Activity activity, View view, T data) {
        // Shortcut that uses position 0.
        init(activity, view, data, 0, true);
    }

    public void refreshData(T data) {
        this.data = data;
        fillData(data);
    }
    public void refreshData(T data, int position) {
        this.data = data;
        this.position = position;
        fillData(data);
    }
    /**
     * 装载view
     */
    protected abstract void setupView();



    /**
     * 填充数据
     *
     * @param data
     */
    protected abstract void fillData(T data);

    /**
     * Integer list supplied through setObject for subclasses to consult; the base class never
     * reads it.
     */
    public List<Integer> listhasRead;

    public void setObject(List<Integer> listhasRead) {
        this.listhasRead = listhasRead;
    }

    public interface OnChildrenClickListener {
        public void onClick(int position);
    }

    /**
     * Callback for subclasses to report a click with a position; the base class never invokes it.
     */
    public OnChildrenClickListener onChildrenClickListener;

    public void setOnChildrenClickListener(OnChildrenClickListener listener) {
        this.onChildrenClickListener = listener;
    }
}
