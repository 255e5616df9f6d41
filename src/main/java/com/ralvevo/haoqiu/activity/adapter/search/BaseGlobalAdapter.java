/*
 * Holds the current search keywords for a result list and offers two ways to mark them in row
 * text: a ready-to-show CharSequence, or an HTML string for the caller to parse. Both go through
 * GlobalSearchUtils. Both return the text unchanged when there is nothing to mark.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.util.GlobalSearchUtils;

import java.util.List;

/**
 * 搜索结果适配器基类：保存搜索关键字，并把文字中的关键字标成高亮色
 */
public abstract class BaseGlobalAdapter<T, VH extends RecyclerView.ViewHolder> extends StandardRecyclerAdapter<T, VH> {
    /**
     * Never null. setKeywords turns null into "", so the isEmpty checks below cover both cases.
     */
    protected String keywords = "";

    public BaseGlobalAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public void setKeywords(String keywords) {
        // Setting keywords does not redraw rows that are already bound. Rows change only when the
        // adapter is notified.
        this.keywords = keywords == null ? "" : keywords;
    }

    /**
     * 关键字高亮后的文字；没有关键字时原样返回
     */
    protected CharSequence setKeywordsColor(String text) {
        // A null text is returned as null, so callers may pass missing fields straight through.
        if (text == null || TextUtils.isEmpty(keywords)) {
            return text;
        }
        return GlobalSearchUtils.changeKeywordsByHtml(text, keywords);
    }

    /**
     * 关键字包上颜色标签的html文字，由调用方解析
     */
    protected String changeKeywordsColorByHtml(String text) {
        if (text == null || TextUtils.isEmpty(keywords)) {
            return text;
        }
        // The utility's result is flattened to a String here, so any span styling it carries is
        // lost. The markup must be parsed by the caller.
        return GlobalSearchUtils.changeKeywordsColorByHtml(text, keywords).toString();
    }
}
