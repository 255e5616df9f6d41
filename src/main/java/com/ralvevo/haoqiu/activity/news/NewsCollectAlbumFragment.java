/*
 * Shows the user's liked albums in a grid inside a scroll view, loaded from the Yuedu service 20
 * at a time. Action 1001 does all loading. doDataConnection fetches a page after the cursor
 * lastArticleId. doProcessData either replaces the adapter contents (cursor 0) or appends, then
 * moves the cursor to the last album's id. Pull-to-refresh resets the cursor to 0, and reaching
 * the bottom of the scroll view loads the next page, guarded by isMoreLoading.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduAlbumList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewsSpecialAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.List;

public class NewsCollectAlbumFragment extends BaseFragment{
    LinearLayout llBack;
    MyGrideView gridView;
    MoreFootView llLoadView;
    LinearLayout llAll;
    SildeScrollView scrollview;
    SwipeRefreshLayout swiperefresh;

    private NewsSpecialAdapter adapter;
    /**
     * Paging cursor: 0 means the next response is a first page that replaces the grid; otherwise
     * it holds the id of the last album received and is sent as the start point of the next
     * request.
     */
    private int lastArticleId;
    /**
     * Set when a scroll-triggered load starts and cleared on every response or error, so repeated
     * scroll events at the bottom do not start a second request while one is running.
     */
    private boolean isMoreLoading = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsSpecialAdapter(activity, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect_album, null);
        llBack = (LinearLayout) root.findViewById(R.id.ll_back);
        gridView = (MyGrideView) root.findViewById(R.id.gridView);
        llLoadView = (MoreFootView) root.findViewById(R.id.ll_load_view);
        llAll = (LinearLayout) root.findViewById(R.id.ll_all);
        scrollview = (SildeScrollView) root.findViewById(R.id.scrollview);
        swiperefresh = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        initView();
        initData();
        return root;
    }

    private void initData() {
        run(1001);
    }

    private void initView() {
        gridView.setAdapter(adapter);
        swiperefresh.setColorSchemeResources(R.color.blue_font_color);
        swiperefresh.setOnRefreshListener(() -> {
            // Resetting the cursor makes the coming response replace the grid rather than append
            // to it.
            lastArticleId = 0;
            run(1001);
        });
        scrollview.setOnScrollListener(t -> {
            // Fires only when the offset t equals content height minus viewport height, i.e.
            // exactly at the bottom: with content 3000 px and viewport 1200 px that is t = 1800.
            // With fewer than 10 albums shown, no further page is requested.
            if (t == llAll.getHeight() - scrollview.getHeight() && !isMoreLoading && adapter.getCount() >= 10) {
                isMoreLoading = true;
                run(1001);
            }
        });
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        if (actionId == 1001) {
            YueduIServices.Iface client = ShowUtil.getTFYueduInstance().client();
            // Asks for up to 20 albums after lastArticleId; any other action id yields null.
            return client.getLikeAlbumList(ShowUtil.getHeadBean(activity, null), lastArticleId, 20);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        // Indicators and the isMoreLoading guard are reset before any early return below, so a
        // null or failed response still lets the next scroll load run.
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        isMoreLoading = false;
        if (actionId == 1001) {
            // The response object is read from params[1].
            YueduAlbumList albumList = (YueduAlbumList) params[1];
            if (albumList == null) return;
            // A non-zero error code shows the server message and leaves the grid and the cursor
            // unchanged.
            if (albumList.getErr() != null && albumList.getErr().getCode() != 0) {
                ToastUtil.show(albumList.getErr().getErrorMsg());
                return;
            }
            GLog.e("专辑列表", new Gson().toJson(albumList.getAlbumList()));
            List<YueduAlbumBean> list = albumList.getAlbumList();
            if (list != null && !list.isEmpty()) {
                if (lastArticleId == 0) {
                    adapter.refreshData(list);
                } else if (lastArticleId > 0) {
                    adapter.addData(list);
                }
                // The cursor moves to the id of the last album in this page, so the next request
                // continues after it.
                lastArticleId = list.get(list.size() - 1).getId();
                llLoadView.setFootViewStatus(list.size());
            } else {
                // An empty first page clears the grid and swaps the refresh layout for the llBack
                // view; an empty later page only updates the footer with 0.
                if (lastArticleId == 0) {
                    adapter.clearData();
                    llBack.setVisibility(View.VISIBLE);
                    swiperefresh.setVisibility(View.GONE);

                }
                llLoadView.setFootViewStatus(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doProcessError(int requestId, String errorMsg) {
        ToastUtil.show(errorMsg);
        super.doProcessError(requestId, errorMsg);
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        isMoreLoading = false;
    }
    public void getSelection() {
        if (scrollview != null) {
            // Scrolls the grid's container back to its top.
            scrollview.smoothScrollTo(0, 0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
