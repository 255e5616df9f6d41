/*
 * Shows the recent-topics feed as a paged ListView with an optional wide-ad header and a
 * load-state footer. Pull-to-refresh, load-more, the no-network view and the refresh event each
 * call run(TOPIC_LIST). doDataConnection then fetches the page for page_no and topic_list_last_id.
 * doProcessData merges the returned Topic into topic_list, advances both paging values and writes
 * the first page to a disk cache. On a network error before any data has loaded, doProcessError
 * shows that cached page or the no-network layout. publicData lets a caller push a just-published
 * topic onto the top of the list, or take it off again.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 最近动态
 */
public class TopicLatelyFragment extends BaseTopicFragment implements View.OnClickListener {

    private final static Logger log = LoggerFactory.getLogger(TopicLatelyFragment.class);
    public ListView lv_data;
    private RefreshLayout refresh;
    private View inflate, headView, footView;
    private FragmentActivity activity;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * Request code handed to run() and checked in doDataConnection, doProcessData and
     * doProcessError to pick out the topic-list request.
     */
    private final int TOPIC_LIST = 1;
    private final int TO_TOPIC_PUBLIC = 6;
    /**
     * page_no is the next page to request and is reset to 1 for a fresh load. count is the running
     * number of fetched topics, and its remainder by 20 decides whether another page may exist.
     */
    private int page_no = 1, count = 0;
    // 无网络布局
    private View rl_topic_no_network;
    TopicFragment topicFragment;
    // 是否发布过
    private boolean isPublish = false;
    //获取本地好友
    private Hashtable<Integer, String> hs_user_remark_name;
    // 缓存
    private DiskLruCache diskLruCache;
    private DiskLruCacheManager diskLruCacheManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    public void setTopicFragment(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
    }

    TopicFragment1 topicFragment1;

    public void setTopicFragment1(TopicFragment1 topicFragment1) {
        this.topicFragment1 = topicFragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with the activity captured in onCreate, not with the inflater
        // argument.
        inflate = View.inflate(activity, R.layout.fragment_lately, null);
        BuriedPointApi.setPoint(84);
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
        lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));
        // A manual refresh hides the no-network view and resets both paging values, so the next
        // request starts again from the first page.
        refresh.setOnRefreshListener(() -> {// 刷新
            rl_topic_no_network.setVisibility(View.GONE);
            page_no = 1;
            topic_list_last_id = 0;
            run(TOPIC_LIST);
            BuriedPointApi.setPoint(84);
        });
        refresh.setOnLoadListener(() -> {// 上拉加载
            // 有头部广告时最后一项的位置要多算一个
            if (headView.getVisibility() == View.VISIBLE) {
                // Loading continues only when the last fetch ended on a full page of 20 and the
                // footer is the last visible row. With the header shown and 20 topics, the header
                // is at position 0, topics at 1–20 and the footer at 21, which equals size + 1.
                if (count % 20 == 0 && lv_data.getLastVisiblePosition() == (topicAdapter.getData().size() + 1)) {
                    setFootView(false, true);
                    run(TOPIC_LIST);
                }
            } else {
                // Without the header, 20 topics occupy positions 0–19 and the footer sits at
                // position 20, which equals size.
                if (count % 20 == 0 && lv_data.getLastVisiblePosition() == (topicAdapter.getData().size())) {
                    setFootView(false, true);
                    run(TOPIC_LIST);
                }
            }

        });
    }

    private void initView() {
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        refresh = (RefreshLayout) inflate.findViewById(R.id.refresh);
        headView = View.inflate(activity, R.layout.item_head_lately_layout, null);
        ImageView iv_head_lately = (ImageView) headView.findViewById(R.id.iv_head_lately);

        footView = View.inflate(activity, R.layout.load, null);
        loading = (LinearLayout) footView.findViewById(R.id.loading);
        load_over = (TextView) footView.findViewById(R.id.load_over);
        // The header image is loaded and shown only when the system parameters carry a wide ad.
        // Otherwise the header stays in the list but is GONE, which the load-more check takes into
        // account.
        if (HaoQiuApplication.app.getSystemParam() != null && HaoQiuApplication.app.getSystemParam().getTopic_show_wide_ad() != null) {
            GlideImageUtil.loadRoundImg(getContext(), iv_head_lately, HaoQiuApplication.app.getSystemParam().getTopic_show_wide_ad().getImage(), 0);
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }
        footView.setVisibility(View.VISIBLE);
        // The footer starts with both its loading indicator and its end text hidden; setFootView
        // switches between them after the first response.
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);
        iv_head_lately.setOnClickListener(this);
    }

    private void initData() {
        activity = getActivity();
        // The adapter gets the ListView itself as well as the activity.
        topicAdapter = new TopicAdapter(activity, lv_data);
        topicAdapter.setTopic_type(1);
        topicAdapter.setShare_topic_tpye(0);
        // Map from member id to the locally stored name for that friend, used in doProcessData to
        // replace display names.
        hs_user_remark_name = UserManager.getHashUser(activity);
        // 缓存
        try {
            // Opens the on-disk cache in the app cache directory with the last argument set to 10
            // * 1024 * 1024 = 10485760 bytes. If this throws, both cache fields stay null, and
            // every later cache use checks for null first.
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.parseFloat("9.24"), 1, 10 * 1024 * 1024L);
            diskLruCacheManager = new DiskLruCacheManager();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // Header and footer are added before setAdapter. Older ListView versions reject
        // addHeaderView once an adapter is set.
        lv_data.addHeaderView(headView);
        lv_data.addFooterView(footView);
        lv_data.setAdapter(topicAdapter);
    }

    /**
     * Called from onActivityCreated, so the first request runs after onCreateView has built the
     * views and the adapter.
     */
    private void setData() {
        showLoadingDialog();
        run(TOPIC_LIST);
    }

    /**
     * 更新发布的数据
     *
     * @param topicInfo
     */
    public void publicData(TopicInfo topicInfo, boolean isDelete) {
        // Nothing happens when the adapter does not exist yet or holds no rows, so a publish on an
        // empty feed is not shown until the next load.
        if (topicAdapter != null) {
            List data = topicAdapter.getData();
            if (data != null && !data.isEmpty()) {
                if (isDelete) {// 如果是删除的话
                    isPublish = false;
                    List topicList = new ArrayList<>(data);
                    // Delete mode assumes the topic to remove is the first row, where the add
                    // branch put it. It works on a copy of the data and then reloads from page 1.
                    topicList.remove(0);
                    topicAdapter.setData(topicList);
                    topicAdapter.notifyDataSetChanged();
                    page_no = 1;
                    topic_list_last_id = 0;
                    run(TOPIC_LIST);// 重新刷新数据
                } else {
                    isPublish = true;
                    // The new topic is inserted into the adapter's own list at index 0.
                    data.add(0, topicInfo);
                    topicAdapter.setData(data);
                    topicAdapter.notifyDataSetChanged();
                    lv_data.requestFocusFromTouch();
                    // Passing the header count skips the ad header, so the first data row, the new
                    // topic, becomes the selection.
                    lv_data.setSelection(lv_data.getHeaderViewsCount());
                }
            }
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // The base result is replaced only for TOPIC_LIST. Other request codes return whatever the
        // base class produced.
        Object object = super.doDataConnection(what, params);
        if (what == TOPIC_LIST)
            object = TopicService.getTopList(UserManager.getSessionId(activity), 0, 0, 0, 0, page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(activity), 0, topic_list_last_id, "");
        return object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        dismissLoadingDialog();
        if (what == TOPIC_LIST) {
            refresh.setRefreshing(false);
            refresh.setLoading(false);
            // The Topic response is read from params[1].
            Topic data = (Topic) params[1];
            if (data == null) return;// 防止出现当刷新数据出来，之前也有数据，将列表置空
            List<TopicInfo> list = data.getTopic_list();
            List<TopicTag> tag_list = data.getTag_list();
            // An empty or missing topic_list is treated as the end of the feed, and page_no and
            // the last id stay unchanged.
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (hs_user_remark_name.containsKey(list.get(i).getMember_id())) {
                        list.get(i).setDisplay_name(hs_user_remark_name.get(list.get(i).getMember_id()));
                    }
                }
                // A first page replaces topic_list and the tag list, and resets count to this
                // page's size. Only this page is written to the disk cache, under the same key
                // that doProcessError reads.
                if (page_no == 1) {
                    topic_list.clear();
                    topic_list.addAll(list);
                    topicAdapter.setTag_list(tag_list);
                    topicAdapter.setData(topic_list);
                    count = list.size();
                    // 加入缓存
                    if (diskLruCacheManager != null && diskLruCache != null) {
                        diskLruCacheManager.setCacheData(diskLruCache, new TopicData(list), "topic_recent_cache");
                    }
                } else {
                    // For later pages, count grows by the raw page size before duplicates are
                    // removed. The merged list is then passed with the new page to
                    // TopicUtils.removeDup, and the returned list replaces topic_list.
                    count += list.size();
                    topic_list.addAll(list);
                    topic_list = TopicUtils.removeDup(topic_list, list);
                    topicAdapter.setData(topic_list);
                }
                topicAdapter.notifyDataSetChanged();
                // Advancing page_no and storing the server's last id here is what makes the next
                // run(TOPIC_LIST) fetch the following page.
                page_no++;
                topic_list_last_id = data.getTopic_list_last_id();
                // For example, count 40 gives the "look more" text and leaves load-more enabled,
                // while count 47 gives "no more".
                setFootView(count % 20 != 0, false);
            } else {
                setFootView(true, false);
            }
        }
    }

    /**
     * isLoading takes priority: when it is true, isLoadOver is ignored and only the loading
     * indicator shows.
     */
    private void setFootView(boolean isLoadOver, boolean isLoading) {
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else {
            if (isLoadOver) {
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

    /**
     * 后置的处理
     */
    @Override
    public void afterProcess(int what, Object... params) {
        super.afterProcess(what, params);
    }

    @Override
    public void doProcessError(int what, String method) {
        super.doProcessError(what, method);
        refresh.setRefreshing(false);
        refresh.setLoading(false);
        // The cache fallback applies only when the error message equals the network-connection
        // string. Other errors only stop the refresh and load spinners.
        if (method.equals(getResources().getString(R.string.network_connection_msg))) {// 判断是否是网络连接问题
            // Cached data is used only for a first-page request while topic_list is still empty,
            // so an error during refresh or paging leaves the loaded items on screen.
            if (what == TOPIC_LIST && page_no == 1 && topic_list.isEmpty()) {
                if (diskLruCache != null && diskLruCacheManager != null && diskLruCacheManager.existCacheData(diskLruCache, "topic_recent_cache")) {
                    try {
                        // The cached TopicData replaces the adapter data but not topic_list, which
                        // stays empty, so this check still holds on the next error.
                        topicAdapter.setData(((TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_recent_cache", TopicData.class)).getTopic_list());
                        topicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                } else {
                    rl_topic_no_network.setVisibility(View.VISIBLE);
                    // The refresh layout is hidden while the no-network view shows. Tapping that
                    // view makes it visible again and retries from page 1.
                    refresh.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topic_search:
                Intent topic_search = new Intent(getContext(), SearchCommendActivity.class);
                topic_search.putExtra("from", TopicSelectFragment.class.getName());
                topic_search.putExtra("searchType", 3);
                startActivity(topic_search);
                break;
            case R.id.rl_topic_no_network:// 无网络布局
                refresh.setRefreshing(true);
                rl_topic_no_network.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                page_no = 1;
                // This retry resets only page_no and keeps the current topic_list_last_id.
                run(TOPIC_LIST);
                break;
            case R.id.iv_head_lately:
                if (HaoQiuApplication.app.getSystemParam() != null) {
                    if (HaoQiuApplication.app.getSystemParam().getTopic_show_wide_ad() != null) {
                        InformActivity.startIntentActivity(getContext(), HaoQiuApplication.app.getSystemParam().getTopic_show_wide_ad().getLink());
                    }
                }
                break;
        }
    }

    // 监听最新的动态的刷新功能
    @Override
    public void onEventMainThread(TopicInfoEvent topicInfoEvent) {
        switch (topicInfoEvent.getEvent()) {
            case TOPIC_REFRESH_LATELY: //刷新最新的话题的数据
                if (lv_data != null)
                    if (lv_data.getFirstVisiblePosition() != 0 || mConnectionTask.isConnection()) {
                        lv_data.setSelection(0);
                    } else {
                        refresh.setRefreshing(true);
                        rl_topic_no_network.setVisibility(View.GONE);
                        if (isPublish) {
                            // After a local publish, the spinner is stopped at once and no reload
                            // runs.
                            refresh.setRefreshing(false);
                        } else {
                            page_no = 1;
                            topic_list_last_id = 0;
                            run(TOPIC_LIST);// 重新刷新数据
                        }
                    }
                break;
            default:
                break;
        }
    }

    public TopicAdapter getTopicAdapter() {
        return topicAdapter;
    }
}
