/*
 * Shows a club's topic feed in a paged ListView. onCreateView builds the views, adapter, disk
 * cache and listeners, and onActivityCreated starts the first load with run(TOPIC_LIST).
 * doDataConnection fetches a page and doProcessData reads the Topic from obj[1]. Page 1 replaces
 * the list and is written to the disk cache, while later pages are appended and deduplicated. The
 * running count decides whether scrolling to the footer asks for another page. On a network error
 * before any topic is shown, the cached first page or a no-network panel is shown instead.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.topic.TopicFragment;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;
import com.ralvevo.haoqiu.widget.ScrollableHelper;

import java.util.Hashtable;
import java.util.List;

/**
 * Exposes lv_data to ScrollableHelper through getScrollableView, and reports top-of-list changes
 * to onScorllTopListener from the scroll listener.
 */
public class NewsDynamicBallFragment extends BaseTopicFragment implements View.OnClickListener,ScrollableHelper.ScrollableContainer{
    private FragmentActivity activity;
    private View inflate;
    /**
     * Connection type passed to run and matched in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final int TOPIC_LIST = 1;
    TopicFragment topicFragment;
    /**
     * 1-based page requested next; reset to 1 by refreshes and advanced once per non-empty
     * response, so a value of 1 in doProcessData means the list is replaced.
     */
    private int page_no = 1;
    public ListView lv_data;

    /**
     * Topics received since the last page-1 load; a multiple of 20 is read as "the server may have
     * more".
     */
    private int count = 0;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int club_id;//球会id
    private View footView;
    private LinearLayout loading;
    private TextView load_over;
    private DiskLruCache diskLruCache;

    /**
     * Member id to remark name, used to override each topic's display name.
     */
    private Hashtable<Integer, String> hs_user_remark_name;

    private DiskLruCacheManager diskLruCacheManager;
    private View rl_topic_no_network;
    /**
     * When true, a TOPIC_REFRESH_LATELY event hides the no-network panel but skips the reload.
     */
    private boolean isPublish = false;
    private onNewScorllTopListener onScorllTopListener;

    /**
     * The id is stored as a boxed Integer via putSerializable; initView reads it back with getInt,
     * which returns the same int value.
     */
    public static NewsDynamicBallFragment newInstance(int club_id) {
        NewsDynamicBallFragment fragment = new NewsDynamicBallFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("club_id", club_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container and inflater arguments are not used.
        inflate = View.inflate(activity, R.layout.fragment_dynamic, null);
        // Order matters: initData needs lv_data and footView from initView, and setListener needs
        // rl_topic_no_network.
        initView();
        initData();
        setListener();
        return inflate;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; the loading dialog shown by setData is dismissed at the start of
        // doProcessData.
        setData();
    }

    private void setListener() {
        rl_topic_no_network.setOnClickListener(this);

        /**
         * 监控ListView滑动，通知是否滑到顶部，滑到底部时加载更多
         */
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 alone is not enough, because the first row can be partly scrolled
                // off; its child top must also be 0.
                if (firstVisibleItem == 0) {//判断滑动的顶部
                    View firstVisibleItems = lv_data.getChildAt(0);
                    if(firstVisibleItems != null) {
                        if(firstVisibleItems.getTop() == 0){//解决快速滑动到顶部，没得到回调
                            if (onScorllTopListener != null) {
                                onScorllTopListener.onNewItemScorllTop(true);
                                // Nested scrolling is turned on once the list reaches the top.
                                lv_data.setNestedScrollingEnabled(true);
                            }
                        }
                    }
                } else {
                    // Sent on every scroll callback while the first visible position is not 0.
                    if (onScorllTopListener != null) {
                        onScorllTopListener.onNewItemScorllTop(false);
                    }
                }
                //当当前页面可见item上限+起始位置==页面item总数的时候就认为页面已经滑到底端了
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastItem = lv_data.getChildAt(lv_data.getChildCount() - 1);
                    if(lastItem != null) {
                        //该条目的底部即其高度与ListView高度的差值
                        int lastItemPositionToBottomHeight;
                        // Zero only when the last child's bottom edge lines up with the list's
                        // bottom edge.
                        lastItemPositionToBottomHeight = lastItem.getBottom() - lv_data.getHeight();
                        //当前ListView是否显示到底部
                        if (lastItemPositionToBottomHeight == 0) {//最后item处于整体可见,判断条件有待修改得更加精确
                            // With 20 topics received a further page is requested; with 37 none
                            // is, since the last page was short.
                            if(count%20 == 0){//判断是否分页返回全部数据，如果是则加载，如果不是则提示返回
                                // The footer sits at index data.size(), so with 20 topics the
                                // footer is visible when the last visible position is 20; an empty
                                // adapter never triggers a load.
                                if (topicAdapter.getData().size() != 0 && lv_data.getLastVisiblePosition() == topicAdapter.getData().size()) {//当最后item处于底部出现
                                    setFootView(false, true);
                                    // page_no was already advanced by the previous doProcessData,
                                    // so this fetches the next page.
                                    run(TOPIC_LIST);
                                }
                            }

                        }
                    }

                }
            }
        });
    }

    private void initView() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            club_id = arguments.getInt("club_id");
        }
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        // The footer is attached but both of its children stay hidden until the first response
        // sets them.
        footView = View.inflate(activity, R.layout.load, null);
        loading = (LinearLayout) footView.findViewById(R.id.loading);
        load_over = (TextView) footView.findViewById(R.id.load_over);
        footView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);
    }



    private void initData() {
        activity = getActivity();
        topicAdapter = new TopicAdapter(activity, lv_data);
        topicAdapter.setTopic_type(1);
        topicAdapter.setShare_topic_tpye(0);

        hs_user_remark_name = UserManager.getHashUser(activity);

        try {
            // Opens the cache with a 10 MiB limit; if this throws, both cache fields stay null and
            // the null checks in doProcessData and doProcessError skip caching.
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.valueOf("9.24"), 1, 10*1024*1024);
            diskLruCacheManager = new DiskLruCacheManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The footer is added before setAdapter, which older Android versions require for
        // ListView.
        lv_data.addFooterView(footView);
        lv_data.setAdapter(topicAdapter);
    }

    private void setData() {
        showLoadingDialog();
        run(TOPIC_LIST);
    }

    /**
     * Public entry for a full reload: clears the paging cursor and the no-network panel, then
     * fetches page 1.
     */
    public void refreshData() {
        rl_topic_no_network.setVisibility(View.GONE);
        page_no = 1;
        topic_list_last_id = 0;
        run(TOPIC_LIST);
    }


    @Override
    public Object doDataConnection(int connectionType, Object... obj) throws Exception {
        Object obj_result = super.doDataConnection(connectionType, obj);
        switch (connectionType) {
            case TOPIC_LIST://话题列表
                // Remark names are reloaded on every request so changed names apply to the new
                // page.
                hs_user_remark_name = UserManager.getHashUser(getContext());
                // Passes the session, club_id, page_no, location, phone number and
                // topic_list_last_id as the paging cursor; the other arguments are fixed.
                obj_result = TopicService.getTopList(UserManager.getSessionId(getContext()), 0, club_id, 0, 0, page_no, app.getLongitude() ,app.getLatitude(), UserManager.getPhoneNum(getContext()), 0, topic_list_last_id,"");
                break;
        }

        return obj_result;
    }

    @Override
    public void doProcessData(int connectionType, Object... obj) {
        dismissLoadingDialog();
        switch (connectionType) {
            case TOPIC_LIST://话题列表
                // A null result returns without touching the footer or the paging state.
                Topic topic = (Topic) obj[1];
                if (topic == null) {
                    return;
                }
                List<TopicInfo> list = topic.getTopic_list();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (hs_user_remark_name.containsKey(list.get(i).getMember_id())) {
                            list.get(i).setDisplay_name(hs_user_remark_name.get(list.get(i).getMember_id()));
                        }
                    }
                    // Page 1 replaces topic_list, resets count and caches only this page under
                    // "topic_recent_cache".
                    if (page_no == 1) {
                        topic_list.clear();
                        topic_list.addAll(list);
                        topicAdapter.setData(topic_list);
                        count = list.size();

                        if (diskLruCacheManager != null && diskLruCache != null) {
                            diskLruCacheManager.setCacheData(diskLruCache, new TopicData(list), "topic_recent_cache");
                        }
                    } else {
                        // Later pages are appended, then TopicUtils.removeDup is applied with the
                        // new page before the adapter gets the list.
                        count += list.size();
                        topic_list.addAll(list);
                        topic_list = TopicUtils.removeDup(topic_list, list);
                        topicAdapter.setData(topic_list);
                    }
                    topicAdapter.notifyDataSetChanged();
                    page_no++;
                    // The cursor from the response is sent with the next request.
                    topic_list_last_id = topic.getTopic_list_last_id();
                    // e.g. count 20 shows "look more", count 35 shows "no more".
                    if (count % 20 == 0) {
                        setFootView(false, false);
                    } else {
                        setFootView(true, false);
                    }
                } else {
                    // An empty page ends paging by showing "no more".
                    setFootView(true, false);
                }
                break;
        }
    }

    /**
     * isShowLoading wins: when it is true, isOver is ignored and only the spinner shows.
     */
    private void setFootView(boolean isOver, boolean isShowLoading) {
        if (isShowLoading) {
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else {
            if (isOver) {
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
    public void afterProcess(int connectionType, Object... obj) {
        super.afterProcess(connectionType, obj);
    }

    @Override
    public void doProcessError(int connectionType, String errormsg) {
        super.doProcessError(connectionType, errormsg);

        //无网络自动加载本地缓存的社区数据
        if (errormsg.equals(getResources().getString(R.string.network_connection_msg)) && connectionType == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0 ) {
            if (diskLruCache != null && diskLruCacheManager != null && diskLruCacheManager.existCacheData(diskLruCache, "topic_recent_cache")) {
                try {
                    // The cached list goes only to the adapter; topic_list stays empty, so a later
                    // network error still meets the condition above.
                    topicAdapter.setData(((TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_recent_cache", TopicData.class)).getTopic_list());
                    topicAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no cache entry, the panel is shown; tapping it retries through onClick.
                rl_topic_no_network.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topic_search://话题搜索
                Intent intent = new Intent(getContext(),SearchCommendActivity.class);
                intent.putExtra("searchType",3);
                startActivity(intent);
                break;
            case R.id.rl_topic_no_network:
                rl_topic_no_network.setVisibility(View.GONE);
                // The retry resets page_no but keeps topic_list_last_id as it is.
                page_no = 1;
                run(TOPIC_LIST);
                break;
        }

    }

    /**
     * Reloads page 1 only when the list is at the top and no request is in flight; otherwise it
     * first scrolls to the top, so a second event performs the reload.
     */
    @Override
    public void onEventMainThread(TopicInfoEvent event) {
        switch (event.getEvent()) {
            case TOPIC_REFRESH_LATELY://下拉刷新
                if (lv_data != null) {
                    if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {//处于第一页且没有在请求数据
                        rl_topic_no_network.setVisibility(View.GONE);
                        if (isPublish) {//发帖页面返回，不刷新数据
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

    /**
     * 滚动到顶部
     */
    @Override
    public void scrollToTop() {
        if(lv_data != null){
            lv_data.setSelection(0);
        }
    }

    @Override
    public View getScrollableView() {
        return lv_data;
    }

    /**
     * Receives true when the first row is fully at the top and false whenever the first visible
     * position is not 0.
     */
    public interface onNewScorllTopListener {
        void onNewItemScorllTop(boolean isTop);
    }

    public onNewScorllTopListener getOnScorllTopListener() {
        return onScorllTopListener;
    }

    public void setOnScorllTopListener(onNewScorllTopListener onScorllTopListener) {
        this.onScorllTopListener = onScorllTopListener;
    }
}
