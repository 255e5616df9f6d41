/*
 * Shows the detail of one circle activity, looked up by its id, and drives sign-up, cancellation,
 * closing, sharing, calling contacts and member browsing from that screen. Network work goes
 * through request codes: run(code) leads to doDataConnection, which calls CcToolsService, and
 * doProcessData then handles the response read from objects[1]. afterProcess asks for the detail
 * again after sign-up changes. refreshData copies the loaded ActivityDetailBean into shared fields
 * (payment type, price, role, apply status, activity status) that onClick later reads, so the
 * action button does nothing until a detail load has succeeded. The introduction is HTML in a
 * WebView that calls back into this activity through a JavaScript bridge named "demo".
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.base.BooleanValue;
import cn.com.valralia.tf.cctools.ActivityDetailBean;
import cn.com.valralia.tf.cctools.ActivityLinkMan;
import cn.com.valralia.tf.cctools.ActivityMember;
import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityMemberType;
import cn.com.valralia.tf.cctools.ActivityPrivacyType;
import cn.com.valralia.tf.cctools.ActivitySignUpVipType;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.PaymentType;
import cn.com.valralia.tf.circle.CircleMemberType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInviteActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleActivityEditEntity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityDetailUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityListUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleActivityHeadLayout;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.news.Parameter;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.order.CircleActivityOrderBean;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：活动报名
 */

public class CircleActivityDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 活动状态
     */
    private ActivityStatus mStatus;
    /**
     * 圈子id
     */
    private int circleId = -1;

    /**
     * Id of the shown activity, read from the "activityId" extra; stays -1 when the extra is
     * absent and is then sent as-is to every request and share lookup.
     */
    private int activityId = -1;

    /**
     * 支付方式
     */
    private PaymentType mPaymentType;
    /**
     * 活动费用
     */
    private int mUnitPrice;
    /**
     * 活动数据
     */
    private ActivityDetailBean mActivityDetailBean;
    /**
     * 用户在活动中的角色
     */
    private ActivityMemberType mActivityMemberType;
    /**
     * 用户报名状态
     */
    private ActivityMemberApplyStatus mActivityMemberApplyStatus;
    /**
     * Divider beside the circle introduction row; refreshData shows or hides it together with that
     * row.
     */
    View lineView;
    /**
     * 加入这个活动人数的头像最长距离
     */
    private int join_width = 0;
    CircleActivityHeadLayout mLayoutCircleActivityHead;
    TextView mTvCircleActivityNumber;

    TextView mTvCircleName;
    CircleImageView circleLogo;
    TextView mTvCircleTips;
    RelativeLayout ll_circle_introduce;
    TextView mTvCircleActivityDes;
    LinearLayout mLlCircleActivityDetail;
    LinearLayout mLlCircleMemberJoin;
    ImageView mIvRefundCanceled;
    TextView mTvRefundCanceled;
    View mViewLineOne;
    ImageView mIvRefunding;
    TextView mTvRefunding;
    View mViewLineTwo;
    ImageView mIvRefundFinish;
    TextView mTvRefundFinish;
    LinearLayout mLlRefundStatus;
    TextView mTvRefundTime;
    LinearLayout mLlCircleMember;
    LinearLayout mLlNoneData;
    ImageView mBack;
    TextView mCenterText;
    LinearLayout ll_call_phone;
    Button mBtnCircleActivityStatus;
    ScrollView mSrovllview;
    WebView loadDes;
    TextView tv_cancel_enlist;
    SwipeRefreshLayout mSwipeRefresh;
    LinearLayout ll_share;
    TextView mTvCircleActivityCost;

    /**
     * Created in initData and not read anywhere else in this class.
     */
    private CircleActivityEditEntity mActivityEditEntity;


    /**
     * Latest share data fetched in onResume; a null result keeps the previous value, so the share
     * dialog may get null if no fetch has succeeded yet.
     */
    private ShareListResult mShareResult;


    /**
     * Built when an order response arrives, just before the payment screen opens.
     */
    private CircleShareFriendsBean mCircleShareFriendsBean;


    /**
     * Contacts from the last successful detail load; the server list may be null, which the
     * call-phone handler checks before building its menu.
     */
    private List<ActivityLinkMan> linkManList = new ArrayList<>();

    /**
     * The extra key must match the one read in getIntentData, otherwise the screen loads activity
     * -1.
     */
    public static void startIntentActivity(Context mContext, int activityId) {
        Intent intent = new Intent(mContext, CircleActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window's background drawable before the base class and layout are set up.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_detail);
        circleLogo = (CircleImageView) findViewById(R.id.iv_circle_logo);
        lineView = findViewById(R.id.view_line);
        ll_call_phone = (LinearLayout) findViewById(R.id.ll_call_phone);
        ll_circle_introduce = (RelativeLayout) findViewById(R.id.ll_circle_introduce);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        loadDes = (WebView) findViewById(R.id.web_des);
        mBack = (ImageView) findViewById(R.id.back);
        mBtnCircleActivityStatus = (Button) findViewById(R.id.btn_circle_activity_status);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvRefundCanceled = (ImageView) findViewById(R.id.iv_refund_canceled);
        mIvRefundFinish = (ImageView) findViewById(R.id.iv_refund_finish);
        mIvRefunding = (ImageView) findViewById(R.id.iv_refunding);
        mLayoutCircleActivityHead = (CircleActivityHeadLayout) findViewById(R.id.layout_circle_activity_head);
        mLlCircleActivityDetail = (LinearLayout) findViewById(R.id.ll_circle_activity_detail);
        mLlCircleMember = (LinearLayout) findViewById(R.id.ll_circle_member);
        mLlCircleMemberJoin = (LinearLayout) findViewById(R.id.ll_circle_member_join);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mLlRefundStatus = (LinearLayout) findViewById(R.id.ll_refund_status);
        mSrovllview = (ScrollView) findViewById(R.id.srovllview);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvCircleActivityCost = (TextView) findViewById(R.id.tv_circle_activity_cost);
        mTvCircleActivityDes = (TextView) findViewById(R.id.tv_circle_activity_des);
        mTvCircleActivityNumber = (TextView) findViewById(R.id.tv_circle_activity_number);
        mTvCircleName = (TextView) findViewById(R.id.tv_circle_name);
        mTvCircleTips = (TextView) findViewById(R.id.tv_circle_name_tip);
        mTvRefundCanceled = (TextView) findViewById(R.id.tv_refund_canceled);
        mTvRefundFinish = (TextView) findViewById(R.id.tv_refund_finish);
        mTvRefunding = (TextView) findViewById(R.id.tv_refunding);
        mTvRefundTime = (TextView) findViewById(R.id.tv_refund_time);
        mViewLineOne = findViewById(R.id.view_line_one);
        mViewLineTwo = findViewById(R.id.view_line_two);
        tv_cancel_enlist = (TextView) findViewById(R.id.tv_cancel_enlist);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_call_phone).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_circle_introduce).setOnClickListener(this);
        findViewById(R.id.ll_circle_member).setOnClickListener(this);
        findViewById(R.id.ll_none_data).setOnClickListener(this);
        findViewById(R.id.btn_circle_activity_status).setOnClickListener(this);
        findViewById(R.id.tv_cancel_enlist).setOnClickListener(this);
        // Registration is guarded so a second registration cannot happen; onDestroy removes it
        // with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initData, which already uses activityId for the buried point call.
        getIntentData();
        initData();
    }

    /**
     * Summary part of the detail; null until a detail load succeeds, and every refreshData and
     * share action checks it first.
     */
    private ActivitySimpleBean mSimpleBean;
    /**
     * Group id from the summary, copied into each share bean built after sign-up, order or cancel.
     */
    private int mGroupId;

    private void getIntentData() {
        activityId = getIntent().getIntExtra("activityId", -1);
    }

    private void initData() {
        AndroidUtils.initToolBar(mBack, mCenterText, "活动详情");
        mActivityEditEntity = new CircleActivityEditEntity();
        BuriedPointApi.setPoint(7015, activityId + "");

        // Screen width minus two fixed margins gives the space left for avatars. With a 1080 px
        // screen and margins of 90 and 150 px, join_width is 840.
        join_width = ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px)
                - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px);

        // Without a network the no-data view is shown and the refresh and scroll listeners below
        // are never attached; tapping that view retries the load once the network is back.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }



        mSwipeRefresh.setColorSchemeResources(R.color.color_249df3);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh simply asks for the detail again; doProcessData and
                // doProcessError both stop the spinner.
                run(1827);
            }
        });


        mSrovllview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the scroll view is at its very top, so
                // scrolling up inside the content is not taken as a refresh gesture.
                mSwipeRefresh.setEnabled(mSrovllview .getScrollY() == 0);
            }
        });


    }


    /**
     * Posted by other screens when this activity changed; it triggers a fresh detail load on the
     * main thread.
     */
    public void onEventMainThread(CircleActivityDetailUpdateEvent event) {
        againWork();
        run(1827);
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        Object mObject = null;
        switch (what) {
            case 1827: // 活动详情
                CcToolsService.Iface server1 = ShowUtil.getTFCircleToolsInstance().client();
                mObject = server1.getActivityBean(ShowUtil.getHeadBean(this, null), activityId);
                break;
            case 1830: // 取消报名
                CcToolsService.Iface server8 = ShowUtil.getTFCircleToolsInstance().client();
                // Sign-up is cancelled through applyActivity with the cancel parameter, not
                // through a separate call.
                mObject = server8.applyActivity(ShowUtil.getHeadBean(this, null), activityId, Parameter.CANCEL_APPLY_CIRCLE);
                break;
            case 1831: // 关闭活动
                CcToolsService.Iface server9 = ShowUtil.getTFCircleToolsInstance().client();
                mObject = server9.closeActivity(ShowUtil.getHeadBean(this, null), activityId);
                break;
        }
        return mObject;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        super.doProcessData(what, objects);
        mSwipeRefresh.setRefreshing(false);
        AndroidUtils.dismissRoundLoadingDialog();
        switch (what) {
            case 1827: // 活动详情

                mActivityDetailBean = (ActivityDetailBean) objects[1];
                // A null detail shows the no-data view and leaves earlier fields untouched.
                if (null == mActivityDetailBean) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    return;
                }
                if (mActivityDetailBean.getErr() != null) {
                    // A server error only shows its message; the previous content and fields stay
                    // as they were.
                    ToastUtil.show(mActivityDetailBean.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);
                    mSimpleBean = mActivityDetailBean.getActivitySimpleBean();
                    linkManList = mActivityDetailBean.getLinkManList();
                    if (mSimpleBean != null) {
                        mGroupId = mSimpleBean.getGroupId();
                    }

                    // refreshData depends on mSimpleBean and mActivityDetailBean set just above,
                    // so this order must be kept.
                    refreshData();
                    mLlCircleActivityDetail.setVisibility(View.VISIBLE);

                }
                break;
            case 1840: // 报名下单
                // Order response: opens the payment screen for the returned order id with request
                // code 1828, which onActivityResult checks.
                CircleActivityOrderBean orderBean = (CircleActivityOrderBean) objects[1];
                if (orderBean == null) {
                    return;
                }
                int orderId = orderBean.getBookId();
                mCircleShareFriendsBean = new CircleShareFriendsBean();
                mCircleShareFriendsBean.setFromWhere(1828);
                mCircleShareFriendsBean.setActivityId(activityId);
                mCircleShareFriendsBean.setCircleId(circleId);
                mCircleShareFriendsBean.setGroupId(mGroupId);
                mCircleShareFriendsBean.setShareId(activityId);
                // mUnitPrice holds whole units, so it is multiplied back by 100. A server price of
                // 2550 becomes 25 in refreshData and is sent here as 2500.
                OrderAllPayActivity.startIntentActivityForResult(context, 0, orderId,
                        mUnitPrice * 100, 6, 1828);
                break;
            case 1829: // 报名
                AckBean applyAck = (AckBean) objects[1];
                if (null == applyAck) {
                    ToastUtil.show("报名失败,请重试");
                    return;
                }
                if (applyAck.getErr() != null) {
                    ToastUtil.show(applyAck.getErr().getErrorMsg());
                } else if (mPaymentType == PaymentType.free || mPaymentType == PaymentType.payDouwLine) {
                    CircleShareFriendsBean applyShareBean = new CircleShareFriendsBean();
                    applyShareBean.setFromWhere(1828);
                    applyShareBean.setCircleId(circleId);
                    applyShareBean.setShareId(activityId);
                    applyShareBean.setActivityId(activityId);
                    applyShareBean.setGroupId(mGroupId);
                    CircleActivityApplyResultsActivity.startIntentActivity(this, false, activityId,
                            3, applyShareBean, "1");
                }
                break;
            case 1830: // 取消报名
                AckBean cancelAck = (AckBean) objects[1];
                if (null == cancelAck) {
                    ToastUtil.show("取消失败,请重试");
                    return;
                }
                if (cancelAck.getErr() != null) {
                    ToastUtil.show(cancelAck.getErr().getErrorMsg());
                } else {
                    // On success the server's message is shown; only online-paid activities then
                    // open the result screen with type 4, the others stay on this screen.
                    ToastUtil.show(cancelAck.getSuccess().getMsg());
                    if (mPaymentType == PaymentType.payOnline) {
                        CircleShareFriendsBean cancelShareBean = new CircleShareFriendsBean();
                        cancelShareBean.setFromWhere(1828);
                        cancelShareBean.setCircleId(circleId);
                        cancelShareBean.setShareId(activityId);
                        cancelShareBean.setActivityId(activityId);
                        cancelShareBean.setGroupId(mGroupId);
                        CircleActivityApplyResultsActivity.startIntentActivity(this, false, activityId,
                                4, cancelShareBean, "1");
                    }
                }

                break;
            case 1831: // 关闭活动
                AckBean closeAck = (AckBean) objects[1];
                if (null == closeAck) {
                    ToastUtil.show(R.string.close_fail);
                    return;
                }
                if (closeAck.getErr() != null) {
                    ToastUtil.show(closeAck.getErr().getErrorMsg());
                } else {
                    ToastUtil.show(R.string.close_success);
                    // The list screens are told to reload before this screen finishes, because the
                    // closed activity must change there too.
                    EventBus.getDefault().post(new CircleActivityListUpdateEvent());
                    CircleActivityDetailActivity.this.finish();
                }
                break;

        }
    }

    @Override
    public void afterProcess(int what, Object... objects) {
        super.afterProcess(what, objects);
        switch (what) {
            case 1829:
                run(1827);
                break;
            case 1830:
                run(1827);
                break;
            case 1840:
                run(1827);
                break;
        }
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    /**
     * webview设置
     *
     * @param activity
     */
    private void initSetting(ActivitySimpleBean activity) {

        // The raw introduction HTML is placed into the page template below without escaping.
        String data = activity.getActivityIntroduction();
        if (loadDes == null) {
            return;
        }
        loadDes.getSettings().setUseWideViewPort(true);
        // Remote WebView debugging is switched on only when the installed app is marked
        // debuggable.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        loadDes.getSettings().setJavaScriptEnabled(true);
        loadDes.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        loadDes.getSettings().setLoadWithOverviewMode(true);
        // Page template: images and videos are capped at the screen width, paragraphs get fixed
        // spacing and colour, links lose underline, and the viewport forbids zooming. The body
        // slot is the literal "%s" marker.
        String html = "<html><head><style>*{margin:0}" +
                "body{padding:18px;}" +
                "img,video{max-width:100% !important;height:auto !important;margin-bottom:18px;}" +
                "p,section{-webkit-font-smoothing:subpixel-antialiased;font-family:'PingFang SC';font-weight:300;" +
                "text-align: justify;line-height:28px;color:#333;font-size:15sp;margin-bottom:18px;}" +
                "a{text-decoration:none;color:inherit;}</style>" +
                "<meta name=\"viewport\" content=\"user-scalable=no, width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.0\">\n" +
                "</head>\n" +
                "<body>%s</body>" +
                "\n" +
                "</html>";
        // Plain text replace, not String.format, so any percent signs in the introduction are left
        // alone; it also replaces every "%s" inside the introduction text.
        html = html.replace("%s", data);
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.demo; the
        // scripts injected in onPageFinished call them.
        loadDes.addJavascriptInterface(this, "demo");
        loadDes.setWebViewClient(new WebViewC(loadDes));
        // A null base URL means relative links in the introduction have nothing to resolve
        // against.
        loadDes.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (mSimpleBean != null) {
            circleId = mSimpleBean.getCircleId();
            mLayoutCircleActivityHead.fillData(mActivityDetailBean);
            if (mActivityDetailBean.getCircleSimpleBean() != null) {
                // The circle row and its divider appear only for a positive circle id, so
                // activities outside any circle hide them.
                ll_circle_introduce.setVisibility(mActivityDetailBean.getCircleSimpleBean().getCircleId() > 0 ? View.VISIBLE : View.GONE);
                lineView.setVisibility(mActivityDetailBean.getCircleSimpleBean().getCircleId() > 0 ? View.VISIBLE : View.GONE);
                mTvCircleName.setText(mActivityDetailBean.getCircleSimpleBean().getCircleName());
                GlideImageUtil.Load(context, circleLogo, mActivityDetailBean.getCircleSimpleBean().getCircleImage());
                mTvCircleTips.setText(mActivityDetailBean.getCircleSimpleBean().getIntroduce());
            } else {
                ll_circle_introduce.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            initSetting(mSimpleBean);
            mPaymentType = mSimpleBean.getPaymentType();
            // Integer division drops the remainder, so 1999 becomes 19.
            mUnitPrice = mSimpleBean.getUnitPrice() / 100;
            mActivityMemberType = mActivityDetailBean.getActivityMemberType();
            // 获取活动状态
            mStatus = mActivityDetailBean.getActivitySimpleBean().getActivityStatus();
            mLayoutCircleActivityHead.setActivityMemberApplyStatus(mStatus);
            int waitUserCount = 0;
            // Counts members still awaiting review. With members in states hadApply, waitVerify,
            // waitVerify the count is 2 and the label becomes "成员N 人, 待审核2人", where N is the
            // server's join count and not the list size.
            for (int i = 0; i < mActivityDetailBean.getActivityMemberList().size(); i++) {
                if (mActivityDetailBean.getActivityMemberList().get(i).getApplyStatus() == ActivityMemberApplyStatus.waitVerify) {
                    waitUserCount++;
                }

            }
            if (waitUserCount == 0) {
                mTvCircleActivityNumber.setText("成员" + mActivityDetailBean.getJoinMemberNum() + " 人");
            } else {
                mTvCircleActivityNumber.setText("成员" + mActivityDetailBean.getJoinMemberNum() + " 人" + ", " + "待审核" + waitUserCount + "人");

            }
            mActivityMemberApplyStatus = mActivityDetailBean.getActivityMemberApplyStatus();
            // The cancel link is first shown only for a plain member who has applied; the
            // waitVerify branches below may show it as well, and nothing here hides it again for
            // them.
            tv_cancel_enlist.setVisibility(mActivityMemberType == ActivityMemberType.member && mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply ? View.VISIBLE : View.GONE);

            // Refunding shows the refund strip with an expected time; refunded also colours the
            // final step blue with a tick. Any other status hides the strip.
            if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refunding) {
                mLlRefundStatus.setVisibility(View.VISIBLE);
                mTvRefundTime.setText("预计三个工作日内完成退款");
            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refunded) {
                mLlRefundStatus.setVisibility(View.VISIBLE);
                mTvRefundTime.setText("已退款");
                mTvRefundFinish.setTextColor(Color.parseColor("#249df3"));
                mIvRefundFinish.setImageResource(R.drawable.icon_select_tick);
                mViewLineTwo.setBackgroundColor(Color.parseColor("#249df3"));
            } else {
                mLlRefundStatus.setVisibility(View.GONE);
            }
            // First pass: sets the button from the apply status alone. The activity status block
            // below overrides it for close, activityEnd, cutOffSignUp and signUping; any other
            // activity status keeps this result.
            if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refunding) {
                mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                mBtnCircleActivityStatus.setEnabled(false);
                mBtnCircleActivityStatus.setText("退款中");
            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply) {

                // An applied admin or creator gets an enabled "管理" button that opens the
                // edit/close menu; other applied users get a disabled "已报名".
                if (mActivityMemberType != ActivityMemberType.admin && mActivityMemberType != ActivityMemberType.creator) {
                    mBtnCircleActivityStatus.setEnabled(false);
                    mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                    mBtnCircleActivityStatus.setText("已报名");
                } else {
                    mBtnCircleActivityStatus.setEnabled(true);
                    mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                    mBtnCircleActivityStatus.setText("管理");
                }

            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.waitVerify) {
                tv_cancel_enlist.setVisibility(View.VISIBLE);
                mBtnCircleActivityStatus.setEnabled(false);
                mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                mBtnCircleActivityStatus.setText("待审核");
            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.cancelApply) {
                mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                mBtnCircleActivityStatus.setEnabled(true);
                mBtnCircleActivityStatus.setText("立即报名");
            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refunded) {
                mBtnCircleActivityStatus.setEnabled(true);
                mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                mBtnCircleActivityStatus.setText("立即报名");
            } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refuse) {
                mBtnCircleActivityStatus.setEnabled(true);
                mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#249df3"));
                mBtnCircleActivityStatus.setText("立即报名");
            } else {
                mBtnCircleActivityStatus.setEnabled(true);
                mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                mBtnCircleActivityStatus.setText("立即报名");
            }
            // Second pass: closed and ended activities always disable the button, whatever the
            // apply status.
            if (mStatus == ActivityStatus.close) {
                mBtnCircleActivityStatus.setEnabled(false);
                mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                mBtnCircleActivityStatus.setText("活动已关闭");
            } else if (mStatus == ActivityStatus.activityEnd) {
                mBtnCircleActivityStatus.setEnabled(false);
                mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                mBtnCircleActivityStatus.setText("报名结束");
            } else if (mStatus == ActivityStatus.cutOffSignUp) {
                // After the sign-up deadline only applied users start with an enabled button; the
                // branches below then refine text and colour, and refused or cancelled users still
                // go through the capacity check in setCircleStatus.
                mBtnCircleActivityStatus.setEnabled(mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply);
                if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply) {
                    if (mActivityMemberType != ActivityMemberType.admin && mActivityMemberType != ActivityMemberType.creator) {
                        mBtnCircleActivityStatus.setEnabled(false);
                        mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                        mBtnCircleActivityStatus.setText("已报名");
                    } else {
                        mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                        mBtnCircleActivityStatus.setText("管理");
                    }

                } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refuse) {
                    setCircleStatus();
                } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.waitVerify) {
                    tv_cancel_enlist.setVisibility(View.VISIBLE);
                    mBtnCircleActivityStatus.setEnabled(false);
                    mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                    mBtnCircleActivityStatus.setText("待审核");
                } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.cancelApply) {
                    setCircleStatus();
                } else {
                    mBtnCircleActivityStatus.setEnabled(false);
                    mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                    mBtnCircleActivityStatus.setText("报名截止");
                }

            } else if (mStatus == ActivityStatus.signUping) {
                // While sign-up is open, admins and creators always get "管理", even if they have
                // not applied themselves.
                if (mActivityMemberType == ActivityMemberType.admin || mActivityMemberType == ActivityMemberType.creator) {
                    mBtnCircleActivityStatus.setEnabled(true);
                    mBtnCircleActivityStatus.setBackgroundResource(R.drawable.bg_circle_button_249df3);
                    mBtnCircleActivityStatus.setText("管理");
                } else {
                    if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refuse) {
                        setCircleStatus();
                    } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.waitVerify) {
                        tv_cancel_enlist.setVisibility(View.VISIBLE);
                        mBtnCircleActivityStatus.setEnabled(false);
                        mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                        mBtnCircleActivityStatus.setText("待审核");
                    } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.cancelApply) {
                        setCircleStatus();
                    } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply) {
                        mBtnCircleActivityStatus.setEnabled(false);
                        mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                        mBtnCircleActivityStatus.setText("已报名");
                    } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.refunded) {
                        setCircleStatus();
                    } else if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.waitpay) {
                        mBtnCircleActivityStatus.setEnabled(true);
                        mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#249df3"));
                        mBtnCircleActivityStatus.setText("立即报名");
                    } else {
                        mBtnCircleActivityStatus.setEnabled(false);
                        mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
                        mBtnCircleActivityStatus.setText("报名截止");
                    }
                }

            }
            // The avatar row is rebuilt on every refresh from the server's member list.
            setJoinNumberData(mActivityDetailBean.getActivityMemberList());
        }

    }

    /**
     * Enables sign-up only when the activity is not full. With a member count of 20 and 20 joined,
     * the button is disabled as "报名截止"; with 19 joined it reads "立即报名". Only exact equality counts
     * as full.
     */
    private void setCircleStatus() {
        if (mActivityDetailBean.getActivitySimpleBean().getMemberCount() == mActivityDetailBean.getJoinMemberNum()) {
            mBtnCircleActivityStatus.setEnabled(false);
            mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#999999"));
            mBtnCircleActivityStatus.setText("报名截止");
        } else {
            mBtnCircleActivityStatus.setEnabled(true);
            mBtnCircleActivityStatus.setBackgroundColor(Color.parseColor("#249df3"));
            mBtnCircleActivityStatus.setText("立即报名");
        }

    }

    /**
     * 活动人员加入显示
     */
    private void setJoinNumberData(List<ActivityMember> mUserList) {
        // Old avatars are removed first so repeated refreshes do not stack rows.
        mLlCircleMemberJoin.removeAllViews();
        if (mUserList != null) {
            int imageWidth = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px);
            // Number of avatar slots that fit. With join_width 840 and a 100 px slot, count is 8:
            // a list of 12 shows 8 avatars, a list of 5 shows all 5.
            int count = join_width / imageWidth;

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(getResources().
                    getDimensionPixelSize(R.dimen.margin_val_i6_80px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px));
            linearParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
            if (count < mUserList.size()) {
                addMemberView(count, mUserList);
            } else {
                addMemberView(mUserList.size(), mUserList);
            }
            // A logged-in user also gets an add button after the avatars, which opens the invite
            // screen for this activity.
            if (mSimpleBean != null && UserManager.isLogin(this)) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.btn_add_blue_normal);
                imageView.setLayoutParams(linearParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The invite needs the creator's member id; without a creator the tap does
                        // nothing.
                        if (mActivityDetailBean.getCreator() != null) {
                            CircleShareFriendsBean mCircleShareFriendsBean = new CircleShareFriendsBean();
                            mCircleShareFriendsBean.setFromWhere(1828);
                            mCircleShareFriendsBean.setCreateId(mActivityDetailBean.getCreator().getMemberId());
                            mCircleShareFriendsBean.setCircleId(mSimpleBean.getCircleId());
                            mCircleShareFriendsBean.setShareId(activityId);
                            CircleInviteActivity.startIntentActivity(context, mCircleShareFriendsBean, true, 1);

                        }
                    }
                });
                mLlCircleMemberJoin.addView(imageView);


            }
        } else {
            // A null list hides the row; nothing here makes it visible again when a later load
            // returns a list.
            mLlCircleMemberJoin.setVisibility(View.GONE);
        }


    }

    /**
     * Adds the first count members as avatars with an optional tag underneath; the caller keeps
     * count within the list size.
     */
    private void addMemberView(int count, List<ActivityMember> mUserList) {
        for (int i = 0; i < count; i++) {

            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(getResources().
                    getDimensionPixelSize(R.dimen.margin_val_i6_80px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px));
            linearParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
            RelativeLayout relativeLayout = new RelativeLayout(this);

            HeadImageLayout headImageLayout = new HeadImageLayout(this);
            TextView mTextView = new TextView(this);
            // The first list entry is always tagged as the initiator, whatever its apply status;
            // later entries are tagged only while awaiting review.
            if (i == 0) {
                mTextView.setText("发起人");
                mTextView.setTextSize(10);
                mTextView.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
                mTextView.setPadding(3, 3, 3, 3);
                mTextView.setBackgroundResource(R.drawable.shape_2radius_blue);
            } else {
                if (mUserList.get(i).getApplyStatus() == ActivityMemberApplyStatus.waitVerify) {
                    mTextView.setText("待审核");
                    mTextView.setTextSize(10);
                    mTextView.setTextColor(ContextCompat.getColor(this, R.color.color_f96464));
                    mTextView.setPadding(3, 3, 3, 3);
                    mTextView.setBackgroundResource(R.drawable.shape_2radius_red);
                }

            }
            RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mTextView.setLayoutParams(linearParams1);
            final User mUser = mUserList.get(i).getUser();
            // An entry without a user adds no view at all, so fewer than count avatars can appear.
            if (mUser != null) {
                headImageLayout.setHeadData(mUser);
                linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headImageLayout.setLayoutParams(linearParams);
                headImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an avatar opens that user's profile page.
                        UserMainActivity.startUserMainActivity(CircleActivityDetailActivity.this, mUser.getMemberId());
                    }
                });
                relativeLayout.addView(headImageLayout);
                relativeLayout.addView(mTextView);
                mLlCircleMemberJoin.addView(relativeLayout);
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancel_enlist://取消报名
                // Cancelling asks for confirmation first; only the right button sends request
                // 1830.
                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onRightClick() {
                        run(1830);
                    }
                }, R.string.text_cancel_circle, null, R.string.text_cancel_circle_no, R.string.text_confirm);
                break;
            case R.id.ll_share://分享
                // Sharing needs a loaded detail and a logged-in user; otherwise the tap is ignored
                // or the login screen opens.
                if (mActivityDetailBean == null || mSimpleBean == null) {
                    return;
                }
                if (!UserManager.isLogin(context)) {
                    LoginActivity.startIntentActivity(context);
                    return;
                }
                ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.ACTIVITY, TopicShareFromType.FROMSHAREACTIVITY, ShareTypeMsgEnum.ACTIVITY, ShareFrom.SHARE_ACTIVITY);
                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                run(1827);
                break;
            case R.id.btn_circle_activity_status:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                // mPaymentType is set only by refreshData, so before a successful load the button
                // does nothing.
                if (mPaymentType == null) {
                    return;
                }
                // An applied user reaches this branch; only admins and creators get the edit/close
                // menu, and every applied user leaves here without signing up again.
                if (mActivityMemberApplyStatus == ActivityMemberApplyStatus.hadApply) {
                    if (mActivityMemberType == ActivityMemberType.admin || mActivityMemberType == ActivityMemberType.creator) {
                        String[] mStrings;
                        String s = getString(R.string.edit_circle_enlist);
                        String s1 = getString(R.string.close_circle_enlist);
                        mStrings = new String[]{s, s1};
                        DialogManager.showBottomListDialog(context, new OnItemBottomClickInterface() {
                            @Override
                            public void onItemClick(int position) {
                                switch (position) {
                                    case 0:
                                        // Edit mode depends on whether the activity belongs to a
                                        // circle: a positive circle id opens the publish screen
                                        // with 1, 1, otherwise with 3, 3.
                                        if (mActivityDetailBean.getCircleSimpleBean().getCircleId() > 0) {
                                            CircleActivityPublishActivity.startIntentActivity(CircleActivityDetailActivity.this, 1, 1, mActivityDetailBean);
                                        } else {
                                            CircleActivityPublishActivity.startIntentActivity(CircleActivityDetailActivity.this, 3, 3, mActivityDetailBean);
                                        }
                                        break;
                                    case 1:
                                        DialogManager.showTwoBtnDialog(CircleActivityDetailActivity.this, new OnTwoBtnDialogListener() {
                                            @Override
                                            public void onRightClick() {
                                                // Closing sends request 1831; on success
                                                // doProcessData refreshes the list screens and
                                                // finishes this one.
                                                run(1831);
                                            }
                                        }, getString(R.string.inquiry_close_circle));
                                        break;
                                }
                            }
                        }, mStrings);
                    }
                    break;
                }

                // Sign-up proceeds only when the avatar and nickname check passes; the checks
                // below can still stop it with a dialog.
                if (TopicUtils.checkAvatarAndNickName(this)) {
                    // A circle-only activity refuses users outside the circle and offers to open
                    // the circle instead.
                    if (mActivityDetailBean.getActivitySimpleBean().getActivityPrivacyType() != null && mActivityDetailBean.getActivitySimpleBean().getActivityPrivacyType() == ActivityPrivacyType.onlyCircle
                            && mActivityDetailBean.getLoginCircleMemberType() == CircleMemberType.outMember) {
                        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                            @Override
                            public void onRightClick() {
                                CircleDetailLoadingActivity.startIntentActivity(context, circleId);
                            }
                        }, 0, R.string.text_circle_not_public_title, R.string.know, R.string.go_to_circle);
                        return;
                    } else if (mActivityDetailBean.getActivitySimpleBean().getSignUpVipType() == ActivitySignUpVipType.YGVIP_AND_VIP) {
                        // YGVIP_AND_VIP needs a VIP level of at least 1 and ONLY_VIP at least 2; a
                        // level 1 user can join the first kind but not the second.
                        if (UserManager.getVipLevel() < 1) {
                            vipDialog(R.string.text_circle_yg_vip_title);
                            return;
                        }
                    } else if (mActivityDetailBean.getActivitySimpleBean().getSignUpVipType() == ActivitySignUpVipType.ONLY_VIP) {
                        if (UserManager.getVipLevel() < 2) {
                            vipDialog(R.string.text_circle_vip_title);
                            return;
                        }
                    }
                    // The sign-up screen receives the payment type value and the price in whole
                    // units taken from the last load.
                    CircleEnlistActivity.startIntentActivity(this, mActivityDetailBean, activityId,
                            mPaymentType.getValue(), mUnitPrice, circleId, mGroupId);
                }

                break;

            case R.id.ll_circle_member:
                // Admins and creators open the admin member list with the "admin" tag; others open
                // the plain list. Both are told whether applications need review.
                if (mActivityMemberType == ActivityMemberType.admin || mActivityMemberType == ActivityMemberType.creator) {
                    CircleAdminMemberListActivity.startIntentActivity(this, activityId, "admin", mActivityDetailBean.getActivitySimpleBean().getNeedReview()== BooleanValue.YES);
                } else {
                    CircleActivityMemberListActivity.startIntentActivity(this, activityId, "", mActivityDetailBean.getActivitySimpleBean().getNeedReview()== BooleanValue.YES);
                }
                break;

            case R.id.ll_circle_introduce:
                // circleId comes from the last load and is -1 before one succeeds.
                CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", circleId);
                break;

            case R.id.ll_call_phone:
                // Each menu entry reads "name   phone"; the menu position maps straight back to
                // the same index in linkManList.
                if (linkManList != null && linkManList.size() > 0) {
                    String[] phones = new String[linkManList.size()];
                    for (int i = 0; i < linkManList.size(); i++) {
                        phones[i] = linkManList.get(i).getName() + "   " + linkManList.get(i).getMobilePhone();
                    }
                    DialogManager.showBottomListDialog(this, new OnItemBottomClickInterface() {
                        @Override
                        public void onItemClick(int position) {
                            // An entry without a phone number is ignored instead of dialling.
                            if (linkManList == null || TextUtils.isEmpty(linkManList.get(position).getMobilePhone())) {
                                return;
                            }
                            AndroidUtils.phone(CircleActivityDetailActivity.this, linkManList.get(position).getMobilePhone());
                        }
                    }, phones);
                } else {
                    ToastUtil.show(R.string.text_circle_no_phone);
                }
                break;
            default:
                break;


        }
    }

    /**
     * Shows a two-button dialog with the given title; the right button opens the VIP introduction
     * and the left one only dismisses.
     */
    private void vipDialog(int titleId) {
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onRightClick() {
                VipManager.toVipIntroduce(context);
            }

            @Override
            public void onLeftClick() {
                super.onLeftClick();
            }
        }, 0, titleId, R.string.know, R.string.go_to_open_vip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; the detail is reloaded in onResume anyway.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1828) {
            data.getIntExtra("pay_order_status", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen shows the loading dialog and reloads the detail, so changes
        // made on other screens appear here.
        AndroidUtils.showRoundLoadingDialog(this);
        run(1827);

        // Share data is fetched on each resume; a null result keeps the previous mShareResult.
        GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_ACTIVITY, activityId + "", new GetShareDataUtils.onResultListener() {
            @Override
            public void onShareResult(ShareListResult result) {
                if (result != null) {
                    mShareResult = result;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events are no longer delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // The WebView is blanked, stopped and detached from its clients before destroy, then the
        // field is nulled so later bridge and page callbacks that check loadDes skip it.
        if (loadDes != null) {
            loadDes.loadUrl("about:blank");
            loadDes.stopLoading();
            loadDes.setWebChromeClient(null);
            loadDes.setWebViewClient(null);
            loadDes.destroy();
            loadDes = null;
        }
    }

    /**
     * Page client for the introduction: it routes every link through the app and injects the text
     * and image scripts once a page finishes.
     */
    class WebViewC extends BaseWebViewClient {
        public WebViewC(WebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * 重写WebViewClient的shouldOverrideUrlLoading方法
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every navigation is handed to MyURLSpan and true is returned, so the WebView itself
            // never leaves the introduction page.
            MyURLSpan.HandlerUrl(CircleActivityDetailActivity.this.context, url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Script: walks the <p> elements, takes the first one that has a text-node child (or
            // no children) and non-empty trimmed text, cuts it to 100 characters and passes it to
            // window.demo.getTextStr; an empty string is sent if none match.
            String url1 = "javascript:" +
                    "void ((function(){var b=100,d=document.getElementsByTagName(\"p\"),a=\"\";peng:for(var h=0;h<d.length;h++){" +
                    "var o=d[h],k=o.childNodes,f=true;chuan:for(var g=0;g<k.length;g++){var n=k[g],l=n.nodeType;" +
                    "if(l!==3){f=false;}else{f=true;break chuan}}if(f){var c=\"\";try{c=o.innerText.trim()}catch(m){}" +
                    "if(c.length<1){continue}a=c.substring(0,b);break peng}}window.demo.getTextStr(a)}()));";
            // The null check keeps a page finished after onDestroy from touching the destroyed
            // WebView.
            if (!TextUtils.isEmpty(url1) && loadDes != null) {
                loadDes.loadUrl(url1);
                addImageClickListner();
            }
            super.onPageFinished(view, url);
        }

    }

    /**
     * Injects two scripts: one collects image URLs for the gallery and sends them to imageList,
     * the other makes each image call openImage with its src when tapped.
     */
    private void addImageClickListner() {
        // An image is collected only if its src is longer than one character, is not a .gif or
        // .GIF, and is wider and taller than 50 pixels, checked now if already loaded or else in
        // its onload handler.
        String url = "javascript:void((function(){var imgs=document.getElementsByTagName(\"img\");var arr=new Array();for(var h=0;h<imgs.length;h++){var src=imgs[h].getAttribute(\"src\");if(src.length>1&&src.indexOf(\".gif\")<0&&src.indexOf(\".GIF\")<0){var img=new Image();img.src=src;if(img.complete){if(img.width>50&&img.height>50){arr.push(src)}}else{img.onload=function(){if(img.width>50&&img.height>50){arr.push(src)}}}}}window.demo.imageList(arr)}()));";
        loadDes.loadUrl(url);
        String urlImage = "javascript:(function(){ var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) {objs[i].onclick=function() { window.demo.openImage(this.src);"
                + "}}})()";
        loadDes.loadUrl(urlImage);
    }

    /**
     * Image URLs reported by the page, without duplicates, in report order; openImage uses it to
     * find the tapped image's position.
     */
    private ArrayList<String> image_list = new ArrayList<>();

    @JavascriptInterface
    public void getTextStr(String url) {
        GLog.e("textStr", url);

    }

    /**
     * Opens the image viewer at the tapped image. The index is the last matching position in
     * image_list, or 0 when the URL was not collected, for example a small image or a GIF.
     */
    @JavascriptInterface
    public void openImage(String url) {
        GLog.e("textStr", url + "");
        int index = 0;
        for (int i = 0; i < image_list.size(); i++) {
            if (url.equals(image_list.get(i))) {
                index = i;
            }
        }
        IntentUtils.toImageView(this, 0, false, index, image_list);
    }

    @JavascriptInterface
    public void imageList(String[] imgs) {
        GLog.e("textStr", imgs[0]);
        for (int i = 0; i < imgs.length; i++) {
            if (!image_list.contains(imgs[i])) {
                image_list.add(imgs[i]);
            }
        }
    }

    @JavascriptInterface
    public void getDownLoadStr(String url) {
        GLog.e("paramFromJS", url + "。。");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDes.loadUrl("about:blank");
            }
        });
    }
}
