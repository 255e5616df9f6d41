/*
 * Lists a member's articles page by page using an id cursor. lastId is 0 for the first page and
 * then holds the id of the last article received, and each ARTICLE_LIST request sends it with
 * PAGE_SIZE. requestData restarts from the first page, and scrolling to the bottom fetches the
 * next page with the current cursor. isLoadingFinish blocks a restart while a request is running
 * and is set again in afterProcess or doProcessError. The member is taken from a UserMainActivity
 * host.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.NewsReadListAdapter;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 个人主页的文章页: 会员发表的文章，滚到底加载下一页。
 */
public class UserArticleFragment extends UserMainTopicBaseFragment implements AbsListView.OnScrollListener {

    private static final int ARTICLE_LIST = 1730;
    private static final int PAGE_SIZE = 20;

    private View rootView;
    private FooterListView listView;
    private NewsReadListAdapter adapter;
    private int lastId;
    /**
     * False from requestData until the response or failure arrives; visibility changes and
     * setPublicData do nothing while it is false.
     */
    private boolean isLoadingFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_topic_common_fragment, null);
        listView = (FooterListView) rootView.findViewById(R.id.user_common_listview);
        adapter = new NewsReadListAdapter(activity, 1);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoadingFinish = true;
        // Loads here only when the tab is already visible. Otherwise setUserVisibleHint starts the
        // load once the view exists, and again each time the tab becomes visible.
        if (getUserVisibleHint()) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && isLoadingFinish) {
            requestData();
        }
    }

    private void requestData() {
        isLoadingFinish = false;
        lastId = 0;
        showLoadingDialog();
        run(ARTICLE_LIST);
    }

    /** 发表文章返回: 重新加载第一页 */
    public void setPublicData(Intent data) {
        if (rootView != null && isLoadingFinish) {
            requestData();
        }
    }

    /** 文章在详情页删除后，从列表移除 */
    public void refreshAfterDelete(int position) {
        // Out-of-range positions are ignored, so a stale index cannot throw.
        if (adapter != null && position >= 0 && position < adapter.getList().size()) {
            adapter.getList().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private int getMemberId() {
        // Any other host gives member id 0.
        return activity instanceof UserMainActivity ? ((UserMainActivity) activity).getMember_id() : 0;
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        if (requestCode == ARTICLE_LIST) {
            return ShowUtil.getTFYueduInstance().client()
                    .getMemberArticleList(ShowUtil.getHeadBean(activity, null), getMemberId(), lastId, PAGE_SIZE);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        if (requestCode != ARTICLE_LIST) {
            return;
        }
        YueduArticleList articleList = (YueduArticleList) params[1];
        if (articleList == null) {
            return;
        }
        if (articleList.getErr() != null && articleList.getErr().getCode() != 0) {
            ShowUtil.handleError(activity, articleList.getErr());
            return;
        }
        List<YueduArticleBean> list = articleList.getArticleList();
        // A cursor of 0 marks the first page, which replaces the list; later pages are appended.
        if (lastId == 0) {
            adapter.refreshData(list != null ? list : new java.util.ArrayList<>());
        } else {
            adapter.addData(list);
        }
        // More pages are assumed only when a full page came back: 20 articles allow another
        // request, while 7 articles end paging.
        isAddrefresh = list != null && list.size() >= PAGE_SIZE;
        if (list != null && !list.isEmpty()) {
            // The cursor advances only on a non-empty page, so an empty reply leaves it unchanged.
            lastId = list.get(list.size() - 1).getId();
        }
        listView.LoadView(list == null ? 0 : list.size(), PAGE_SIZE, adapter.getCount());
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        isLoadingFinish = true;
    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        dismissLoadingDialog();
        isLoadingFinish = true;
        ToastUtil.show(msg);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            topicPosition = listView.getFirstVisiblePosition();
            int count = adapter.getCount();
            // Fires when scrolling stops with the last item visible. Clearing isAddrefresh first
            // keeps repeated idle events from sending the same page twice before the response
            // decides again.
            if (isAddrefresh && count != 0 && absListView.getLastVisiblePosition() >= count - 1) {
                isAddrefresh = false;
                isPageTurning = true;
                run(ARTICLE_LIST);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
