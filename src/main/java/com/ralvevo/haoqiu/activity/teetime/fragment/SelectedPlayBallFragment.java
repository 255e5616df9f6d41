/*
 * Shows a topic feed in a ListView inside a RefreshLayout and loads it page by page through the
 * inherited run, doDataConnection and doProcessData cycle, using TOPIC_LIST. Pull-to-refresh goes
 * back to page 1, and the layout's load callback asks for the next page when the last page was
 * full and the footer is showing. Each response gets the user's remark names and is filtered
 * through TopicUtils.getComeFromList with 6 before display. The first page is also cached on disk,
 * so a network error on an empty first load can still show topics. publicData puts a
 * just-published topic at the top, and the isPublish flag it sets stops refresh events from
 * reloading over that topic.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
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

import java.util.Hashtable;
import java.util.List;

public class SelectedPlayBallFragment extends BaseTopicFragment implements
        View.OnClickListener {
    public ListView lv_data;
    private View inflate;
    private FragmentActivity activity;
    private RefreshLayout refresh;
    private View footView;
    private TextView load_over;
    private LinearLayout loading;
    /**
     * Request type passed to run and matched in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final int TOPIC_LIST = 2;// 获取最近话题列表
    private final int TO_TOPIC_PUBLIC = 6;// 跳转至话题发表页面
    /**
     * Reset to 1 by the refresh, retry and reload paths and increased after each non-empty page;
     * while it is 1, a response replaces the list.
     */
    private int page_no = 1; // 请求第几页的数据
    /**
     * Raw topics received since the last page-1 load, counted before filtering. A multiple of 10
     * is read as a full last page, so 10 or 20 keeps the look-more footer and 14 shows the no-more
     * text.
     */
    private int count = 0;
    private Hashtable<Integer, String> hs_user_remark_name;

    private DiskLruCache diskLruCache;
    private DiskLruCacheManager diskLruCacheManager;

    /**
     * Set while a topic inserted by publicData sits at the top; while true, TOPIC_REFRESH_LATELY
     * events stop the spinner and skip reloading.
     */
    private boolean isPublish = false;
    private View rl_topic_no_network;

    public SelectedPlayBallFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflate = View.inflate(activity, R.layout.fragment_lately, null);
        initView();
        initData();
        setListener();
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setData();
    }

    private void setListener() {
        rl_topic_no_network.setOnClickListener(this);
        // Pauses image loading in MyBitmapUtils.bitmapUtils while the list scrolls or flings,
        // using the xUtils listener.
        lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rl_topic_no_network.setVisibility(View.GONE);
                page_no = 1;
                topic_list_last_id = 0;
                run(TOPIC_LIST);
            }
        });

        refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // Loads more only if the last page was full and the footer, at the position equal
                // to the data size, is visible. Example: with 10 topics shown and the footer at
                // position 10 visible, page 2 is requested.
                if (count % 10 == 0 && lv_data.getLastVisiblePosition() == topicAdapter.getData().size()) {
                    setFootView(false, true);

                    run(TOPIC_LIST);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        refresh = (RefreshLayout) inflate.findViewById(R.id.refresh);
        footView = View.inflate(activity, R.layout.load, null);
        loading = (LinearLayout) footView.findViewById(R.id.loading);
        load_over = (TextView) footView.findViewById(R.id.load_over);
        footView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);

    }

    private void initData() {
        // Assigns the inherited topicAdapter, which publicData and getTopicAdapter use.
        activity = getActivity();
        topicAdapter = new TopicAdapter(activity, lv_data);
        topicAdapter.setTopic_type(1);
        topicAdapter.setShare_topic_tpye(0);
        hs_user_remark_name = UserManager.getHashUser(activity);
        // If opening the cache fails, one or both fields stay null, and the null checks below skip
        // caching and the offline fallback.
        try {
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.valueOf("9.24"), 1, 10 * 1024 * 1024);//10M
            diskLruCacheManager = new DiskLruCacheManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The footer is added before setAdapter, as older ListView versions require.
        lv_data.addFooterView(footView);
        lv_data.setAdapter(topicAdapter);
    }

    /**
     * 首次加载数据
     */
    private void setData() {
        showLoadingDialog();
        run(TOPIC_LIST);
    }

    /**
     * 发表动态后更新列表：isAdd 为 true 时移除首条并重新加载，否则把动态插到列表顶部
     *
     * @param topinfo
     */
    public void publicData(TopicInfo topinfo, boolean isAdd) {
        // Does nothing while the adapter holds no topics, so a topic published before the first
        // load is not added here. The isPublish flag set on insert is cleared only by a call with
        // isAdd true.
        if (null != topicAdapter) {
            List<TopicInfo> list = topicAdapter.getData();
            if (null != list && list.size() > 0) {
                if (isAdd) {
                    isPublish = false;
                    list.remove(0);
                    page_no = 1;
                    topic_list_last_id = 0;
                    run(TOPIC_LIST);
                } else {
                    isPublish = true;
                    list.add(0, topinfo);
                    topicAdapter.setData(list);
                    topicAdapter.notifyDataSetChanged();
                    lv_data.requestFocusFromTouch();
                    // Adding the header count turns data index 0 into the list position of the
                    // inserted row.
                    lv_data.setSelection(0 + lv_data.getHeaderViewsCount());//跳到发表的动态
                }
            }
        }
    }

    @Override
    public Object doDataConnection(int type, Object... param)
            throws Exception {
        Object obj = super.doDataConnection(type, param);
        switch (type) {
            case TOPIC_LIST:
                // Sends page_no and topic_list_last_id with the session and location; other
                // request types return the superclass result.
                return TopicService.getTopList(
                        UserManager.getSessionId(activity), 4, page_no,
                        app.getLongitude(), app.getLatitude(), topic_list_last_id);
        }
        return obj;
    }

    @Override
    public void doProcessData(int type, Object... param) {
        dismissLoadingDialog();
        switch (type) {
            case TOPIC_LIST:
                // Both indicators stop before any early return, so an empty or null response still
                // ends the refresh or load gesture.
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                Topic topic = (Topic) param[1];
                if (topic == null) {
                    return;
                }
                List<TopicInfo> list = topic.getTopic_list();
                // An empty page shows the no-more footer and leaves page_no unchanged.
                if (null == list || list.size() <= 0) {
                    setFootView(true, false);
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (hs_user_remark_name.containsKey(list.get(i)
                            .getMember_id())) {
                        list.get(i)
                                .setDisplay_name(
                                        hs_user_remark_name.get(list.get(i)
                                                .getMember_id()));
                    }
                }
                // On page 1, topic_list keeps every topic while only the getComeFromList result is
                // shown; the cache also stores the unfiltered page.
                if (page_no == 1) {
                    topic_list.clear();
                    topic_list.addAll(list);
                    topicAdapter.setData(TopicUtils.getComeFromList(topic_list, 6));
                    count = list.size();
                    if (null != diskLruCacheManager && null != diskLruCache) {//缓存需要显示的数据
                        diskLruCacheManager.setCacheData(diskLruCache, new TopicData(list), "topic_recent_cache");
                    }
                } else {
                    // Later pages add only their filtered items to topic_list, then removeDup runs
                    // against the raw page. count still grows by the raw size, so paging follows
                    // what the server returned, not what is shown.
                    count += list.size();
                    topic_list.addAll(TopicUtils.getComeFromList(list, 6));
                    topic_list = TopicUtils.removeDup(topic_list, list);
                    topicAdapter.setData(topic_list);
                }
                topicAdapter.notifyDataSetChanged();
                page_no++;
                topic_list_last_id = topic.getTopic_list_last_id();
                if (count % 10 == 0) {
                    setFootView(false, false);
                } else {
                    setFootView(true, false);
                }
                break;
        }
    }

    /**
     * isLoading true shows only the spinner and ignores flag; otherwise flag true shows the
     * no-more text and false the look-more text.
     */
    private void setFootView(boolean flag, boolean isLoading) {
        // 改变加载更多的状态
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else {
            if (flag) {
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
                load_over.setText(R.string.text_no_more);
            } else {
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
                load_over.setText(R.string.text_look_more_data);
            }
        }
    }

    @Override
    public void afterProcess(int type, Object... param) {
        super.afterProcess(type, param);
    }

    @Override
    public void doProcessError(int type, String errMsg) {
        // The superclass handles the error first; both refresh indicators are then stopped
        // whatever the error was.
        super.doProcessError(type, errMsg);
        refresh.setRefreshing(false);
        refresh.setLoading(false);
        // Falls back only for the network error text and only when the first page has not filled
        // topic_list; the cached topics are shown without entering topic_list or count.
        if (errMsg
                .equals(getResources().getString(R.string.network_connection_msg))) {
            if (type == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0) {
                if (null != diskLruCache && null != diskLruCacheManager && diskLruCacheManager.existCacheData(diskLruCache, "topic_recent_cache")) {

                    try {
                        TopicData topicData = (TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_recent_cache", TopicData.class);
                        topicAdapter.setData(topicData.getTopic_list());
                        topicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rl_topic_no_network.setVisibility(View.VISIBLE);
                    // The refresh layout is hidden behind the no-network view; tapping that view
                    // in onClick brings the layout back and asks for page 1 again.
                    refresh.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_topic_no_network:
                refresh.setRefreshing(true);
                rl_topic_no_network.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                page_no = 1;
                run(TOPIC_LIST);
                break;
            case R.id.rl_topic_search:
                Intent intent = new Intent(getContext(), SearchCommendActivity.class);
                intent.putExtra("searchType", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(TopicInfoEvent event) {
        switch (event.getEvent()) {
            case TOPIC_REFRESH_LATELY:
                if (null != lv_data) {
                    // Reloads only when the first row is visible and no request is running;
                    // otherwise the event just scrolls to the top. A pending published topic
                    // cancels the reload and stops the spinner that was just started.
                    if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {
                        refresh.setRefreshing(true);
                        rl_topic_no_network.setVisibility(View.GONE);
                        if (isPublish) {
                            refresh.setRefreshing(false);
                            return;
                        }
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

    public TopicAdapter getTopicAdapter() {
        return topicAdapter;
    }
}
