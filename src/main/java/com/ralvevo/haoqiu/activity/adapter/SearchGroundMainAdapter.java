/*
 * Joins two string lists the caller owns into one list with sticky headers: country/region entries
 * take the first positions and history entries follow. getItem, getView and getHeaderId all map a
 * position by the same split at countryList.size(). StickyListHeaders shows a new header wherever
 * the header id changes. Both lists must be non-null.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 搜球场主页: two sections with sticky headers, the countries/regions one can search for, then
 * the search history (the screen's footer under it clears the history). Tapping an entry hands
 * its text to the listener, which searches with it. Both lists are the screen's own, changed in
 * place.
 */
public class SearchGroundMainAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Section ids returned by getHeaderId; getHeaderView also uses them to choose the header text.
     */
    private static final int SECTION_COUNTRY = 0;
    private static final int SECTION_HISTORY = 1;

    private final Context context;
    private final HaoQiuApplication application;
    private final List<String> historyList;
    private final List<String> countryList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    public SearchGroundMainAdapter(Context context, HaoQiuApplication application, List<String> historyList, List<String> countryList) {
        this.context = context;
        this.application = application;
        this.historyList = historyList;
        this.countryList = countryList;
    }

    public void setImteClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Example: 3 countries and 2 history entries give 5 rows, and position 3 maps to history
        // index 0.
        return countryList.size() + historyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same split as getHeaderId, so a row's text and its header always agree.
        return position < countryList.size() ? countryList.get(position) : historyList.get(position - countryList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvKeyword;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.keyword_item, null);
            tvKeyword = (TextView) convertView.findViewById(R.id.tv_keyword);
            convertView.setTag(tvKeyword);
        } else {
            tvKeyword = (TextView) convertView.getTag();
        }
        final String text = (String) getItem(position);
        tvKeyword.setText(text);
        // Set on every bind, capturing this row's text, so a recycled row reports what it now
        // shows; with no listener nothing happens.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(text);
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tvHeader;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_ground_header, null);
            tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            convertView.setTag(tvHeader);
        } else {
            tvHeader = (TextView) convertView.getTag();
        }
        // The label comes from the position's section id, not from anything stored on the view, so
        // a recycled header view is relabelled correctly.
        tvHeader.setText(getHeaderId(position) == SECTION_COUNTRY
                ? R.string.text_search_ground_country : R.string.text_search_ground_history);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // With the example above, positions 0–2 get id 0 and 3–4 get id 1. With no countries,
        // every row falls in the history section and only its header appears.
        return position < countryList.size() ? SECTION_COUNTRY : SECTION_HISTORY;
    }
}
