/*
 * Adds one trailing "load more" footer row to a search result list. The item count grows by one
 * only while more data is expected and the list is not empty. View types then separate real result
 * rows from that footer.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分类搜索结果适配器基类：在结果后面加一个"加载更多"的脚行
 */
public abstract class BaseCategoryAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseGlobalAdapter<T, VH> {

    protected enum ITEM_TYPE {
        GENERAL,
        LOAD_MORE
    }

    /**
     * Starts true, so a non-empty list shows the footer until the caller sets this to false.
     */
    private boolean loadingMore = true;

    public BaseCategoryAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    /**
     * 是否还有更多数据；为false时不再显示加载更多脚行
     */
    public void setLoadingMore(boolean loadingMore) {
        // This does not notify the RecyclerView, so the footer only appears or disappears after
        // the caller refreshes the adapter.
        this.loadingMore = loadingMore;
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // With 5 results and loadingMore true this gives 6 rows. With 0 results the footer is
        // never added.
        return (loadingMore && size > 0) ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // super.getItemCount() is the bare data size, so with 5 results position 5 is the footer.
        // View types are enum ordinals, so reordering ITEM_TYPE changes the type values that
        // subclasses compare against.
        return position < super.getItemCount() ? ITEM_TYPE.GENERAL.ordinal() : ITEM_TYPE.LOAD_MORE.ordinal();
    }
}
