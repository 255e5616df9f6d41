/*
 * Lists the articles the user has liked, loaded from the Yuedu service in pages of 20 into a
 * footer list view. Action 1001 fetches from offset 0 and replaces the list, and action 1002
 * fetches after lastPageId and appends. The refresh layout's refresh callback starts 1001 and its
 * bottom callback starts 1002. doProcessData also handles action 3002 by replacing the list with a
 * search result's articles. A first page is requested when the view is created and again on every
 * onResume.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduIServices;
import cn.com.valralia.tf.yuedu.YueduSearchResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewsYueduListAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import java.util.List;

public class NewsCollectArticleFragment extends BaseFragment {
    LinearLayout llBack;
    FooterListView listRefresh;
    ProgressBar running;
    RefreshLayout pullToRefresh;
    private NewsYueduListAdapter adapter;
    /**
     * Id of the last article in the most recent non-empty page. Only the append request (1002)
     * sends it, because a refresh (1001) always starts at 0.
     */
    private int lastPageId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsYueduListAdapter(activity, 1, 0, 1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect_article, null);
        listRefresh = (FooterListView) root.findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) root.findViewById(R.id.pullToRefresh);
        running = (ProgressBar) root.findViewById(R.id.running);
        llBack = (LinearLayout) root.findViewById(R.id.ll_back);
        // initData runs before initView here, so the first request is issued before the adapter is
        // set on the list.
        initData();
        initView();
        return root;
    }

    private void initData() {

        run(1001);
    }

    private void initView() {
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                run(1001);
            }
        });
        pullToRefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                run(1002);
            }
        });
        listRefresh.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        // Stays null for any action other than 1001 and 1002.
        YueduArticleList albumList = null;
        //获取指定用户点赞的文章列表
        if (actionId == 1001) {
            YueduIServices.Iface client = ShowUtil.getTFYueduInstance().client();
            albumList = client.getLikeArticleList(ShowUtil.getHeadBean(activity, null), 0, 20);
        } else if (actionId == 1002) {
            YueduIServices.Iface client = ShowUtil.getTFYueduInstance().client();
            albumList = client.getLikeArticleList(ShowUtil.getHeadBean(activity, null), lastPageId, 20);
        }
        return albumList;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        pullToRefresh.setRefreshing(false);
        if (actionId == 1001) {
            YueduArticleList bean = (YueduArticleList) params[1];

            // A null response or a null article list hides the list, shows llBack and empties the
            // adapter.
            if (bean != null && bean.getArticleList() != null) {

                List<YueduArticleBean> list = bean.getArticleList();
                if (list != null && list.size() > 0) {
                    // The cursor changes only for a non-empty page, so an empty refresh keeps the
                    // previous value.
                    lastPageId = list.get(list.size() - 1).getId();
                }
                adapter.refreshData(list);
                // An empty page hides the list and shows llBack in its place.
                listRefresh.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
                llBack.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                listRefresh.LoadView(bean.getArticleList().size(), 10);
            } else {
                listRefresh.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
                adapter.clearData();
            }
        } else if (actionId == 1002) {
            YueduArticleList bean = (YueduArticleList) params[1];
            // A null response to an append is ignored, leaving both the list and the cursor as
            // they were.
            if (bean != null && bean.getArticleList() != null) {

                if(bean.getArticleList().size() > 0) {
                    lastPageId = bean.getArticleList().get(bean.getArticleList().size() - 1).getId();
                }
                adapter.addData(bean.getArticleList());
                listRefresh.LoadView(bean.getArticleList().size(), 10);
            }
        } else if (actionId == 3002) {
            // A search response replaces the list but leaves lastPageId untouched.
            YueduSearchResult result = (YueduSearchResult) params[1];
            if (result != null && result.getArticleList() != null) {
                adapter.refreshData(result.getArticleList());
                listRefresh.LoadView(result.getArticleList().size(), 10);
            }
        }
        // Every action ends by hiding the progress bar and clearing both the loading and
        // refreshing states of the layout.
        running.setVisibility(View.GONE);
        pullToRefresh.setLoading(false);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, so the list reflects the liked
        // articles at that moment.
        run(1001);
    }
    public void getSelection() {
        // Guards against calls made before onCreateView has bound the list.
        if (listRefresh != null) {
            listRefresh.smoothScrollToPositionFromTop(0,0);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
