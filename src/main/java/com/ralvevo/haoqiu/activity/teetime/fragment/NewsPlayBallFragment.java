/*
 * Shows the general topic feed with pull-to-refresh and load-more driven by RefreshLayout, in
 * pages of 10. Each load goes through run(TOPIC_LIST), then doProcessData or doProcessError, which
 * also stop both refresh indicators. Page 1 replaces the list and is cached to disk; later pages
 * are appended and deduplicated. publicData puts a just-published post at the top until the
 * publish screen returns, then removes it and reloads. On a network error with nothing shown, the
 * cached first page or a no-network panel appears.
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

/**
 * Same paging and caching scheme as NewsDynamicBallFragment, without a club filter and with a page
 * size of 10.
 */
public class NewsPlayBallFragment extends BaseTopicFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private View inflate;
    private final int TOPIC_LIST = 1;
    /**
     * Passed to TopicUtils.getComeFromList for every page before display.
     */
    private final int TO_TOPIC_PUBLIC = 6;//打开发帖页面
    private int page_no = 1;
    public ListView lv_data;
    private RefreshLayout refresh;
    /**
     * Topics received since the last page-1 load; a multiple of 10 allows another load.
     */
    private int count = 0;
    private View footView;
    private LinearLayout loading;
    private TextView load_over;
    private DiskLruCache diskLruCache;

    private Hashtable<Integer, String> hs_user_remark_name;

    private DiskLruCacheManager diskLruCacheManager;
    private View rl_topic_no_network;
    /**
     * True while row 0 of the adapter is the locally inserted post from publicData; it also blocks
     * reloads from TOPIC_REFRESH_LATELY.
     */
    private boolean isPublish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the container argument is not used.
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

        // 滚动和快速滑动过程中暂停图片加载
        lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));                                 //通过滑动状态暂停加载


        //刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rl_topic_no_network.setVisibility(View.GONE);
                page_no = 1;
                topic_list_last_id = 0;
                run(TOPIC_LIST);
            }
        });

        /**
         * 加载更多
         */
        refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Loads only when count is a multiple of 10 and the footer at index data.size() is
                // visible, e.g. 10 topics with the last visible position at 10.
                if(count%10 == 0){//判断是否分页返回全部数据，如果是则加载，如果不是则提示返回
                    if (lv_data.getLastVisiblePosition() == topicAdapter.getData().size()) {//当最后item处于底部出现
                        setFootView(false, true);
                        run(TOPIC_LIST);
                    }
                }
            }
        });
    }

    private void initView() {
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        refresh = inflate.findViewById(R.id.refresh);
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
            // Opens the cache with a 10 MiB limit; on failure the fields stay null and caching is
            // skipped.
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
     * Two-step protocol: call with is_return false to show topic_data at the top, then with true
     * when the publish screen returns to drop it and reload page 1. Both steps are ignored while
     * the adapter has no rows.
     */
    public void publicData(TopicInfo topic_data, boolean is_return) {
        if (topicAdapter != null) {
            List<TopicInfo> data = topicAdapter.getData();
            if (data != null && data.size() > 0) {
                if (is_return) {//如果发帖页面返回，则发送刷新命令
                    // Row 0 is only removed when it is the locally inserted post from the earlier call.
                    if (isPublish) {
                        data.remove(0);
                        topicAdapter.notifyDataSetChanged();
                    }
                    isPublish = false;
                    page_no = 1;
                    topic_list_last_id = 0;
                    run(TOPIC_LIST);
                } else {
                    isPublish = true;
                    // Inserted into the adapter's own list, so setData receives the same list with
                    // the new row first.
                    data.add(0,topic_data);
                    topicAdapter.setData(data);
                    topicAdapter.notifyDataSetChanged();
                    lv_data.requestFocusFromTouch();
                    // Selecting the first data row after any header views keeps the new post in
                    // view.
                    lv_data.setSelection(lv_data.getHeaderViewsCount() + 0);
                }
            }
        }
    }

    @Override
    public Object doDataConnection(int connectionType, Object... obj) throws Exception {
        Object obj_result = super.doDataConnection(connectionType, obj);
        switch (connectionType) {
            case TOPIC_LIST://话题列表
                // Sends the session, page_no, location and topic_list_last_id; unlike the club
                // feed, no club id is passed.
                obj_result = TopicService.getTopList(UserManager.getSessionId(activity), 0, page_no, app.getLongitude(), app.getLatitude(), topic_list_last_id);
                break;
        }

        return obj_result;
    }

    @Override
    public void doProcessData(int connectionType, Object... obj) {
        dismissLoadingDialog();
        switch (connectionType) {
            case TOPIC_LIST://话题列表
                // Both indicators stop before the null check, so a null result still ends the
                // spinner.
                refresh.setRefreshing(false);
                refresh.setLoading(false);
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
                    if (page_no == 1) {
                        topic_list.clear();
                        topic_list.addAll(list);
                        // The adapter gets the getComeFromList result, while the disk cache stores
                        // the raw page.
                        topicAdapter.setData(TopicUtils.getComeFromList(topic_list, TO_TOPIC_PUBLIC));
                        count = list.size();
                        if (diskLruCacheManager != null && diskLruCache != null) {
                            diskLruCacheManager.setCacheData(diskLruCache, new TopicData(list), "topic_recent_cache");
                        }
                    } else {
                        count += list.size();
                        // Later pages pass through getComeFromList before being appended and
                        // deduplicated.
                        topic_list.addAll(TopicUtils.getComeFromList(list, TO_TOPIC_PUBLIC));
                        topic_list = TopicUtils.removeDup(topic_list, list);
                        topicAdapter.setData(topic_list);
                    }
                    topicAdapter.notifyDataSetChanged();
                    page_no++;
                    topic_list_last_id = topic.getTopic_list_last_id();
                    // e.g. count 10 shows "look more", count 14 shows "no more".
                    if (count % 10 == 0) {
                        setFootView(false, false);
                    } else {
                        setFootView(true, false);
                    }
                } else {
                    setFootView(true, false);
                }
                break;
        }
    }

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
        // Indicators stop on any error, not only on TOPIC_LIST errors.
        refresh.setRefreshing(false);
        refresh.setLoading(false);
        //无网络自动加载本地缓存的社区数据
        if (errormsg.equals(getResources().getString(R.string.network_connection_msg)) && connectionType == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0) {
            if (diskLruCache != null && diskLruCacheManager != null && diskLruCacheManager.existCacheData(diskLruCache, "topic_recent_cache")) {
                try {
                    topicAdapter.setData(((TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_recent_cache", TopicData.class)).getTopic_list());
                    topicAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rl_topic_no_network.setVisibility(View.VISIBLE);
                // The refresh layout is hidden with the panel shown; onClick makes it visible
                // again.
                refresh.setVisibility(View.GONE);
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
                // Retry shows the spinner and restores the refresh layout before fetching page 1.
                refresh.setRefreshing(true);
                rl_topic_no_network.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                page_no = 1;
                run(TOPIC_LIST);
                break;
        }

    }

    @Override
    public void onEventMainThread(TopicInfoEvent event) {
        switch (event.getEvent()) {
            case TOPIC_REFRESH_LATELY://下拉刷新
                if (lv_data != null) {
                    // At the top with no request in flight, this reloads page 1 unless a local
                    // post is shown; elsewhere it scrolls to the top first.
                    if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {//处于第一页且没有在请求数据
                        refresh.setRefreshing(true);
                        rl_topic_no_network.setVisibility(View.GONE);
                        if (isPublish) {//发帖页面返回，不刷新数据
                            // Spinner started just above is turned off, since no request follows.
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
