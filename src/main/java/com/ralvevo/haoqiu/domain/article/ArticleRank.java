/*
 * Paging state for one article list tab. It holds the loaded items, the current page number, a
 * count, a status and a system time. It also keeps references to the footer views that show
 * loading, end-of-list and the more row. Callers read and update these through the getters and
 * setters as pages load.
 */
package com.ralvevo.haoqiu.domain.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleRank implements Serializable {
    /**
     * Tracked separately from moreView, so a set footer view does not by itself mean this flag is
     * true.
     */
    private boolean addFooter;
    private int count;
    private List<ArticleInfo> list = new ArrayList<>();   // a tab starts on page 1 with nothing loaded
    private TextView load_over;
    private LinearLayout loading;
    private View moreView;
    private int page_no = 1;
    private int status;
    private long system_time;

    public boolean isAddFooter() {
        return addFooter;
    }

    public void setAddFooter(boolean addFooter) {
        this.addFooter = addFooter;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the live list, not a copy, so adding items through it changes this object's state
     * directly.
     */
    public List<ArticleInfo> getList() {
        return list;
    }

    /**
     * Stores the given reference unchanged, so later changes to the caller's list appear here.
     * Passing null makes getList return null.
     */
    public void setList(List<ArticleInfo> list) {
        this.list = list;
    }

    public TextView getLoad_over() {
        return load_over;
    }

    public void setLoad_over(TextView load_over) {
        this.load_over = load_over;
    }

    public LinearLayout getLoading() {
        return loading;
    }

    public void setLoading(LinearLayout loading) {
        this.loading = loading;
    }

    public View getMoreView() {
        return moreView;
    }

    public void setMoreView(View moreView) {
        this.moreView = moreView;
    }

    public int getPage_no() {
        return page_no;
    }

    /**
     * No bound check is made, so zero or negative page numbers are accepted as given.
     */
    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSystem_time() {
        return system_time;
    }

    /**
     * Stored exactly as given; this class does not interpret the value.
     */
    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }
}
