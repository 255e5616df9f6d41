/*
 * Shows the circle discovery screen: a list whose three header views hold nearby, similar and hot
 * circles, followed by a paged list of hot topics. Every load starts with request 1818 for the
 * three circle groups. afterProcess then resets the topic page to 1 and chains request 1702, so a
 * pull-to-refresh or a circle join/exit event reloads both parts. Scrolling to the bottom asks for
 * the next topic page only while isAddrefresh is set. setTopicData replaces or appends the results
 * and decides whether more pages remain, and the empty view doubles as a retry button that reruns
 * initData.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.circle.FindCircleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSearchActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.activity.circle.layout.HorizontalCircleLayout;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

// 兴趣圈
public class CircleFindFragment extends BaseTopicFragment implements View.OnClickListener {

    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    FooterListView mListview;
    RefreshLayout mSwiperefresh;

    /**
     * Page number sent with request 1702. It is reset to 1 after each 1818 result and raised by
     * one in the bottom listener before the next page is requested.
     */
    private int topic_page_no = 1;
    /**
     * Built fresh in initData from the application's latitude and longitude and sent with request
     * 1818. It is not built when initData finds no network.
     */
    private Location mLocation;//当前位置信息
    View headView, headView2, headView3;
    /**
     * Gate for loading the next topic page. It is cleared as soon as a page load starts, so
     * repeated bottom callbacks cannot start a second request. Every processed response sets it
     * true, and it is recomputed from the size of any non-empty page.
     */
    boolean isAddrefresh;
    LinearLayout mTvSearch;
    HorizontalCircleLayout llFindNear, llFindInterest, llFindHot;
    LinearLayout ll_hot_title;//热门推荐标题

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_circle_find, container, false);
        mTvNoneDate = view.findViewById(R.id.tv_none_date);

        mLlNoneData = view.findViewById(R.id.ll_none_data);
        mLlNoneData.setOnClickListener(this);
        mListview = view.findViewById(R.id.listview);
        mSwiperefresh = view.findViewById(R.id.swiperefresh);

        initView();

        initData();

        return view;
    }

    private void initView() {
        //下拉刷新
        mSwiperefresh.setVisibility(View.GONE);
        topicAdapter = new TopicAdapter(activity, mListview);
        topicAdapter.setShare_topic_tpye(3);

        headView = View.inflate(activity, R.layout.layout_circle_find_head, null);
        mTvSearch = headView.findViewById(R.id.ll_topic_search_root);
        mTvSearch.setOnClickListener(this);

        llFindNear = headView.findViewById(R.id.ll_find_near);//推荐附近的圈

        headView2 = View.inflate(activity, R.layout.layout_circle_find_head2, null);//感兴趣的圈

        llFindInterest = headView2.findViewById(R.id.ll_find_interest);

        headView3 = View.inflate(activity, R.layout.layout_circle_find_head3, null);//热门推荐

        llFindHot = headView3.findViewById(R.id.ll_find_hot);//热门推荐
        ll_hot_title = headView3.findViewById(R.id.ll_hot_title);


        // Each row gets its own type, 0 for near, 1 for interest and 2 for hot, matching the list
        // each row is filled with in doProcessData.
        llFindNear.setType(0);
        llFindInterest.setType(1);
        llFindHot.setType(2);

        // Headers are added before the adapter is set, so they sit above the topic rows in the
        // order near, interest, hot.
        mListview.addHeaderView(headView);
        mListview.addHeaderView(headView2);
        mListview.addHeaderView(headView3);

        mListview.setAdapter(topicAdapter);
        mSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the circle groups, and the topic list follows through
                // afterProcess.
                run(1818);
            }
        });
        mSwiperefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                // Only one page load runs at a time: the flag is cleared here and set again when
                // the response is processed. Example: after page 1 returns 20 topics the flag is
                // true, so reaching the bottom requests page 2.
                if (isAddrefresh) {
                    isAddrefresh = false;
                    topic_page_no++;
                    run(1702);
                }
            }
        });
    }

    private void initData() {
        // Without network nothing is requested; the empty view is shown, and tapping it calls
        // initData again.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            //无网络情况

            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        mLocation = new Location();

        // Falls back to the host activity's application object when the inherited field is still
        // null.
        if (app == null) {
            app = (HaoQiuApplication) getActivity().getApplication();
        }
        mLocation.latitude = app.getLatitude();
        mLocation.longitude = app.getLongitude();

        // The loading dialog is shown only when no user is logged in; doProcessData dismisses it.
        if (!UserManager.isLogin(activity)) {
            showLoadingDialog();
        }
        run(1818);
    }

    @Override
    public Object doDataConnection(int whichApi, Object... params) throws Exception {
        Object ob = super.doDataConnection(whichApi, params);
        switch (whichApi) {
            case 1818://圈子推荐
                ob = ShowUtil.getTFCircleInstance().client().findCircleBean(ShowUtil.getHeadBean(activity, null), mLocation);
                break;
            case 1702://发现热门列表
                // Requests page topic_page_no near the current coordinates. The 20 here is the
                // same count setTopicData compares a page against to decide whether more pages
                // exist.
                ob = TopicService.getTopicCircleList(UserManager.getSessionId(activity), 0, 0, 0, 2, topic_page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(activity), 0, "", 20, 0);
                break;
        }
        return ob;
    }

    @Override
    public void doProcessData(int whchApi, Object... params) {
        // Every successful response reopens paging, stops the refresh spinner and hides the empty
        // view before its content is examined.
        isAddrefresh = true;
        mLlNoneData.setVisibility(View.GONE);
        mSwiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        super.doProcessData(whchApi, params);
        switch (whchApi) {
            case 1818:
                FindCircleBean findCircleBean = (FindCircleBean) params[1];
                // A missing result and a server error are handled alike: the list is hidden, the
                // empty view is shown and a toast appears, while the header rows keep their
                // previous content.
                if (findCircleBean == null) {
                    mSwiperefresh.setVisibility(View.GONE);
                    mLlNoneData.setVisibility(View.VISIBLE);
                    ToastUtil.show("数据获取失败");
                    return;
                }
                if (findCircleBean.getErr() != null) {
                    mSwiperefresh.setVisibility(View.GONE);
                    mLlNoneData.setVisibility(View.VISIBLE);
                    ToastUtil.show(findCircleBean.getErr().getErrorMsg());
                    return;
                }
                List<CircleSimpleBean> nearCircleList = findCircleBean.getNearCircleList();
                List<CircleSimpleBean> similarCircleList = findCircleBean.getSimilarCircleList();
                List<CircleSimpleBean> hotCircleList = findCircleBean.getHotCircleList();

                llFindNear.fillData(nearCircleList);
                llFindInterest.fillData(similarCircleList);
                llFindHot.fillData(hotCircleList);

                mSwiperefresh.setVisibility(View.VISIBLE);
                mLlNoneData.setVisibility(View.GONE);

                break;
            case 1702:
                dismissLoadingDialog();
                Topic t_topic = (Topic) params[1];
                // A null topic response leaves the current list as it is.
                if (t_topic == null) {
                    return;
                }
                setTopicData(t_topic.getTopic_list(), topic_page_no);
                break;
        }
    }

    @Override
    public void afterProcess(int whchApi, Object... params) {
        super.afterProcess(whchApi, params);
        // Each circle load is followed by a reload of the first topic page, so page numbering
        // restarts whenever the headers refresh.
        if (whchApi == 1818) {
            topic_page_no = 1;
            run(1702);
        }
    }

    @Override
    public void doProcessError(int whichApi, String msg) {
        // Failures stop the spinner and show the empty view, which acts as a retry button.
        super.doProcessError(whichApi, msg);
        mSwiperefresh.setRefreshing(false);
        mLlNoneData.setVisibility(View.VISIBLE);//暂无动态
        ToastUtil.show(msg);
    }

    /**
     * 设置列表数据
     *
     * @param topic_list 返回结果
     * @param page_no    页数
     */
    public void setTopicData(List<TopicInfo> topic_list, int page_no) {
        // A null list is treated as an empty page.
        if (topic_list == null) {
            topic_list = new ArrayList<>();
        }
        if (topic_list.size() == 0) {
            // An empty page still reaches mListview.LoadView. From page 2 onward it also passes
            // the number of items already in the adapter.
            if (page_no == 1) {
                mListview.LoadView(0, 20);
            }
            if (page_no > 1) {
                mListview.LoadView(topic_list.size(), 20, topicAdapter.getData().size());
            }
        }
        if (topic_list.size() > 0) {
            // Page 1 replaces the list. Later pages are appended and then passed through
            // TopicUtils.removeDup together with the new page.
            if (page_no == 1) {
                this.topic_list = topic_list;
                topicAdapter.setData(this.topic_list);
            } else if (page_no > 1) {
                this.topic_list.addAll(topic_list);
                this.topic_list = TopicUtils.removeDup(this.topic_list, topic_list);
                topicAdapter.setData(this.topic_list);
            }
            topicAdapter.notifyDataSetChanged();
            // More pages are expected only when this page is full: a page of 20 keeps paging on,
            // while a page of 7 stops it.
            isAddrefresh = !(topic_list.size() < 20);
        }
        mListview.LoadView(topic_list.size(), 20, topicAdapter.getData().size());

        ll_hot_title.setVisibility(topicAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);//没有数据就不显示热门推荐的title

    }

    /**
     * EventBus delivers join/exit events on the main thread. Each one reloads the circle groups
     * and, through afterProcess, the first topic page.
     */
    public void onEventMainThread(CircleJoinExitEvent event) {
        run(1818);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_topic_search_root) {//搜索
            CircleSearchActivity.startIntentActivity(activity);
        } else if (i == R.id.ll_none_data) {//点击刷新
            // The empty view works as a retry: it repeats the network check and the whole load.
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check makes this a no-op when the fragment was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
