/*
 * A LinearLayout footer for paged lists: after XML inflation it inflates layout_load, adds it as
 * its only child, and keeps references to its parts in fields. The setters then show or hide the
 * outer container from paging inputs (page, total, item count) and, in most cases, show exactly
 * one of the loading row and the text label. All setters share those fields, which exist only
 * after onFinishInflate has run. goneFootView and isVisibleMore check for null, but the other
 * setters do not, so they must be called only on a footer inflated from XML.
 */
package com.ralvevo.haoqiu.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.StringUtils;

/**
 * @Package com.ralvevo.haoqiu.widget.recyclerview
 * @Description: 列表底部
 */

public class MoreFootView extends LinearLayout {
    /**
     * Kept from the constructor because initView inflates with it after construction.
     */
    private Context context;
    private LinearLayout ll_load;
    private View view_line;
    private TextView tv_tip;
    private TextView tv_load;
    private LinearLayout ll_more;
    private LinearLayout ll_more_all;
    private View footView;
    public MoreFootView(Context context) {
        super(context);
        this.context = context;
    }

    public MoreFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MoreFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Called only when the view comes from XML, so only then are the child fields filled and the
     * layout added.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.layout_load, null);
        view_line = view.findViewById(R.id.view_line);
        ll_load = (LinearLayout) view.findViewById(R.id.ll_loading);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        tv_load = (TextView) view.findViewById(R.id.tv_load);
        ll_more_all = (LinearLayout) view.findViewById(R.id.ll_more_all);
        // The outer container starts hidden, so nothing shows until a setter runs.
        ll_more_all.setVisibility(GONE);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        addView(view);
    }

    /**
     * Safe before inflation: it returns quietly when the container was never looked up.
     */
    public void goneFootView() {
        if (ll_more_all == null) {
            return;
        }
        ll_more_all.setVisibility(GONE);
    }

    /**
     * The threshold is the literal 10: page 3 shows the text label and hides the loading row,
     * while page 10 or more shows the loading row instead.
     */
    public void setFootViewStatus(int page) {
        ll_more_all.setVisibility(VISIBLE);
    if (page < 10) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    /**
     * Same choice as the other boolean setters, and it also forces the tip text visible.
     */
    public void setFootViewStatus(boolean isHasData) {
        ll_more_all.setVisibility(VISIBLE);
        tv_tip.setVisibility(VISIBLE);
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }
    /**
     * Example: page 2 of total 5 shows the text label, and page 5 of total 5 shows the loading
     * row.
     */
    public void setFootViewStatus(int page, int total) {
        ll_more_all.setVisibility(VISIBLE);
        if (page < total) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    /**
     * False before inflation as well as when the container is GONE or INVISIBLE.
     */
    public boolean isVisibleMore() {
        return ll_more_all != null && ll_more_all.getVisibility() == VISIBLE;
    }

    public void setFootViewStatus(int page, int total,int dataNum) {
        // Lists with fewer than 6 items hide the whole footer, whatever page and total are.
        ll_more_all.setVisibility(dataNum < 6 ? GONE : VISIBLE);
        if (page < total) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    /**
     * The custom text is set only in the page < total case; otherwise tv_load keeps whatever text
     * it already had.
     */
    public void setFootViewStatus(int page, int total,int dataNum,String str) {
        ll_more_all.setVisibility(dataNum < 6 ? GONE : VISIBLE);
        if (page < total) {
            ll_load.setVisibility(GONE);
            tv_load.setText(str);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    public void setFootViewStatus(int page, int total, int dataNum, int limit) {
        // Same as the 6-item rule but with a caller-chosen threshold: with limit 10, dataNum 9
        // hides the footer and dataNum 10 shows it.
        ll_more_all.setVisibility(dataNum < limit ? GONE : VISIBLE);
        if (page < total) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    public void setFootViewStatus(boolean isHasData, int page, int total) {
        // If there is no more data and at least one page was loaded, the footer is always shown.
        // Otherwise it shows only when page >= total: with isHasData true, page 2 and total 5 the
        // container stays GONE, even though the loading row inside it is set visible.
        if (!isHasData && page>0) {
            ll_more_all.setVisibility(VISIBLE);
        }else {
            ll_more_all.setVisibility(page < total ? GONE : VISIBLE);
        }
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }
    public void setFootViewVisibility(boolean isHasData, int page, int total) {
        // Container visibility depends only on page versus total; isHasData only chooses which
        // inner view shows.
        ll_more_all.setVisibility(page < total ? GONE : VISIBLE);
        tv_tip.setVisibility(VISIBLE);
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }
    /**
     * Hides every inner view, leaving only the tip text visible.
     */
    public void setFootViews(boolean isHasData) {
        ll_more_all.setVisibility(VISIBLE);
        tv_tip.setVisibility(VISIBLE);
        ll_more.setVisibility(GONE);
        ll_load.setVisibility(GONE);
        tv_load.setVisibility(GONE);
    }
    public void setFootViewVisibility(boolean isHasData) {
        ll_more_all.setVisibility(VISIBLE);
        tv_tip.setVisibility(VISIBLE);
        // This mapping is the reverse of setFootViewStatus(boolean): no data shows the loading
        // row, and having data shows the text label.
        if (!isHasData) {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        } else {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the container and the loading row are touched; tv_load keeps its previous visibility.
     */
    public void setBottomViewStatus(boolean isHasData,int size,int page) {
        if (!isHasData){
            ll_more_all.setVisibility(GONE);
            ll_load.setVisibility(GONE);
        }else {
            ll_more_all.setVisibility(VISIBLE);
            ll_load.setVisibility(VISIBLE);
        }
    }

    public void setFootViewStatus(boolean isHasData, int dataNum) {
        ll_more_all.setVisibility(dataNum < 6 ? GONE : VISIBLE);
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }
    public void setFootVisibleStatus(boolean isHasData, int dataNum) {
        // The footer is hidden only for a negative count, so dataNum 0 still shows it.
        ll_more_all.setVisibility(dataNum < 0 ? GONE : VISIBLE);
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }

    /**
     * The text is applied only in the no-data case.
     */
    public void setFootViewStatus(boolean isHasData,String text) {
        ll_more_all.setVisibility(VISIBLE);
        if (!isHasData) {
            ll_load.setVisibility(GONE);
            tv_load.setVisibility(VISIBLE);
            tv_load.setText(text);
        } else {
            ll_load.setVisibility(VISIBLE);
            tv_load.setVisibility(GONE);
        }
    }
    public void setFootViewTextView(String str){
        // A null or empty string leaves the current label text unchanged.
        if (str == null || StringUtils.isEmpty(str)){
            return;
        }
        tv_load.setText(str);
    }
    public void goneViewLine(){
        view_line.setVisibility(GONE);
    }
}
