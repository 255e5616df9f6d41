/*
 * Shows a circle the user has joined. The header is built from several layout views, and the topic
 * list below it is handed off to CircleDetailTopicListLayout. Circle data lives in the
 * CircleDetailEntity singleton: refreshData first draws whatever it holds for this circleId, and
 * request 1807 then fetches fresh details. doProcessData writes those into the entity and calls
 * refreshData again. The topic list is set up once, marked by mTopicLoaded, and its paging and
 * refresh are allowed only after that. The page registers with EventBus in onCreate and forwards
 * events to the header and member layouts until onDestroy.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.circle.CircleUnReadBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailColumnUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleInfoSettingEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailColumnLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailHeadLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailMemberLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailTopicListLayout;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 已加入的圈子详情：头部（头像、名称、签到）、公告/活动/相册/分组栏目、成员和群聊入口，下面是圈内帖子列表
 * （最新/最热/最近三个页签，滑过头部后页签吸顶）。不是成员时转到 CircleDetailNoJoinActivity。
 */
public class CircleDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 帖子详情页返回时的请求码，带回改过的帖子 */
    private static final int REQUEST_TOPIC = 107;

    ImageView mBack;
    TextView mCenterText;
    ImageView mIvMore;
    SwipeRefreshLayout mSwipeRefresh;
    FooterListView mListView;
    CircleDetailHeadLayout mLayoutCircleDetailHead;
    CircleDetailColumnLayout mLayoutCircleDetailColumn;
    CircleDetailMemberLayout mLayoutCircleDetailMember;
    CircleDetailTopicListLayout mLayoutCircleDetailTopic;

    /**
     * -1 when missing from the intent. The cached detail is only shown if its circle id matches
     * this value.
     */
    private int circleId;
    /**
     * Taken once from the application's last known coordinates and sent with every detail request.
     */
    private Location location;
    private CircleDetailBean mCircleDetailBean;
    /**
     * False until refreshData has filled the page once. It gates topic paging and topic refresh.
     */
    private boolean mTopicLoaded;

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id, so the same root can be passed to the topic
        // layout below.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_circle_detail, null);
        setContentView(root);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mListView = (FooterListView) findViewById(R.id.lv_circle_detail);

        View header = LayoutInflater.from(this).inflate(R.layout.head_circle_detail_joined, null);
        mLayoutCircleDetailHead = (CircleDetailHeadLayout) header.findViewById(R.id.layout_circle_detail_head);
        mLayoutCircleDetailColumn = (CircleDetailColumnLayout) header.findViewById(R.id.layout_circle_detail_column);
        mLayoutCircleDetailMember = (CircleDetailMemberLayout) header.findViewById(R.id.layout_circle_detail_member);
        mLayoutCircleDetailTopic = (CircleDetailTopicListLayout) header.findViewById(R.id.layout_circle_detail_topic);
        // The header counts as a list item, so the scroll listener's counts include it.
        mListView.addHeaderView(header);

        mBack.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, "圈子详情", mIvMore, R.drawable.ic_more_black_light);

        circleId = getIntent().getIntExtra("circleId", -1);
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());

        // 吸顶的页签在页面根布局里，列表里的那份在帖子布局里
        mLayoutCircleDetailTopic.setViewData(root, mListView, circleId);
        mLayoutCircleDetailColumn.setCircleId(circleId);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks the topic layout for more only once scrolling stops at the last item and
                // the topic list has been set up.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                        && mTopicLoaded) {
                    mLayoutCircleDetailTopic.addData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports the first visible row on every scroll, so the topic layout can react
                // while the list moves.
                mLayoutCircleDetailTopic.setFirstVisibleItem(firstVisibleItem);
            }
        });
        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the circle details and, once set up, the topic list.
                run(1807);
                if (mTopicLoaded) {
                    mLayoutCircleDetailTopic.refreshData();
                }
            }
        });

        // Registered before any request is made, so events sent while the first response is
        // pending are not missed.
        EventBus.getDefault().register(this);
        // 先显示上一页留下的详情，再向服务器取最新的
        refreshData();
        // Offline, the cached details stay on screen and no request is made until the user pulls
        // to refresh.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        run(1807);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the head, member and topic layouts are told the page is gone; the column layout
        // gets no call.
        mLayoutCircleDetailHead.onDestroy();
        mLayoutCircleDetailMember.onDestroy();
        mLayoutCircleDetailTopic.onDestroy();
    }

    private void refreshData() {
        // mCircleDetailBean takes the cached value even when it belongs to another circle. The
        // check below only stops that value from being drawn.
        mCircleDetailBean = CircleDetailEntity.getInstance().getCircleDetailBean();
        if (mCircleDetailBean == null || mCircleDetailBean.getCircle() == null
                || mCircleDetailBean.getCircle().getCircleId() != circleId) {
            return;
        }
        mCenterText.setText(mCircleDetailBean.getCircle().getCircleName());
        mLayoutCircleDetailHead.fillData(mCircleDetailBean);
        mLayoutCircleDetailMember.fillData(mCircleDetailBean);
        // 各栏目的未读数没有单独的接口，先全按 0 显示
        mLayoutCircleDetailColumn.setUnReadBean(new CircleUnReadBean());
        // The topic adapter is created only on the first successful fill. Later refreshes leave
        // the topic list as it is.
        if (!mTopicLoaded) {
            mTopicLoaded = true;
            mLayoutCircleDetailTopic.setAdapter();
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == 1807) {
            return ShowUtil.getTFCircleInstance().client()
                    .getCircleDetail(ShowUtil.getHeadBean(this, null), location, circleId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        // The spinner is stopped before any checks, so every response path ends it.
        super.doProcessData(what, params);
        mSwipeRefresh.setRefreshing(false);
        if (what != 1807) {
            return;
        }
        CircleDetailBean bean = (CircleDetailBean) params[1];
        if (bean == null) {
            ToastUtil.show("数据加载失败了...");
            return;
        }
        if (bean.getErr() != null) {
            ToastUtil.show(bean.getErr().getErrorMsg());
            return;
        }
        CircleDetailEntity entity = CircleDetailEntity.getInstance();
        // The entity is updated before the membership check, so other pages reading it see the
        // latest data even when this page then closes.
        entity.setCircleDetailBean(bean);
        entity.setHasCheckIn(bean.isHasCheckIn());
        CircleSimpleBean simple = bean.getCircle();
        if (simple != null) {
            entity.setCircleSimpleBean(simple);
            // A missing join or privacy type is stored as -1.
            entity.setJoinType(simple.getJoinType() != null ? simple.getJoinType().getValue() : -1);
            entity.setPrivacyType(simple.getPrivacyType() != null ? simple.getPrivacyType().getValue() : -1);
            // A null tag list becomes an empty one, so the label below is an empty string instead
            // of failing.
            List<String> tags = simple.getTags() != null ? simple.getTags() : new ArrayList<String>();
            entity.setCircleLabelList(tags);
            StringBuilder label = new StringBuilder();
            for (String tag : tags) {
                label.append(tag).append(" ");
            }
            // Tags are joined with spaces and the trailing space trimmed: ["a", "b"] becomes "a
            // b".
            entity.setCircleLabel(label.toString().trim());
        }
        // 已不是成员（被移出或退出）时换成未加入的详情页
        if (!bean.isIsMember()) {
            CircleDetailNoJoinActivity.startIntentActivity(this, circleId, -1);
            // Turns off the transition animation, so the swap to the other detail page looks like
            // one screen.
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // Reads back from the entity that was just filled, so the freshly fetched data is drawn.
        refreshData();
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                // Ignored until some detail bean has been loaded.
                if (mCircleDetailBean == null || mCircleDetailBean.getCircle() == null) {
                    return;
                }
                // The member type is passed as its value, or -1 when missing.
                CircleSettingActivity.startIntentActivity(this, mCircleDetailBean.getCircle().getCreateMemberId(), circleId,
                        mCircleDetailBean.getCircleMemberType() != null ? mCircleDetailBean.getCircleMemberType().getValue() : -1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TOPIC && data != null) {
            // Only an OK result with data for REQUEST_TOPIC updates the topic list. Other results
            // are ignored.
            mLayoutCircleDetailTopic.updataTopicData(data);
        }
    }

    // 头部和成员布局自己不注册 EventBus，由本页转给它们

    public void onEventMainThread(CircleInfoSettingEvent event) {
        // The head layout handles the event first. The title then uses the circle name kept in the
        // entity, when one is stored.
        mLayoutCircleDetailHead.onEventMainThread(event);
        if (CircleDetailEntity.getInstance().getCircleSimpleBean() != null) {
            mCenterText.setText(CircleDetailEntity.getInstance().getCircleSimpleBean().getCircleName());
        }
    }

    public void onEventMainThread(CircleDetailMemberUpdateEvent event) {
        mLayoutCircleDetailMember.onEventMainThread(event);
    }

    public void onEventMainThread(RecentListMsgEvent event) {
        mLayoutCircleDetailMember.onEventMainThread(event);
    }

    public void onEventMainThread(CircleDetailColumnUpdateEvent event) {
        // A column change refetches the whole circle detail, not just the columns.
        run(1807);
    }
}
