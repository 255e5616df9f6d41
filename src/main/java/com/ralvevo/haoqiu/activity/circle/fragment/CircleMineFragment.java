/*
 * Shows the user's joined circles in a list header and, below it, a paged list of circle topics.
 * Loading runs as a chain: action 1817 fetches the circle list, and only when that list is
 * non-empty does afterProcess start action 1702 for topic page 1. Pull-to-refresh restarts the
 * chain. Reaching the bottom requests the next topic page when the last result allowed it. Loading
 * waits until the page is visible and the user is logged in. EventBus events refresh the unread
 * state or reload circles after a join or exit.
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
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSearchActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.activity.circle.event.RefuseCircleUnreadEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleMyCircleLayout;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CircleMineFragment extends BaseTopicFragment implements View.OnClickListener {

    /**
     * Must be called before onCreateView, because initView hands mViewPager to the header layout
     * once; a later call does not reach llMyCircle.
     */
    public void setViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    private ViewPager mViewPager;
    FooterListView mListview;
    RefreshLayout mSwiperefresh;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    View headView;
    LinearLayout mTvSearch;
    CircleMyCircleLayout llMyCircle;

    /**
     * Gate for loading more. It is set true by each processed result and false while a next-page
     * request is pending. After a non-empty topic page it is true only if that page held at least
     * 20 items.
     */
    boolean isAddrefresh;
    /**
     * Stays true until initData passes its visibility and login checks, so setUserVisibleHint
     * triggers the first load at most once.
     */
    boolean isLoadingFinsih;
    float itemY = 0;
    /**
     * 1-based topic page. It is reset to 1 on refresh and after circles load, and incremented by
     * onBottom before run(1702) reads it.
     */
    private int topic_page_no = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_mine, null);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mListview = (FooterListView) view.findViewById(R.id.listview);
        mSwiperefresh = (RefreshLayout) view.findViewById(R.id.swiperefresh);
        initView();

        // Guarded because onCreateView can run again on the same instance; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoadingFinsih = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // A pager can set the hint before onCreateView, and initData touches views, so the
            // load waits until a view exists.
            if (getView()==null)
                return;
            if (isLoadingFinsih)
                initData();
        }
    }

    public void onEventMainThread(RefuseCircleUnreadEvent event){
        GLog.e("CircleMineFragment.LINE", "112");
        if (llMyCircle != null) {
            llMyCircle.onRefuseUnread();
        }
    }

    public void onEventMainThread(RecentListMsgEvent event){
        GLog.e("CircleMineFragment.LINE", "125");
        if (llMyCircle != null) {
            GLog.e("CircleMineFragment.LINE", "127");
            llMyCircle.onRefuseUnread();
        }
    }

    private void initView() {
        mLlNoneData.setOnClickListener(this);
        mSwiperefresh.setVisibility(View.GONE);

        headView = View.inflate(activity, R.layout.layout_circle_mine_head, null);
        mTvSearch = (LinearLayout) headView.findViewById(R.id.ll_topic_search_root);
        mTvSearch.setOnClickListener(this);
        llMyCircle = (CircleMyCircleLayout) headView.findViewById(R.id.ll_circle_mine);
        // Passes whatever pager was set before this point, which may be null.
        llMyCircle.setViewPager(mViewPager);
        mListview.addHeaderView(headView);

        topicAdapter = new TopicAdapter(activity, mListview);
        topicAdapter.setShare_topic_tpye(3);
        mListview.setAdapter(topicAdapter);

        mSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts the whole chain again from circles, and topics follow through
                // afterProcess.
                topic_page_no = 1;
                run(1817);
            }
        });

        mSwiperefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                // The next page loads only when no page request is pending and the user has at
                // least one circle, since topics depend on circles.
                if (isAddrefresh && llMyCircle.getData() != null && llMyCircle.getData().size() > 0) {
                    isAddrefresh = false;
                    topic_page_no++;
                    run(1702);
                }
            }
        });
    }

    private void initData() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (!UserManager.isLogin(activity)) { //判断登录
            return;
        }
        isLoadingFinsih = false;
        // The no-data view is clickable, and onClick calls initData again to retry.
        if(!NetworkUtils.isNetworkAvailable(activity)){
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        showLoadingDialog();
        run(1817);
    }

    public void onEventMainThread(CircleJoinExitEvent event) {
        // Joining or leaving a circle reloads the circle list, which in turn refetches topic page
        // 1.
        run(1817);
    }

    // 1817: 我的圈子列表；1702: 圈子话题列表
    @Override
    public Object doDataConnection(int actionId, Object... param) throws Exception {
        Object obj = super.doDataConnection(actionId, param);
        switch (actionId) {
            case 1817:
                CircleService.Iface service = ShowUtil.getTFCircleInstance().client();
                obj = service.getMyCircleList(ShowUtil.getHeadBean(activity,null));
                break;
            case 1702:
                // topic_page_no is read when the request runs, so callers update it before
                // run(1702).
                obj = TopicService.getTopicCircleList(UserManager.getSessionId(activity), 0, 0, 0, 1, topic_page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(activity), 0, "", 20, 0);
                break;
        }

        return obj;
    }

    @Override
    public void doProcessData(int actionId, Object... param) {
        // Shared cleanup for every result: hide the loading dialog, allow loading more, hide the
        // empty view and stop the refresh spinner.
        dismissLoadingDialog();
        isAddrefresh = true;
        mLlNoneData.setVisibility(View.GONE);
        mSwiperefresh.setRefreshing(false);
        super.doProcessData(actionId,param);
        switch (actionId) {
            case 1817:
                CircleListBean circle = (CircleListBean) param[1];
                // A null result or one carrying an error hides the list and shows the empty view;
                // the error message is also toasted.
                if (circle == null) {
                    mSwiperefresh.setVisibility(View.GONE);
                    mLlNoneData.setVisibility(View.VISIBLE);
                    return;
                } else if (circle.getErr() != null) {
                    mSwiperefresh.setVisibility(View.GONE);
                    mLlNoneData.setVisibility(View.VISIBLE);
                    ToastUtil.show(circle.getErr().getErrorMsg());
                    return;
                }
                llMyCircle.fillData(circle.getCircleBeans());
                mSwiperefresh.setVisibility(View.VISIBLE);
                mLlNoneData.setVisibility(View.GONE);

                // With no circles, topics are cleared and the footer reset here, because
                // afterProcess will not fetch them.
                if (llMyCircle.getData() == null || llMyCircle.getData().isEmpty()) {
                    topicAdapter.clearData();
                    mListview.LoadView(0, 20, topicAdapter.getData().size());
                }
                break;

            case 1702:
                dismissLoadingDialog();
                Topic topic = (Topic) param[1];
                setTopicData(topic != null ? topic.getTopic_list() : null, topic_page_no);
                break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... param) {
        super.afterProcess(actionId, param);
        switch (actionId) {
            case 1817:
                // Topic page 1 is fetched only after a non-empty circle list, so the circles
                // header is filled first.
                if (llMyCircle.getData() != null && llMyCircle.getData().size() > 0) {
                    topic_page_no = 1;
                    run(1702);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String message) {
        super.doProcessError(actionId, message);
        mSwiperefresh.setRefreshing(false);
        // Any failed action shows the empty view, which can be tapped to retry.
        mLlNoneData.setVisibility(View.VISIBLE);
        ToastUtil.show(message);
    }

    /**
     * Example: page 1 with 20 topics replaces the list and leaves isAddrefresh true. Page 2 with 7
     * topics is appended, passed through TopicUtils.removeDup and sets isAddrefresh false. An
     * empty page only updates the footer.
     */
    public void setTopicData(List<TopicInfo> topic_list, int _topic_page_no) {
        if (topic_list == null || topic_list.size() == 0) {
            if (_topic_page_no == 1) {
                mListview.LoadView(0, 20);
            }
            if (_topic_page_no > 1) {
                mListview.LoadView(0, 20, topicAdapter.getData().size());
            }
        }

        if (topic_list != null && topic_list.size() > 0) {
            if (_topic_page_no == 1) {
                this.topic_list = topic_list;
                topicAdapter.setData(this.topic_list);
            } else if (_topic_page_no > 1) {
                this.topic_list.addAll(topic_list);
                // The list returned by TopicUtils.removeDup replaces the appended list before it
                // is handed to the adapter.
                this.topic_list = TopicUtils.removeDup(this.topic_list, topic_list);
                topicAdapter.setData(this.topic_list);
            }

            topicAdapter.notifyDataSetChanged();

            isAddrefresh = topic_list.size() >= 20 ? true : false;

            mListview.LoadView(topic_list.size(), 20, topicAdapter.getData().size());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_none_data:
                initData();
                break;
            case R.id.ll_topic_search_root:
                CircleSearchActivity.startIntentActivity(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so a destroyed view receives no events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
