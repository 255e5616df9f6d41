/*
 * Loads one reading column's articles page by page into a pull-to-refresh list. Action 1001 starts
 * from the beginning and replaces the rows; action 1002 asks for the page after lastArticleId and
 * appends it. doDataConnection builds the request for an action, and doProcessData reads the
 * result as params[1]. Both doProcessData and doProcessError end by clearing every loading
 * indicator.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewsYueduListAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import java.util.List;

/**
 * 阅读主页的一个文章栏目：下拉刷新（1001），到底加载下一页（1002，从最后一篇之后取）
 */
public class NewsArticleListFragment extends BaseFragment {

    /**
     * Used both as the page size of the request and as the page size passed to LoadView along with
     * the count received.
     */
    private static final int PAGE_SIZE = 20;

    LinearLayout llBack;
    FooterListView listRefresh;
    ProgressBar running;
    RefreshLayout pullToRefresh;
    private NewsYueduListAdapter adapter;
    private int columnId;
    /**
     * Id of the last article received so far; the next 1002 request starts after it.
     */
    private int lastArticleId;

    public static NewsArticleListFragment newInstance(int columnId) {
        NewsArticleListFragment fragment = new NewsArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("column_id", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId = getArguments() != null ? getArguments().getInt("column_id") : 0;
        adapter = new NewsYueduListAdapter(activity, 1, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect_article, container, false);
        listRefresh = (FooterListView) root.findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) root.findViewById(R.id.pullToRefresh);
        running = (ProgressBar) root.findViewById(R.id.running);
        llBack = (LinearLayout) root.findViewById(R.id.ll_back);
        // Pulling down refreshes from the start, and reaching the bottom loads the next page.
        pullToRefresh.setOnRefreshListener(() -> run(1001));
        pullToRefresh.setOnBottomListener(() -> run(1002));
        listRefresh.setAdapter(adapter);
        // The first page loads as soon as the view is made.
        run(1001);
        return root;
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        YueduIServices.Iface client = ShowUtil.getTFYueduInstance().client();
        // A refresh sends 0 as the last id; for example, a 1002 request after a page that ended
        // with article 580 sends 580.
        int lastId = actionId == 1002 ? lastArticleId : 0;
        return client.getArticleList(ShowUtil.getHeadBean(activity, null), columnId, 0, 0, lastId, PAGE_SIZE);
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        YueduArticleList result = (YueduArticleList) params[1];
        List<YueduArticleBean> list = result != null ? result.getArticleList() : null;
        // A non-zero error code is shown, but any articles in the same result are still used.
        if (result != null && result.getErr() != null && result.getErr().getCode() != 0) {
            ToastUtil.show(activity, result.getErr().getErrorMsg());
        }
        if (list != null && !list.isEmpty()) {
            // The cursor moves only on a non-empty page, so an empty page leaves it where it was.
            lastArticleId = list.get(list.size() - 1).getId();
        }
        // A refresh replaces the rows, or clears them when the list is null, and shows the empty
        // view when nothing came.
        if (actionId == 1001) {
            if (list != null) {
                adapter.refreshData(list);
            } else {
                adapter.clearData();
            }
            boolean empty = list == null || list.isEmpty();
            listRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
            llBack.setVisibility(empty ? View.VISIBLE : View.GONE);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A null list counts as 0 items.
        listRefresh.LoadView(list == null ? 0 : list.size(), PAGE_SIZE);
        finishLoading();
    }

    @Override
    public void doProcessError(int actionId, String errorMsg) {
        ToastUtil.show(activity, errorMsg);
        finishLoading();
    }

    /**
     * Hides the spinner and both pull states, whichever of them started the request.
     */
    private void finishLoading() {
        running.setVisibility(View.GONE);
        pullToRefresh.setLoading(false);
        pullToRefresh.setRefreshing(false);
    }
}
