/*
 * "More" panel of the chat input bar. It shows one grid cell per MoreAction, with an icon and a
 * name, taken from the bound list. A tap unchecks every action, checks the tapped one and then
 * runs its onClick. The adapter reads the same actions list that the click handler indexes, so
 * positions line up.
 */
package com.ralvevo.haoqiu.activity.imyunxin.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.model.MoreAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏的 "更多" 面板: 每个 MoreAction 一格(图标和名字), 点击时标记该项并执行它;
 * 页面的 onActivityResult 只交给被标记的那一项。
 */
public class ImYunMessageMoreLayout extends BaseXMLLayout<List<MoreAction>> {

    private GridView gvMore;
    /**
     * The panel's own list, refilled on each update; the adapter and the click handler both read
     * it by position.
     */
    private final List<MoreAction> actions = new ArrayList<>();
    private final MoreAdapter adapter = new MoreAdapter();

    public ImYunMessageMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_im_yunxin_message_more;
    }

    @Override
    protected void findViewById(View view) {
        gvMore = view.findViewById(R.id.gv_more);
    }

    @Override
    protected void initView() {
        gvMore.setAdapter(adapter);
        // position comes from the adapter, whose getCount is actions.size(), so
        // actions.get(position) is in range.
        gvMore.setOnItemClickListener((parent, view, position, id) -> {
            MoreAction action = actions.get(position);
            // Every action is unchecked first, so at most one is checked after a tap.
            for (MoreAction other : actions) {
                other.setCheck(false);
            }
            // The action is checked before onClick, so anything it starts already finds it marked.
            action.setCheck(true);
            action.onClick();
        });
    }

    @Override
    protected void updateViewWithData() {
        // data must be non-null, because addAll throws on null; the list is copied, so later
        // changes to the caller's list do not reach the grid.
        actions.clear();
        actions.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private class MoreAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public Object getItem(int position) {
            return actions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates a new cell only
            // otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_message_more, parent, false);
            // The icon and name are set on every call, because a recycled cell still shows the
            // previous action's values.
            MoreAction action = actions.get(position);
            ((ImageView) view.findViewById(R.id.iv_more_icon)).setImageResource(action.getDrawable_id());
            ((TextView) view.findViewById(R.id.tv_more_name)).setText(action.getMoreName());
            return view;
        }
    }
}
