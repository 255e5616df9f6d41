/*
 * Shows a paginated list of topics posted by the member in member_id, and falls back to a
 * disk-cached first page when the network fails. Requests go through the base class's
 * run(TOPIC_LIST) cycle: doDataConnection fetches a page and doProcessData merges it into
 * topic_list and updates the footer. page_no, topic_list_last_id and count are shared by every
 * trigger and carry the paging position between calls. The first page replaces the list and is
 * written to the cache under "topic_friends_cache", while later pages are merged with
 * TopicUtils.removeDup. Loads start when the fragment becomes visible after onActivityCreated, on
 * swipe refresh, on reaching the bottom, on the no-network panel click, and on the two event
 * handlers.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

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
import com.ralvevo.haoqiu.activity.BaseUserTopicFragment;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.topic.TopicSelectFragment;
import com.ralvevo.haoqiu.activity.user.holder.UserTopicAdapter;
import com.ralvevo.haoqiu.activity.user.usermain.event.RefreshRecommendEvent;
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
 * 用户详情—话题列表
 */
public class UserRecommendFragment extends BaseUserTopicFragment implements View.OnClickListener {

    /**
     * Set true in onActivityCreated once views exist; setUserVisibleHint calls setData only while
     * it is true, and setData clears it when it starts a load, so later visibility changes do not
     * call setData again until onActivityCreated runs.
     */
    boolean isLoadingFinsih = false;
    private View inflate;
    private final int TOPIC_LIST = 1;//话题列表

    public ListView lv_data;
    private RefreshLayout refresh;

    /**
     * 1 means the next response replaces the list; it is increased only after a non-empty
     * response.
     */
    private int page_no = 1;
    private View rl_topic_no_network;
    private View footView;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * Running total of topics received since the last first page; a multiple of 20 is read as
     * "more may follow", so 40 allows another load and 47 does not.
     */
    private int count = 0;
    /**
     * Whose topics are requested, passed to TopicService; set from outside with setMemberId.
     */
    private int member_id;// 用户ID;


    private DiskLruCacheManager diskLruCacheManager;
    private DiskLruCache diskLruCache;
    /**
     * Logged-in member id at the last load, compared in setData so a change of account forces a
     * reload.
     */
    private int memberId;

    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = View.inflate(activity, R.layout.fragment_user_recommend, null);
        BuriedPointApi.setPoint(84);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before the setUserVisibleHint replay below, or a tab that is already visible
        // would not load.
        isLoadingFinsih = true;
        // initView runs first because initData and setListener use lv_data, footView and refresh.
        initView();
        initData();
        setListener();
        setUserVisibleHint(getUserVisibleHint());
        // When hosted in UserMainActivity, pull-to-refresh is turned off and the footer gets a
        // background colour.
        if (activity instanceof UserMainActivity) {
            refresh.setEnabled(false);
            footView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() and the flag together ensure the views from initView exist before setData
        // touches them.
        if (getUserVisibleHint() && getView() != null && isLoadingFinsih) {
            setData();
        }
    }

    private void setListener() {
        rl_topic_no_network.setOnClickListener(this);
        lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rl_topic_no_network.setVisibility(View.GONE);
                // Resetting the last id and page to the start makes the response replace the whole
                // list.
                topic_list_last_id = 0;
                page_no = 1;
                run(TOPIC_LIST);
                BuriedPointApi.setPoint(84);
            }
        });
        refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The footer sits at adapter position topic_list.size(), so with 20 topics
                // (positions 0 to 19) the load fires only when position 20, the footer, is the
                // last visible row and the total is a multiple of 20.
                if (count % 20 == 0 && lv_data.getLastVisiblePosition() == topic_list.size()) {
                    setFootView(false, true);
                    run(TOPIC_LIST);
                }

            }
        });
    }

    private void initData() {
        topicAdapter = new UserTopicAdapter(activity, lv_data);
        topicAdapter.setTopic_type(1);
        hs_user_remark_name = UserManager.getHashUser(activity);
        try {
            // Cache capped at 10 MB; if opening fails, the exception is printed and both cache
            // fields stay null, which every later cache use checks.
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.valueOf("9.24"), 1, 10 * 1024 * 1024);//10M
            diskLruCacheManager = new DiskLruCacheManager();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Footer is added before setAdapter so it is part of the list from the start.
        lv_data.addFooterView(footView);
        lv_data.setAdapter(topicAdapter);
        memberId = UserManager.getMemberId(activity);
    }

    private void initView() {
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        refresh = (RefreshLayout) inflate.findViewById(R.id.refresh);
        // Footer stays visible, but both of its children are hidden until the first response sets
        // them.
        footView = View.inflate(activity, R.layout.load, null);
        loading = (LinearLayout) footView.findViewById(R.id.loading);
        load_over = (TextView) footView.findViewById(R.id.load_over);
        footView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);

    }

    public void setData() {

        // Nothing loads while no user is logged in.
        if (UserManager.isLogin(activity)) {
            boolean isLodata = false;

            // Reload when nothing is shown yet or the logged-in account differs from the one
            // recorded at the last load.
            if (topic_list.size() == 0 || UserManager.getMemberId(activity) != memberId) {
                isLodata = true;
            }

            if (isLodata) {
                // Cleared so setUserVisibleHint no longer re-enters setData for this view.
                isLoadingFinsih = false;
                page_no = 1;
                showLoadingDialog();
                run(TOPIC_LIST);
                memberId = UserManager.getMemberId(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        // The base result is returned for any tag other than TOPIC_LIST.
        Object object = super.doDataConnection(tag, params);
        switch (tag) {
            case TOPIC_LIST:
                //话题列表
                return TopicService.getTopList(UserManager.getSessionId(activity), member_id, 0, 0, 7, page_no, app.getLongitude(), app
                        .getLatitude(), UserManager.getPhoneNum(activity), 0, topic_list_last_id, "");
        }
        return object;

    }

    @Override
    public void doProcessData(int tag, Object... params) {
        super.doProcessData(tag, params);
        dismissLoadingDialog();
        switch (tag) {
            case TOPIC_LIST:
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                // params[1] carries the parsed Topic response.
                Topic topic = (Topic) params[1];
                List<TopicInfo> topic_list = topic.getTopic_list();
                if (topic_list != null && topic_list.size() > 0) {
                    for (int i = 0; i < topic_list.size(); i++) {
                        // Replaces a poster's display name with the remark name when the member id
                        // is a key in hs_user_remark_name.
                        if (hs_user_remark_name.containsKey(topic_list.get(i).getMember_id())) {//在不在备注里面
                            topic_list.get(i).setDisplay_name(hs_user_remark_name.get(topic_list.get(i).getMember_id()));//显示备注名
                        }
                    }
                    if (page_no == 1) {
                        this.topic_list.clear();
                        this.topic_list.addAll(topic_list);
                        topicAdapter.setData(this.topic_list);
                        count = topic_list.size();
                        //添加缓存
                        if (diskLruCacheManager != null && diskLruCache != null) {
                            diskLruCacheManager.setCacheData(diskLruCache, new TopicData(topic_list), "topic_friends_cache");
                        }

                    } else {
                        count += topic_list.size();
                        // removeDup returns the merged list, which replaces the field, so the
                        // adapter is handed the new reference.
                        this.topic_list = TopicUtils.removeDup(this.topic_list, topic_list);
                        topicAdapter.setData(this.topic_list);

                    }
                    topicAdapter.notifyDataSetChanged();
                    // Advance the paging position for the next request.
                    page_no++;
                    topic_list_last_id = topic.getTopic_list_last_id();

                    // Footer text: a total that is a multiple of 20 shows "look more", any other
                    // total shows "no more".
                    if (count % 20 == 0) {
                        setFootView(false, false);
                    } else {
                        setFootView(true, false);
                    }



                } else {
                    // An empty page means the end of the list.
                    setFootView(true, false);
                }

                break;
        }
    }

    /**
     * loading_visible wins: when true, the spinner shows and load_over_visible is ignored;
     * otherwise load_over shows, with one of two texts.
     */
    private void setFootView(boolean load_over_visible, boolean loading_visible) {
        if (loading_visible) {//是否正在加载
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else {
            if (load_over_visible) {//是否到底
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
    public void afterProcess(int tag, Object... params) {
        super.afterProcess(tag, params);
    }

    @Override
    public void doProcessError(int tag, String error) {
        super.doProcessError(tag, error);
        refresh.setRefreshing(false);
        refresh.setLoading(false);
        dismissLoadingDialog();
        // The cache fallback applies only when the error text equals the network-connection
        // message.
        if (error.equals(getResources().getString(R.string.network_connection_msg))) {
            // Only for a first-page failure while the list is still empty.
            if (tag == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0) {

                if (diskLruCache != null && diskLruCacheManager != null && diskLruCacheManager.existCacheData(diskLruCache, "topic_friends_cache")) {
                    // 已有缓存时显示缓存数据
                    try {
                        TopicData topicData = (TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_friends_cache", TopicData.class);
                        // Cached topics go only to the adapter; this.topic_list stays empty, so a
                        // later setData still reloads.
                        topicAdapter.setData(topicData.getTopic_list());
                        topicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With cached data shown, the no-network panel is skipped.
                    return;
                }

                // The no-network panel takes the place of the list.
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
            case R.id.rl_topic_no_network:
                // Retry from the no-network panel: shows the list again and reloads page 1.
                refresh.setRefreshing(true);
                rl_topic_no_network.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                page_no = 1;
                run(TOPIC_LIST);
                break;
            case R.id.rl_topic_search:
                Intent intent = new Intent(getContext(), SearchCommendActivity.class);
                intent.putExtra("from", TopicSelectFragment.class.getName());
                // Opens the search screen with searchType 3.
                intent.putExtra("searchType", 3);//搜索个人
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onEventMainThread(TopicInfoEvent event) {
        switch (event.getEvent()) {
            case TOPIC_REFRESH_FRIEND:
                if (lv_data != null) {
                    // Reload only when scrolled to the top and no request is in flight; otherwise
                    // the first event only scrolls back to the top.
                    if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {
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
            default:
                break;
        }
    }


    /**
     * 刷新推荐数据查询
     *
     * @param refreshRecommendEvent 刷新事件
     */
    public void onEvent(RefreshRecommendEvent refreshRecommendEvent) {
        // Null events or events whose refresh flag is false are ignored.
        if (refreshRecommendEvent == null || !refreshRecommendEvent.isRefresh())
            return;
        rl_topic_no_network.setVisibility(View.GONE);
        topic_list_last_id = 0;
        page_no = 1;
        run(TOPIC_LIST);
        BuriedPointApi.setPoint(84);
    }

    @Override
    public View getScrollableView() {
        return lv_data;
    }
}
