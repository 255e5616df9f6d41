/*
 * Shows the friends' topic feed in a swipe-to-refresh list, loading it page by page from
 * TopicService and caching the first page on disk so it can be shown when the network is down.
 * Loads start through run(TOPIC_LIST): doDataConnection builds the request from page_no and
 * topic_list_last_id, and doProcessData or doProcessError consumes the outcome and stops the
 * refresh and load-more indicators. page_no, topic_list_last_id and count are the shared paging
 * state. A refresh, a retry or a top-of-list event resets them before requesting, and each
 * non-empty page advances them. The first load waits until the view exists and the fragment is
 * visible, and repeats only when the list is empty or the logged-in member has changed.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.List;

/**
 * 好友圈
 */
public class TopicFriendFragment extends BaseTopicFragment implements View.OnClickListener {

    public ListView lv_data;
    private View inflate;
    private RefreshLayout refresh;
    private final int TOPIC_LIST = 1;
    /**
     * Member the current list was loaded for; setData compares it with the logged-in member to
     * decide whether to reload.
     */
    private int memberId;
    private View footView;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * 1-based page to request next; set back to 1 before a refresh and raised after each non-empty
     * response.
     */
    private int page_no = 1;
    private DiskLruCache diskLruCache;
    private DiskLruCacheManager diskLruCacheManager;

    /**
     * Running total of topics loaded across pages. A multiple of 20 is taken to mean another page
     * may exist, so 20 + 20 = 40 allows more while 20 + 12 = 32 does not.
     */
    private int count = 0;//话题总数量
    private View rl_topic_no_network;
    /**
     * Gates setData from setUserVisibleHint. Within this class only onActivityCreated sets it to
     * true, and setData clears it when it starts a load, so later visibility changes do not call
     * setData again.
     */
    boolean isLoadingFinsih = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflate = View.inflate(activity, R.layout.fragment_topic_friend, null);
        BuriedPointApi.setPoint(84);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoadingFinsih = true;
        initView();
        initData();
        setListener();
        // Re-applies the current hint now that the views exist, so a fragment that was already
        // visible before its view was created still gets its first load.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is created; the view and flag checks keep
        // setData from touching widgets that are not yet bound.
        if (getUserVisibleHint()) {
            if (getView() != null) {
                if (isLoadingFinsih) {
                    setData();
                }
            }
        }
    }

    private void setListener() {
        rl_topic_no_network.setOnClickListener(this);
        lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                TopicFriendFragment.this.rl_topic_no_network.setVisibility(View.GONE);
                // A refresh restarts paging from the first page with no last-id cursor, so
                // doProcessData replaces the list instead of appending to it.
                topic_list_last_id = 0;
                page_no = 1;
                run(TOPIC_LIST);
                BuriedPointApi.setPoint(84);
            }
        });

        refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // Only requests more when the total so far is a whole number of 20-topic pages, 0
                // included; a short last page means the end was reached.
                if (count % 20 == 0) {//fooview 一直去掉是没有加载更多的
                    // The footer is added after the items, so a last visible position equal to
                    // topic_list.size() means the footer row is on screen.
                    if (lv_data.getLastVisiblePosition() == topic_list.size()) {
                        setFootView(false, true);
                        run(TOPIC_LIST);
                    }
                }

            }
        });

    }


    private void initData() {
        topicAdapter = new TopicAdapter(activity, lv_data);
        topicAdapter.setTopic_type(1);

        hs_user_remark_name = UserManager.getHashUser(activity);

        try {
            // Opens the on-disk cache for the first page, with a size argument of 10 * 1024 * 1024
            // = 10,485,760 bytes. On any failure both cache fields stay null, and every later
            // cache use is skipped by null checks.
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()),
                    Float.valueOf("9.24"), 1, 10 * 1024 * 1024);
            diskLruCacheManager = new DiskLruCacheManager<>();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //适配器
        lv_data.addFooterView(footView);
        // The footer is attached before setAdapter; its row sits at the index just after the
        // items, which is what onLoad checks.
        lv_data.setAdapter(topicAdapter);
        memberId = UserManager.getMemberId(activity);

    }

    private void initView() {
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        refresh = (RefreshLayout) inflate.findViewById(R.id.refresh);

        footView = View.inflate(activity, R.layout.load, null);
        loading = (LinearLayout) footView.findViewById(R.id.loading);
        load_over = (TextView) footView.findViewById(R.id.load_over);
        // The footer row always stays in the list; setFootView only toggles its loading and status
        // children.
        footView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        //无网络的布局
        rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);
    }

    // 设置数据
    public void setData() {

        // Nothing is loaded without a logged-in user.
        if(!UserManager.isLogin(activity)){
            return;
        }
        // Reloads from page 1 only when nothing is loaded yet or another member has logged in
        // since the last load, so revisiting the tab keeps the existing list.
        if (topic_list.size() == 0 || UserManager.getMemberId(activity) != memberId) {
            isLoadingFinsih = false;
            page_no = 1;
            topic_list_last_id = 0;
            showLoadingDialog();
            run(TOPIC_LIST);
            // Recorded after the request starts, so the next setData call treats this member as
            // current.
            memberId = UserManager.getMemberId(activity);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object doDataConnection(int actionType, Object... params) throws Exception {
        Object ret = super.doDataConnection(actionType, params);

        switch (actionType) {
            case TOPIC_LIST:
                // Requests the page in page_no and passes topic_list_last_id, the value
                // doProcessData stores from each response.
                ret = TopicService.getTopList(UserManager.getSessionId(activity), 0, 0, 0, 3, page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(activity), 0, topic_list_last_id, "");
                break;
        }
        return ret;
    }

    @Override
    public void doProcessData(int actionType, Object... params) {
        super.doProcessData(actionType, params);

        dismissLoadingDialog();
        switch (actionType) {
            case TOPIC_LIST:
                // Both indicators are stopped before the response is inspected, so they also end
                // when the page is empty.
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                Topic topic = (Topic) params[1];
                List<TopicInfo> topic_list = topic.getTopic_list();
                if (null != topic_list && topic_list.size() > 0) {
                    for (int i = 0; i < topic_list.size(); i++) {
                        // Replaces the server's display name with the user's own remark for that
                        // member when the map loaded in initData has one.
                        if (hs_user_remark_name.containsKey(topic_list.get(i).getMember_id())) {
                            topic_list.get(i).setDisplay_name(hs_user_remark_name.get(topic_list.get(i).getMember_id()));
                        }

                    }

                    // Page 1 replaces the list and resets count; for example, 20 topics give count
                    // 20. Only this first page is written to the cache, under the key that
                    // doProcessError reads.
                    if (page_no == 1) {
                        this.topic_list.clear();
                        this.topic_list.addAll(topic_list);
                        topicAdapter.setData(this.topic_list);
                        count = topic_list.size();
                        //这里缓存第一次请求的数据
                        if (diskLruCacheManager != null && diskLruCache != null) {
                            diskLruCacheManager.setCacheData(diskLruCache, new TopicData(topic_list), "topic_friends_cache");
                        }

                    } else {
                        count += topic_list.size();
                        // Later pages add to count, and TopicUtils.removeDup combines them with
                        // the held list; its returned list replaces this.topic_list.
                        this.topic_list = TopicUtils.removeDup(this.topic_list, topic_list);
                        topicAdapter.setData(this.topic_list);
                    }
                    topicAdapter.notifyDataSetChanged();
                    // Paging advances only after a non-empty page, so an empty response leaves
                    // page_no and the cursor unchanged for the next attempt.
                    page_no++;
                    topic_list_last_id = topic.getTopic_list_last_id();
                    // For example, count 40 shows the look-more text, and count 32 shows the
                    // no-more text.
                    if (count % 20 == 0) {//fooview 一直去掉是没有加载更多的
                        setFootView(false, false);
                    } else {
                        setFootView(true, false);
                    }


                } else {
                    // An empty or missing page shows the no-more text without changing count.
                    setFootView(true, false);
                }

                break;
        }
    }

    /**
     * isLoading takes precedence over isLoadOver; when both are false, the footer invites loading
     * more data.
     */
    private void setFootView(boolean isLoadOver, boolean isLoading) {
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else if (isLoadOver) {
            loading.setVisibility(View.GONE);
            load_over.setVisibility(View.VISIBLE);
            load_over.setText(R.string.text_no_more);
        } else {
            loading.setVisibility(View.GONE);
            load_over.setVisibility(View.VISIBLE);
            load_over.setText(R.string.text_look_more_data);
        }

    }

    @Override
    public void afterProcess(int actionType, Object... params) {
        super.afterProcess(actionType, params);
    }

    @Override
    public void doProcessError(int actionType, String errorMsg) {
        super.doProcessError(actionType, errorMsg);
        refresh.setRefreshing(false);
        refresh.setLoading(false);
        dismissLoadingDialog();

        // A network failure is recognised by comparing the message with the network_connection_msg
        // string resource; other errors only stop the indicators.
        if (errorMsg.equals(getResources().getString(R.string.network_connection_msg)) && actionType == TOPIC_LIST) {
            //显示网络错误界面,并将页面的数据内容移除
            if (page_no == 1 && topic_list.size() <= 0) {
                //加载缓存中的数据
                if (diskLruCache != null && diskLruCacheManager != null && diskLruCacheManager.existCacheData(diskLruCache, "topic_friends_cache")) {
                    // With nothing loaded on page 1, the cached first page is shown through the
                    // adapter only. topic_list stays empty, so setData will still request fresh
                    // data later.
                    try {
                        TopicData topicData = (TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_friends_cache", TopicData.class);
                        topicAdapter.setData(topicData.getTopic_list());
                        topicAdapter.notifyDataSetChanged();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed cache read also returns early, so the no-network view is not
                        // shown in that case.
                        return;
                    }
                }
                // Without a cache, the list area is swapped for the no-network view, and clicking
                // that view retries.
                rl_topic_no_network.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_topic_no_network://网络不可用，显示无网络的布局

                // Retrying from the no-network view restores the list area and requests page 1;
                // topic_list_last_id is not reset here.
                refresh.setRefreshing(true);
                rl_topic_no_network.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                page_no = 1;
                run(TOPIC_LIST);
                break;
            // Opens search with this screen's source class name and search type 3 as extras.
            case R.id.rl_topic_search://搜索
                //跳转
                Intent intent = new Intent(getContext(), SearchCommendActivity.class);
                intent.putExtra("from", TopicSelectFragment.class.getName());
                intent.putExtra("searchType", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEventMainThread(TopicInfoEvent event) {
        switch (event.getEvent()) {
            case TOPIC_REFRESH_FRIEND:
                if (lv_data != null) {
                    // When the list is already at the top and no request is running, the event
                    // starts a full refresh. Otherwise it only scrolls to the top, so a second
                    // event refreshes.
                    if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {//滚动到顶部
                        refresh.setRefreshing(true);
                        rl_topic_no_network.setVisibility(View.GONE);
                        page_no = 1;
                        topic_list_last_id = 0;
                        run(TOPIC_LIST);
                    } else {
                        lv_data.setSelection(0);
                    }
                }
                break;
        }
    }
}
