/*
 * Adds pull-to-refresh and scroll-to-end paging to a fragment. pullReefreshing wires a
 * SwipeRefreshLayout and a RecyclerView so that both triggers end in pullRefreshData, and pageNo
 * and lastId carry the paging state they share. mLayoutManager must hold the list's
 * LinearLayoutManager before scrolling starts, because the scroll listener reads it.
 */
package com.ralvevo.haoqiu.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;

public class BaseRefreshFragment extends BaseFragment {
    /**
     * One-based page counter: a pull-down resets it to 1, and each scroll-to-end load increments
     * it before pullRefreshData runs.
     */
    public int pageNo = 1;

    public LinearLayoutManager mLayoutManager;
    public View footView;
    public int lastVisibleItem;
    public MoreFootView moreView;

    public int lastId = 0;
    /**
     * Inflates the footer against rvContent without attaching it, so it gets the list's layout
     * params, then hands it to the adapter.
     */
    public void setFootView(RecyclerView rvContent, BaseRecyclerViewHeadFootAdapter adapter) {
        footView = LayoutInflater.from(activity).inflate(
                R.layout.layout_load_more, rvContent, false);
        moreView = (MoreFootView) footView
                .findViewById(R.id.ll_load_view);
        adapter.setFootView(footView);
    }

    public void pullReefreshing(SwipeRefreshLayout swiperefresh, RecyclerView rvContent, final BaseRecyclerViewHeadFootAdapter adapter) {
        //下拉刷新
        if (swiperefresh != null) {
            swiperefresh.setColorSchemeResources(R.color.blue_font_color);
            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both cursors are reset before fetching, so a pull-down always starts again
                    // from the first page.
                    pageNo = 1;
                    lastId = 0;
                    pullRefreshData();
                }
            });
        }
        if (rvContent != null) {
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            animator.setChangeDuration(0);
            rvContent.setItemAnimator(animator);
            rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Loads the next page only when scrolling has stopped, the last adapter
                    // position is visible and there are more than 8 items. For example, with 10
                    // items and lastVisibleItem 9, 9 + 1 == 10, so pageNo goes to 2.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 == adapter.getItemCount() && adapter.getItemCount() > 8) {
                        //如果大于八条才加载下一页,滑动到底部加载下一页
                        pageNo++;
                        pullRefreshData();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                }
            });
        }
    }

    /**
     * Empty here, so a subclass has to override it for either trigger to load anything.
     */
    public void pullRefreshData() {
    }
}
