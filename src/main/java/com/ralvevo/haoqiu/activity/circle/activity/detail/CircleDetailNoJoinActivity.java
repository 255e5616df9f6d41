/*
 * Shows a circle to a visitor who has not joined it, and lets them report it, share it or join it.
 * On creation the page paints any detail already cached in the shared CircleDetailEntity, then
 * requests message type 1807 for fresh detail. That result is written back into the cache and
 * repainted, and afterProcess then chains message type 1702 to load the circle's recent topics. If
 * the fresh detail says the logged-in user is already a member, the page hands over to
 * CircleDetailActivity and closes. A confirmed join, whether direct or found by re-checking after
 * a "No more data" failure, posts CircleJoinExitEvent and finishes.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.circle.JoinCircleResultBean;
import cn.com.valralia.tf.circle.JoinType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailDesLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailFeatureLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailHeadLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailMemberLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailRecentNewsLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleDetailSimilarityLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.ScrollMoreView;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as the click listener for the back arrow, the more icon and the join bar, all registered in
 * onCreate.
 */
public class CircleDetailNoJoinActivity extends BaseActivity implements DynamicConstants, View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    ImageView mIvMore;
    CircleDetailDesLayout mLayoutCircleDetailDes;
    CircleDetailFeatureLayout mLayoutCircleDetailFeature;
    CircleDetailHeadLayout mLayoutCircleDetailHead;
    CircleDetailMemberLayout mLayoutCircleDetailMember;
    CircleDetailRecentNewsLayout mLayoutCircleDetailRecentNews;
    CircleDetailSimilarityLayout mLayoutCircleDetailSimilarity;
    TextView mTvCircleDetailJoin;
    LinearLayout mLlJoinCircle;
    LinearLayout mLlNoneData;
    ScrollMoreView mScrollView;
    SwipeRefreshLayout mSwiperefresh;

    /**
     * Circle shown by this page, read from the intent, or -1 when the extra is missing; every
     * request and the cache check in refreshData use it.
     */
    private int circleId;
    /**
     * Last detail painted; refreshData takes it from the shared cache, and isLoginJoin checks its
     * membership flag.
     */
    private CircleDetailBean mCircleDetailBean;
    /**
     * Root view inflated in onCreate, kept so the recent-news layout can be given it.
     */
    View view_all;
    /**
     * Login state at the last check; onResume compares it with the current state to notice a login
     * or logout made on another screen.
     */
    private boolean isLogin;
    /**
     * Built once from the app's latitude and longitude in getIntentData and reused by both detail
     * requests, so later position changes are not sent with them.
     */
    private Location location;
    /**
     * Member who invited the user, passed to joinCircle, or -1 when the extra is missing.
     */
    private int inviteMemberId;

    /**
     * Circle summary from the last painted detail; it stays null until a detail with a circle is
     * painted, and while null a tap on the join bar does nothing.
     */
    private CircleSimpleBean simpleBean;

    /**
     * Opens this page; both extras are read back in getIntentData, which defaults each to -1.
     */
    public static void startIntentActivity(Context context, int circleId,int inviteMemberId) {
        Intent intent = new Intent(context, CircleDetailNoJoinActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("inviteMemberId", inviteMemberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_all = View.inflate(context, R.layout.activity_circle_detail_nojoin, null);
        setContentView(view_all);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mLayoutCircleDetailDes = (CircleDetailDesLayout) findViewById(R.id.layout_circle_detail_des);
        mLayoutCircleDetailFeature = (CircleDetailFeatureLayout) findViewById(R.id.layout_circle_detail_feature);
        mLayoutCircleDetailHead = (CircleDetailHeadLayout) findViewById(R.id.layout_circle_detail_head);
        mLayoutCircleDetailMember = (CircleDetailMemberLayout) findViewById(R.id.layout_circle_detail_member);
        mLayoutCircleDetailRecentNews = (CircleDetailRecentNewsLayout) findViewById(R.id.layout_circle_detail_recent_news);
        mLayoutCircleDetailSimilarity = (CircleDetailSimilarityLayout) findViewById(R.id.layout_circle_detail_similarity);
        mLlJoinCircle = (LinearLayout) findViewById(R.id.ll_join_circle);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mScrollView = (ScrollMoreView) findViewById(R.id.slv_circle_detail);
        mSwiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mTvCircleDetailJoin = (TextView) findViewById(R.id.tv_circle_detail_join);

        findViewById(R.id.ll_join_circle).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        AndroidUtils.initToolBar(mBack, mCenterText, "圈子详情", mIvMore, R.drawable.ic_more_black_light);
        // getIntentData must run before refreshData, because the cache check compares the cached
        // circle against circleId.
        getIntentData();
        // refreshData first paints whatever detail is already cached in the shared
        // CircleDetailEntity, so the page shows content before the 1807 request returns; it
        // returns early when nothing is cached for this circle.
        refreshData();
        initEvent();
        initData();
    }


    private void getIntentData() {
        circleId = getIntent().getIntExtra("circleId", -1);
        inviteMemberId = getIntent().getIntExtra("inviteMemberId", -1);

        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
        // The recent-news layout receives the root view here, before any topics arrive through
        // message type 1702.
        mLayoutCircleDetailRecentNews.setView_all(view_all);

        // Because the first onResume sees this same state, it does not repeat the 1807 request
        // started by onCreate.
        isLogin = UserManager.isLogin(context);
        BuriedPointApi.setPoint(7031, circleId + "");
    }

    private void refreshData() {
        mCircleDetailBean = CircleDetailEntity.getInstance().getCircleDetailBean();
        // The mismatch check only applies when the cached detail has a circle; a cached detail
        // without one is still painted.
        if (mCircleDetailBean != null && mCircleDetailBean.getCircle() != null
                && mCircleDetailBean.getCircle().getCircleId() != circleId) {
            // A detail cached for another circle is not shown on this page.
            mCircleDetailBean = null;
        }
        // With nothing usable cached, the layouts are left as they are until the request answers.
        if (mCircleDetailBean == null) {
            return;
        }
        //圈子简介
        mLayoutCircleDetailDes.fillData(mCircleDetailBean);
        //圈子简介头部
        mLayoutCircleDetailHead.fillData(mCircleDetailBean);
        //圈子成员
        mLayoutCircleDetailMember.fillData(mCircleDetailBean);
        //圈子功能
        mLayoutCircleDetailFeature.fillData(mCircleDetailBean);
        //圈子类似的
        mLayoutCircleDetailSimilarity.setLocation(mCircleDetailBean.getCircle() != null ? mCircleDetailBean.getCircle().getLocation() : null);
        // The similar-circle layout gets its location and circle id before fillData, falling back
        // to null and 0 when the detail has no circle.
        mLayoutCircleDetailSimilarity.setCircleId(mCircleDetailBean.getCircle() != null ? mCircleDetailBean.getCircle().getCircleId() : 0);
        mLayoutCircleDetailSimilarity.fillData(mCircleDetailBean.getSimilarCircleList());

        // Assigned last, so the join bar only acts once a detail has been painted.
        simpleBean = mCircleDetailBean.getCircle();
    }


    private void initData() {
        // Both this method and the pull-to-refresh listener run message type 1807, and onResume
        // calls it again after a login change.
        run(1807);
    }


    private void initEvent() {
        mSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                run(1807);
            }
        });
    }

    /**
     * Performs the request for each message type and returns its raw result, which doProcessData
     * casts from param[1]; an unknown type returns null.
     */
    @Override
    public Object doDataConnection(int msgType, Object... param) throws Exception {
        Object object = null;
        switch (msgType) {
            // Topic list scoped to this circle by the last argument; it uses the app's current
            // position rather than the location field.
            case 1702:
                // 获取圈子动态
                object = TopicService.getTopicCircleList(UserManager.getSessionId(context), 0, 0, 0, 3, 1, app.getLongitude(),
                        app.getLatitude(), UserManager.getPhoneNum(context), 0, "", 3, circleId);
                break;
            case 1807:
                // Uses the location captured in getIntentData, not the app's current position.
                object = ShowUtil.getTFCircleInstance().client().getCircleDetail(ShowUtil.getHeadBean(this,null),location,circleId);
                break;
        }
        return object;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the share code is 0 and the user is logged in, the recent-news layout updates its
        // share data; setting the code to -4 keeps this from repeating on later resumes until the
        // code becomes 0 again.
        if (app.getShareErrorCode() == 0 && UserManager.isLogin(context)) {
            app.setShareErrorCode(-4);
            mLayoutCircleDetailRecentNews.updateShareData();
        }
        // A login or logout since the last check re-fetches the detail, so a user who just logged
        // in and is already a member is redirected by isLoginJoin.
        if (isLogin != UserManager.isLogin(context)) {
            initData();
            isLogin = UserManager.isLogin(context);
        }
    }

    @Override
    public void doProcessData(int msgType, Object... param) {
        super.doProcessData(msgType, param);
        // Stops the refresh spinner for every message type, before any early return below.
        mSwiperefresh.setRefreshing(false);
        switch (msgType) {
            case 1702:
                //取消dialog
                dismissLoadingDialog();
                Topic response = (Topic) param[1];
                // A null topic result leaves the recent-news list as it was.
                if (response == null) {
                    return;
                }
                List<TopicInfo> topicList = response.getTopic_list();
                mLayoutCircleDetailRecentNews.fillData(topicList);
                break;
            case 1807:
                CircleDetailBean circleDetailBean = (CircleDetailBean) param[1];
                // On a null result or a server error the cache is not touched, so the detail
                // painted before stays on screen.
                if(circleDetailBean == null){
                    ToastUtil.show("数据加载失败了...");
                    return;
                }
                if(circleDetailBean.getErr() != null){
                    ToastUtil.show(circleDetailBean.getErr().getErrorMsg());
                    return;
                }

                // The shared cache is written before refreshData, which reads the detail back from
                // it.
                CircleDetailEntity circleDetailEntity = CircleDetailEntity.getInstance();
                circleDetailEntity.setCircleDetailBean(circleDetailBean);
                circleDetailEntity.setHasCheckIn(circleDetailBean.isHasCheckIn());

                CircleSimpleBean circleSimpleBean = circleDetailBean.getCircle();
                if(circleSimpleBean != null){
                    circleDetailEntity.setCircleSimpleBean(circleSimpleBean);
                    // Join and privacy types are stored as their integer values, with -1 when the
                    // server sent none.
                    circleDetailEntity.setJoinType(circleSimpleBean.getJoinType() != null ? circleSimpleBean.getJoinType().getValue() : -1);
                    circleDetailEntity.setPrivacyType(circleSimpleBean.getPrivacyType() != null ? circleSimpleBean.getPrivacyType().getValue() : -1);
                }

                refreshData();
                // Runs after the repaint; for a logged-in member it opens CircleDetailActivity and
                // finishes this page.
                isLoginJoin();

                break;
        }
    }

    @Override
    public void afterProcess(int msgType, Object... param) {
        super.afterProcess(msgType, param);
        switch (msgType) {
            case 1807:
                // Recent topics are requested after each processed detail request, refreshes
                // included, so the topic list is reloaded along with the detail.
                run(1702);
                break;
        }
    }

    @Override
    public void doProcessError(int msgType, String result) {
        // Shared failure path for both message types: it hides the round loading dialog and the
        // refresh spinner, then shows the error text.
        super.doProcessError(msgType, result);
        AndroidUtils.dismissRoundLoadingDialog();
        mSwiperefresh.setRefreshing(false);
        ToastUtil.show(result);
    }


    /**
     * Sends the join request for circleId with inviteMemberId; the round loading dialog shown by
     * onClick is dismissed in both onSuccess and OnFaild.
     */
    private void joinCircle() {
        NetworkUtils.toRequest(new BaseRequsetListener<JoinCircleResultBean>() {

            @Override
            public JoinCircleResultBean doRequst() {
                try {
                    return ShowUtil.getTFCircleMemberInstance().
                            client().joinCircle(ShowUtil.getHeadBean(context, null), circleId, "", inviteMemberId);
                } catch (Exception e) {
                    // Checked exceptions are wrapped so they reach OnFaild, and keeping the cause
                    // lets isNoMoreDataException search the original message.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSuccess(JoinCircleResultBean joinCircleResultBean) {
                AndroidUtils.dismissRoundLoadingDialog();
                if (joinCircleResultBean == null) {
                    ToastUtil.show("提交申请失败了");
                    return;
                }
                if (joinCircleResultBean.getErr() != null) {
                    ToastUtil.show(joinCircleResultBean.getErr().getErrorMsg());
                    return;
                }

                // A response with neither an error nor a success part counts as a failed
                // application.
                if (joinCircleResultBean.getSuccess() != null) {
                    ToastUtil.show(joinCircleResultBean.getSuccess().getMsg());

                    // The event is posted before finishing so other screens can react to the new
                    // membership.
                    EventBus.getDefault().post(new CircleJoinExitEvent());
                    finish();
                } else {
                    ToastUtil.show("申请失败");
                }

            }

            @Override
            public void OnFaild(Throwable throwable) {
                super.OnFaild(throwable);
                AndroidUtils.dismissRoundLoadingDialog();
                // Any other failure only shows a retry message, and the user can tap join again.
                if (isNoMoreDataException(throwable)) {
                    // 返回结果解析失败时，重新拉取圈子详情确认是否已加入
                    verifyJoinAndFinish();
                } else {
                    ToastUtil.show("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Walks the exception and its causes and returns true on the first message containing "No more
     * data". For RuntimeException(e), the wrapper's own message is e.toString(), which already
     * holds e's message, so a match usually happens on the first step. Null messages are skipped,
     * and the walk ends with false once getCause returns null.
     */
    private static boolean isNoMoreDataException(Throwable th) {
        while (th != null) {
            String msg = th.getMessage();
            if (msg != null && msg.contains("No more data")) return true;
            th = th.getCause();
        }
        return false;
    }

    /**
     * Re-reads the circle detail to learn whether the join took effect. Only a response without an
     * error whose isIsMember is true counts as joined, and it is followed by the same event and
     * finish as a normal success. The shared cache is not updated here.
     */
    private void verifyJoinAndFinish() {
        NetworkUtils.toRequest(new BaseRequsetListener<CircleDetailBean>() {
            @Override
            public CircleDetailBean doRequst() {
                try {
                    return ShowUtil.getTFCircleInstance().
                            client().getCircleDetail(ShowUtil.getHeadBean(context, null), location, circleId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSuccess(CircleDetailBean bean) {
                if (bean != null && bean.getErr() == null && bean.isIsMember()) {
                    // The toast names the circle when its name is known, and otherwise falls back
                    // to a generic success text.
                    String circleName = (bean.getCircle() != null && bean.getCircle().getCircleName() != null)
                            ? "已加入「" + bean.getCircle().getCircleName() + "」" : "加入成功";
                    ToastUtil.show(circleName);
                    EventBus.getDefault().post(new CircleJoinExitEvent());
                    finish();
                } else {
                    // A detail without membership and a failed request both give the same retry
                    // message.
                    ToastUtil.show("网络异常，请重试");
                }
            }

            @Override
            public void OnFaild(Throwable throwable) {
                ToastUtil.show("网络异常，请重试");
            }
        });
    }

    private void isLoginJoin() {
        // Redirects only when a detail with a circle exists, the user is a member and the user is
        // logged in; otherwise the visitor page stays.
        if (mCircleDetailBean != null &&
                mCircleDetailBean.getCircle() != null &&
                mCircleDetailBean.isIsMember() &&
                UserManager.isLogin(context)) {
            CircleDetailActivity.startIntentActivity(this, mCircleDetailBean.getCircle().getCircleId());
            // Called right after starting the member page so the switch shows no animation; finish
            // then removes this page from the back stack.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                showPopWindow(mIvMore);
                break;
            case R.id.ll_join_circle:
                if (UserManager.isLogin(context)) {
                    // 已登录状态下点击加入
                    // 1. 需有圈子信息，且用户头像/昵称检查通过
                    if(simpleBean == null || !TopicUtils.checkAvatarAndNickName(this)) {
                        return ;
                    }
                    // 2. 按加入类型分流：关闭 / 需审核 / 直接加入
                    if(simpleBean.getJoinType() == JoinType.close){
                        ToastUtil.show("该圈圈主不允许任何人加入");
                    } else if(simpleBean.getJoinType() == JoinType.verify){
                        // 需要圈主审核，跳转申请验证页
                        CircleApplyActivity.startIntentActivity(context,simpleBean.getCircleId());
                    } else {
                        // 直接调用加入圈子接口
                        BuriedPointApi.setPoint(7005, circleId + "");
                        // joinCircle's callbacks dismiss this dialog on both success and failure.
                        AndroidUtils.showRoundLoadingDialog(this,"正在提交申请");
                        joinCircle();
                    }
                } else {
                    // 3. 未登录则跳转登录页
                    LoginActivity.startIntentActivity(context);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request code 107 passes the returned data to the
        // recent-news layout.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 107) {
            mLayoutCircleDetailRecentNews.updataTopicData(data);
        }
    }

    /**
     * 展示更多
     *
     * @param v
     */
    private void showPopWindow(View v) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_menu, null);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and the last argument makes
        // the window focusable.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                -1, -2, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        // Setting a background drawable, here fully transparent, together with outside touchable
        // lets a tap outside close the window.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.showAsDropDown(v);
        TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        TextView tv_set = (TextView) contentView.findViewById(R.id.tv_set);
        tv_msg.setText("举报");
        tv_set.setText("分享");
        mPopWindow.showAsDropDown(mIvMore, 100, 0);

        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // Reporting requires a login; without one the login page opens.
                if (UserManager.isLogin(context)) {
                    CircleReportActivity.startIntentActivity(context, circleId);
                } else {
                    LoginActivity.startIntentActivity(context);
                }
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // Sharing needs no login, and the circle id serves as both the circle id and the
                // share id.
                CircleShareFriendsBean bean = new CircleShareFriendsBean();
                bean.setFromWhere(1820);
                bean.setCircleId(circleId);
                bean.setShareId(circleId);
                CircleInviteActivity.startIntentActivity(context, bean, false, 0);
            }
        });
    }
}
