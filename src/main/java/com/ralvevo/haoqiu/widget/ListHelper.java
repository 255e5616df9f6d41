/*
 * Places an empty-state view next to a RecyclerView and toggles it according to the adapter's data
 * count. The view is inflated and inserted into the container just after the list, or after the
 * list's outermost SwipeRefreshLayout wrapper. An adapter observer then re-checks the count on
 * changes, inserts and removals. The observer is registered on the adapter present at call time,
 * so the adapter must already be set.
 */
package com.ralvevo.haoqiu.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;

/**
 * 列表空白页：在 RecyclerView 旁边（或它的 SwipeRefreshLayout 旁边）放一个空白提示 View，
 * 列表没有数据时显示它。
 * 需在 setAdapter 之后调用。
 */
public class ListHelper {

    private ListHelper() {
    }

    /** 用 layoutId 布局做空白页。 */
    public static View addEmptyView(Activity activity, RecyclerView recyclerView, int layoutId) {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // The parent is passed so the layout params come from it; attachToRoot is false because
        // attach does the inserting.
        View emptyView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        attach(recyclerView, emptyView);
        return emptyView;
    }

    /**
     * 搜索结果的空白页：提示没有结果，点“去看看”按钮执行 onClickListener。
     *
     * @param tag 搜索的类型（只用来区分调用，不影响显示）
     */
    public static View search(Activity activity, Object tag, RecyclerView recyclerView, View.OnClickListener onClickListener) {
        View emptyView = addEmptyView(activity, recyclerView, R.layout.layout_list_empty_search);
        View action = emptyView.findViewById(R.id.lh_empty_action);
        if (action != null) {
            action.setOnClickListener(onClickListener);
        }
        TextView tip = (TextView) emptyView.findViewById(R.id.lh_empty_tip);
        if (tip != null) {
            tip.setText(R.string.widget_search_empty);
        }
        return emptyView;
    }

    private static void attach(final RecyclerView recyclerView, final View emptyView) {
        // SwipeRefreshLayout 只能有一个子 View，空白页放到它外面一层
        View anchor = recyclerView;
        while (anchor.getParent() instanceof SwipeRefreshLayout) {
            anchor = (View) anchor.getParent();
        }
        if (anchor.getParent() instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) anchor.getParent();
            // The empty view takes the index after the anchor, so it is drawn over the list where
            // the two overlap.
            container.addView(emptyView, container.indexOfChild(anchor) + 1);
        }
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            // Without an adapter, the empty view is added but never toggled and keeps its inflated
            // visibility.
            return;
        }
        final Runnable update = () -> {
            boolean empty = dataCount(adapter) == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update.run();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update.run();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update.run();
            }
        });
        // Sets the initial state, because the observer only reacts to later changes.
        update.run();
    }

    private static int dataCount(RecyclerView.Adapter<?> adapter) {
        // For this adapter type only data rows count, so header and footer items don't hide the
        // empty view.
        if (adapter instanceof BaseRecyclerViewHeadFootAdapter) {
            return ((BaseRecyclerViewHeadFootAdapter) adapter).getDataList().size();
        }
        return adapter.getItemCount();
    }
}
